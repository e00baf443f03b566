/*
 * Robolectric tests that build a TaskRunner from a target object and an integer kind, run it, and
 * check which action that kind performs on the target. The actions covered include stopping
 * executors, handing off pending work once, releasing caches, cancelling futures, posting handler
 * messages, redelivering subscriptions and loading an emoji font. Every test records side effects
 * in the shared log through overridden callbacks, then compares the whole list, so an extra or
 * reordered call fails. The last test drives ReferenceCleaner's release task directly against a
 * message channel.
 */
package app.camera;

import static org.junit.Assert.*;

import android.net.Uri;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import androidx.lifecycle.h0_2;
import androidx.lifecycle.n_2;
import app.engine.MessageBridge;
import cache.*;
import codec.StandardCodec;
import com.google.android.gms.internal.firebase_auth_api.c_2;
import com.google.android.gms.internal.firebase_auth_api.x1_2;
import com.google.android.gms.tasks.*;
import dispatch.*;
import disposable.AutoDisposable;
import emoji.FontRequestLoader;
import executor.SerialExecutor;
import fonts.FontFetchResult;
import handler.MessageHandler;
import io.flutter.embedding.engine.*;
import io.flutter.plugins.firebase.core.FlutterFirebasePluginRegistry;
import maps.CacheMap;
import messaging.MessengerHolder;
import metadata.MetadataRepo;
import plugin.PluginBinding;
import references.*;
import results.*;
import stream.StreamState;
import subscription.*;
import support.LoaderCallback;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Each TaskRunner here is built as new TaskRunner(target, kind), and the integer beside the target
 * selects what run() does with it.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskRunnerTest {
    /**
     * Ordered record of side effects, appended by overridden callbacks and compared whole by the
     * assertions.
     */
    private final List<Object> log = new ArrayList<>();

    @Test
    public void shutdownStopsEveryExecutorBeforeWaiting() {
        // Two single-thread pools whose shutdownNow and awaitTermination log their name;
        // awaitTermination returns the true from log.add, so each wait reports success at once.
        List<ExecutorService> executors = new ArrayList<>();
        for (String name : new String[] {"a", "b"}) {
            executors.add(new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<>()) {
                @Override public List<Runnable> shutdownNow() { log.add("stop " + name); return super.shutdownNow(); }
                // unit.toMillis makes the logged figure independent of the unit TaskRunner passes,
                // so 1000 means a one-second wait however it is expressed.
                @Override public boolean awaitTermination(long timeout, TimeUnit unit) { return log.add("wait " + name + " " + unit.toMillis(timeout)); }
            });
        }
        // Kind 24 must call shutdownNow on every executor in list order before awaiting any of
        // them, so no wait delays the stop of a later pool.
        new TaskRunner(executors, 24).run();
        assertEquals(Arrays.asList("stop a", "stop b", "wait a 1000", "wait b 1000"), log);
    }

    @Test
    public void serialExecutorRunsOneTaskPerRunAndRequeues() {
        List<Runnable> queued = new ArrayList<>();
        // queued::add is the backing executor, so nothing runs until the test runs a handed-off
        // Runnable itself, which makes each drain step visible.
        SerialExecutor serial = new SerialExecutor(queued::add);
        serial.execute(() -> { throw new IllegalStateException("boom"); });
        serial.execute(() -> log.add("second"));
        // The first handed-off runnable runs only the throwing task; the exception reaches the
        // caller and the second task stays unrun, as the empty log shows.
        assertThrows(IllegalStateException.class, queued.get(0)::run);
        assertTrue(log.isEmpty());
        // A third handed-off entry exists after the failure, so the failing run did not stop the
        // hand-off; running it runs the second task, and the count stays 3 because nothing is left
        // to hand off.
        queued.get(2).run();
        assertEquals(Arrays.asList("second"), log);
        assertEquals(3, queued.size());
    }

    @Test
    public void onceOnlyHolders() throws Exception {
        PendingRequest request = new PendingRequest();
        DelayedWorker worker = new DelayedWorker() {
            @Override public void dispatch(PendingRequest r) { log.add(r); }
        };
        // Kind 1 must dispatch the pending request once and clear scheduled; the second run adds
        // nothing, so the log holds the request a single time.
        worker.pending = request;
        worker.scheduled = new Object();
        new TaskRunner(worker, 1).run();
        new TaskRunner(worker, 1).run();
        assertEquals(Arrays.asList(request), log);
        assertNull(worker.scheduled);

        PendingRunnableHolder holder = new PendingRunnableHolder();
        // Fails only on its first call: the log holds [request], the add makes its size 2 and it
        // throws; the next call makes the size 3 and returns normally.
        holder.runnable = () -> {
            if (log.add("run") && log.size() == 2) {
                throw new IllegalStateException("first run fails");
            }
        };
        // Kind 6 keeps a runnable that threw, so a later run retries it, but drops it after a
        // normal return, so the third run adds nothing and the size stays 3.
        assertThrows(IllegalStateException.class, new TaskRunner(holder, 6)::run);
        new TaskRunner(holder, 6).run();
        new TaskRunner(holder, 6).run();
        assertEquals(3, log.size());

        // Kind 0 wraps a plain Runnable; run on a new thread, the code sees priority -3, so the
        // priority is set on the running thread before the Runnable is called. The value lands at
        // index 3, after the three entries above.
        Thread thread = new Thread(new TaskRunner((Runnable) () -> log.add(Process.getThreadPriority(Process.myTid())), 0));
        thread.start();
        thread.join();
        assertEquals(-3, log.get(3));
    }

    @Test
    public void lifecycleDispatchPausesThenStops() {
        h0_2 owner = new h0_2(log::add);
        owner.a = 1;
        owner.c = false;
        owner.d = false;
        // Across two kind-5 runs, the first, with a at 1, sets c, and the second, with a at 0 and
        // b at 1, sets d; the callback sees ON_PAUSE then ON_STOP.
        new TaskRunner(owner, 5).run();
        assertTrue(owner.c);
        owner.a = 0;
        owner.b = 1;
        new TaskRunner(owner, 5).run();
        assertEquals(Arrays.asList(n_2.ON_PAUSE, n_2.ON_STOP), log);
        assertTrue(owner.d);
    }

    @Test
    public void releaseAndCancellation() {
        // Kind 14 closes a ResourceCache; kind 15 calls finish only after marking the entry
        // cancelled, which the logged 'finished true' shows.
        new TaskRunner((ResourceCache) () -> log.add("closed"), 14).run();
        new TaskRunner(new CacheEntry() {
            @Override public void finish() { log.add("finished " + cancelled); }
        }, 15).run();
        // One map with a single item is released twice, through kind 16 on the repo and kind 18 on
        // a holder whose d is the same map, so 'released' appears twice; a repo with no cache
        // assigned runs without logging or throwing.
        CacheMap cache = new CacheMap();
        cache.put("x", (CacheItem) () -> log.add("released"));
        MetadataRepo repo = new MetadataRepo(null);
        repo.cache = cache;
        new TaskRunner(repo, 16).run();
        new TaskRunner(new MetadataRepo(null), 16).run();
        c_2 holder = new c_2();
        holder.d = cache;
        new TaskRunner(holder, 18).run();
        // Kind 17 sets disposed before calling release, as 'released true' shows.
        new TaskRunner(new AutoDisposable() {
            @Override public void release() { log.add("released " + disposed); }
        }, 17).run();
        assertEquals(Arrays.asList("closed", "finished true", "released", "released", "released true"), log);

        CompletableFuture<Object> job = new CompletableFuture<>();
        // Kinds 21 and 22 cancel the future their holder wraps, so both report isCancelled.
        new TaskRunner(new ResultHolder(job), 21).run();
        CompletableFuture<Object> other = new CompletableFuture<>();
        new TaskRunner(new ErrorResult(other), 22).run();
        assertTrue(job.isCancelled() && other.isCancelled());
    }

    @Test
    public void handOffsReachTheirTargetOnce() {
        // Each of these kinds forwards run() to one call on its target; kind 10 passes false to
        // the lambda, as 'enabled false' shows.
        new TaskRunner((SessionController) () -> log.add("update"), 2).run();
        new TaskRunner((app.auth.Resettable) () -> log.add("reset"), 8).run();
        new TaskRunner((stream.Listener) () -> log.add("changed"), 12).run();
        new TaskRunner((io.flutter.plugin.platform.r_2) enabled -> log.add("enabled " + enabled), 10).run();
        new TaskRunner(new Dispatcher() {
            @Override protected void onDispatch() { log.add("dispatched"); }
        }, 7).run();
        new TaskRunner(new PluginBinding(new FlutterEngine(new FlutterJNI() {
            @Override public void prefetchDefaultFontManager() { log.add("prefetch"); }
        })), 23).run();
        // Kinds 3 and 4 both post to the handler rather than calling it, and both messages carry
        // what 1. Nothing is logged until idleMainLooper drains the main looper, which puts the
        // two 1 entries before 'reinitialized'.
        MessageHandler handler = new MessageHandler(Looper.getMainLooper()) {
            @Override public void handleMessage(Message msg) { log.add(msg.what); }
        };
        new TaskRunner(handler, 3).run();
        new TaskRunner(handler, 4).run();
        ShadowLooper.idleMainLooper();
        // Kind 9 must reach this registered plugin's callback and leave the source's task
        // successful; the callback returns an already finished task.
        FlutterFirebasePluginRegistry.registerPlugin("plugin", () -> {
            log.add("reinitialized");
            return Tasks.forResult(null);
        });
        TaskCompletionSource<Object> source = new TaskCompletionSource<>();
        new TaskRunner(source, 9).run();
        assertTrue(source.getTask().isSuccessful());
        assertEquals(Arrays.asList("update", "reset", "changed", "enabled false", "dispatched", "prefetch", 1, 1, "reinitialized"), log);

        // Kind 13 clears the pending flag.
        StreamState state = new StreamState();
        state.pending = true;
        new TaskRunner(state, 13).run();
        assertFalse(state.pending);
    }

    @Test
    public void subscriptionsAreRedeliveredOnlyWithARuntime() {
        // deliver logs instead of sending, so the log counts redeliveries.
        SubscriptionRegistry registry = new SubscriptionRegistry() {
            @Override public void deliver(Subscription s) { log.add(s); }
        };
        SubscriptionKey a = new SubscriptionKey();
        Subscription sa = new Subscription();
        registry.subscriptions.put(a, sa);
        registry.subscriptions.put(new SubscriptionKey(), new Subscription());
        // While f is null, kind 27 delivers nothing; once f is set, every registered subscription
        // is delivered, here two.
        x1_2 group = new x1_2(() -> null);
        group.X = registry;
        new TaskRunner(group, 27).run();
        assertTrue(log.isEmpty());
        group.f = new Object();
        new TaskRunner(group, 27).run();
        assertEquals(2, log.size());
        log.clear();
        // With k0 set, only keys that are both in k0 and registered are delivered: key a yields
        // sa, and the fresh key, absent from the map, yields nothing.
        group.k0 = new HashSet<>(Arrays.asList(a, new SubscriptionKey()));
        new TaskRunner(group, 27).run();
        assertEquals(Arrays.asList(sa), log);
    }

    /** A font with one meta table holding the Emji metadata bytes 7, 8, 9. */
    private static Uri emojiFont() throws Exception {
        ByteBuffer font = ByteBuffer.allocate(59);
        font.putInt(0x00010000).putShort((short) 1).putShort((short) 0).putInt(0);
        font.putInt(0x6d657461).putInt(0).putInt(28).putInt(31);
        font.putInt(1).putInt(0).putInt(0).putInt(1);
        font.putInt(0x456d6a69).putInt(28).putInt(3);
        font.put(new byte[] {7, 8, 9});
        // Written to a temp file so a FontFetchResult can point at it by a file Uri.
        File file = File.createTempFile("emoji", ".ttf");
        Files.write(file.toPath(), font.array());
        return Uri.fromFile(file);
    }

    /**
     * Runs kind 20 on a loader whose fetch returns the given result, logging the fetch, cleanUp
     * and the optional callback's answer.
     */
    private void load(FontFetchResult result, boolean withCallback) {
        FontRequestLoader loader = new FontRequestLoader(RuntimeEnvironment.getApplication()) {
            @Override public FontFetchResult fetchFonts() { log.add("fetch"); return result; }
            @Override public void cleanUp() { log.add("cleanUp"); }
        };
        loader.callback = !withCallback ? null : new LoaderCallback() {
            // metadata.get(2) is the third of the bytes 7, 8, 9, so a good load logs 'loaded 9'.
            @Override public void onLoaded(MetadataRepo repo) { log.add("loaded " + repo.metadata.get(2)); }
            @Override public void onFailed(Throwable t) { log.add("failed " + t.getMessage()); }
        };
        new TaskRunner(loader, 20).run();
    }

    @Test
    public void emojiFontLoadReportsOnce() throws Exception {
        Uri uri = emojiFont();
        // Status 0 reports success and status 1 reports failure with the status in the message,
        // and both call cleanUp after reporting. Without a callback nothing is logged, not even
        // the fetch, so the loader does not fetch at all.
        load(new FontFetchResult(uri, 0), true);
        load(new FontFetchResult(uri, 1), true);
        load(new FontFetchResult(uri, 0), false);
        assertEquals(Arrays.asList("fetch", "loaded 9", "cleanUp", "fetch", "failed fetchFonts result is not OK. (1)", "cleanUp"), log);
    }

    @Test
    public void referenceCleanerSendsRemovalsAndReposts() {
        MessageBridge bridge = new MessageBridge();
        // Logs each decoded removal message and replies with a list holding null.
        bridge.setHandler("dev.flutter.pigeon.geocoding_android.PigeonInternalInstanceManager.removeStrongReference", (message, reply) -> {
            log.add(new StandardCodec().decode(message));
            reply.reply(new StandardCodec().encode(Arrays.asList((Object) null)));
        });
        MessengerHolder listener = new MessengerHolder();
        listener.api = new InstanceManager(bridge);
        ReferenceCleaner cleaner = new ReferenceCleaner(listener, 3000);
        // Only tracked has an id in the maps; the other enqueued reference has none.
        WeakRefKey tracked = new WeakRefKey(new Object(), cleaner.referenceQueue);
        cleaner.referenceIds.put(tracked, 7L);
        cleaner.weakInstances.put(7L, tracked);
        cleaner.strongInstances.put(7L, "instance");
        new WeakRefKey(new Object(), cleaner.referenceQueue).enqueue();
        tracked.enqueue();

        // One run drains both enqueued references. Only the tracked one sends a removal, its id 7
        // as a one-item list, and clears id 7 from both maps; the run then reposts itself on the
        // handler.
        cleaner.releaseTask.run();
        assertEquals(Arrays.asList(Arrays.asList(7L)), log);
        assertTrue(cleaner.weakInstances.isEmpty() && cleaner.strongInstances.isEmpty());
        assertTrue(cleaner.handler.hasCallbacks(cleaner.releaseTask));

        cleaner.handler.removeCallbacks(cleaner.releaseTask);
        // With stopped set, a run does not repost, so the callback removed just before stays
        // absent.
        cleaner.stopped = true;
        cleaner.releaseTask.run();
        assertFalse(cleaner.handler.hasCallbacks(cleaner.releaseTask));
    }
}
