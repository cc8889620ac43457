// Stand-in for androidx.lifecycle's LiveData: a value whose observers hear it now and on every change.
package androidx.lifecycle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LiveData<T> {
    private final List<Observer<? super T>> observers = new CopyOnWriteArrayList<>();
    private T value;

    public LiveData(T value) {
        this.value = value;
    }

    /**
     * Any thread may set the value here; LiveData.setValue throws when called off the main thread.
     */
    public void setValue(T value) {
        this.value = value;
        for (Observer<? super T> observer : observers) {
            observer.onChanged(value);
        }
    }

    public void observeForever(Observer<? super T> observer) {
        observers.add(observer);
        observer.onChanged(value);
    }
}
