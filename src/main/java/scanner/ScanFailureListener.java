/*
 * Failure listener for one frame's barcode scan: it releases the frame through the completed flag,
 * then passes the failure text to the controller's error callback.
 */
package scanner;

import android.graphics.Bitmap;

import camera.AnalysisImageProxy;
import com.google.android.gms.tasks.OnFailureListener;
import kotlin.jvm.internal.Ref;

import java.util.concurrent.atomic.AtomicBoolean;

/** Releases a frame whose scan failed and reports the failure. */
public final class ScanFailureListener implements OnFailureListener {
    private final ScannerController controller;
    private final AtomicBoolean completed;
    private final Ref.ObjectRef<Bitmap> bitmap;
    private final AnalysisImageProxy imageProxy;

    public ScanFailureListener(ScannerController controller, AtomicBoolean completed,
                               Ref.ObjectRef<Bitmap> bitmap, AnalysisImageProxy imageProxy) {
        this.controller = controller;
        this.completed = completed;
        this.bitmap = bitmap;
        this.imageProxy = imageProxy;
    }

    @Override
    public void onFailure(Exception e) {
        // releaseFrame's compare-and-set makes any repeat call on the same flag do nothing, so the
        // frame is closed at most once.
        ScannerController.releaseFrame(completed, bitmap, imageProxy);
        String message = e.getLocalizedMessage();
        // A null localized message falls back to toString(), which names the exception class.
        controller.onError.invoke(message != null ? message : e.toString());
    }
}
