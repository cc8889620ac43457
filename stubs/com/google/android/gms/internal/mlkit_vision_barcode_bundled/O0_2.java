// Stand-in for ML Kit's bundled protobuf rope ByteString (shrunk name O0_2): the bytes of d followed by those of e; g is the tree depth.
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

public final class O0_2 extends N {
    public final N d;
    public final N e;
    public final int g;

    public O0_2(N d, N e) {
        this.d = d;
        this.e = e;
        this.g = 1 + Math.max(depth(d), depth(e));
    }

    private static int depth(N node) {
        return node instanceof O0_2 ? ((O0_2) node).g : 0;
    }
}
