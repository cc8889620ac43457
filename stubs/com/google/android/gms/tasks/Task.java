// Stand-in for the GMS tasks API's Task: done once, with a result or an exception; its listeners
// run, each on its executor, once it is done (flushListeners).
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class Task {
    public final List<Entry> listeners = new ArrayList<>();
    private boolean complete;
    private Object result;
    private Exception exception;

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    /**
     * Gives the stored result even before completion or after failure (then null), unlike GMS,
     * whose getResult throws in both cases.
     */
    public synchronized Object getResult() {
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }

    public void setResult(Object result) {
        synchronized (this) {
            this.result = result;
            complete = true;
        }
        flushListeners();
    }

    public void setException(Exception exception) {
        synchronized (this) {
            this.exception = exception;
            complete = true;
        }
        flushListeners();
    }

    public Task addOnSuccessListener(Executor executor, OnSuccessListener listener) {
        listeners.add(task -> {
            if (task.isSuccessful()) {
                executor.execute(() -> listener.onSuccess(task.getResult()));
            }
        });
        flushListeners();
        return this;
    }

    public Task addOnFailureListener(Executor executor, OnFailureListener listener) {
        listeners.add(task -> {
            if (!task.isSuccessful()) {
                executor.execute(() -> listener.onFailure(task.getException()));
            }
        });
        flushListeners();
        return this;
    }

    /** Runs and drops the listeners added so far, if the task is done. */
    public void flushListeners() {
        List<Entry> due;
        synchronized (this) {
            if (!complete) {
                return;
            }
            due = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Entry entry : due) {
            entry.onComplete(this);
        }
    }

    /** A listener waiting for the task to be done. */
    public interface Entry {
        void onComplete(Task task);
    }
}
