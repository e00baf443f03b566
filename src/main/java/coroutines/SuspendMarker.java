package coroutines;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

/** Kotlin's marker of a suspended call. */
public final class SuspendMarker {
    public static final Object COROUTINE_SUSPENDED = IntrinsicsKt.getCOROUTINE_SUSPENDED();

    private SuspendMarker() {
    }
}
