/*
 * Runs one small action chosen by an integer type code, using two untyped objects whose meaning
 * depends on that code. run() casts taskData and callbackData to the types the chosen case
 * expects, so a mismatched pair fails with ClassCastException. Cases cover image delivery, camera
 * flow teardown, reader and surface release, task completion, observer wiring, Flutter channel
 * replies and executor work. Four cases hand off to private helpers that read the same two fields.
 * Any type outside 0 to 28 runs the default case, which releases a Surface and its SurfaceTexture.
 */
package app.camera;

import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCaptureSession;
import android.os.StrictMode;
import android.util.Log;
import android.view.Surface;

import com.google.android.gms.tasks.TaskCompletionSource;

import maps.TileCallback;
import maps.TileRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

import support.ThreadChecks;

/** Runs one of several small tasks, chosen by {@code type}, on the two objects it was given. */
public final class TaskRunnable implements Runnable {
  /**
   * Selects the case in run(); codes 0 to 28 have their own cases and every other value, including
   * negatives, reaches the default case.
   */
  public final int type;
  public final Object taskData;
  public final Object callbackData;

  /**
   * Stores the values as given; nothing checks that the two objects fit the type until run() casts
   * them.
   */
  public TaskRunnable(int type, Object taskData, Object callbackData) {
    this.type = type;
    this.taskData = taskData;
    this.callbackData = callbackData;
  }

  @Override
  public void run() {
    switch (type) {
      case 0: {
        ImageProxy image = (ImageProxy) taskData;
        ((impl.ImageAnalysisCallback) callbackData).onImageAvailable(image);
        return;
      }
      case 1: {
        Handle task = (Handle) taskData;
        futures.Completer completer = (futures.Completer) callbackData;
        pipe.CameraFlowState flowState = task.flowState;
        // getAndSet(true) lets only the first run tear the flow down; later runs skip to the
        // thread shutdown and completion below.
        if (!flowState.closed.getAndSet(true)) {
          pipe.PresenceSource presenceSource = flowState.presenceSource;
          // getClass() serves as a null check, throwing NullPointerException before any state is
          // changed.
          presenceSource.getClass();
          presenceSource.active = false;
          // The source is marked inactive before its current value, count and pending entries are
          // cleared under its lock.
          synchronized (presenceSource.lock) {
            presenceSource.current = null;
            presenceSource.count = 0;
            presenceSource.pending.clear();
          }
          pipe.CameraIdFlowCollector idCollector = flowState.idCollector;
          idCollector.getClass();
          Log.i("PipePresenceSrc", "Stopping camera ID flow collection.");
          // compareAndSet lets only one caller cancel the job and clear the reference.
          if (idCollector.collecting.compareAndSet(true, false)) {
            coroutines.CancellableJob job = idCollector.job;
            if (job != null) {
              job.cancel(null);
            }
            idCollector.job = null;
          }
          // The session is read only when it reports itself initialized, so teardown does not
          // create one just to stop it.
          if (flowState.session.isInitialized()) {
            graph.GraphSession session = (graph.GraphSession) flowState.session.getValue();
            synchronized (session.lock) {
              // Stopping a session a second time throws IllegalStateException instead of stopping
              // the graph again.
              if (session.stopped) {
                throw new IllegalStateException("Check failed.");
              }
              ((control.GraphControl) session.graph.controlRef.get()).stop();
              session.stopped = true;
            }
          }
        }
        if (task.handlerThread != null) {
          Executor executor = task.executor;
          // Only a ShutdownExecutor is shut down here, under its own lock and only when its
          // delegate is not already shut down.
          if (executor instanceof ShutdownExecutor) {
            ShutdownExecutor shutdownExecutor = (ShutdownExecutor) executor;
            synchronized (shutdownExecutor.lock) {
              if (!shutdownExecutor.delegate.isShutdown()) {
                shutdownExecutor.delegate.shutdown();
              }
            }
          }
          task.handlerThread.quit();
        }
        // Reached on every path that does not throw, including runs where the flow was already
        // closed, so a waiter on the completer is released each time.
        completer.set(null);
        return;
      }
      case 2: {
        TrackedImageReader primaryReader = (TrackedImageReader) taskData;
        TrackedImageReader secondaryReader = (TrackedImageReader) callbackData;
        // requestClose flushes the reader and closes it at once only when no acquired image is
        // still open; the secondary reader is optional.
        primaryReader.requestClose();
        if (secondaryReader != null) {
          secondaryReader.requestClose();
        }
        return;
      }
      case 3: {
        ImageInfo imageInfo = (ImageInfo) taskData;
        ((impl.ImageAnalysisCallback) callbackData).onImageAvailable(imageInfo);
        return;
      }
      case 4: {
        ImageAnalysisListener listener = (ImageAnalysisListener) taskData;
        listener.provideSurface((SurfaceRequest) callbackData);
        return;
      }
      case 5:
      {
        signals.SignalHolder signalHolder = (signals.SignalHolder) taskData;
        dispatch.Signal signal = (dispatch.Signal) callbackData;
        // The signal is posted to the holder's dispatcher as a new listener instead of being
        // handled on this thread.
        signalHolder.dispatcher.post(new dispatch.SignalListener(signal, signalHolder));
        return;
      }
      case 6: {
        String libraryName = (String) taskData;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) callbackData;
        try {
          final common.LibraryLoader loader = common.LibraryLoader.forName(libraryName);
          try {
            // An IllegalStateException from release is swallowed so the result is still set; any
            // other exception, including one from forName, goes to setException.
            loader.release();
          } catch (IllegalStateException ignore) {
          }
          taskCompletionSource.setResult(null);
        } catch (Exception exception) {
          taskCompletionSource.setException(exception);
        }
        break;
      }
      case 7: {
        impl.SessionStore sessionStore = (impl.SessionStore) taskData;
        Set cameraIds = (Set) callbackData;
        com.google.android.gms.internal.firebase_auth_api.x1_2 sessionStoreHelper = sessionStore.helper;
        ThreadChecks.verify();
        // The helper's map is changed only while holding its lock object.
        synchronized (sessionStoreHelper.b) {
          for (CameraIdentifier requestedId : (Set<CameraIdentifier>) cameraIds) {
            // Iterates over a copy of the keys so entries can be removed inside the loop. Keys
            // match on their internal id, so every stored key sharing a requested id is removed.
            for (CameraIdentifier storedId : new ArrayList<CameraIdentifier>(((HashMap) sessionStoreHelper.Z).keySet())) {
              if (storedId.getInternalId().equals(requestedId.getInternalId())) {
                ((HashMap) sessionStoreHelper.Z).remove(storedId);
              }
            }
          }
        }
        break;
      }
      case 8: {
        impl.FragmentHost host = (impl.FragmentHost) taskData;
        androidx.lifecycle.d0_2 observer = (androidx.lifecycle.d0_2) callbackData;
        host.getOwner().getStateObservable().removeObserver(observer);
        return;
      }
      case 9: {
        StateSource source = (impl.CameraStateSource) taskData;
        impl.StateObserver observer = (impl.StateObserver) callbackData;
        source.getStateObservable().addObserver(observer);
        return;
      }
      case 10: {
        releaseUse();
        return;
      }
      case 11: {
        handleSurfaceTermination();
        return;
      }
      case 12: {
        TileRequest request = (TileRequest) taskData;

        maps.TileLocation location = (maps.TileLocation) callbackData;

        maps.CallbackApi api = ((CameraCaptureState) request.owner).api;
        String overlayId = ((CameraCaptureState) request.owner).overlayId;
        long zoom = request.zoom;

        TileCallback callback = new TileCallback(request, 1);
        callback = new TileCallback(callback, 0);
        // Both calls are null checks that throw before the channel name is built.
        api.getClass();
        overlayId.getClass();

        // Channel name gets the API's suffix appended when one is set.
        String baseChannel = "dev.flutter.pigeon.google_maps_flutter_android.MapsCallbackApi.getTileOverlayTile";
        String channelName = api.channelSuffix;

        // With suffix "x" the name is baseChannel + ".x"; an empty suffix leaves baseChannel
        // unchanged.
        channelName = channelName.length() > 0 ? baseChannel + "." + channelName : baseChannel;
        messaging.Messenger messenger = api.messenger;
        messaging.Codec codec = support.Codecs.standard();
        TaskDispatcher dispatcher = new TaskDispatcher(messenger, channelName, codec, null, 1);

        // Sends overlay id, location and zoom in that order; the reply goes to a TaskCallback that
        // holds the wrapped tile callback and the channel name.
        dispatcher.send(collections.Lists.of(overlayId, location, zoom), new TaskCallback(3, callback, channelName));
        return;
      }
      case 13: {
        io.flutter.plugins.firebase.auth.AuthPlugin firebaseAuthPlugin = (io.flutter.plugins.firebase.auth.AuthPlugin) taskData;
        TaskCompletionSource source = (TaskCompletionSource) callbackData;
        try {
          firebaseAuthPlugin.removeEventListeners();
          // The static map is cleared only after the listeners are removed; if that throws, the
          // map is kept and the exception goes to the source.
          io.flutter.plugins.firebase.auth.AuthPlugin.listeners.clear();
          source.setResult(null);
        } catch (Exception exception) {
          source.setException(exception);
        }
        return;

      }
      case 14: {
        TaskRunner taskRunner = (TaskRunner) this.taskData;
        CountDownLatch latch = (CountDownLatch) this.callbackData;
        try {
          taskRunner.run();
        } finally {
          // The latch is counted down in finally, so threads waiting on it are released even when
          // the runner throws.
          latch.countDown();
        }
        return;
      }
      case 15: {
        function.ResultConsumer consumer = (function.ResultConsumer) taskData;
        FlowEvent event = (FlowEvent) callbackData;
        consumer.accept(event);
        return;
      }
      case 16: {
        completeProvide();
        return;
      }
      case 17: {
        addPending();
        break;
      }
      case 18: {
        io.flutter.plugins.firebase.auth.EventStreamHandler streamHandler = (io.flutter.plugins.firebase.auth.EventStreamHandler) taskData;
        messaging.StreamSink sink = streamHandler.sink;
        // Without a sink the event is dropped without error.
        if (sink != null) {
          sink.emit((Serializable) callbackData);
        }
        return;
      }
      case 19: {
        io.flutter.plugins.firebase.auth.EventStreamHandler streamHandler = (io.flutter.plugins.firebase.auth.EventStreamHandler) taskData;
        String errorMessage = (String) this.callbackData;
        messaging.StreamSink eventSink = streamHandler.sink;
        // Without a sink the error is dropped; otherwise it is reported with a fixed error code
        // and the given message.
        if (eventSink != null) {
          eventSink.fail("MOBILE_SCANNER_BARCODE_ERROR", errorMessage);
        }
        return;
      }
      case 20: {
        scanner.BarcodeHandler barcodeHandler = (scanner.BarcodeHandler) this.taskData;
        List barcodes = (List) this.callbackData;
        messaging.MethodResult result = barcodeHandler.pendingResult;
        // The barcode list is sent as a map with name "barcode" only when a result is pending.
        if (result != null) {
          Map resultMap = collections.Maps.of(
            new lang.NamedValue("name", "barcode"),
            new lang.NamedValue("data", barcodes)
          );
          result.success(resultMap);
        }
        // Cleared even when it was already null, so each pending result is answered at most once.
        barcodeHandler.pendingResult = null;
        return;
      }
      case 21: {
        scanner.BarcodeHandler barcodeHandler = (scanner.BarcodeHandler) this.taskData;
        String errorMessage = (String) this.callbackData;
        messaging.MethodResult result = barcodeHandler.pendingResult;
        if (result != null) {
          result.error("MOBILE_SCANNER_BARCODE_ERROR", errorMessage, null);
        }
        // Reset the result
        barcodeHandler.pendingResult = null;
        return;
      }
      case 22: {
        messaging.MethodResult result = (messaging.MethodResult) this.taskData;
        preview.TextureData textureData = (preview.TextureData) this.callbackData;

        // Nested map: width and height sit under "size", the other texture values are top-level
        // keys.
        Map args = collections.Maps.of(
          new lang.NamedValue("textureId", textureData.textureId),
          new lang.NamedValue("size", collections.Maps.of(
            new lang.NamedValue("width", textureData.width),
            new lang.NamedValue("height", textureData.height)
          )),
          new lang.NamedValue("naturalDeviceOrientation", textureData.naturalOrientation),
          new lang.NamedValue("handlesCropAndRotation", textureData.handlesCropAndRotation),
          new lang.NamedValue("sensorOrientation", textureData.sensorOrientation),
          new lang.NamedValue("currentTorchState", textureData.torchState),
          new lang.NamedValue("numberOfCameras", textureData.numberOfCameras),
          new lang.NamedValue("cameraDirection", textureData.cameraDirection)
        );

        result.success(args);
        return;
      }
      case 23: {
        Exception exception = (Exception) this.taskData;
        messaging.MethodResult result = (messaging.MethodResult) this.callbackData;

        // Checked in this order; an exception that is none of the three scanner types gets the
        // generic error code.
        if (exception instanceof scanner.AlreadyStartedException) {
          result.error("MOBILE_SCANNER_ALREADY_STARTED_ERROR", "The scanner was already started.", null);
        } else if (exception instanceof scanner.CameraException) {
          result.error("MOBILE_SCANNER_CAMERA_ERROR", "An error occurred when opening the camera.", null);
        } else if (exception instanceof scanner.NoCameraException) {
          result.error("MOBILE_SCANNER_NO_CAMERA_ERROR", "No cameras available.", null);
        } else {
          result.error("MOBILE_SCANNER_GENERIC_ERROR", "An unknown error occurred.", null);
        }
        return;
      }
      case 24: {
        executors.ThreadConfig threadConfig = (executors.ThreadConfig) this.taskData;
        Runnable task = (Runnable) this.callbackData;
        // Priority and thread policy are applied to the current thread before the task runs and
        // are not restored afterwards.
        android.os.Process.setThreadPriority(threadConfig.priority);
        StrictMode.ThreadPolicy threadPolicy = threadConfig.threadPolicy;
        // A null policy leaves the thread's current StrictMode policy unchanged.
        if (threadPolicy != null) {
          StrictMode.setThreadPolicy(threadPolicy);
        }
        task.run();
        break;
      }
      case 25: {
        Callable callable = (Callable) this.taskData;
        work.WorkItem workItem = (work.WorkItem) this.callbackData;
        futures.ResultFuture completer = workItem.future;
        try {
          // An Exception from call() fails the future; an Error is not caught and leaves it
          // uncompleted.
          Object result = callable.call();
          completer.complete(result);
        } catch (Exception ex) {
          completer.fail(ex);
        }
        return;
      }
      case 26: {
        coroutines.ConsumerHost consumerHost = (coroutines.ConsumerHost) this.taskData;
        flows.Event event = (flows.Event) this.callbackData;
        consumerHost.deliver(event);
        return;
      }
      case 27: {
        pipe.CaptureCallbackHolder callbackHolder = (pipe.CaptureCallbackHolder) this.taskData;
        CameraCaptureSession session = (CameraCaptureSession) this.callbackData;
        // Reports the aborted sequence with -1 instead of a real sequence id.
        int sequenceId = -1;
        callbackHolder.callback.onCaptureSequenceAborted(session, sequenceId);
        return;
      }
      case 28: {
        graph.CameraRequestRunner runner = (graph.CameraRequestRunner) this.taskData;
        graph.CaptureParams params = (graph.CaptureParams) this.callbackData;
        runner.submit(params);
        return;
      }
      default: {
        Surface surface = (Surface) this.taskData;
        SurfaceTexture surfaceTexture = (SurfaceTexture) this.callbackData;
        // The Surface is released before the SurfaceTexture it was made from.
        surface.release();
        surfaceTexture.release();
        return;
      }
    }
  }

  /**
   * Blocks until the surface's termination future finishes. On success it logs with the shared
   * used count decremented by one; on failure it logs the given stack trace and throws.
   */
  private void handleSurfaceTermination() {
    impl.DeferrableSurface surface = (impl.DeferrableSurface) taskData;
    String stacktrace = (String) callbackData;
    try {
      surface.terminationFuture.get();
      // With used count 3 and total 5 before the call, this logs 2 and 5; the count drops only on
      // normal termination.
      surface.logState(impl.DeferrableSurface.usedCount.decrementAndGet(), impl.DeferrableSurface.totalCount.get(), "Surface terminated");
    } catch (Exception e) {
      logging.Logger.error("DeferrableSurface", "Unexpected surface termination for " + surface + "\nStack Trace:\n" + stacktrace);
      // The closed flag and use count in the exception message are read under the surface lock.
      synchronized (surface.lock) {
        throw new IllegalArgumentException(String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.", surface, surface.closed, surface.useCount), e);
      }
    }
  }

  /**
   * Hands a provider to the waiting handler at most once; a second call reports a failure and
   * returns without touching the state.
   */
  private void completeProvide() {
    components.ProvideState state = (components.ProvideState) taskData;
    inject.Deferred provider = (inject.Deferred) callbackData;
    if (state.provider != components.ProvideState.UNSET) {
      common.ProviderState.fail("provide() can be called only once.");
      return;
    }
    common.ProviderState pendingHandler = null;
    // Handler and provider are swapped under the lock; the handler must be non-null, or handle()
    // below throws.
    synchronized (state) {
      // The handler is taken and cleared together with storing the provider, so a later call sees
      // provider set and stops at the check above.
      pendingHandler = state.handler;
      state.handler = null;
      state.provider = provider;
    }
    // Called outside the lock so the handler's own work does not run while the state is locked.
    pendingHandler.handle(provider);
  }

  /**
   * Before values exist the provider is queued unresolved; once values exist it is resolved right
   * away with get() and its result added.
   */
  private void addPending() {
    components.PendingCollection collection = (components.PendingCollection) taskData;
    inject.Deferred provider = (inject.Deferred) callbackData;
    synchronized (collection) {
      if (collection.values == null) {
        collection.pending.add(provider);
      } else {
        collection.values.add(provider.get());
      }
    }
  }

  /**
   * Removes one host and, when none remain, completes the release future and clears both release
   * references under the registry lock.
   */
  private void releaseUse() {
    impl.HostRegistry registry = (impl.HostRegistry) taskData;
    impl.FragmentHost host = (impl.FragmentHost) callbackData;
    synchronized (registry.lock) {
      registry.hosts.remove(host);
      if (registry.hosts.isEmpty()) {
        registry.releaseCompleter.getClass();
        registry.releaseCompleter.set(null);
        registry.releaseCompleter = null;
        registry.releaseFuture = null;
      }
    }
  }

}
