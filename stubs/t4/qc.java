// Stand-in for kotlinx-coroutines' startUndispatchedOrReturn: runs the block now, with the scope coroutine as its completion.
package t4;

public final class qc {
    /** The block's result, or the suspend marker; when it suspends, its end later resumes the coroutine. */
    public static Object a(l8.a2_2 coroutine, boolean undispatched, Object receiver, kotlin.jvm.functions.Function2<Object, Object, Object> block) {
        return block.invoke(receiver, coroutine);
    }
}
