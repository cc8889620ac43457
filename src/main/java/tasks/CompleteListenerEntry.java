package tasks;

import java.util.concurrent.Executor;

import b1.Event;
import b1.Listener;

/** A completion listener on a task: once the task is done, the listener runs on the executor. */
public final class CompleteListenerEntry implements Event.Entry {
    private final Executor executor;
    private final Listener listener;

    public CompleteListenerEntry(Executor executor, Listener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void onComplete(Event task) {
        executor.execute(() -> listener.closeResource(task));
    }
}
