package com.zenriria.flutter_plugin;

public final class R {
   private R() {
   }
}
