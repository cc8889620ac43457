/*
 * Tells whether a load result is still current: each nextLoadToken call outdates every earlier
 * token, and dispose outdates all of them for good.
 */
package com.zenriria.flutter_plugin;

public final class InlineAdLoadTracker {
   private boolean disposed;
   private int currentLoadToken;

   public final void dispose() {
      if (!this.disposed) {
         this.disposed = true;
         ++this.currentLoadToken;
      }
   }

   public final boolean isActive(int loadToken) {
      return !this.disposed && loadToken == this.currentLoadToken;
   }

   public final boolean isDisposed() {
      return this.disposed;
   }

   public final int nextLoadToken() {
      if (this.disposed) {
         // Once disposed, -1 is returned and isActive is false for any token.
         return -1;
      } else {
         return ++this.currentLoadToken;
      }
   }
}
