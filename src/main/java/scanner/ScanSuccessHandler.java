/*
 * Success path of one frame's barcode scan: invoke releases the frame and then hands the barcodes
 * to the controller's result callback.
 */
package scanner;

import android.graphics.Bitmap;

import camera.AnalysisImageProxy;
import com.google.mlkit.vision.common.InputImage;
import kotlin.jvm.internal.Ref;

import java.util.concurrent.atomic.AtomicBoolean;

/** Releases a scanned frame and hands the barcodes found to the scanner's result callback. */
public final class ScanSuccessHandler {
    private final ScannerController controller;
    private final AnalysisImageProxy imageProxy;
    public final InputImage image;
    private final AtomicBoolean completed;
    private final Ref.ObjectRef<Bitmap> bitmap;

    public ScanSuccessHandler(ScannerController controller, AnalysisImageProxy imageProxy, InputImage image,
                              AtomicBoolean completed, Ref.ObjectRef<Bitmap> bitmap) {
        this.controller = controller;
        this.imageProxy = imageProxy;
        this.image = image;
        this.completed = completed;
        this.bitmap = bitmap;
    }

    public void invoke(Object barcodes) {
        // Releasing before onResult frees the frame even if the result callback throws, and the
        // completed flag stops a second release, such as from a failure listener sharing it, from
        // recycling or closing again.
        ScannerController.releaseFrame(completed, bitmap, imageProxy);
        controller.onResult.invoke(barcodes);
    }
}
