package camera.plugin

/** The detection timeout has passed, so the scanner takes the next frame. */
class DetectionTimeout(private val scanner: CameraScanner) : Runnable {
    /**
     * Clears busy only; the frame's results have already gone out through the result callback.
     */
    override fun run() {
        scanner.busy = false
    }
}
