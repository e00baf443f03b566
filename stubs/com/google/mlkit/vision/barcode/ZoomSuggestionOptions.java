// Stand-in for ML Kit's ZoomSuggestionOptions: its callback sets the zoom the scanner suggests.
package com.google.mlkit.vision.barcode;

public final class ZoomSuggestionOptions {
    private ZoomSuggestionOptions() {
    }

    public interface ZoomCallback {
        boolean setZoom(float zoomRatio);
    }
}
