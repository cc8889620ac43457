// Stand-in for ML Kit's barcode scanner: process() hands the frame, as NV21 luminance, to zxing core, which decodes
// it; the task gets the barcodes found (none if none is seen), or fails once the scanner is closed or the frame
// cannot be read.
package com.google.mlkit.vision.barcode;

import app.barcode.ImageConverter;
import barcodes.DetectedBarcode;
import com.google.android.gms.tasks.Task;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import vision.FrameImage;

import java.io.Closeable;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class BarcodeScanner implements Closeable {
    private volatile boolean closed;

    public Task process(FrameImage frame) {
        Task task = new Task();
        if (closed) {
            task.setException(new IllegalStateException("This detector is already closed!"));
            return task;
        }
        List<DetectedBarcode> barcodes = new ArrayList<>();
        try {
            ByteBuffer nv21 = ImageConverter.convertToNv21(frame);
            byte[] bytes = new byte[nv21.capacity()];
            nv21.position(0);
            nv21.get(bytes);
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new PlanarYUVLuminanceSource(
                    bytes, frame.width, frame.height, 0, 0, frame.width, frame.height, false)));
            // Yields at most one barcode per frame, since zxing's decode returns a single Result,
            // unlike ML Kit, which can report several.
            Result result = new MultiFormatReader().decode(bitmap);
            barcodes.add(new DetectedBarcode(result.getText(), result.getBarcodeFormat().name()));
        } catch (NotFoundException e) {
            // no barcode in the frame
        } catch (Exception e) {
            task.setException(e);
            return task;
        }
        task.setResult(barcodes);
        return task;
    }

    @Override
    public void close() {
        closed = true;
    }
}
