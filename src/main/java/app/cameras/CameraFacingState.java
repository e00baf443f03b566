package app.cameras;

/** The lens facings the app declares it needs. */
public final class CameraFacingState {
    public final boolean backFacing;
    public final boolean frontFacing;

    public CameraFacingState(boolean backFacing, boolean frontFacing) {
        this.backFacing = backFacing;
        this.frontFacing = frontFacing;
    }
}
