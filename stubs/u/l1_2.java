// Stand-in for camera-pipe's CameraStateClosed: i is the camera error.
package u;

public final class l1_2 extends k1_2 {
    public final int i;

    public l1_2(int i) {
        this.i = i;
    }
}
