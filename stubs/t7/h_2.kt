// Stand-in for Kotlin's SuspendLambda: a body re-entered through invokeSuspend on each resume; its end resumes the completion.
package t7

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

abstract class h_2(arity: Int, @JvmField val completion: r7.c_2?) : r7.c_2 {
    override val context: CoroutineContext
        get() = completion?.context ?: EmptyCoroutineContext

    open fun create(value: Any?, completion: r7.c_2): r7.c_2 =
        throw UnsupportedOperationException("create(Any?;Continuation) has not been overridden")

    /** result is the raw resume value: the value itself, or a failure that t4.qb.b throws. */
    protected abstract fun invokeSuspend(result: Any?): Any?

    override fun resumeWith(result: Result<Any?>) {
        val outcome = try {
            val raw = result.exceptionOrNull()?.let { t4.qb.a(it) } ?: result.getOrNull()
            invokeSuspend(raw).also { if (it === COROUTINE_SUSPENDED) return }
                .let { Result.success(it) }
        } catch (t: Throwable) {
            Result.failure(t)
        }
        completion!!.resumeWith(outcome)
    }
}
