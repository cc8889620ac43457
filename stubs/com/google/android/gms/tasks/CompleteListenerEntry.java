// Stand-in for the GMS tasks API's entry for a completion listener in a task's listener queue.
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

/** A completion listener on a task: once the task is done, the listener runs on the executor. */
public final class CompleteListenerEntry implements Task.Entry {
    private final Executor executor;
    private final OnCompleteListener listener;

    public CompleteListenerEntry(Executor executor, OnCompleteListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void onComplete(Task task) {
        executor.execute(() -> listener.onComplete(task));
    }
}
