/*
 * Bundles a target object with an integer selector, so that many unrelated one-shot jobs can be
 * handed to any Executor, Handler or thread as a single Runnable type. run switches on the
 * selector, casts the target to the type that case expects, and performs that job: draining
 * queues, shutting down executors or threads, releasing cached items, emitting lifecycle events,
 * delivering subscriptions, or loading an emoji font. A selector that matches no listed case is
 * treated as a reference-cleaner pass that reschedules itself. Passing a target of the wrong type
 * for its selector fails at the cast.
 */
package app.camera

import android.content.Context
import android.graphics.Typeface
import android.os.HandlerThread
import android.os.Trace
import com.google.android.gms.tasks.TaskCompletionSource
import io.flutter.plugins.firebase.core.FlutterFirebasePluginRegistry
import io.flutter.plugin.platform.r_2
import androidx.lifecycle.h0_2
import androidx.lifecycle.n_2
import androidx.lifecycle.w_2
import com.google.android.gms.internal.firebase_auth_api.c_2
import com.google.android.gms.internal.firebase_auth_api.x1_2
import java.nio.MappedByteBuffer
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executor
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import entries.EntryOwner
import executor.SerialExecutor
import emoji.FontRequestLoader
import fonts.FontFetchResult
import typeface.TypefaceCompatProvider
import support.LoaderCallback
import support.MetadataLoader
import support.FontFileUtils
import support.TraceNames
import metadata.MetadataRepo
import results.ErrorResult
import results.ResultHolder
import jobs.JobUtils
import plugin.PluginBinding
import cache.CacheEntry
import cache.CacheItem
import cache.ResourceCache
import messaging.MessengerHolder
import disposable.AutoDisposable
import maps.CacheMap
import subscription.SubscriptionKey
import subscription.Subscription
import subscription.SubscriptionTask
import subscription.SubscriptionRegistry
import references.WeakRefKey
import references.ReferenceCleaner
import references.InstanceManager
import messages.RemoveReferenceMessage
import util.Lists
import codec.MessageCodec
import dispatch.PendingRunnableHolder
import dispatch.Dispatcher
import handler.MessageHandler
import stream.Listener
import stream.StreamState
import app.auth.Resettable

/**
 * Runs a task on [target]; [type] selects which one.
 */
class TaskRunner(val target: Any, val type: Int) : Runnable {
    constructor(entry: Map.Entry<*, *>, @Suppress("UNUSED_PARAMETER") owner: EntryOwner) : this(entry, 11)

    override fun run() {
        when (type) {
            0 -> {
                val command: Runnable = target as Runnable
                // Sets the priority of whichever thread runs this job before the wrapped command
                // starts, so the command itself runs at that priority.
                android.os.Process.setThreadPriority(-3)
                command.run()
                return
            }

            1 -> {
                val worker: DelayedWorker = target as DelayedWorker
                // The lock guards scheduled and pending together, so clearing the schedule marker
                // and taking the pending request happen as one step. A request stored by another
                // thread cannot slip between the two.
                synchronized(worker.lock) {
                    worker.scheduled = null
                    val command: PendingRequest? = worker.pending
                    if (command != null) {
                        // Cleared before dispatch, so each stored request is dispatched at most
                        // once, even if this job runs again.
                        worker.pending = null
                        worker.dispatch(command)
                    }
                }
                return
            }

            18 -> {
                // A null cache is skipped, and otherwise every cached item is released. Case 16
                // does the same for a MetadataRepo's cache.
                val cache: CacheMap? = (target as c_2).d as CacheMap?
                if (cache != null) {
                    @Suppress("UNCHECKED_CAST")
                    (cache.values as Collection<CacheItem>).forEach { item -> item.release() }
                }
                return
            }

            21 -> {
                JobUtils.cancel((target as ResultHolder).job)
                return
            }

            2 -> {
                (target as SessionController).update()
                return
            }

            22 -> {
                JobUtils.cancel((target as ErrorResult).job)
                return
            }

            3 -> {
                (target as MessageHandler).sendEmptyMessage(1)
                return
            }

            4 -> {
                (target as MessageHandler).sendEmptyMessage(1)
                return
            }

            5 -> {
                val worker: h0_2 = target as h0_2
                val registry: w_2 = worker.f
                val state: Int = worker.b
                // The pause event is emitted first, and the flag it sets is what lets the stop
                // check below pass in the same run.
                if (state == 0) {
                    worker.c = true
                    registry.e(n_2.ON_PAUSE)
                }
                if (worker.a == 0 && worker.c) {
                    registry.e(n_2.ON_STOP)
                    worker.d = true
                }
                return
            }

            6 -> {
                val holder: PendingRunnableHolder = target as PendingRunnableHolder
                val task: Runnable? = holder.runnable
                // The runnable is cleared only after it returns, so a later run of this job does
                // nothing. If run throws, the runnable is left in place.
                if (task != null) {
                    task.run()
                    holder.runnable = null
                }
                return
            }

            7 -> {
                Dispatcher.dispatch(target as Dispatcher)
                return
            }

            8 -> {
                (target as Resettable).reset()
                return
            }

            9 -> {
                FlutterFirebasePluginRegistry.a(target as TaskCompletionSource<*>)
                return
            }

            10 -> {
                (target as r_2).e(false)
                return
            }

            11 -> {
                val entry: Map.Entry<*, *> = target as Map.Entry<*, *>
                entry.key!!

                throw ClassCastException()
            }

            12 -> {
                (target as Listener).notifyChanged()
                return
            }

            13 -> {
                (target as StreamState).pending = false
                return
            }

            14 -> {
                (target as ResourceCache).close()
                return
            }

            15 -> {
                val entry: CacheEntry = target as CacheEntry
                // The cancelled flag is set before finish is called, so finish already sees the
                // entry as cancelled.
                entry.cancelled = true
                entry.finish()
                return
            }

            16 -> {
                val cache: CacheMap? = (target as MetadataRepo).cache as CacheMap?
                if (cache != null) {
                    @Suppress("UNCHECKED_CAST")
                    (cache.values as Collection<CacheItem>).forEach { item -> item.release() }
                }
                return
            }

            17 -> {
                val entry: AutoDisposable = target as AutoDisposable
                // The disposed flag is set before release is called, so release already sees the
                // entry as disposed.
                entry.disposed = true
                entry.release()
                return
            }

            19 -> {
                val serialExecutor: SerialExecutor = target as SerialExecutor
                val executor: Executor = serialExecutor.executor
                val tasks: ConcurrentLinkedQueue<*> = serialExecutor.tasks
                val running: AtomicBoolean = serialExecutor.running
                // The compare-and-set lets only one runner drain the queue at a time. A runner
                // that loses the race returns at once and leaves the queued task for the current
                // owner.
                if (running.compareAndSet(false, true)) {
                    try {
                        // Exactly one task is taken per pass. Longer queues are worked through by
                        // resubmitting this runner, which gives other executor work a turn between
                        // tasks.
                        val runnable: Runnable? = tasks.poll() as Runnable?
                        runnable?.run()
                    } finally {
                        // The flag is reset in finally, so a task that throws does not block the
                        // queue. The emptiness check afterwards picks up tasks added while the
                        // flag was held, whose own runners lost the race.
                        running.set(false)
                        if (!tasks.isEmpty()) {
                            executor.execute(
                                TaskRunner(
                                    serialExecutor,
                                    19
                                )
                            )
                        }
                    }
                }
                return
            }

            20 -> {
                this.loadEmojiTypeface()
                return
            }

            23 -> {
                val binding: PluginBinding = target as PluginBinding
                binding.engine.jni.prefetchDefaultFontManager()
                return
            }

            24 -> {
                val executors: ArrayList<*> = target as ArrayList<*>
                // Every executor is told to stop before any wait begins, so they all wind down in
                // parallel rather than one after another.
                executors.forEach { executor ->
                    (executor as ExecutorService).shutdownNow()
                }
                // Each wait lasts at most one second, so with three executors the whole job
                // returns within about three seconds, even if some never finish.
                executors.forEach { executor ->
                    (executor as ExecutorService).awaitTermination(1, TimeUnit.SECONDS)
                }
                return
            }

            25 -> {
                val thread: HandlerThread = target as HandlerThread
                thread.quit()
                // Quits the looper and waits at most 1000 ms for the thread to end, then returns
                // whether or not it has ended.
                thread.join(1000)
                return
            }

            26 -> {
                val executor: ExecutorService = target as ExecutorService
                executor.shutdownNow()
                // Interrupts running work, then waits at most one second. The result of the wait
                // is ignored.
                executor.awaitTermination(1, TimeUnit.SECONDS)
                return
            }

            27 -> {
                val componentGroup = target as x1_2
                if (componentGroup.f != null) {
                    componentGroup.h()
                    val registry = componentGroup.X as SubscriptionRegistry
                    @Suppress("UNCHECKED_CAST")
                    val possibleKeys: Set<SubscriptionKey?>? =
                        componentGroup.k0 as HashSet<SubscriptionKey?>?
                    synchronized(registry.lock) {
                        // Without an explicit key set, every registered key is visited.
                        for (possibleKey in possibleKeys ?: registry.subscriptions.keys) {
                            // Keys from the explicit set that are no longer registered are
                            // skipped. Delivery runs while the registry lock is held, so the map
                            // cannot change during the loop.
                            if (registry.subscriptions.containsKey(possibleKey)) {
                                registry.deliver(registry.subscriptions[possibleKey] as Subscription)
                            }
                        }
                    }
                }
                return
            }

            else -> {
                val cleaner: ReferenceCleaner = target as ReferenceCleaner
                // Once stopped, this pass returns without rescheduling itself, which ends the
                // periodic cleanup.
                if (cleaner.stopped) {
                    return
                }
                // Drains every reference the queue currently holds, stopping at the first null
                // poll, so a single pass handles any backlog.
                while (true) {
                    val ref: WeakRefKey? =
                        cleaner.referenceQueue.poll() as WeakRefKey? // the weak reference that triggered the queue
                    if (ref == null) {
                        break
                    }
                    // Removing the ID mapping first means a reference with no known ID is simply
                    // dropped. A reference that shows up twice is handled only once.
                    val id: Long? = cleaner.referenceIds.remove(ref) as Long?
                    if (id != null) {
                        // Drops both the weak and the strong entries for that ID, then tells the
                        // other side over the messenger channel to release its strong reference to
                        // the same ID.
                        cleaner.weakInstances.remove(id)
                        cleaner.strongInstances.remove(id)
                        val listener: MessengerHolder = cleaner.finalizationListener
                        val api: InstanceManager = listener.api as InstanceManager
                        val message = RemoveReferenceMessage(1, id)
                        TaskDispatcher(
                            api.messenger,
                            "dev.flutter.pigeon.geocoding_android.PigeonInternalInstanceManager.removeStrongReference",
                            InstanceManager.codec.value as MessageCodec,
                            null,
                            1
                        ).send(Lists.of(id), SubscriptionTask(message, 2))
                    }
                }
                // Reposts this same pass after the configured interval, so the queue is polled
                // periodically until the stopped flag is set.
                cleaner.handler.postDelayed(cleaner.releaseTask, cleaner.interval)
                return
            }
        }
    }

    /**
     * Loads the emoji font off the caller's thread and reports to the loader's callback exactly
     * once per pass: onLoaded with the built MetadataRepo, or onFailed with any Throwable thrown
     * along the way. cleanUp runs on both paths.
     */
    private fun loadEmojiTypeface() {
        val loader: FontRequestLoader = target as FontRequestLoader
        synchronized(loader.lock) {
            // A null callback means there is no one to report to, so the fetch is skipped
            // entirely.
            if (loader.callback == null) {
                return
            }
        }

        try {
            val fontInfo: FontFetchResult = loader.fetchFonts()
            val resultCode: Int = fontInfo.resultCode
            if (resultCode == 2) {
                // Only takes the lock; nothing else is done for this result code.
                synchronized(loader.lock) {
                }
            }

            // Any nonzero result code, 2 included, becomes an exception. The catch below turns it
            // into an onFailed call.
            if (resultCode != 0) {
                throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
            }
            Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
            // The trace sections are nested, and each is closed in finally, so the begin and end
            // calls stay balanced even when font creation or parsing throws.
            val repo: MetadataRepo = try {
                val context: Context = loader.context
                val fonts: Array<FontFetchResult> = arrayOf(fontInfo)
                Trace.beginSection(TraceNames.sectionName("TypefaceCompat.createFromFontInfo"))
                val typeface: Typeface? = try {
                    TypefaceCompatProvider.factory.createFromFontInfo(context, fonts)
                } finally {
                    Trace.endSection()
                }
                val buffer: MappedByteBuffer? = FontFileUtils.mmap(loader.context, fontInfo.uri)
                // Both the mapped font file and the typeface are required. If either is missing,
                // the attempt is reported as a failure.
                if (buffer == null || typeface == null) {
                    throw RuntimeException("Unable to open file.")
                }
                Trace.beginSection("EmojiCompat.MetadataRepo.create")
                try {
                    MetadataRepo(MetadataLoader.read(buffer))
                } finally {
                    Trace.endSection()
                }
            } finally {
                Trace.endSection()
            }

            // The callback is read again under the lock, because it may have been cleared while
            // the font was loading. In that case the result is silently dropped.
            synchronized(loader.lock) {
                val callback: LoaderCallback? = loader.callback
                callback?.onLoaded(repo)
            }
            loader.cleanUp()
        } catch (t: Throwable) {
            // Failures are reported under the same lock and with the same null check as success,
            // and cleanUp still runs afterwards.
            synchronized(loader.lock) {
                val callback: LoaderCallback? = loader.callback
                callback?.onFailed(t)
            }
            loader.cleanUp()
        }
    }
}
