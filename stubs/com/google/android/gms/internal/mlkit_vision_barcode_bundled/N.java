// Stand-in for ML Kit's bundled protobuf ByteString (shrunk name N): a leaf (M) or a rope node (O0_2).
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

public abstract class N {
}
