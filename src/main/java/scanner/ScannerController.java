package scanner;

import android.graphics.Bitmap;
import android.media.Image;

import callbacks.MessageCallback;
import camera.AnalysisImageProxy;
import camera.BoundCamera;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.common.InputImage;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import scanmodel.DetectionSpeed;

import java.util.concurrent.atomic.AtomicBoolean;

/** A barcode scanner on the camera: its settings, its state and where results and errors go. */
public final class ScannerController {
    public final MessageCallback onError;
    public final SuccessCallback onResult;
    public DetectionSpeed detectionSpeed = DetectionSpeed.NORMAL;
    public long detectionTimeout = 250;
    public boolean invertImage;
    public boolean isProcessing;
    public BarcodeScanner barcodeScanner;
    public BoundCamera camera;
    public Function2<Image, Integer, InputImage> imageConverter = InputImage::fromMediaImage;

    public ScannerController(MessageCallback onError, SuccessCallback onResult) {
        this.onError = onError;
        this.onResult = onResult;
    }

    /** Recycles the frame's bitmap and closes the frame, only the first time it is called. */
    public static void releaseFrame(AtomicBoolean completed, Ref.ObjectRef<Bitmap> bitmap, AnalysisImageProxy imageProxy) {
        if (!completed.compareAndSet(false, true)) {
            return;
        }
        if (bitmap.element != null) {
            bitmap.element.recycle();
        }
        imageProxy.close();
    }
}
