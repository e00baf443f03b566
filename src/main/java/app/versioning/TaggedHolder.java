/*
 * Holds one untyped payload in value, tagged by an int kind, and implements many unrelated
 * callback interfaces so one class can stand in for any of them. The int constructor picks the
 * starting payload from kind, such as default OverlayOptions for kind 8 or an empty HashSet for
 * unlisted kinds; the other constructors store a payload supplied by the caller. Each interface
 * method casts value to the type it needs, so calling a method that does not match the stored
 * payload raises ClassCastException. accept, onSuccess and shutdown also branch on kind. The
 * overlay setters all edit one OverlayOptions, and the render-surface methods all edit one
 * RenderSurface.
 */
package app.versioning;

import app.camera.CameraCaptureState;
import app.camera.CameraResource;
import app.camera.CameraRuntime;
import app.camera.EncoderHolder;
import app.camera.ErrorHandler;
import app.camera.InitState;
import app.camera.TaskDispatcher;
import app.camera.TaskRunnable;
import app.camera.TaskRunner;

import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.util.Log;

import androidx.camera.camera2.compat.quirk.SmallDisplaySizeQuirk;

import auth.TokenResult;

import backend.BackendResponse;
import backend.HttpBackend;

import kotlin.Unit;

import binder.ServiceProxy;

import cameracore.ConfigSource;
import cameracore.ObservableState;
import cameracore.ObserverEntry;
import impl.OptionsBundle;

import checks.Preconditions;

import clocks.MonotonicClock;

import clustering.ClusterRenderer;

import collections.EmptyItems;

import com.google.android.gms.common.api.internal.k_2;
import com.google.android.gms.common.api.internal.o_2;
import com.google.android.gms.internal.firebase_auth_api.x1_2;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.FirebaseAuth;

import concurrent.PendingResult;

import continuations.ResumeHandle;

import firebasecore.AppHandle;

import coroutines.SuspendMarker;

import encoding.EncodeFailure;

import errors.InterruptedFailure;

import factories.ObjectFactory;

import flows.CollectorWrapper;

import fragments.FragmentCoordinator;
import fragments.HostedFragment;
import fragments.PendingRequest;

import functions.Mapper;

import futures.AsyncTransform;
import futures.CompletionCallback;
import futures.DoneFuture;
import futures.FutureUtil;

import helpers.ValueConsumer;

import io.flutter.embedding.engine.renderer.m_2;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import json.EncoderConfig;
import json.JsonObjectWriter;

import location.ErrorCallback;
import location.ErrorCodes;

import logs.LogUtil;

import maps.MapState;
import maps.MarkerEntry;
import maps.VisibilityFilter;

import misc.LocationChecks;
import misc.LocationRequestState;
import misc.TimeSource;

import options.ClientOptions;

import overlays.MarkerKey;
import overlays.OverlayImage;
import overlays.OverlayOptions;

import parcels.ParcelHelper;

import payload.RequestBatch;
import payload.ResponseParser;

import platform.RenderSurface;
import platform.RenderTarget;

import providers.MessengerHolder;

import quirks.QuirkRegistry;

import remote.RemoteClient;
import remote.RemoteRequest;
import remote.RemoteService;
import remote.ResultCallback;

import requests.ServiceRequest;

import results.ResultListener;

import services.ParcelWriter;
import services.ServiceCallback;
import services.ServiceClient;
import services.ServiceStub;

import sinks.OverlaySink;

import storage.ContextReaders;
import storage.EventStore;
import storage.SchemaManager;
import storage.StoreConfig;

import streams.DataFlow;
import streams.SeekableStream;

import support.DebugLog;
import support.FutureAdapter;
import support.MainThread;

import sync.GuardedBlock;

import transport.DeliveryContext;

import util.PigeonChannel;
import util.TaggedResolver;

public final class TaggedHolder implements CompletionCallback,
  OverlaySink, 
  o_2, 
  ConfigSource, 
  VisibilityFilter, 
  io.flutter.plugin.editing.a_2, 
  Continuation, 
  DataFlow, 
  AsyncTransform, 
  ObjectFactory, 
  GuardedBlock, 
  RenderTarget, 
  k_2, 
  ErrorHandler,
  ResultListener {
    /**
     * Declared volatile so a reference written on one thread is seen by readers on other threads
     * without locking.
     */
    public static volatile TaggedHolder cachedInstance;
    public static TaggedHolder shared;
    /**
     * Fixed at construction; it chooses the initial payload in the int constructor and the branch
     * taken in accept, onSuccess and shutdown.
     */
    public final int kind;
    /**
     * Untyped payload that every interface method casts to its own expected type; its type has to
     * match whichever methods are called on this holder.
     */
    public Object value;
    
  /**
   * Kinds with no case of their own, for example 0, start with an empty HashSet, while kind 26
   * leaves value null.
   */
  public TaggedHolder(int i) {
	this.kind = i;
	switch (i)
	{
    case 8:
      // Defaults that the overlay setters below modify: visible, fully opaque (transparency 0),
      // anchored at the centre (0.5, 0.5) and not clickable.
      OverlayOptions options = new OverlayOptions();
      options.visible = true;
      options.transparency = 0.0F;
      options.anchorU = 0.5F;
      options.anchorV = 0.5F;
      options.clickable = false;
      this.value = options;
      break;
    case 18:
      this.value = ((SmallDisplaySizeQuirk)QuirkRegistry.loaded.get(SmallDisplaySizeQuirk.class));
      break;
    case 19:
      this.value = new AtomicInteger(0);
      break;
    case 22:
      this.value = new HashMap();
      break;
    case 24:
      this.value = OptionsBundle.create();
      break;
    case 25:
      EmptyItems empty = EmptyItems.INSTANCE;
      this.value = empty;
      break;
    case 26:
      break;
    default:
      this.value = new HashSet();
    }
  }
  /**
   * Forces kind 20 and rejects null with NullPointerException, so for this kind value is never
   * null.
   */
  public TaggedHolder(String value) {
	kind = 20;
    if (value == null) {
      throw new NullPointerException();
    }
    this.value = value;
  }

  public TaggedHolder(com.google.android.gms.common.api.g_2 api, ClientOptions options, int kind) {
    this.kind = kind;
    value = options;
  }

  /**
   * The caller chooses both the tag and the payload, so the payload's type must suit the interface
   * methods that will later be invoked.
   */
  public TaggedHolder(Object dispatcher, int kind) {
	this.kind = kind;
	this.value = dispatcher;
  }
    
  /**
   * Hands the observed value directly to the stored consumer, with no filtering or thread switch.
   */
  @Override
  public final void forward(Object observed) {
    ((ValueConsumer)this.value).accept(observed);
  }

  @Override
  public final void setZIndex(float zIndex) {
    ((OverlayOptions)this.value).zIndex = zIndex;
  }
  
    @Override
    public final void accept(Object t, Object u) {
        // Kind 3 sends a RemoteRequest with a ResultCallback through callOneway using code 1;
        // every other kind sends a ServiceRequest with a ServiceCallback through call using code
        // 3.
        switch(kind) {
          case 3:
            {
              com.google.android.gms.common.internal.a_2 client = (RemoteClient)t;
              TaskCompletionSource source = (TaskCompletionSource)u;
              ResultCallback callback = new ResultCallback(0, source);
              ServiceProxy service = (RemoteService)client.q();
              RemoteRequest request = (RemoteRequest)value;
              // Parcel contents are read back in the order they were written, so the interface
              // token, then the callback binder, then the request must stay in this order.
              Parcel parcel = Parcel.obtain();
              parcel.writeInterfaceToken(service.descriptor);
              int state = ParcelHelper.STATE;
              parcel.writeStrongBinder(callback);
              ParcelHelper.writeParcelable(parcel, request);
              service.callOneway(1, parcel);
              return;
            }
        default:
            {
              // Same layout as the kind-3 path (token, callback binder, request), but with the
              // ServiceClient's stub and a callback wrapping the same TaskCompletionSource.
              ServiceRequest request = (ServiceRequest)value;
              com.google.android.gms.common.internal.a_2 client = (ServiceClient)t;
              TaskCompletionSource source = (TaskCompletionSource)u;
              ServiceCallback callback = new ServiceCallback(2, source);
              ServiceProxy service = (ServiceStub)client.q();
              Parcel parcel = Parcel.obtain();
              parcel.writeInterfaceToken(service.descriptor);
              int state = ParcelWriter.STATE;
              parcel.writeStrongBinder(callback);
              ParcelWriter.writeParcelable(parcel, request);
              service.call(3, parcel);
              return;
            }
        }
    }

  /**
   * The mapping runs synchronously, and its result is wrapped in an already-completed future; an
   * exception thrown by map escapes to the caller instead of becoming a failed future.
   */
  @Override
  public final PendingResult apply(Object object) {
    return FutureUtil.completed(((Mapper)this.value).map(object));
  }
  
    /**
     * Hides the view by setting alpha to 0, hands the surface listener to the current renderer if
     * one is attached, and then clears the renderer, so a later notifyReady does nothing.
     */
    @Override
    public final void dispose() {
        RenderSurface surface = (RenderSurface)value;
        surface.view.setAlpha(0.0f);
        m_2 renderer = surface.renderer;

        if(renderer != null) { renderer.g(surface.listener); }
        surface.renderer = null;
    }

  @Override
  public final void setAnchor(float u, float v) {
    OverlayOptions options = (OverlayOptions)value;
    options.anchorU = u;
    options.anchorV = v;
  }
  
    /**
     * Returns false until the cluster renderer has a map state; after that, the marker counts as
     * visible only if its cached position lies inside the current visible region.
     */
    @Override
    public final boolean isMarkerVisible(MarkerKey key) {
        ClusterRenderer clusterRenderer = (ClusterRenderer)this.value;
        MapState mapState = clusterRenderer.mapState;

        if (mapState != null) {
            MarkerEntry entry = (MarkerEntry)clusterRenderer.markerCache.markers.get(key);
            if (!mapState.visibleRegion.contains(entry.position)) return false;
            else return true;
        }

        return false;
    }

  @Override
  public final void setClickable(boolean flag) {
    ((OverlayOptions)value).clickable = flag;
  }
  
  /**
   * A null requestedHeight means no explicit height, and height is stored as -1. For example, (p, 100,
   * null) stores width 100 and height -1. Position and bounds exclude each other, so this fails if
   * bounds were set first.
   */
  @Override
  public final void setPosition(LatLng location, Float requestedWidth, Float requestedHeight) {
    OverlayOptions options = (OverlayOptions)value;
    LatLngBounds bounds = options.bounds;

    float width;
    float height;

    // Unboxing requestedWidth throws NullPointerException when it is null, so only the height may
    // be left out.
    if (requestedHeight != null) {
      width = requestedWidth;
      height = requestedHeight;
      // The bounds conflict is checked before the size arguments, so a holder whose bounds were
      // already set reports that conflict first.
      Preconditions.checkState("Position has already been set using positionFromBounds", bounds == null);
      Preconditions.checkArgument("Width must be non-negative", width >= 0.0F);
      Preconditions.checkArgument("Height must be non-negative", height >= 0.0F);
    } else {
      width = requestedWidth;
      Preconditions.checkState("Position has already been set using positionFromBounds", bounds == null);
      Preconditions.checkArgument("Width must be non-negative", width >= 0.0F);
      height = -1F;
    }

    // Fields are written only after every check has passed, so a failed call leaves the options
    // unchanged.
    options.location = location;
    options.width = width;
    options.height = height;

  }
  
  @Override
  public final void setTransparency(float transparency) {
    OverlayOptions options = (OverlayOptions)value;
    // Both ends are inclusive: 0.0 and 1.0 are accepted, while 1.01 or -0.01 fail the check.
    Preconditions.checkArgument("Transparency must be in the range [0..1]", transparency >= 0.0F && transparency <= 1.0F);
    options.transparency = transparency;
  }
    
  /**
   * Each call builds a new EventStore from a TimeSource(23) wall clock, a fresh monotonic clock,
   * the default store config and the schema manager obtained from the MessengerHolder.
   */
  @Override
  public final Object get() {
    TimeSource wallClock = new TimeSource(23);
    MonotonicClock monotonicClock = new MonotonicClock();
    SchemaManager schemaManager = (SchemaManager)((MessengerHolder)value).get();
    StoreConfig config = StoreConfig.DEFAULT;
    return new EventStore(wallClock, monotonicClock, config, schemaManager);
  }

  /**
   * Mirror of setPosition: it fails if a position was already set, and bounds are stored only
   * after that check passes.
   */
  @Override
  public final void setPositionFromBounds(LatLngBounds latlngbounds) {
    OverlayOptions options;

    options = (OverlayOptions)value;
    w_checkPosition(options);
    options.bounds = latlngbounds;
  }

  private static void w_checkPosition(OverlayOptions options) {
    LatLng location = options.location;
    // The error message includes the location already set, so the conflicting value shows up in
    // the failure.
    Preconditions.checkState("Position has already been set using position: ".concat(String.valueOf(location)), location == null);
  }
    
  /**
   * Does nothing when no renderer is attached, for example after dispose; otherwise the attached
   * renderer receives the surface listener.
   */
  @Override
  public final void notifyReady() {
      RenderSurface surface = (RenderSurface)value;
      m_2 renderer = surface.renderer;

      if (renderer != null) { renderer.a(surface.listener); }
  }
    
  @Override
  public final Object loadTransportContexts() {
    // The dispatcher's first element supplies the EventStore to query, and its second element is
    // the CameraCaptureState that schedules each context.
    TaskDispatcher taskDispatcher = (TaskDispatcher)value;
    SQLiteDatabase database = ((EventStore)taskDispatcher.getFirst()).getDatabase();
    // The read runs in a transaction, and endTransaction sits in finally so the transaction is
    // closed even if the query or cursor reading throws.
    database.beginTransaction();
    Iterable iterable;
    try {
      // The join keeps only contexts that have at least one event, and DISTINCT collapses them, so
      // a context with three events yields one row.
      iterable = (List)EventStore.readCursor(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
          new String[0]), ContextReaders.TRANSPORT_CONTEXTS);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
    // Scheduling happens after the transaction has ended, with arguments 1 and false for every
    // context read.
    for (DeliveryContext context : (Iterable<DeliveryContext>)iterable) {
      ((CameraCaptureState)taskDispatcher.getSecond()).schedule(context, 1, false);
    }
    return null;
  }
  
  /**
   * Java's % keeps the sign of the dividend, hence the added 360 before the second modulo: -30
   * becomes -30, then 330, then 330, and 725 becomes 5, then 365, then 5, giving a result in [0,
   * 360).
   */
  @Override
  public final void setBearing(float bearing) {
    ((OverlayOptions)value).bearing = (bearing % 360F + 360F) % 360F;
  }
    
  @Override
  public final Object emit(SeekableStream collector, ResumeHandle continuation) {
      // The collector is wrapped in CollectorWrapper(…, 0) before being passed to the stored flow.
      Object result = ((DataFlow)value).emit(new CollectorWrapper(collector, 0), continuation);

      // The suspension marker is passed back unchanged so the caller suspends; any other result is
      // replaced by Unit to signal completion.
      if (result == SuspendMarker.COROUTINE_SUSPENDED) return result;
    else return Unit.INSTANCE;
  }
    
  @Override
  public final void onPermissionsResult(Object obj) {
    Map map;
    FragmentCoordinator host;
    String[] permissions;
    ArrayList grants;
    PendingRequest request;

    map = (Map)obj;
    host = (FragmentCoordinator)value;
    // The permissions and grantResults arrays come from the key set and the values of the same
    // map, so index i pairs up as long as the map iterates both views in the same order.
    permissions = (String[])map.keySet().toArray(new String[0]);
    grants = new ArrayList(map.values());
    int[] grantResults = new int[grants.size()];

    for (int i = 0; i < grants.size(); i++) {
        // True maps to PERMISSION_GRANTED (0) and false to PERMISSION_DENIED (-1), the int form
        // that onRequestPermissionsResult expects.
        grantResults[i] = ((Boolean)grants.get(i)).booleanValue() ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
    }

    // The oldest pending request is removed first, so results are matched to requests in the order
    // those requests were queued; an empty queue yields null.
    request = host.pendingRequests.pollFirst();

    if (request == null) {
      Log.w("FragmentManager", "No permissions were requested for " + this);
      return;
    }

    String who = request.who;

    // A result whose fragment is no longer found by its who key is logged and dropped, not
    // delivered.
    HostedFragment fragment = host.store.findFragmentByWho(who);
    if (fragment == null) { Log.w("FragmentManager", "Permission request result delivered for unknown Fragment " + who); return; }
    fragment.onRequestPermissionsResult(permissions, grantResults);
  }
    
  @Override
  public final void onError(Throwable th) {
    // The error is only logged; it is not rethrown, and no other consumer is told about it.
    LogUtil.error("ObserverToConsumerAdapter", "Unexpected error in Observable", th);
  }
    
  @Override
  public final void onSuccess(Object obj) {
    // Both branches cast the result to Void and return without acting on it.
    switch (kind) {
        case 1:
            {
                Void result = (Void)obj;
                return;
            }
        default:
            {
                Void result = (Void)obj;
                return;
            }
    }
  }

  @Override
  public final void setTileProvider(m_2 renderer) {
      // The outgoing renderer is given the surface listener before being replaced; the new
      // renderer receives nothing here, and notifyReady is what later passes the listener to it.
      RenderSurface surface = (RenderSurface)value;
      m_2 current = surface.renderer;
      if (current != null) { current.g(surface.listener); }
      surface.renderer = renderer;
  }
    
  @Override
  public final void setMapListener(OverlayImage image) {
    ((OverlayOptions)value).image = image;
  }

  /**
   * POSTs the batch as gzip-compressed JSON. A connect or host-lookup failure becomes 500, an
   * encoding or write failure becomes 400, redirects come back with their target URL, other
   * non-200 codes come back as they are, and a 200 body supplies the next wait time.
   */
  public BackendResponse sendRequest(CameraCaptureState request) throws IOException {
      HttpBackend backend = (HttpBackend)value;
      URL url = request.url;
      DebugLog.debug("CctTransportBackend", "Making request to: %s", url);
      HttpURLConnection connection = (HttpURLConnection)url.openConnection();
      // Connecting may take up to 30000 ms (30 s), while the read timeout comes from the backend
      // configuration.
      connection.setConnectTimeout(30000);
      connection.setReadTimeout(backend.readTimeout);
      connection.setDoOutput(true);
      // With automatic redirects off, the 301, 302 and 307 responses and their Location header
      // reach the code below.
      connection.setInstanceFollowRedirects(false);
      connection.setRequestMethod("POST");
      connection.setRequestProperty("User-Agent", "datatransport/2.3.3 android/");
      connection.setRequestProperty("Content-Encoding", "gzip");
      connection.setRequestProperty("Content-Type", "application/json");
      connection.setRequestProperty("Accept-Encoding", "gzip");
      String apiKey = request.apiKey;
      // The API key header is sent only when the request carries a key; requests without one go
      // out with no key header.
      if (apiKey != null) {
          connection.setRequestProperty("X-Goog-Api-Key", apiKey);
      }

      // the request body is written as gzip-compressed JSON
      try (OutputStream outputStream = connection.getOutputStream();
           OutputStream stream = new GZIPOutputStream(outputStream)) {
          // Resources close in reverse order, so the GZIP stream writes its trailer before the
          // connection stream closes; failures while opening, writing or closing all land in the
          // catches below.
          EncoderHolder holder = backend.encoderHolder;
          RequestBatch batch = request.payload;
          BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(stream));
          EncoderConfig config = (EncoderConfig)holder.encoder;
          JsonObjectWriter jsonWriter = new JsonObjectWriter(writer, config.objectEncoders, config.valueEncoders,
                  config.fallbackEncoder, config.ignoreNulls);
          jsonWriter.write(batch);
          jsonWriter.finish();
          // The BufferedWriter is not one of the try resources, so this flush is what moves its
          // buffered text into the GZIP stream before that stream closes.
          jsonWriter.jsonWriter.flush();
      } catch (ConnectException | UnknownHostException e) {
          Log.e("TransportRuntime.".concat("CctTransportBackend"), "Couldn't open connection, returning with 500", e);
          // The 500 status is produced locally, with no redirect URL and a zero wait time.
          return new BackendResponse(500, null, 0L);
      } catch (EncodeFailure | IOException e) {
          Log.e("TransportRuntime.".concat("CctTransportBackend"), "Couldn't encode request, returning with 400", e);
          return new BackendResponse(400, null, 0L);
      }

      // getResponseCode is outside the try, so an IOException thrown here propagates to the caller
      // instead of being turned into a status.
      int responseCode = connection.getResponseCode();
      String statusLine = PigeonChannel.withPrefix(responseCode, "Status Code: ");
      Log.i("TransportRuntime.".concat("CctTransportBackend"), statusLine);
      String contentTypeLine = "Content-Type: " + connection.getHeaderField("Content-Type");
      Log.i("TransportRuntime.".concat("CctTransportBackend"), contentTypeLine);
      String contentEncodingLine = "Content-Encoding: " + connection.getHeaderField("Content-Encoding");
      Log.i("TransportRuntime.".concat("CctTransportBackend"), contentEncodingLine);

      // redirects are handed back to the caller instead of being followed
      if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
          // Any status other than 200, such as 204 or 503, is returned without reading the body; a
          // 503 gives BackendResponse(503, null, 0).
          if (responseCode != 200) {
              return new BackendResponse(responseCode, null, 0L);
          }
          // The body is decompressed only when Content-Encoding is exactly gzip; calling equals on
          // the literal also covers a missing header.
          try (InputStream inputStream = connection.getInputStream();
               InputStream stream = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                       ? new GZIPInputStream(inputStream) : inputStream) {
              // The only value taken from the parsed response body is the wait time before the
              // next request.
              long waitMillis = ResponseParser.parse(new BufferedReader(new InputStreamReader(stream))).nextRequestWaitMillis;
              return new BackendResponse(responseCode, null, waitMillis);
          }
      }
      // For a redirect, the Location header becomes the returned URL, paired with the redirect
      // status and a zero wait.
      String location = connection.getHeaderField("Location");
      return new BackendResponse(responseCode, new URL(location), 0L);
  }

  @Override
  public final void setVisible(boolean flag) {
    ((OverlayOptions)value).visible = flag;
  }
    
  @Override
  public final Object then(Task task) {
    FirebaseAuth firebaseAuth;
    TokenResult result;

    // getResult rethrows the failure if the task did not succeed, so this continuation runs its
    // lookup only for a completed token task.
    result = (TokenResult)task.getResult();
    // The FirebaseAuth instance is the one for the app named in the stored session state, not the
    // default app.
    firebaseAuth = FirebaseAuth.getInstance(AppHandle.forName(((session.SessionState)value).appName));

    String token = result.token;
    // An empty or null token fails here, before any call is made on the auth instance.
    Preconditions.checkNotEmpty(token);
    return firebaseAuth.k(null, token);
  }
    
  @Override
  public final void shutdown(Throwable cause) {
    // Kind 1 only closes the camera resource. Other kinds run a TaskRunner on the main thread,
    // detach the provider's observers, move the runtime to shutdown and record the resulting
    // future on the provider.
    switch (kind) {
        case 1:
        ((CameraResource)value).close();
        return;
    default:
      {
      x1_2 provider = (x1_2)value;
      TaskRunner runner = new TaskRunner(provider, 27);

      // On the main thread the runner runs inline; otherwise it is posted there and this thread
      // blocks on a latch handed to the posted task.
      if (MainThread.isCurrent()) { runner.run(); } 
      else {
          CountDownLatch countDownLatch = new CountDownLatch(1);
          // Handler.post returns false when the main looper cannot accept the message, which fails
          // this check instead of waiting out the timeout.
          Preconditions.checkState("Unable to post to main thread",
                  new Handler(Looper.getMainLooper()).post(new TaskRunnable(14, runner, countDownLatch)));
          try {
              // If the main-thread task has not finished within 30000 ms, await returns false and
              // an IllegalStateException is thrown; an interrupt during the wait is rethrown as
              // InterruptedFailure.
              if (!countDownLatch.await(30000L, TimeUnit.MILLISECONDS)) {
                  throw new IllegalStateException("Timeout to wait main thread execution");
              }
          } catch (InterruptedException interrupted) {
              throw new InterruptedFailure(interrupted);
          }
      }

      CameraRuntime runtime = (CameraRuntime)provider.f;
      PendingResult shutdownFuture;

      if (runtime != null) {
          // Each getClass call dereferences its value, so a null runtime, state or list throws
          // NullPointerException right here.
          runtime.getClass();
          ObservableState cameraState = runtime.cameraState;
          cameraState.getClass();
          CopyOnWriteArrayList observers = cameraState.observers;
          observers.getClass();

          // drop every observer entry registered by this provider, keeping the order of the rest
          int last = observers.size() - 1;
          // Compacts in place: for [A(p), B, C(p), D], where p marks the provider's entries, the
          // loop leaves [B, D, C, D] with index 2, and the tail loop below removes positions 3 and
          // 2, giving [B, D]; an empty list skips both loops.
          int index = 0;
          if (last >= 0) {
              int write = 0;
              while (true) {
                  Object entry = observers.get(index);
                  if (!((ObserverEntry)entry).observer.equals(provider)) {
                      if (write != index) {
                          observers.set(write, entry);
                      }
                      write++;
                  }
                  if (index == last) {
                      index = write;
                      break;
                  }
                  index++;
              }
          }
          if (index < observers.size()) {
              int tail = observers.size() - 1;
              if (index <= tail) {
                  while (true) {
                      observers.remove(tail);
                      if (tail == index) {
                          break;
                      }
                      tail--;
                  }
              }
          }

          CameraRuntime current = (CameraRuntime)provider.f;
          current.getClass();
          Object lock = current.lock;
          // Under the runtime lock, a state with ordinal 0 shuts down immediately with a completed
          // future, ordinal 1 is refused with an exception, ordinals 2 and 3 cancel the pending
          // init and create a new shutdown future, and higher ordinals reuse the stored future.
          synchronized (lock) {
              // Queued handler messages tagged with the retry_token object are removed first, so
              // none of them can run once the state has changed.
              current.handler.removeCallbacksAndMessages("retry_token");
              int ordinal = current.initState.ordinal();
              if (ordinal != 0) {
                  if (ordinal == 1) {
                      throw new IllegalStateException("CameraX could not be shutdown when it is initializing.");
                  }
                  if (ordinal == 2 || ordinal == 3) {
                      current.initState = InitState.SHUTDOWN;
                      CameraRuntime.cancelPending(current.pendingInit);
                      current.shutdownFuture = FutureAdapter.getFuture(new TaggedResolver(current, 1));
                  }
                  shutdownFuture = current.shutdownFuture;
              } else {
                  current.initState = InitState.SHUTDOWN;
                  shutdownFuture = DoneFuture.EMPTY;
              }
          }
      } else {
          shutdownFuture = DoneFuture.EMPTY;
      }

      shutdownFuture.getClass();
      // The runtime lock has already been released before the provider's lock is taken, so these
      // two locks are never held at the same time here.
      synchronized (provider.b) {
          provider.d = null;
          provider.e = shutdownFuture;
          ((HashMap)provider.Z).clear();
          ((HashSet)provider.k0).clear();
      }
      provider.f(null, null);
      return;
      }
    }
  }
    
  @Override
  public final void checkLocationServices(Object request) {
    LocationRequestState state;
    LocationAvailability availability;

    state = (LocationRequestState)request;
    availability = (LocationAvailability)value;

    // The check runs while holding the request state's monitor, so it is serialized with other
    // code that synchronizes on that state.
    synchronized (state) {
      // An error is reported only when the availability's d value is at least 1000 and location
      // services are off for the state's context.
      if (availability.d >= 1000 && !LocationChecks.isEnabled(state.context)) {
        ErrorCallback callback = state.owner.errorCallback;
        // If no error callback is registered, the disabled-services condition is ignored without
        // any report.
        if (callback != null) {
          callback.onError(ErrorCodes.locationServicesDisabled);
        }
      }
    }
  }

  @Override
  public OptionsBundle getConfig() {
      throw null;
  }
}
