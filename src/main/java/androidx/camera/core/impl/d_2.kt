package androidx.camera.core.impl

import camera.plugin.CameraScanner

/** Kind 22: the detection timeout has passed, so the scanner takes the next frame. */
class d_2(private val target: Any?, private val kind: Int) : Runnable {
    override fun run() {
        (target as CameraScanner).busy = false
    }
}
