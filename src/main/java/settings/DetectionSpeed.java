package settings;

/** NORMAL scans one frame at a time and then waits the detection timeout; UNRESTRICTED scans every frame. */
public enum DetectionSpeed {
    /**
     * Each frame is scanned, then the detector waits the detection timeout before taking another.
     */
    NORMAL,
    /**
     * No wait between frames, so every frame reaches the detector.
     */
    UNRESTRICTED
}
