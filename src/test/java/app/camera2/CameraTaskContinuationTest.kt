/*
 * Tests CameraTaskContinuation, a coroutine body whose integer id picks which camera or pipeline
 * step it runs on the given value. start invokes it with a Done completion: if invoke returns
 * COROUTINE_SUSPENDED, the result arrives later through resumeWith, otherwise it is returned at
 * once. State flows, futures and jobs let each test control when the body may finish, so both
 * suspension and the final value can be checked.
 */
package app.camera2

import app.platform.UseCaseCamera
import app.platform.UseCaseSurfaceManager
import com.google.android.gms.internal.firebase_auth_api.fb
import java.util.concurrent.CompletableFuture
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CameraTaskContinuationTest {
    /**
     * Completion that stores the result and opens a latch; await waits up to five seconds, then
     * returns the value or rethrows the failure.
     */
    class Done : r7.c_2 {
        private val latch = CountDownLatch(1)
        @Volatile var result: Result<Any?>? = null
        override val context get() = EmptyCoroutineContext
        override fun resumeWith(result: Result<Any?>) { this.result = result; latch.countDown() }
        fun await(): Any? { assertTrue(latch.await(5, TimeUnit.SECONDS)); return result!!.getOrThrow() }
    }

    val scope = object : CoroutineScope { override val coroutineContext = EmptyCoroutineContext }
    val suspended = COROUTINE_SUSPENDED

    fun start(value: Any?, id: Int, done: Done = Done()) = CameraTaskContinuation(value, done, id).invoke(scope, done)
    /**
     * Blocks on Done only when the body suspended, so run serves both immediate and delayed
     * results.
     */
    fun run(value: Any?, id: Int): Any? = Done().let { done -> start(value, id, done).let { if (it === suspended) done.await() else it } }

    /**
     * Counts calls of a in closed.
     */
    private class Camera(states: MutableStateFlow<u.k1_2>) : u.i_2(states) {
        var closed = 0
        override fun a() { closed++ }
    }

    @Test
    fun awaitBodiesSuspendAndReturnOnResume() {
        var resume: r7.c_2? = null
        // The collector passed in must be p8.q_2.a; keeping cont and returning suspended leaves
        // the body waiting until the test resumes it.
        val flow = h3.f_2 { collector, cont -> assertSame(p8.q_2.a, collector); resume = cont; suspended }
        val done = Done()
        assertSame(suspended, start(flow, 1, done))
        resume!!.resumeWith(Result.success(Unit))
        assertEquals(Unit, done.await())

        val first = CompletableFuture<String>()
        // Id 3 collects a value per future in position; a failed future gives null in its slot
        // rather than failing the list, so the result is [s0, null].
        val surfaces = listOf(g0.x0_2 { first }, g0.x0_2 { CompletableFuture.failedFuture<String>(Exception()) })
        val listDone = Done()
        assertSame(suspended, start(surfaces, 3, listDone))
        first.complete("s0")
        assertEquals(listOf("s0", null), listDone.await())

        val job = l8.u_2()
        val scoped = Done()
        // Id 9 suspends until the job completes; id 8 on a job already complete returns Unit
        // without suspending.
        assertSame(suspended, start(fb(job), 9, scoped))
        job.complete(Unit)
        assertEquals(Unit, scoped.await())

        val ended = l8.u_2().apply { complete(Unit) }
        assertEquals(Unit, start(com.google.android.gms.internal.firebase_auth_api.c_2(ended), 8))
        // Setting label by hand resumes the body midway: at 1 the failure value is rethrown, and
        // an unknown label 3 gives the standard coroutine state error.
        val body = CameraTaskContinuation(ended, Done(), 11).apply { label = 1 }
        assertThrows(ArithmeticException::class.java) { body.invokeSuspend(t4.qb.a(ArithmeticException())) }
        body.label = 3
        val e = assertThrows(IllegalStateException::class.java) { body.invokeSuspend(Unit) }
        assertEquals("call to 'resume' before 'invoke' with coroutine", e.message)
    }

    @Test
    fun stopClosesOwnedExecutorAndStopsSurfacesOnce() {
        val closes = intArrayOf(0)
        // One surface in use keeps the stop from finishing, and setupJob shows whether stopping
        // cancels setup.
        val manager = UseCaseSurfaceManager { closes[0]++ }.apply { surfacesInUse = 1; setupJob = Job() }
        val executor = Executors.newSingleThreadExecutor()
        executor.execute { try { Thread.sleep(60_000) } catch (_: InterruptedException) {} }
        val owned = UseCaseCamera(UseCaseCamera.Threads({ true }, executor), lazyOf(manager))
        val first = Done()
        // The calling thread's interrupt flag is set before stopping; afterwards the flag is still
        // set, and the owned executor, busy in a long sleep, is terminated anyway.
        Thread.currentThread().interrupt()
        assertSame(suspended, start(owned, 2, first))
        assertTrue(Thread.interrupted())
        assertTrue(executor.isTerminated)
        assertTrue(manager.setupJob.isCancelled)
        val second = Done()
        // A second stop on the same manager also suspends, but the close callback still counts
        // once.
        assertSame(suspended, start(UseCaseCamera(UseCaseCamera.Threads({ true }, ForkJoinPool.commonPool()), lazyOf(manager)), 2, second))
        assertEquals(1, closes[0])
        // Both waiting stops resume only after the last surface is released and completeStopIfIdle
        // runs.
        manager.surfacesInUse = 0
        manager.completeStopIfIdle()
        assertEquals(Unit, first.await())
        assertEquals(Unit, second.await())

        val kept = Executors.newSingleThreadExecutor()
        // With the Threads lambda returning false, the executor is not shut down.
        run(UseCaseCamera(UseCaseCamera.Threads({ false }, kept), lazyOf(UseCaseSurfaceManager {})), 2)
        assertFalse(kept.isShutdown)
        kept.shutdown()
    }

    @Test
    fun hopCallsListenerAfterCameraCloses() {
        val states = MutableStateFlow<u.k1_2>(u.n1_2())
        var told = 0
        val done = Done()
        // Id 4 waits while the state is n1_2 and calls the listener only once the state becomes
        // l1_2; when the state is already l1_2, it returns Unit at once and calls it immediately.
        assertSame(suspended, start(u.a_2(Camera(states)) { told++ }, 4, done))
        assertEquals(0, told)
        states.value = u.l1_2(0)
        assertEquals(Unit, done.await())
        assertEquals(1, told)
        assertEquals(Unit, start(u.a_2(Camera(states)) { told++ }, 4))
        assertEquals(2, told)
    }

    @Test
    fun openResultHoldsCameraOrError() {
        val states = MutableStateFlow<u.k1_2>(u.t1_2())
        val camera = Camera(states)
        val done = Done()
        // Id 7 suspends while the state is t1_2; once n1_2 arrives, the result carries the camera
        // in a and the camera is left open.
        assertSame(suspended, start(camera, 7, done))
        states.value = u.n1_2()
        assertSame(camera, (done.await() as u.k2).a)
        assertEquals(0, camera.closed)

        // An m1_2 state gives its code in b and calls a once, l1_2 also gives its code, and any
        // other state subclass matches no branch.
        val failed = Camera(MutableStateFlow(u.m1_2(3)))
        assertEquals(3, (run(failed, 7) as u.k2).b)
        assertEquals(1, failed.closed)
        assertEquals(4, (run(Camera(MutableStateFlow(u.l1_2(4))), 7) as u.k2).b)
        assertThrows(NoWhenBranchMatchedException::class.java) { run(Camera(MutableStateFlow(object : u.k1_2() {})), 7) }
    }

    @Test
    fun idleTimeoutFiresOnceWhenUnused() {
        var fired = 0
        val idle = g0.l1_2 { fired++ }.apply { f = Any() }
        val busy = g0.l1_2 { fired += 10 }.apply { a = 1 }
        // The three bodies start without waiting for each other. Only one firing happens: the busy
        // state with a at 1 never fires, and the idle one fires once across its two runs, after
        // which b is set and f cleared.
        val runs = listOf(idle, idle, busy).map { state -> Done().also { start(state, 12, it) } }
        runs.forEach { it.await() }
        assertEquals(1, fired)
        assertTrue(idle.b)
        assertEquals(null, idle.f)
    }

    @Test
    fun closesEachPresentCloser() {
        var closed = ""
        // Id 13 calls each non-null closer, first then second, so the three runs append a, b and
        // ab.
        assertEquals(Unit, run(x.m_2({ closed += "a" }, null), 13))
        assertEquals(Unit, run(x.m_2(null, { closed += "b" }), 13))
        assertEquals(Unit, run(x.m_2({ closed += "a" }, { closed += "b" }), 13))
        assertEquals("abab", closed)
    }

    @Test
    fun backendsShutDownTogether() {
        // Id 14 cancels every backend's job, leaving each d cancelled and completed.
        val jobs = List(2) { l8.k0_2(CompletableDeferred()) }
        val backends = jobs.mapIndexed { i, job -> i as Any to u.y_2(u.y_2.Threads(scope), u.y_2.Cameras(job)) }.toMap()
        assertEquals(Unit, run(y.b_2(backends), 14))
        assertTrue(jobs.all { it.d.isCancelled && it.d.isCompleted })
    }
}
