package cameraresult;

import cameracore.AeState;
import cameracore.AfState;
import cameracore.AwbState;

/** The 3A states of one capture. */
public interface CameraCaptureResult {
    AfState afState();

    AeState aeState();

    AwbState awbState();
}
