// Stand-in for ML Kit's bundled protobuf leaf ByteString (shrunk name M): bytes held in one array; j() is their count.
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

public class M extends N {
    public final byte[] bytes;

    public M(byte[] bytes) {
        this.bytes = bytes;
    }

    public int j() {
        return bytes.length;
    }
}
