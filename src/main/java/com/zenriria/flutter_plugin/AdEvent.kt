package com.zenriria.flutter_plugin

/**
 * One event of a reward or interstitial request as sent to Dart on the plugin's event channel.
 */
class AdEvent(
    private val adType: String?,
    private val onAdMethod: String,
    private val requestId: String,
) {
    /** The event's keys, then the extra ones (for onError: code and message). */
    fun toMap(extra: Map<String, Any?> = emptyMap()): Map<String, Any?> =
        linkedMapOf<String, Any?>(
            "adType" to adType,
            "onAdMethod" to onAdMethod,
            "requestId" to requestId,
        ) + extra
}
