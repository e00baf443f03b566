// Stand-in for ML Kit's BarcodeScanner: finds the barcodes in an image; the app gets one from ML Kit.
package com.google.mlkit.vision.barcode;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;

import java.util.List;

public interface BarcodeScanner {
    Task<List<Object>> process(InputImage image);

    void close();
}
