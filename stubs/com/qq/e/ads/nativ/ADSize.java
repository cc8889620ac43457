// Stand-in for the GDT SDK: the size asked for an express native ad (the stand-in's View takes its container's layout).
package com.qq.e.ads.nativ;

public class ADSize {
    public static final int FULL_WIDTH = -1;
    public static final int AUTO_HEIGHT = -2;

    public ADSize(int width, int height) {
    }
}
