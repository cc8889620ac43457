// Stand-in for the GMS tasks API's failure listener.
package com.google.android.gms.tasks;

/** Hears that a task failed. */
public interface OnFailureListener {
    void onFailure(Exception e);
}
