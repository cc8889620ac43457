// Stand-in for androidx.core's Consumer.
package androidx.core.util;

public interface Consumer<T> {
    void accept(T t);
}
