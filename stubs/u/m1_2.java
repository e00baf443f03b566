// Stand-in for camera-pipe's CameraStateClosing: a is the camera error.
package u;

public final class m1_2 extends k1_2 {
    public final int a;

    public m1_2(int a) {
        this.a = a;
    }
}
