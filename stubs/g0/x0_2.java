// Stand-in for CameraX's DeferrableSurface: c gives the future of its surface.
package g0;

import java.util.concurrent.CompletableFuture;

public interface x0_2 {
    CompletableFuture<?> c();
}
