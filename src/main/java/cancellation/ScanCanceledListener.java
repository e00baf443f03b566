/*
 * Reacts to a scan task being canceled by handing the shared completion flag, the bitmap reference
 * and the frame to ScannerController.releaseFrame, which does the release. The flag and reference
 * are held as objects, not copied, so any change releaseFrame makes to them shows wherever else
 * they are held.
 */
package cancellation;

import android.graphics.Bitmap;

import camera.AnalysisImageProxy;
import com.google.android.gms.tasks.OnCanceledListener;
import kotlin.jvm.internal.Ref;
import scanner.ScannerController;

import java.util.concurrent.atomic.AtomicBoolean;

/** Releases a frame whose scan was canceled. */
public final class ScanCanceledListener implements OnCanceledListener {
    private final AtomicBoolean completed;
    private final Ref.ObjectRef<Bitmap> bitmap;
    private final AnalysisImageProxy imageProxy;

    public ScanCanceledListener(AtomicBoolean completed, Ref.ObjectRef<Bitmap> bitmap, AnalysisImageProxy imageProxy) {
        this.completed = completed;
        this.bitmap = bitmap;
        this.imageProxy = imageProxy;
    }

    @Override
    public void onCanceled() {
        ScannerController.releaseFrame(completed, bitmap, imageProxy);
    }
}
