package preview;

/** What the Flutter side is told about a started preview texture. */
public final class TextureData {
    public long textureId;
    public double width;
    public double height;
    public int naturalOrientation;
    public boolean handlesCropAndRotation;
    public int sensorOrientation;
    public int torchState;
    public int numberOfCameras;
    public int cameraDirection;
}
