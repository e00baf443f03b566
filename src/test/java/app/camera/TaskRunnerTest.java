package app.camera;

import static org.junit.Assert.*;

import android.net.Uri;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import androidx.lifecycle.h0_2;
import androidx.lifecycle.n_2;
import app.engine.MessageBridge;
import cache.CacheEntry;
import codec.StandardCodec;
import messaging.MessengerHolder;
import references.InstanceManager;
import references.ReferenceCleaner;
import references.WeakRefKey;
import cache.CacheItem;
import com.google.android.gms.internal.firebase_auth_api.c_2;
import com.google.android.gms.internal.firebase_auth_api.x1_2;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import dispatch.Dispatcher;
import emoji.FontRequestLoader;
import fonts.FontFetchResult;
import support.LoaderCallback;
import dispatch.PendingRunnableHolder;
import disposable.AutoDisposable;
import executor.SerialExecutor;
import handler.MessageHandler;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.plugins.firebase.core.FlutterFirebasePluginRegistry;
import maps.CacheMap;
import metadata.MetadataRepo;
import plugin.PluginBinding;
import results.ErrorResult;
import results.ResultHolder;
import stream.StreamState;
import subscription.Subscription;
import subscription.SubscriptionKey;
import subscription.SubscriptionRegistry;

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

@RunWith(RobolectricTestRunner.class)
public class TaskRunnerTest {
    private final List<String> log = new ArrayList<>();

    /** Records stop and wait calls in the shared log. */
    private final class LoggedExecutor extends AbstractExecutorService {
        final String name;

        LoggedExecutor(String name) {
            this.name = name;
        }

        @Override public List<Runnable> shutdownNow() { log.add("stop " + name); return new ArrayList<>(); }
        @Override public boolean awaitTermination(long timeout, TimeUnit unit) { return log.add("wait " + name + " " + unit.toMillis(timeout)); }
        @Override public void shutdown() { }
        @Override public boolean isShutdown() { return false; }
        @Override public boolean isTerminated() { return false; }
        @Override public void execute(Runnable command) { }
    }

    @Test
    public void shutdownStopsEveryExecutorBeforeWaiting() throws Exception {
        new TaskRunner(new ArrayList<>(Arrays.asList(new LoggedExecutor("a"), new LoggedExecutor("b"))), 24).run();
        assertEquals(Arrays.asList("stop a", "stop b", "wait a 1000", "wait b 1000"), log);
    }

    @Test
    public void serialExecutorRunsOneTaskPerRunAndRequeues() {
        List<Runnable> queued = new ArrayList<>();
        SerialExecutor serial = new SerialExecutor(queued::add);
        serial.tasks.add(() -> log.add("first"));
        serial.tasks.add(() -> {
            throw new IllegalStateException("boom");
        });
        serial.tasks.add(() -> log.add("third"));
        new TaskRunner(serial, 19).run();
        assertEquals(Arrays.asList("first"), log);
        assertEquals(1, queued.size());
        assertThrows(IllegalStateException.class, () -> queued.get(0).run());
        assertFalse(serial.running.get());
        assertEquals(2, queued.size());
        queued.get(1).run();
        assertEquals(Arrays.asList("first", "third"), log);
        assertEquals(2, queued.size());
    }

    @Test
    public void onceOnlyHolders() throws Exception {
        PendingRequest request = new PendingRequest();
        List<PendingRequest> dispatched = new ArrayList<>();
        DelayedWorker worker = new DelayedWorker() {
            @Override public void dispatch(PendingRequest r) { dispatched.add(r); }
        };
        worker.pending = request;
        worker.scheduled = new Object();
        new TaskRunner(worker, 1).run();
        new TaskRunner(worker, 1).run();
        assertEquals(Arrays.asList(request), dispatched);
        assertNull(worker.scheduled);

        PendingRunnableHolder holder = new PendingRunnableHolder();
        int[] runs = {0};
        holder.runnable = () -> {
            if (++runs[0] == 1) {
                throw new IllegalStateException("first run fails");
            }
        };
        assertThrows(IllegalStateException.class, new TaskRunner(holder, 6)::run);
        assertTrue(holder.runnable != null);
        new TaskRunner(holder, 6).run();
        new TaskRunner(holder, 6).run();
        assertEquals(2, runs[0]);
        assertNull(holder.runnable);

        int[] priority = {0};
        Thread thread = new Thread(new TaskRunner((Runnable) () -> priority[0] = Process.getThreadPriority(Process.myTid()), 0));
        thread.start();
        thread.join();
        assertEquals(-3, priority[0]);
    }

    @Test
    public void lifecycleDispatchPausesThenStops() {
        List<n_2> events = new ArrayList<>();
        h0_2 owner = new h0_2(events::add);
        owner.a = 1;
        owner.b = 0;
        owner.c = false;
        owner.d = false;
        new TaskRunner(owner, 5).run();
        assertEquals(Arrays.asList(n_2.ON_PAUSE), events);
        assertTrue(owner.c);
        assertFalse(owner.d);
        owner.a = 0;
        owner.b = 1;
        new TaskRunner(owner, 5).run();
        assertEquals(Arrays.asList(n_2.ON_PAUSE, n_2.ON_STOP), events);
        assertTrue(owner.d);
    }

    @Test
    public void releaseAndCancellation() {
        new TaskRunner((cache.ResourceCache) () -> log.add("closed"), 14).run();
        CacheEntry entry = new CacheEntry() {
            @Override public void finish() { log.add("finished " + cancelled); }
        };
        new TaskRunner(entry, 15).run();
        CacheMap cache = new CacheMap();
        cache.put("x", (CacheItem) () -> log.add("released"));
        MetadataRepo repo = new MetadataRepo(null);
        repo.cache = cache;
        new TaskRunner(repo, 16).run();
        new TaskRunner(new MetadataRepo(null), 16).run();
        c_2 holder = new c_2();
        holder.d = cache;
        new TaskRunner(holder, 18).run();
        new TaskRunner(new c_2(), 18).run();
        AutoDisposable disposable = new AutoDisposable() {
            @Override public void release() { log.add("released " + disposed); }
        };
        new TaskRunner(disposable, 17).run();
        assertEquals(Arrays.asList("closed", "finished true", "released", "released", "released true"), log);

        CompletableFuture<Object> job = new CompletableFuture<>();
        new TaskRunner(new ResultHolder(job), 21).run();
        assertTrue(job.isCancelled());
        CompletableFuture<Object> other = new CompletableFuture<>();
        new TaskRunner(new ErrorResult(other), 22).run();
        assertTrue(other.isCancelled());
    }

    @Test
    public void handOffsReachTheirTargetOnce() throws Exception {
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
        assertEquals(Arrays.asList("update", "reset", "changed", "enabled false", "dispatched", "prefetch"), log);

        List<Integer> messages = new ArrayList<>();
        MessageHandler handler = new MessageHandler(Looper.getMainLooper()) {
            @Override public void handleMessage(Message msg) { messages.add(msg.what); }
        };
        new TaskRunner(handler, 3).run();
        new TaskRunner(handler, 4).run();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList(1, 1), messages);

        StreamState state = new StreamState();
        state.pending = true;
        new TaskRunner(state, 13).run();
        assertFalse(state.pending);

        FlutterFirebasePluginRegistry.registerPlugin("plugin", () -> {
            log.add("reinitialized");
            return Tasks.forResult(null);
        });
        TaskCompletionSource<Object> source = new TaskCompletionSource<>();
        new TaskRunner(source, 9).run();
        assertTrue(source.getTask().isSuccessful());
        assertEquals("reinitialized", log.get(log.size() - 1));
    }

    @Test
    public void subscriptionsAreRedeliveredOnlyWithARuntime() {
        List<Subscription> delivered = new ArrayList<>();
        SubscriptionRegistry registry = new SubscriptionRegistry() {
            @Override public void deliver(Subscription s) { delivered.add(s); }
        };
        SubscriptionKey a = new SubscriptionKey();
        SubscriptionKey b = new SubscriptionKey();
        Subscription sa = new Subscription();
        registry.subscriptions.put(a, sa);
        registry.subscriptions.put(b, new Subscription());
        x1_2 group = new x1_2(() -> null);
        group.X = registry;
        new TaskRunner(group, 27).run();
        assertTrue(delivered.isEmpty());

        group.f = new Object();
        new TaskRunner(group, 27).run();
        assertEquals(2, delivered.size());
        delivered.clear();
        group.k0 = new HashSet<>(Arrays.asList(a, new SubscriptionKey()));
        new TaskRunner(group, 27).run();
        assertEquals(Arrays.asList(sa), delivered);
    }

    private static File emojiFont() throws Exception {
        ByteBuffer font = ByteBuffer.allocate(59);
        font.putInt(0x00010000).putShort((short) 1).putShort((short) 0).putInt(0);
        font.putInt(0x6d657461).putInt(0).putInt(28).putInt(31);
        font.putInt(1).putInt(0).putInt(0).putInt(1);
        font.putInt(0x456d6a69).putInt(28).putInt(3);
        font.put(new byte[] {7, 8, 9});
        File file = File.createTempFile("emoji", ".ttf");
        Files.write(file.toPath(), font.array());
        return file;
    }

    private final class Loader extends FontRequestLoader {
        final FontFetchResult result;

        Loader(FontFetchResult result) {
            super(RuntimeEnvironment.getApplication());
            this.result = result;
            callback = new LoaderCallback() {
                @Override public void onLoaded(MetadataRepo repo) { log.add("loaded " + repo.metadata.get(2)); }
                @Override public void onFailed(Throwable t) { log.add("failed " + t.getMessage()); }
            };
        }

        @Override public FontFetchResult fetchFonts() { log.add("fetch"); return result; }
        @Override public void cleanUp() { log.add("cleanUp"); }
    }

    @Test
    public void emojiFontLoadReportsOnce() throws Exception {
        Uri uri = Uri.fromFile(emojiFont());
        new TaskRunner(new Loader(new FontFetchResult(uri, 0)), 20).run();
        assertEquals(Arrays.asList("fetch", "loaded 9", "cleanUp"), log);
        log.clear();
        new TaskRunner(new Loader(new FontFetchResult(uri, 1)), 20).run();
        assertEquals(Arrays.asList("fetch", "failed fetchFonts result is not OK. (1)", "cleanUp"), log);
        log.clear();
        new TaskRunner(new Loader(new FontFetchResult(Uri.fromFile(new File("/no/such.ttf")), 0)), 20).run();
        assertEquals(Arrays.asList("fetch", "failed Unable to open file.", "cleanUp"), log);
        log.clear();
        Loader silent = new Loader(new FontFetchResult(uri, 0));
        silent.callback = null;
        new TaskRunner(silent, 20).run();
        assertTrue(log.isEmpty());
    }

    @Test
    public void referenceCleanerSendsRemovalsAndReposts() {
        String channel = "dev.flutter.pigeon.geocoding_android.PigeonInternalInstanceManager.removeStrongReference";
        List<Object> received = new ArrayList<>();
        MessageBridge bridge = new MessageBridge();
        bridge.setHandler(channel, (message, reply) -> {
            received.add(new StandardCodec().decode(message));
            reply.reply(new StandardCodec().encode(Arrays.asList((Object) null)));
        });
        MessengerHolder listener = new MessengerHolder();
        listener.api = new InstanceManager(bridge);
        ReferenceCleaner cleaner = new ReferenceCleaner(listener, 3000);
        WeakRefKey tracked = new WeakRefKey(new Object(), cleaner.referenceQueue);
        cleaner.referenceIds.put(tracked, 7L);
        cleaner.weakInstances.put(7L, tracked);
        cleaner.strongInstances.put(7L, "instance");
        new WeakRefKey(new Object(), cleaner.referenceQueue).enqueue();
        tracked.enqueue();

        cleaner.releaseTask.run();
        assertEquals(Arrays.asList(Arrays.asList(7L)), received);
        assertTrue(cleaner.weakInstances.isEmpty() && cleaner.strongInstances.isEmpty() && cleaner.referenceIds.isEmpty());
        assertTrue(cleaner.handler.hasCallbacks(cleaner.releaseTask));

        cleaner.handler.removeCallbacks(cleaner.releaseTask);
        cleaner.stopped = true;
        cleaner.releaseTask.run();
        assertFalse(cleaner.handler.hasCallbacks(cleaner.releaseTask));
    }
}
