// Stand-in for camera-pipe's CameraState: the states a camera goes through.
package u;

public abstract class k1_2 {
}
