/*
 * One class serves many unrelated callback interfaces, and the integer type tag decides which
 * behaviour a given instance has. It filters camera frames into a small queue, runs barcode
 * analysis, checks view types, builds components, provides preview surfaces, finishes multi-factor
 * sign-in and turns completed Tasks into replies. Each method casts callbackObject to the type it
 * needs, so the pair (callbackObject, type) must match the interface the instance is registered
 * as; a mismatch fails with ClassCastException. Some methods create new instances with a fixed
 * tag, such as 17 for scan success and 10 for sign-in completion, so later callbacks come back
 * through the right branch.
 */
package io.flutter.plugins.firebase.auth

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View


import authmodels.AuthResultData
import authmodels.MultiFactorSessionData
import authmodels.ResolverContinuation
import authmodels.ResolverEntry
import authmodels.TotpSecretData

import callbacks.MessageCallback

import camera.AnalysisImageProxy
import camera.Failures
import camera.FrameAnalyzer
import camera.ImageFrame
import camera.PendingAction
import camera.PreviewSurfaceProvider
import camera.PreviewSurfaceRequest

import cameracore.AeState
import cameracore.AfState
import cameracore.AwbState
import cameracore.CameraControlImpl
import cameracore.ImageAvailableListener
import cameracore.ImageReaderSource

import cameraresult.CaptureResultImageInfo

import cancellation.ScanCanceledListener

import com.google.android.gms.internal.firebase_auth_api.eb
import com.google.android.gms.internal.firebase_auth_api.fb
import com.google.android.gms.internal.firebase_auth_api.i0_2
import com.google.android.gms.internal.firebase_auth_api.l_2
import com.google.android.gms.internal.firebase_auth_api.n0_2
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.ZoomSuggestionOptions
import com.google.mlkit.vision.common.InputImage

import components.ComponentFactory
import components.ComponentContainer
import components.Qualified

import credentials.CredentialCallback

import firebasecore.AppHandle
import firebasecore.ErrorReporter

import heartbeat.HeartBeatListener
import heartbeat.HeartBeatTracker

import imagequeue.FrameCollector

import io.flutter.view.TextureRegistry

import java.util.ArrayDeque
import java.util.ArrayList
import java.util.UUID
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.jvm.internal.Ref

import logging.LogLevels

import messaging.MessageHandler

import multifactor.Checks
import multifactor.FactorAssertion
import multifactor.PhoneCredential
import multifactor.PhoneFactorAssertion
import multifactor.SignInResultCallback
import multifactor.TotpFactorAssertion

import platforminfo.UserAgentSource

import results.TaskReply

import scanmodel.DetectionSpeed

import scanner.CameraNotRunningException
import scanner.ScanFailureListener
import scanner.ScanSuccessHandler
import scanner.ScannerController
import scanner.ScannerHandler
import scanner.SuccessCallback
import scanner.SurfaceReleaseConsumer

import surfaces.SurfaceRequestCallback

import util.AuthExceptions
import util.AuthResults
import util.BitmapTransformer
import util.ImageProxyConverter

import views.ViewVisitor

/**
 * Shared callback object; [type] selects which behaviour [callbackObject] is used for.
 */
@Suppress("UNCHECKED_CAST")
class PluginCallbackHandler(@JvmField val callbackObject: Any, @JvmField val type: Int) :
  OnCompleteListener<Any?>,
  MessageHandler,
  ImageAvailableListener,
  ComponentFactory,
  PreviewSurfaceProvider,
  OnSuccessListener<Any?>,
  FrameAnalyzer,
  OnFailureListener,
  ZoomSuggestionOptions.ZoomCallback,
  ViewVisitor {

  /**
   * Builds an instance that holds the surface producer with type 16, which is the shape
   * onSurfaceRequested expects when it casts callbackObject to a SurfaceProducer.
   */
  constructor(controller: ScannerController, surfaceProducer: TextureRegistry.SurfaceProducer) :
    this(surfaceProducer, 16)

  // Keeps only frames whose capture result reports converged focus, exposure and white balance;
  // the queue holds at most three frames.
  override fun onImageAvailable(imageReader: ImageReaderSource) {
    // The collector's ring buffer can be read by other code, so every change to it below is made
    // while holding its lock.
    val collector = callbackObject as FrameCollector
    var oldestFrame: Any? = null

    try {
      // Acquire the latest image from the reader.
      val newImage = imageReader.acquireLatestImage()

      // A null image means no new frame is ready, so there is nothing to close or queue.
      if (newImage == null) {
        return
      }

      val ringBuffer = collector.ringBuffer

      val metadata = newImage.imageInfo()

      val result = if (metadata is CaptureResultImageInfo) metadata.captureResult else null

      // A frame is kept only if autofocus is LOCKED_FOCUSED or PASSIVE_FOCUSED and both exposure
      // and white balance are CONVERGED. For example, PASSIVE_FOCUSED with AE CONVERGED but AWB
      // not converged is closed at once and never queued.
      if (result == null ||
        (result.afState() != AfState.LOCKED_FOCUSED && result.afState() != AfState.PASSIVE_FOCUSED) ||
        (result.aeState() != AeState.CONVERGED || result.awbState() != AwbState.CONVERGED)
      ) {
        newImage.close()
        return
      }

      // The size check, eviction and insert happen as one step under the lock, so the queue never
      // holds more than three frames. With three queued, the oldest is removed and the new one
      // goes to the front, leaving three.
      synchronized (ringBuffer.lock) {
        if ((ringBuffer.images as ArrayDeque<Any?>).size >= 3) {
          oldestFrame = ringBuffer.dequeueOldest()
        }
        (ringBuffer.images as ArrayDeque<Any?>).addFirst(newImage)
      }

      // The evicted frame is closed here, whether or not a listener is set.
      if (oldestFrame != null) {
        (oldestFrame as ImageFrame).close()
        return
      }
    } catch (e: IllegalStateException) {
      // An IllegalStateException anywhere in the try leaves the frame unqueued, and it is logged
      // only when error-level logging is enabled.
      if (LogLevels.isErrorLoggable()) {
        Log.e("CXCP", "Failed to acquire latest image")
      }
    }
  }

  override fun analyze(imageProxy: AnalysisImageProxy) {
    val info = imageProxy.imageInfo
    val controller = callbackObject as ScannerController
    val mediaImage = imageProxy.source.mediaImage()
    // Without a media image the proxy is closed right away, so the camera is not left waiting on
    // this frame.
    if (mediaImage == null) {
      imageProxy.close()
      return
    }

    val mode = controller.detectionSpeed
    val callback = controller.onError

    // In NORMAL mode only one frame is admitted while isProcessing is set; the others are closed
    // unanalysed. The flag is set before a PendingAction is posted on the main looper to run after
    // controller.detectionTimeout. Other speeds skip this gate.
    if (mode == DetectionSpeed.NORMAL) {
      if (controller.isProcessing) {
        imageProxy.close()
        return
      } else {
        controller.isProcessing = true
        Handler(Looper.getMainLooper()).postDelayed(
          PendingAction(controller, 13),
          controller.detectionTimeout
        )
      }
    }

    // The bitmap reference and the completed flag are shared by releaseFrame and by the success,
    // failure and cancel listeners, so every path acts on the same frame state.
    val bitmap = Ref.ObjectRef<Bitmap>()
    val completed = AtomicBoolean(false)
    val image: InputImage
    try {
      // For inverted scans the proxy becomes a bitmap and is transformed, and the source bitmap is
      // recycled in finally even if the transform throws. Only the transformed bitmap stays in the
      // reference.
      if (controller.invertImage) {
        val sourceBitmap = ImageProxyConverter.toBitmap(imageProxy)
        try {
          bitmap.element = BitmapTransformer.transform(sourceBitmap)
        } finally {
          sourceBitmap.recycle()
        }
        image = InputImage.fromBitmap(bitmap.element, info.rotationDegrees())
      } else {
        // Otherwise the controller's converter builds the input straight from the media image,
        // using the frame's rotation.
        image = controller.imageConverter.invoke(mediaImage, info.rotationDegrees())
      }
    } catch (e: java.lang.Exception) {
      ScannerController.releaseFrame(completed, bitmap, imageProxy)
      callback.invoke(e.localizedMessage ?: e.toString())

      return
    }

    val scanner = controller.barcodeScanner
    // With no scanner the frame is released with no error report.
    if (scanner == null) {
      ScannerController.releaseFrame(completed, bitmap, imageProxy)

      return
    }

    try {
      // process runs asynchronously, so from here on the three listeners release the frame. The
      // success listener is wrapped with type 17 so onSuccess sends the result to
      // ScanSuccessHandler.
      val scanTask = scanner.process(image)
      val successHandler = ScanSuccessHandler(controller, imageProxy, image, completed, bitmap)

      scanTask
        .addOnSuccessListener(PluginCallbackHandler(successHandler, 17))
        .addOnFailureListener(ScanFailureListener(controller, completed, bitmap, imageProxy))
        .addOnCanceledListener(ScanCanceledListener(completed, bitmap, imageProxy))
    } catch (e: java.lang.Exception) {
      // This catch covers exceptions thrown synchronously by process or while listeners are
      // attached.
      ScannerController.releaseFrame(completed, bitmap, imageProxy)

      callback.invoke(e.localizedMessage ?: e.toString())

      return
    }
  }

  /**
   * Returns true when the view is an instance of any class in the array; an empty array always
   * gives false.
   */
  override fun visit(view: View): Boolean {
    val unsupportedViewTypes = callbackObject as Array<Class<*>>

    return unsupportedViewTypes.any { it.isInstance(view) }
  }

  override fun create(container: ComponentContainer): Any {
    // Type 15 returns the held object itself as the component, and nothing is built.
    when(type){
      15 -> {
        return callbackObject
      }
    }

    // For any other type, callbackObject is the qualified key for the executor given to the new
    // HeartBeatTracker, together with a context, the app handle's persistence key, a heartbeat
    // listener entry and a user-agent source taken from the container.
    val executorKey = callbackObject as Qualified
    val components = container as fb
    return HeartBeatTracker(
      components.a(Context::class.java) as Context,
      (components.a(AppHandle::class.java) as AppHandle).persistenceKey(),
      components.c(Qualified.unqualified(HeartBeatListener::class.java)),
      components.f(UserAgentSource::class.java),
      components.b(executorKey) as Executor
    )
  }

  override fun onSurfaceRequested(surfaceRequest: PreviewSurfaceRequest) {
    val callbackObject = callbackObject as TextureRegistry.SurfaceProducer

    // The producer is sized to the requested resolution before its surface is read, so the surface
    // handed over is made at that width and height.
    callbackObject.setCallback(SurfaceRequestCallback(surfaceRequest, 11))
    val size = surfaceRequest.resolution
    callbackObject.setSize(size.width, size.height)
    val outputSurface = callbackObject.surface
    // Each surface request gets its own single-thread executor for the release callback, shut down
    // once that callback has run.
    val executor = Executors.newSingleThreadExecutor()
    surfaceRequest.provideSurface(outputSurface, executor) { SurfaceReleaseConsumer(outputSurface, 0).accept(it); executor.shutdown() }
  }

  /**
   * The message is a list: a resolver tag at index 0, optional phone verification info at 1 and an
   * optional session id at 2. The reply is built with type 6.
   */
  override fun onMessage(message: Any?, callback: eb) {
    val resolverApi = callbackObject as MultiFactorResolverApi

    val input = ArrayList<Any?>()
    val args = message as ArrayList<Any?>
    val tagArg = args[0] as String
    val phoneInfoObject = args[1] as PhoneVerificationInfo?
    val sessionIdArg = args[2] as String?
    val reply = ReplyResult(input, callback, 6)

    // An unknown tag is answered with an error straight away, and no sign-in task is started.
    val resolver = MultiFactorHandler.resolvers.get(tagArg) as ResolverEntry?
    if (resolver == null) {
      reply.error(AuthExceptions.toFlutterError(Exception("Resolver not found")))
      return
    }
    // The assertion comes either from the phone verification info or from a cached assertion.
    val assertion: FactorAssertion?
    if (phoneInfoObject != null) {
      val phoneCredential = PhoneCredential.create(
        phoneInfoObject.verificationId, phoneInfoObject.smsCode
      )
      assertion = PhoneFactorAssertion(phoneCredential)
    } else {
      assertion = MultiFactorHandler.assertions.get(sessionIdArg) as FactorAssertion?
    }

    val firebaseAuth =
      FirebaseAuth.getInstance(AppHandle.forName(resolver.appName))
    val session = resolver.session
    val hint = resolver.hint
    val app = firebaseAuth.a
    val authApi = firebaseAuth.e
    Checks.checkNotNull(assertion)
    Checks.checkNotNull(session)
    val task: Task<Any?>
    // Both branches build the same request from the assertion, the resolver's session id and the
    // optional hint. The phone branch passes null as the third argument, while the TOTP branch
    // passes tenantId.
    if (assertion is PhoneFactorAssertion) {
      val sessionId = session.sessionId
      Checks.checkNotEmpty(sessionId)
      val signInCallback = SignInResultCallback(firebaseAuth)
      n0_2.a()
      val request: i0_2 = l_2(assertion, sessionId, null)
      request.e(app)
      request.e = signInCallback
      if (hint != null) {
        request.d = hint
      }
      task = authApi.s(request) as Task<Any?>
    } else {
      // Any assertion that is neither phone nor TOTP is rejected with an illegal-argument failure,
      // and no task is started.
      if (assertion !is TotpFactorAssertion) {
        Failures.throwIllegalArgument("multiFactorAssertion must be either PhoneMultiFactorAssertion or TotpMultiFactorAssertion.")
        return
      }
      val sessionId = session.sessionId
      Checks.checkNotEmpty(sessionId)
      val tenantId = firebaseAuth.k
      val signInCallback = SignInResultCallback(firebaseAuth)
      val request: i0_2 = l_2(assertion, sessionId, tenantId)
      request.e(app)
      request.e = signInCallback
      if (hint != null) {
        request.d = hint
      }
      task = authApi.s(request) as Task<Any?>
    }

    (task.continueWithTask(
      ResolverContinuation(resolver, 2)
    ) as Task<Any?>).addOnCompleteListener(
      PluginCallbackHandler(reply, 10)
    )
  }

  override fun onComplete(task: Task<Any?>) {
    when(type){
      0 -> {
        val callback = callbackObject as TaskReply
        if (task.isSuccessful) {
          callback.success(AuthResults.parse(task.result as AuthResultData))
        } else {
          callback.error(AuthExceptions.toFlutterError(task.exception))
        }
      }
      // These tags behave like 0 but reply through a ReplyResult instead of a TaskReply.
      1, 2, 3, 10 -> {
        val callback = callbackObject as ReplyResult
        if (task.isSuccessful) {
          callback.success(AuthResults.parse(task.result as AuthResultData))
        } else {
          callback.error(AuthExceptions.toFlutterError(task.exception))
        }
      }
      4 -> {
        val callback = callbackObject as ReplyResult
        if (task.isSuccessful) {
          callback.success(AuthResults.parse(task.result as AuthResultData))
        } else {
          val exception = task.exception
          // A failure whose message contains the unlinked-provider text becomes a NO_SUCH_PROVIDER
          // error. A null exception or message, or any other text, takes the generic mapping.
          if (exception?.message?.contains("User was not linked to an account with the given provider.") == true) {
            callback.error(
              AuthFlutterError(
                "NO_SUCH_PROVIDER",
                "User was not linked to an account with the given provider.",
                null
              )
            )
          } else {
            callback.error(AuthExceptions.toFlutterError(exception))
          }
        }
      }
      // On success this completes the reply without a value.
      5 -> {
        val callback = callbackObject as TaskReply
        if (task.isSuccessful) {
          callback.complete()
        } else {
          callback.error(AuthExceptions.toFlutterError(task.exception))
        }
      }
      6, 8, 9 -> {
        val callback = callbackObject as ReplyResult
        if (task.isSuccessful) {
          callback.complete()
        } else {
          callback.error(AuthExceptions.toFlutterError(task.exception))
        }
      }
      // The session object stays in MultiFactorHandler.sessions under a fresh random UUID, and
      // only that id is sent to the caller for later lookups.
      7 -> {
        val callback = callbackObject as ReplyResult
        if (task.isSuccessful) {
          val result = task.result as MultiFactorSessionData
          val id = UUID.randomUUID().toString()
          MultiFactorHandler.sessions.put(id, result)
          val sessionResult = MultiFactorSessionResult()
          if (id != null) {
            sessionResult.id = id
            callback.success(sessionResult)
          } else {
            ErrorReporter.reportIllegalState("Nonnull field \"id\" is null.")
          }
        } else {
          callback.error(AuthExceptions.toFlutterError(task.exception))
        }
      }
      // The secret is stored under its secretKey, and the interval and code length are widened to
      // Long. If secretKey is null, an illegal state is reported instead of replying.
      11 -> {
        val callback = callbackObject as ReplyResult
        if (task.isSuccessful) {
          val result = task.result as TotpSecretData
          TotpHandler.secrets.put(result.secretKey, result)
          val codeIntervalSeconds: Long = result.codeIntervalSeconds.toLong()
          val codeLength: Long = result.codeLength.toLong()
          val secretKey = result.secretKey
          val hashingAlgorithm = result.hashingAlgorithm
          val enrollmentDeadline = result.enrollmentDeadline
          val secret = TotpSecretResult()
          secret.codeIntervalSeconds = codeIntervalSeconds
          secret.codeLength = codeLength
          secret.enrollmentDeadline = enrollmentDeadline
          secret.hashingAlgorithm = hashingAlgorithm
          if (secretKey != null) {
            secret.secretKey = secretKey
            callback.success(secret)
          } else {
            ErrorReporter.reportIllegalState("Nonnull field \"secretKey\" is null.")
          }
        } else {
          callback.error(AuthExceptions.toFlutterError(task.exception))
        }
      }
      else -> {
        // For any other tag the task's outcome is ignored and the held BarcodeScanner is closed.
        val scanner = callbackObject as BarcodeScanner
        scanner.close()
      }
    }
  }

  /**
   * Tag 17 routes to the scan success handler and 19 to a SuccessCallback; every other tag treats
   * callbackObject as a CredentialCallback.
   */
  override fun onSuccess(result: Any?) {
    when(type){
      17 -> {
        val callback = callbackObject as ScanSuccessHandler
        callback.invoke(result)
      }
      19 -> {
        val callback = callbackObject as SuccessCallback
        callback.invoke(result)
      }
      else -> {
        val callback = callbackObject as CredentialCallback
        callback.invoke(result)
      }
    }
  }

  override fun onFailure(e: Exception) {
    // Every instance handles failure the same way: the message callback gets the localized
    // message, or toString() if that is null.
    val callback = callbackObject as MessageCallback
    callback.invoke(e.localizedMessage ?: e.toString())
  }

  /**
   * Returns false only when no camera is running. With a camera but no camera control it still
   * returns true, even though no zoom is applied.
   */
  override fun setZoom(ratio: Float): Boolean {
    val caller = callbackObject as ScannerHandler

    try {
      val controller = caller.controller
      val zoomRatio = ratio.toDouble()
      val camera = controller.camera ?: throw CameraNotRunningException()
      val cameraControl = camera.cameraControl()
      if (cameraControl != null) {
        (cameraControl as CameraControlImpl).setZoomRatio(zoomRatio.toFloat())
      }

      return true
    } catch (e: CameraNotRunningException) {
      return false
    }
  }
}
