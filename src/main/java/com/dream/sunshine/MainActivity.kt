package com.dream.sunshine

import com.zenriria.flutter_plugin.FlutterAdEventPlugin
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine

/**
 * The app's activity: its Flutter engine runs the ad plugin.
 */
class MainActivity : FlutterActivity() {
    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        flutterEngine.plugins.add(FlutterAdEventPlugin())
    }
}
