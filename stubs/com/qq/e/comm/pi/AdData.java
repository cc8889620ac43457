// Stand-in for the GDT SDK: what an express native ad shows; the stand-in's ads are plain Views, not videos.
package com.qq.e.comm.pi;

public class AdData {
    /** Pattern 2 is a video ad. */
    public int getAdPatternType() {
        return 1;
    }
}
