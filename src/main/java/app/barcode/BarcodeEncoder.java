package app.barcode;

import java.util.HashMap;
import java.util.Map;

import barcodes.DetectedBarcode;

public abstract class BarcodeEncoder {
    /** The barcode as the map that goes to Dart: "rawValue" and "format". */
    public static Map<String, Object> encode(DetectedBarcode barcode) {
        // Each call builds a new map; a null rawValue is kept as a null entry rather than dropped.
        Map<String, Object> map = new HashMap<>();
        map.put("rawValue", barcode.rawValue);
        map.put("format", barcode.format);
        return map;
    }
}
