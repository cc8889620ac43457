// Stand-in for the GMS tasks API's success listener: gets a task's result.
package com.google.android.gms.tasks;

public interface OnSuccessListener {
    void onSuccess(Object result);
}
