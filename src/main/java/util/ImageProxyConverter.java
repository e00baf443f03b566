/*
 * Copies the first plane of the frame's media image into an opaque ARGB bitmap of gray pixels, one
 * per image pixel.
 */
package util;

import android.graphics.Bitmap;
import android.media.Image;

import camera.AnalysisImageProxy;

import java.nio.ByteBuffer;

/** Makes a bitmap of a frame's luminance (its first plane), which is what a barcode scan reads. */
public final class ImageProxyConverter {
    private ImageProxyConverter() {
    }

    public static Bitmap toBitmap(AnalysisImageProxy imageProxy) {
        Image image = imageProxy.getSource().mediaImage();
        int width = image.getWidth();
        int height = image.getHeight();
        Image.Plane plane = image.getPlanes()[0];
        ByteBuffer luma = plane.getBuffer();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Stride-based indexing skips any row padding: with row stride 640 and pixel
                // stride 1, pixel (3, 2) is byte 1283, and the mask turns a signed byte such as -1
                // into 255.
                int v = luma.get(y * plane.getRowStride() + x * plane.getPixelStride()) & 0xFF;
                // The same value in red, green and blue gives gray, so 200 becomes 0xFFC8C8C8.
                pixels[y * width + x] = 0xFF000000 | (v << 16) | (v << 8) | v;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
