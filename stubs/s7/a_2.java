// Stand-in for Kotlin's CoroutineSingletons: the marker a call returns when it has suspended (the one kotlinx-coroutines uses).
package s7;

public final class a_2 {
    public static final Object COROUTINE_SUSPENDED = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
}
