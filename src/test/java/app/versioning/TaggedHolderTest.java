/*
 * Tests TaggedHolder, which is built either from an int alone or from a wrapped value plus an int,
 * and whose methods act on that wrapped value. Each test builds a real or fake collaborator under
 * Robolectric, wraps it and checks the side effects. The cases cover ground overlay options,
 * binder calls, mapping, render surface listeners, cluster marker visibility, job scheduling from
 * an event store, flow emission, permission results, HTTP uploads, token sign-in, camera shutdown
 * and location checks. Shared helpers read ShadowLog output, answer HTTP exchanges and build
 * camera providers for the shutdown cases.
 */
package app.versioning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.location.LocationManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;
import app.camera.CameraCaptureState;
import app.camera.CameraResource;
import app.camera.CameraRuntime;
import app.camera.EncoderHolder;
import app.camera.InitState;
import app.camera.TaskDispatcher;
import auth.TokenResult;
import backend.HttpBackend;
import cameracore.ObserverEntry;
import clustering.ClusterRenderer;
import com.google.android.gms.internal.firebase_auth_api.x1_2;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import concurrent.PendingResult;
import coroutines.SuspendMarker;
import encoding.EncodeFailure;
import firebasecore.AppHandle;
import fragments.FragmentCoordinator;
import fragments.FragmentStateHolder;
import fragments.HostedFragment;
import fragments.PendingRequest;
import functions.Mapper;
import futures.DoneFuture;
import helpers.ValueConsumer;
import io.flutter.embedding.engine.renderer.m_2;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import json.EncoderConfig;
import location.ErrorCodes;
import location.LocationClient;
import maps.MapState;
import maps.MarkerEntry;
import misc.LocationRequestState;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import overlays.MarkerKey;
import overlays.OverlayOptions;
import payload.RequestBatch;
import platform.RenderSurface;
import providers.MessengerHolder;
import remote.RemoteClient;
import remote.RemoteRequest;
import remote.RemoteService;
import requests.ServiceRequest;
import session.SessionState;
import services.ServiceClient;
import services.ServiceStub;
import storage.EventStore;
import storage.SchemaManager;
import streams.DataFlow;
import subscription.Subscription;
import subscription.SubscriptionRegistry;

@RunWith(RobolectricTestRunner.class)
public class TaggedHolderTest {
    /**
     * The Robolectric application supplies the views, the database and the system services the
     * tests use.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final LatLng here = new LatLng(10, 20);
    private final LatLngBounds box = new LatLngBounds(new LatLng(0, 0), new LatLng(30, 30));

    /**
     * Returns true when any logged message under the tag contains the text, so tests can observe
     * behaviour that only shows up in the log.
     */
    private static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.contains(text));
    }

    @Test
    public void groundOverlay() {
        // Built from 8 alone, the holder creates its own OverlayOptions, which the test reaches
        // through value.
        TaggedHolder holder = new TaggedHolder(8);
        OverlayOptions options = (OverlayOptions) holder.value;
        holder.setPosition(here, 100f, null);
        // With a null height, the options keep -1 as their height.
        assertEquals(-1f, options.height, 0f);
        assertThrows(IllegalArgumentException.class, () -> holder.setPosition(here, 1f, -2f));
        // Once a position has been set, setting bounds throws IllegalStateException.
        assertThrows(IllegalStateException.class, () -> holder.setPositionFromBounds(box));
        assertThrows(IllegalArgumentException.class, () -> holder.setTransparency(1.5f));
        // The bearing is normalised into the 0 to 360 range, so -90 becomes 270.
        holder.setBearing(-90f);
        assertEquals(270f, options.bearing, 0f);
    }

    /**
     * A fake binder that checks the svc interface token and records the code, the flags, an int
     * and the bundle's k entry. It then calls the callback binder it was sent, with code 2, as a
     * one-way transaction.
     */
    private static final class Service extends Binder {
        String seen;

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            data.enforceInterface("svc");
            IBinder callback = data.readStrongBinder();
            seen = code + "/" + flags + " " + data.readInt() + data.readBundle().getString("k");
            // Writing the no-exception header only when a reply parcel exists lets this fake serve
            // calls made both with and without a reply.
            if (reply != null) {
                reply.writeNoException();
            }
            Parcel answer = Parcel.obtain();
            answer.writeInt(0);
            return callback.transact(2, answer, null, IBinder.FLAG_ONEWAY);
        }
    }

    @Test
    public void serviceCalls() {
        Bundle arguments = new Bundle();
        arguments.putString("k", "v");
        Service remote = new Service();
        Service service = new Service();
        TaskCompletionSource source = new TaskCompletionSource();
        // Both requests share one TaskCompletionSource, and each goes to its own fake binder so
        // the recorded strings can be told apart.
        new TaggedHolder(new RemoteRequest(arguments), 3).accept(new RemoteClient(new RemoteService(remote, "svc")), source);
        new TaggedHolder(new ServiceRequest(arguments), 4).accept(new ServiceClient(new ServiceStub(service, "svc")), source);
        // The RemoteClient path sends code 1 with flag 1, and the ServiceClient path sends code 3
        // with flag 0; both pass the int 1 and the bundle value v.
        assertEquals("1/1 1v 3/0 1v", remote.seen + " " + service.seen);
        assertTrue(source.getTask().isSuccessful());
    }

    @Test
    public void mappingAndForward() {
        // apply returns a future that is already completed with the mapped value, since
        // getNow(null) would otherwise give null and the assertion would fail.
        assertEquals("a!", new TaggedHolder((Mapper) input -> input + "!", 5).apply("a").getNow(null));
        List<Object> seen = new ArrayList<>();
        // forward passes the value straight to the wrapped ValueConsumer.
        new TaggedHolder((ValueConsumer) seen::add, 5).forward("v");
        assertEquals(Arrays.asList("v"), seen);
    }

    @Test
    public void renderSurface() {
        RenderSurface surface = new RenderSurface(new View(context), null);
        TaggedHolder holder = new TaggedHolder(surface, 5);
        m_2 first = new m_2();
        m_2 second = new m_2();
        surface.renderer = first;
        // notifyReady registers exactly one listener on the surface's current renderer.
        holder.notifyReady();
        assertEquals(1, first.listeners.size());
        // After setTileProvider swaps in second, the next notifyReady moves the listener across,
        // leaving first with none.
        holder.setTileProvider(second);
        holder.notifyReady();
        assertTrue(first.listeners.isEmpty() && second.listeners.size() == 1);
        // dispose hides the view by setting its alpha to 0, removes the listener and clears the
        // surface's renderer.
        holder.dispose();
        assertTrue(surface.view.getAlpha() == 0f && second.listeners.isEmpty() && surface.renderer == null);
    }

    @Test
    public void clusterMarkers() {
        ClusterRenderer renderer = new ClusterRenderer();
        MarkerKey key = new MarkerKey();
        // The marker at (10, 20) lies inside box, which runs from (0, 0) to (30, 30), yet
        // visibility is false until the renderer is given a MapState with those bounds.
        renderer.markerCache.markers.put(key, new MarkerEntry(here));
        TaggedHolder holder = new TaggedHolder(renderer, 5);
        assertFalse(holder.isMarkerVisible(key));
        renderer.mapState = new MapState(box);
        assertTrue(holder.isMarkerVisible(key));
    }

    @Test
    public void eventStore() {
        SchemaManager schema = new SchemaManager(context, null);
        // The MessengerHolder lambda supplies the SchemaManager, and get is expected to return an
        // EventStore backed by it.
        EventStore store = (EventStore) new TaggedHolder((MessengerHolder) () -> schema, 5).get();
        SQLiteDatabase db = store.getDatabase();
        // Three-value rows are transport contexts (id, backend, priority), and one-value rows are
        // events for that context id. Contexts 1 and 3 have events, while context 2, backend b,
        // has none.
        for (Object[] row : new Object[][] {{1, "a", 0}, {2, "b", 0}, {3, "a", 2}, {1}, {1}, {3}}) {
            db.execSQL(row.length == 3 ? "INSERT INTO transport_contexts (_id, backend_name, priority) VALUES (?, ?, ?)"
                    : "INSERT INTO events (context_id, transport_name, timestamp_ms, uptime_ms, payload)"
                    + " VALUES (?, 't', 1, 1, x'01')", row);
        }
        // Loading the contexts is expected to schedule one job for each context that has events,
        // giving backend a with priority 0 and with priority 2.
        new TaggedHolder(new TaskDispatcher(store, new CameraCaptureState(context), null, null, 0), 5).loadTransportContexts();
        List<String> scheduled = new ArrayList<>();
        for (JobInfo job : context.getSystemService(JobScheduler.class).getAllPendingJobs()) {
            scheduled.add(job.getExtras().getString("backendName") + job.getExtras().getInt("priority"));
        }
        // The pending-jobs list has no fixed order, so the names are sorted before they are
        // compared.
        Collections.sort(scheduled);
        assertEquals(Arrays.asList("a0", "a2"), scheduled);
    }

    @Test
    public void flowAndObserver() {
        // The flow emits the single value x to whatever collector it receives.
        DataFlow flow = (collector, continuation) -> collector.emit("x", continuation);
        Object marker = SuspendMarker.COROUTINE_SUSPENDED;
        // When the collector suspends, emit passes the suspension marker back; otherwise it
        // returns Unit.
        assertSame(marker, new TaggedHolder(flow, 5).emit((value, continuation) -> marker, null));
        assertSame(kotlin.Unit.INSTANCE, new TaggedHolder(flow, 5).emit((value, continuation) -> value, null));
        // A holder built from 0 alone handles onError by logging under ObserverToConsumerAdapter.
        new TaggedHolder(0).onError(new IllegalStateException("boom"));
        assertTrue(logged("ObserverToConsumerAdapter", "Unexpected"));
    }

    @Test
    public void permissions() {
        // The store holds a fragment named known; the pending queue asks first for known and then
        // for gone, which has no stored fragment.
        FragmentCoordinator host = new FragmentCoordinator();
        ((Map<Object, Object>) host.store.getSecond()).put("known", new FragmentStateHolder(new HostedFragment("known")));
        host.pendingRequests.add(new PendingRequest("known"));
        host.pendingRequests.add(new PendingRequest("gone"));
        TaggedHolder holder = new TaggedHolder(host, 5);
        Map<String, Boolean> results = Collections.singletonMap("camera", false);
        // The first call is answered for known, and the second reaches the request for gone and
        // logs it.
        holder.onPermissionsResult(results);
        holder.onPermissionsResult(results);
        assertTrue(logged("FragmentManager", "Fragment gone"));
        // With both requests used up, a third result finds nothing pending and logs that no
        // permissions were requested.
        holder.onPermissionsResult(results);
        assertTrue(logged("FragmentManager", "No permissions were requested"));
    }

    /**
     * Sends one response with the given header. An empty body is announced with length -1 so no
     * body is sent; otherwise length 0 selects chunked transfer, and a gzip header value makes the
     * body compressed to match.
     */
    private static void answer(HttpExchange exchange, int code, String header, String value, String body)
            throws IOException {
        exchange.getResponseHeaders().add(header, value);
        exchange.sendResponseHeaders(code, body.isEmpty() ? -1 : 0);
        OutputStream out = exchange.getResponseBody();
        out = "gzip".equals(value) ? new GZIPOutputStream(out) : out;
        out.write(body.getBytes());
        out.close();
    }

    @Test
    public void httpUpload() throws Exception {
        List<String> received = new ArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The /gzip endpoint expects a gzip-compressed request, records the API key header
        // followed by the decoded body, and answers gzip JSON that carries the wait as a string.
        server.createContext("/gzip", exchange -> {
            try (InputStream in = new GZIPInputStream(exchange.getRequestBody())) {
                received.add(exchange.getRequestHeaders().getFirst("X-Goog-Api-Key") + new String(in.readAllBytes()));
            }
            answer(exchange, 200, "Content-Encoding", "gzip", "{\"nextRequestWaitMillis\":\"42\"}");
        });
        // The /plain endpoint answers uncompressed JSON with a numeric wait.
        server.createContext("/plain", exchange -> answer(exchange, 200, "X", "", "{\"nextRequestWaitMillis\":7}"));
        // The /moved endpoint redirects with 307 and no body.
        server.createContext("/moved", exchange -> answer(exchange, 307, "Location", "http://h/next", ""));
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // The encoder writes a RequestBatch as a logRequest array and throws EncodeFailure for any
        // other type.
        EncoderConfig config = new EncoderConfig(
                Collections.singletonMap(RequestBatch.class, (value, writer) -> writer.add("logRequest", ((RequestBatch) value).requests)),
                Collections.emptyMap(), (value, writer) -> {
                    throw new EncodeFailure("none");
                }, true);
        TaggedHolder backend = new TaggedHolder(new HttpBackend(new EncoderHolder(config), 5000), 5);
        RequestBatch batch = new RequestBatch(Arrays.asList("a", 1));

        // The wait arrives as the string "42" here and as the number 7 below, and both are read
        // into nextRequestMillis.
        assertEquals(42L, backend.sendRequest(new CameraCaptureState(new URL(base + "gzip"), batch, "key")).nextRequestMillis);
        assertEquals(Arrays.asList("key{\"logRequest\":[\"a\",1]}"), received);
        assertEquals(7L, backend.sendRequest(new CameraCaptureState(new URL(base + "plain"), batch, null)).nextRequestMillis);
        // A 307 response yields the Location header as redirectUrl.
        assertEquals("http://h/next",
                backend.sendRequest(new CameraCaptureState(new URL(base + "moved"), batch, null)).redirectUrl.toString());
        RequestBatch unencodable = new RequestBatch(Arrays.asList(new Object()));
        // An element the encoder cannot write ends up as response code 400.
        assertEquals(400, backend.sendRequest(new CameraCaptureState(new URL(base + "gzip"), unencodable, null)).code);
        server.stop(0);
        // With the server stopped, the connection failure comes back as code 500 rather than as a
        // thrown exception.
        assertEquals(500, backend.sendRequest(new CameraCaptureState(new URL(base + "gzip"), batch, null)).code);
    }

    @Test
    public void tokenSignIn() throws Exception {
        new AppHandle("app1", "id");
        TaggedHolder holder = new TaggedHolder(new SessionState("app1"), 5);
        // A non-empty token yields a task that is not successful, while an empty token is rejected
        // with IllegalArgumentException.
        assertFalse(((Task<?>) holder.then(Tasks.forResult(new TokenResult("tok")))).isSuccessful());
        assertThrows(IllegalArgumentException.class, () -> holder.then(Tasks.forResult(new TokenResult(""))));
    }

    /**
     * Builds an x1_2 wired to a CameraRuntime in the given state, a pending init result and four
     * observer entries, two of which wrap the provider itself.
     */
    private static x1_2 provider(InitState state) {
        x1_2 provider = new x1_2();
        // A registry whose deliver does nothing, so delivering a subscription has no effect in
        // these tests.
        provider.X = new SubscriptionRegistry() {
            @Override
            public void deliver(Subscription subscription) {
            }
        };
        provider.k0 = new HashSet<>();
        provider.d = state;
        // The runtime's Handler runs on the main looper, which the shutdown test drains by hand.
        CameraRuntime runtime = new CameraRuntime(new Handler(Looper.getMainLooper()));
        runtime.initState = state;
        runtime.pendingInit = new PendingResult();
        runtime.cameraState.observers.addAll(Arrays.asList(new ObserverEntry(provider), new ObserverEntry("b"),
                new ObserverEntry(provider), new ObserverEntry("d")));
        provider.f(runtime, null);
        return provider;
    }

    @Test
    public void shutdown() throws Exception {
        boolean[] closed = {false};
        // A holder of a CameraResource built with 1 closes the resource on shutdown.
        new TaggedHolder((CameraResource) () -> closed[0] = true, 1).shutdown(null);
        assertTrue(closed[0]);

        x1_2 provider = provider(InitState.INITIALIZED);
        CameraRuntime runtime = (CameraRuntime) provider.f;
        // Shutting down an initialized runtime removes both entries for the provider and leaves b
        // and d. It also cancels the pending init and moves the runtime to SHUTDOWN.
        new TaggedHolder(provider, 0).shutdown(null);
        assertEquals("b", runtime.cameraState.observers.get(0).observer);
        assertTrue(runtime.cameraState.observers.size() == 2 && runtime.pendingInit.isCancelled());
        assertTrue(runtime.initState == InitState.SHUTDOWN && provider.e == runtime.shutdownFuture);
        assertTrue(provider.f == null && provider.d == null);

        x1_2 fresh = provider(InitState.UNINITIALIZED);
        // Shutdown of an uninitialized runtime runs on a worker thread while the loop keeps
        // draining the main looper until that thread finishes.
        Thread thread = new Thread(() -> new TaggedHolder(fresh, 0).shutdown(null));
        thread.start();
        while (thread.isAlive()) {
            shadowOf(Looper.getMainLooper()).idle();
            thread.join(10);
        }
        assertSame(DoneFuture.EMPTY, fresh.e);
        // A runtime that is still INITIALIZING cannot be shut down and throws
        // IllegalStateException.
        assertThrows(IllegalStateException.class, () -> new TaggedHolder(provider(InitState.INITIALIZING), 0).shutdown(null));
    }

    @Test
    public void locationServices() {
        List<ErrorCodes> errors = new ArrayList<>();
        LocationClient client = new LocationClient();
        client.errorCallback = errors::add;
        LocationRequestState state = new LocationRequestState(context, client);
        LocationManager manager = context.getSystemService(LocationManager.class);
        // With both the GPS and network providers off, the first check reports
        // locationServicesDisabled.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        TaggedHolder check = new TaggedHolder(new LocationAvailability(1000), 5);
        check.checkLocationServices(state);
        // Once the network provider is enabled, the second check reports nothing, so exactly one
        // error is recorded.
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        check.checkLocationServices(state);
        assertEquals(Arrays.asList(ErrorCodes.locationServicesDisabled), errors);
    }
}
