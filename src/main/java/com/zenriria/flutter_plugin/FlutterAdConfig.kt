package com.zenriria.flutter_plugin

/**
 * e.g. base "banner" and view id 3 give "banner_3".
 */
object FlutterAdConfig {
    /** The per-view channel name: the view type's base name and the platform view id. */
    fun inlineViewChannelName(base: String, viewId: Int): String = "${base}_$viewId"
}
