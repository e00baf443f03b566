// Stand-in for camera-pipe's CameraStateOpen.
package u;

public final class n1_2 extends k1_2 {
}
