// Stand-in for the GMS tasks API's completion listener: hears that a task is done.
package com.google.android.gms.tasks;

public interface OnCompleteListener {
    void onComplete(Task task);
}
