/*
 * Finds an Activity for a Context, preferring the one set through setCurrentActivity.
 */
package com.zenriria.flutter_plugin;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public final class ActivityProvider {
   /**
    * volatile, so a value set on one thread is seen by readers on another.
    */
   private volatile Activity currentActivity;

   public final Activity getCurrentActivity() {
      return this.currentActivity;
   }

   public final Activity resolve(Context context) {
      Activity act = this.currentActivity;
      if (act != null) {
         return act;
      } else {
         // Unwraps each ContextWrapper through getBaseContext and returns the first Activity it
         // meets; if the chain ends without one, null results.
         for(Context candidate = context; candidate instanceof ContextWrapper; candidate = ((ContextWrapper)candidate).getBaseContext()) {
            if (candidate instanceof Activity) {
               return (Activity)candidate;
            }
         }

         return context instanceof Activity ? (Activity)context : null;
      }
   }

   public final void setCurrentActivity(Activity currentActivity) {
      this.currentActivity = currentActivity;
   }
}
