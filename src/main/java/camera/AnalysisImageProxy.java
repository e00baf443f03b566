package camera;

import cameraresult.CaptureResultImageInfo;

/** A frame handed to an analyzer; it must be closed before the next one comes. */
public interface AnalysisImageProxy {
    CaptureResultImageInfo getImageInfo();

    ImageFrame getSource();

    void close();
}
