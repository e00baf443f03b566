/*
 * Runs one of several suspending tasks over a captured object as a two-argument coroutine body,
 * with caseId choosing the task. invoke takes a CoroutineScope and a completion, calls create to
 * get a fresh instance with the same caseId and captured value, and runs invokeSuspend with Unit
 * on it. Each case is a small state machine on label: label 0 does the work and stores the next
 * label before any call that may return COROUTINE_SUSPENDED. A later resume with that label passes
 * the delivered result through qb.b and finishes the task, and a label the case does not handle
 * throws IllegalStateException.
 */
package app.camera2

import android.util.Log

import com.google.android.gms.internal.firebase_auth_api.fb
import com.google.android.gms.internal.firebase_auth_api.w9

import g0.l1_2
import g0.x0_2

import h3.f_2

import java.util.ArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

import kotlinx.coroutines.CoroutineScope

import l.h0_2

import l0.j_2

import l8.g0_2
import l8.k0_2
import l8.s1_2
import l8.u_2

import o1.o_2

import o8.i0_2

import p8.q_2

import app.platform.UseCaseCamera
import app.platform.UseCaseSurfaceManager

import t4.ne
import t4.qb
import t4.qc
import t4.s9

import t7.h_2

import u.i_2
import u.k1_2
import u.k2
import u.m1_2
import u.n0_2
import u.n1_2
import u.t1_2
import u.y_2

import x.m_2

/**
 * Both create and invokeSuspend branch on caseId and cast captured to the type that case expects,
 * so a new case must be added to both whens with matching casts.
 */
class CameraTaskContinuation : h_2, Function2<Any?, Any?, Any?> {
    /**
     * Fixed at construction. create passes it on unchanged, except that every value outside 0..13
     * reaches create's else branch and becomes 14.
     */
    @JvmField
    val caseId: Int

    /**
     * Resume point of the state machine. It is 0 on a fresh instance and is set before each call
     * that may suspend, so the next invokeSuspend skips the step that already ran.
     */
    @JvmField
    var label: Int = 0

    /**
     * The object the task acts on. Its runtime type must match the cast that create and
     * invokeSuspend use for caseId, or the cast throws ClassCastException.
     */
    @JvmField
    val captured: Any?

    constructor(block: Function1<Any?, Any?>, completion: r7.c_2?) : super(2, completion) {
        // This constructor always builds case 10, whose captured value is the block.
        caseId = 10
        // The block must also be an h_2 at runtime; a Function1 that isn't one fails this cast.
        captured = block as h_2
    }

    /**
     * value, the scope, is ignored. Only caseId and captured carry over to the copy, which starts
     * at label 0 on the new completion.
     */
    override fun create(value: Any?, completion: r7.c_2): r7.c_2 {
        return when (caseId) {
            0 -> {
                CameraTaskContinuation(captured as CameraDataStore, completion, 0)
            }
            1 -> {
                CameraTaskContinuation(captured as f_2, completion, 1)
            }
            2 -> {
                CameraTaskContinuation(completion, captured as UseCaseCamera)
            }
            3 -> {
                CameraTaskContinuation(captured as List<*>, completion, 3)
            }
            4 -> {
                CameraTaskContinuation(captured as u.a_2, completion, 4)
            }
            5 -> {
                CameraTaskContinuation(captured as n0_2, completion, 5)
            }
            6 -> {
                CameraTaskContinuation(captured as w9, completion, 6)
            }
            7 -> {
                CameraTaskContinuation(captured as i_2, completion, 7)
            }
            8 -> {
                CameraTaskContinuation(captured as com.google.android.gms.internal.firebase_auth_api.c_2, completion, 8)
            }
            9 -> {
                CameraTaskContinuation(captured as fb, completion, 9)
            }
            10 -> {
                // This goes through the Function1 constructor, which sets caseId to 10 again.
                CameraTaskContinuation(captured as h_2 as Function1<Any?, Any?>, completion)
            }
            11 -> {
                CameraTaskContinuation(captured as k0_2, completion, 11)
            }
            12 -> {
                CameraTaskContinuation(captured as l1_2, completion, 12)
            }
            13 -> {
                CameraTaskContinuation(captured as m_2, completion, 13)
            }
            else -> {
                // Any caseId outside 0..13 becomes 14 here, matching invokeSuspend, whose else
                // branch runs the backend shutdown for the same values.
                CameraTaskContinuation(captured as y.b_2, completion, 14)
            }
        }
    }

    /**
     * value must be a CoroutineScope and completion an r7.c_2; the casts throw otherwise.
     */
    override fun invoke(value: Any?, completion: Any?): Any? {
        // A new instance is started with Unit as its first result, so label starts at 0 on every
        // call.
        return (create(value as CoroutineScope, completion as r7.c_2) as CameraTaskContinuation).invokeSuspend(Unit)
    }

    /**
     * Returns either COROUTINE_SUSPENDED, after which the body is resumed with label already
     * advanced, or the task's final result. In every branch, qb.b runs on the incoming result
     * before any work is done.
     */
    public override fun invokeSuspend(result: Any?): Any? {
        return when (caseId) {
            0 -> {
                val dataStore = captured as CameraDataStore
                val suspended = COROUTINE_SUSPENDED
                // value starts as result, so a resume at label 1 uses the value delivered by the
                // i0_2.j call.
                var value = result
                when (label) {
                    0 -> {
                        qb.b(result)
                        label = 1
                        // i0_2.j receives the DataStore's c() and this continuation; whatever it
                        // yields, now or on resume, is read below as s1.b_2.
                        value = i0_2.j(dataStore.dataStore.c(), this)
                        if (value == suspended) return suspended
                    }
                    1 -> qb.b(result)
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                // A null value yields an empty map; otherwise the result of preferences.a() is
                // returned.
                val preferences = value as s1.b_2?
                return if (preferences != null) preferences.a() else emptyMap<Any?, Any?>()
            }
            1 -> {
                val task = captured as f_2
                val suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        qb.b(result)
                        label = 1
                        // task.n receives q_2.a and this continuation. Its return is checked only
                        // for suspension, and the case always ends with Unit.
                        if (task.n(q_2.a, this) == suspended) return suspended
                    }
                    1 -> qb.b(result)
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                return Unit
            }
            2 -> {
                val target = captured as UseCaseCamera
                val suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        qb.b(result)
                        if (f4.a_2.e("CXCP")) {
                            Log.d("CXCP", "Closing $target")
                        }
                        // target.threads decides whether this task shuts the executor down; an
                        // executor the camera does not own is left running.
                        val executorHandle = target.threads
                        // The executor is closed only when the camera owns it; otherwise the code goes
                        // straight to the surface manager.
                        if (executorHandle.ownership.ownsExecutor()) {
                            val executor = executorHandle.executor()
                            // AutoCloseable is checked first, so an executor that is both
                            // AutoCloseable and an ExecutorService is shut down through close()
                            // and never reaches the loop below.
                            if (executor is AutoCloseable) executor.close()
                            else if (executor is ExecutorService) {
                                // The shared common pool is never shut down.
                                if (executor != ForkJoinPool.commonPool()) {
                                    var isTerminated = executor.isTerminated
                                    if (!isTerminated) {
                                        executor.shutdown()
                                        // The loop waits in one-day slices until the executor
                                        // terminates. The first interrupt triggers shutdownNow and
                                        // later interrupts are absorbed, then the thread's
                                        // interrupt flag is set again after the loop.
                                        var isInterrupted = false
                                        while (!isTerminated) {
                                            try {
                                                isTerminated = executor.awaitTermination(
                                                    1, TimeUnit.DAYS
                                                )
                                            } catch (_: InterruptedException) {
                                                if (!isInterrupted) {
                                                    isInterrupted = true
                                                    executor.shutdownNow()
                                                }
                                            }
                                        }
                                        if (isInterrupted) Thread.currentThread().interrupt()
                                    }
                                }
                            } else {
                                // An executor that is neither AutoCloseable nor an ExecutorService
                                // ends the task here: v1.a_2.a() is called, null is returned, and
                                // the surface manager is left untouched.
                                v1.a_2.a()
                                return null
                            }
                        }
                        val surfaceManager = target.surfaceManager.value
                        // Everything under this lock runs at most once per stop. A second caller
                        // finds stopCompletion already set and reuses the same closeable, so both
                        // wait on one completion.
                        val closeable = synchronized(surfaceManager.lock) {
                            var closeable = surfaceManager.stopCompletion
                            if (closeable != null) {
                                if (f4.a_2.i()) {
                                    Log.w("CXCP", "UseCaseSurfaceManager is already stopping!")
                                }
                            } else {
                                val pendingJob = surfaceManager.setupJob
                                if (pendingJob != null) {
                                    // The pending job is cancelled before the surfaces close and
                                    // before sessionSurfaces is cleared.
                                    pendingJob.cancel(null)
                                }
                                // The closer is closed and the surface list dropped while
                                // surfaceManager.lock is held, so another caller taking the same
                                // lock never sees these steps half-done.
                                surfaceManager.closer.close()
                                surfaceManager.sessionSurfaces = null
                                // The new u_2 is the completion that this caller and any later
                                // caller wait on through h(this).
                                closeable = u_2()
                                // Stored before completeStopIfIdle() runs, so any later caller takes the
                                // already-stopping path.
                                surfaceManager.stopCompletion = closeable
                                surfaceManager.completeStopIfIdle()
                            }
                            closeable
                        }
                        label = 1
                        // Suspends until the shared closeable completes; resuming with label 1
                        // then returns Unit.
                        if (closeable.h(this) == suspended) return suspended
                    }
                    1 -> qb.b(result)
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }

                return Unit
            }
            3 -> {
                val list = captured as List<*>
                when (label) {
                    0 -> {
                        qb.b(result)
                        // Capacity is the list's size, and each element's c() is converted with
                        // l0.f_2.d.
                        val arrayList = ArrayList<Any?>(list.size)
                        // The cast to Iterable<x0_2> is unchecked, so an element of another type
                        // fails only when item.c() is called.
                        for (item in list as Iterable<x0_2>) {
                            arrayList.add(l0.f_2.d(item.c()))
                        }
                        // The converted list is copied into a fresh ArrayList and passed to j_2
                        // with false and s9.a().
                        val request = j_2(ArrayList(arrayList), false, s9.a())
                        label = 1
                        // ne.a's return goes straight back and may be COROUTINE_SUSPENDED. A
                        // resume at label 1 returns the delivered result unchanged.
                        return ne.a(request, this)
                    }
                    1 -> {
                        qb.b(result)
                        return result
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
            }
            4 -> {
                val holder = captured as u.a_2
                val suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        qb.b(result)
                        // i0_2.i gets the state source holder.a.u_3 and an o_2 built with tag 2.
                        // Its return is discarded, so only the wait matters.
                        val states = holder.a.u_3
                        val isClosed = o_2(2, null, 2)
                        label = 1
                        // holder.d.b() runs only once a closed state has arrived, on both the
                        // direct and the resumed path.
                        if (i0_2.i(states, isClosed, this) == suspended) return suspended
                        holder.d.b()
                        return Unit
                    }
                    1 -> {
                        qb.b(result)
                        holder.d.b()
                        return Unit
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
            }
            5 -> {
                val owner = captured as n0_2
                val suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        qb.b(result)
                        label = 1
                        // owner.k0.n receives an o1.u_2 built around owner with tag 3. Unit is
                        // returned whether the call completes at once or after a resume.
                        if (owner.k0.n(o1.u_2(owner, 3), this) == suspended) return suspended

                        return Unit
                    }
                    1 -> {
                        qb.b(result)
                        return Unit
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
            }
            6 -> {
                val source = captured as w9
                val suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        qb.b(result)
                        // There are two suspension points in order: h on source.h, which must be a
                        // u_2, and then g0_2.g(2_000L). Label 1 resumes between them and label 2
                        // after both.
                        val job: s1_2 = source.h as u_2
                        label = 1
                        if (job.h(this) == suspended) return suspended
                    }
                    1 -> qb.b(result)
                    2 -> {
                        qb.b(result)
                        return Unit
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                // label becomes 2 before the 2_000L call, so resuming from it returns Unit
                // directly.
                label = 2
                return if (g0_2.g(2_000L, this) == suspended) suspended else Unit
            }
            7 -> {
                val camera = captured as i_2
                val suspended = COROUTINE_SUSPENDED
                var state = result
                when (label) {
                    0 -> {
                        qb.b(result)
                        label = 1
                        // i0_2.i's return is kept as state. On a resume at label 1 the same value
                        // arrives through result, which state was set to.
                        state = i0_2.i(camera.u_3, o_2(2, null, 4), this)
                        if (state == suspended) return suspended
                    }
                    1 -> qb.b(result)
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                // The state decides the result. n1_2 gives a k2 holding the camera with tag 2, and
                // m1_2 or u.l1_2 calls camera.a() and gives a k2 with the state's a or i field and
                // tag 1. t1_2 calls camera.a(), passes the state to v1.a_2.h with a message and
                // returns null.
                return when (val cameraState = state as k1_2) {
                    is n1_2 -> k2(camera, null, 2)
                    is m1_2 -> {
                        camera.a()
                        k2(null, cameraState.a, 1)
                    }
                    is u.l1_2 -> {
                        camera.a()
                        k2(null, cameraState.i, 1)
                    }
                    is t1_2 -> {
                        camera.a()
                        v1.a_2.h(cameraState, "Unexpected CameraState: ")
                        null
                    }
                    else -> {
                        throw NoWhenBranchMatchedException()
                    }
                }
            }
            8 -> {
                val source = captured as com.google.android.gms.internal.firebase_auth_api.c_2
                val suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        qb.b(result)
                        label = 1
                        // The static c_2.a runs on the source; only its suspension is checked, and
                        // the case ends with Unit.
                        if (com.google.android.gms.internal.firebase_auth_api.c_2.a(source, this) == suspended) return suspended
                    }
                    1 -> qb.b(result)
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                return Unit
            }
            9 -> {
                val source = captured as fb
                val suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        qb.b(result)
                        label = 1
                        val resumeCallback = h0_2(source, null, 14)
                        // An l8.a2_2 is built from this continuation and its context, and it is
                        // passed twice to qc.a along with true and the h0_2 callback built on
                        // source with tag 14. Unit is returned once that call completes.
                        val coroutine = l8.a2_2(this, context)
                        if (qc.a(coroutine, true, coroutine, resumeCallback) == suspended) return suspended

                    }
                    1 -> qb.b(result)
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                return Unit
            }
            10 -> {
                val block = captured as h_2
                when (label) {
                    0 -> {
                        qb.b(result)
                        label = 1
                        // This continuation is handed to the block, and the block's return,
                        // possibly COROUTINE_SUSPENDED, goes straight back. A resume at label 1
                        // returns the block's later result.
                        return (block as Function1<Any?, Any?>).invoke(this)
                    }
                    1 -> {
                        qb.b(result)
                        return result
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
            }
            11 -> {
                // captured is a k0_2 used through s1_2. The return of h(this) goes back as is, and
                // a resume returns the value it delivers.
                val job: s1_2 = captured as k0_2
                when (label) {
                    0 -> {
                        qb.b(result)
                        label = 1
                        return job.h(this)
                    }
                    1 -> {
                        qb.b(result)
                        return result
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
            }
            12 -> {
                val state = captured as l1_2
                val suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        qb.b(result)
                        label = 1
                        // The rest runs only after g0_2.g(1_000L) returns without suspending or
                        // resumes at label 1.
                        if (g0_2.g(1_000L, this) == suspended) return suspended
                    }
                    1 -> qb.b(result)
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                // The check and the writes happen together under state.c: f is cleared and b set
                // only while b is false and a is 0. state.e is invoked outside the lock, and a
                // later run finds b set and returns Unit without invoking it.
                synchronized(state.c) {
                    if (!(state.b) && state.a == 0) {
                        state.f = null
                        state.b = true
                    } else return Unit
                }
                state.e.invoke()
                return Unit
            }
            13 -> {
                val unit: Any? = Unit
                val owner = captured as m_2
                val suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        qb.b(result)
                        // owner.a.h() and then owner.b.h() run in that order, and each is skipped
                        // when its reference is null. Every path returns Unit.
                        val first = owner.a
                        if (first != null) {
                            label = 1
                            first.h()
                            if (unit == suspended) return suspended
                        }
                    }
                    1 -> qb.b(result)
                    2 -> {
                        qb.b(result)
                        return unit
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                // A null owner.b ends the task after the first call.
                val second = owner.b ?: return unit
                label = 2
                second.h()
                return if (unit != suspended) unit else suspended
            }
            else -> {
                val backends = captured as y.b_2
                val suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        qb.b(result)
                        label = 1
                        Log.d("CXCP", "CameraBackends#shutdown")
                        // label is set to 1 before the loop, so a resume after awaiting the jobs
                        // returns Unit.
                        val map = backends.c
                        val arrayList = ArrayList<Any?>(map.size)
                        for (entry in map.entries) {
                            // Each value must be a y_2. For each backend, g0_2.e runs on
                            // backend.b.e, then g0_2.d on backend.a.a yields a job for
                            // h0_2(backend, null, 11). Every job is collected first and only then
                            // passed to g0_2.p, which awaits them together.
                            val backend = entry.value as y_2
                            Log.d("CXCP", "Camera2Backend#shutdownAsync")
                            g0_2.e(backend.b.e)
                            val job = g0_2.d(backend.a.a, null, null, h0_2(backend, null, 11), 3)
                            arrayList.add(job)
                        }
                        val awaited = g0_2.p(arrayList, this)
                        return if (awaited == suspended) suspended else Unit
                    }
                    1 -> qb.b(result)
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                return Unit
            }
        }
    }

    /**
     * create uses this constructor for every case except 2 and 10. id is stored as given, so an id
     * outside 0..13 sends invokeSuspend to its else branch.
     */
    constructor(value: Any?, completion: r7.c_2?, id: Int) : super(2, completion) {
        caseId = id
        captured = value
    }

    /**
     * Its parameter order differs from the general constructor's, and it always sets caseId to 2.
     */
    constructor(completion: r7.c_2?, value: UseCaseCamera) : super(2, completion) {
        caseId = 2
        captured = value
    }
}
