package io.flutter.plugins.firebase.auth

import android.graphics.SurfaceTexture
import android.media.Image
import android.os.Looper
import android.util.Size
import android.view.Surface
import android.view.View
import android.widget.TextView
import authmodels.AuthResultData
import authmodels.MultiFactorSessionData
import authmodels.ResolverEntry
import authmodels.TotpSecretData
import camera.AnalysisImageProxy
import camera.BoundCamera
import camera.ImageFrame
import camera.PreviewSurfaceRequest
import cameracore.AeState
import cameracore.AfState
import cameracore.AwbState
import cameracore.CameraControlImpl
import cameraresult.CameraCaptureResult
import cameraresult.CaptureResultImageInfo
import com.google.android.gms.internal.firebase_auth_api.AuthApiClient
import com.google.android.gms.internal.firebase_auth_api.eb
import com.google.android.gms.internal.firebase_auth_api.fb
import com.google.android.gms.internal.firebase_auth_api.i0_2
import com.google.android.gms.internal.firebase_auth_api.l_2
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuth
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.common.InputImage
import components.Qualified
import firebasecore.AppHandle
import heartbeat.HeartBeatListener
import heartbeat.HeartBeatTracker
import imagequeue.FrameCollector
import io.flutter.view.TextureRegistry
import multifactor.FactorAssertion
import multifactor.TotpFactorAssertion
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import results.TaskReply
import scanner.ScannerController
import scanner.ScannerHandler
import java.nio.ByteBuffer
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PluginCallbackHandlerTest {
  class Frame(val info: Any?, val media: Image? = null) : ImageFrame {
    var closed = false
    override fun imageInfo() = info
    override fun mediaImage() = media
    override fun close() { closed = true }
  }

  class Proxy(val frame: Frame) : AnalysisImageProxy {
    var closes = 0
    override fun getImageInfo() = CaptureResultImageInfo(null, 90)
    override fun getSource() = frame
    override fun close() { closes++ }
  }

  /** A 2x1 luminance-only media image. */
  class Luma(vararg val bytes: Byte) : Image() {
    override fun getFormat() = 35
    override fun getWidth() = bytes.size
    override fun getHeight() = 1
    override fun getTimestamp() = 0L
    override fun getTransform() = 0
    override fun getScalingMode() = 0
    override fun close() {}
    override fun getPlanes(): Array<Plane> = arrayOf(object : Plane() {
      override fun getRowStride() = bytes.size
      override fun getPixelStride() = 1
      override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(bytes)
    })
  }

  private fun info(af: AfState, ae: AeState, awb: AwbState) = CaptureResultImageInfo(object : CameraCaptureResult {
    override fun afState() = af
    override fun aeState() = ae
    override fun awbState() = awb
  }, 0)

  private fun collect(collector: FrameCollector, frame: Frame?) =
    PluginCallbackHandler(collector, 0).onImageAvailable { frame }

  @Test
  fun frameCollectionKeepsThreeConvergedFrames() {
    val collector = FrameCollector()
    val good = (1..4).map { Frame(info(if (it == 2) AfState.PASSIVE_FOCUSED else AfState.LOCKED_FOCUSED, AeState.CONVERGED, AwbState.CONVERGED)) }
    collector.ringBuffer.listener = Any()
    good.forEach { collect(collector, it) }
    assertEquals(listOf(good[3], good[2], good[1]), collector.ringBuffer.images.toList())
    assertTrue(good[0].closed)
    assertFalse(good[1].closed)
    // Without a listener the evicted frame stays open; rejected frames are closed at once.
    collector.ringBuffer.listener = null
    collect(collector, Frame(info(AfState.LOCKED_FOCUSED, AeState.CONVERGED, AwbState.CONVERGED)))
    assertFalse(good[1].closed)
    val rejected = listOf(Frame(info(AfState.SCANNING, AeState.CONVERGED, AwbState.CONVERGED)),
      Frame(info(AfState.LOCKED_FOCUSED, AeState.SEARCHING, AwbState.CONVERGED)),
      Frame(info(AfState.LOCKED_FOCUSED, AeState.CONVERGED, AwbState.LOCKED)), Frame(Any()))
    rejected.forEach { collect(collector, it) }
    assertTrue(rejected.all { it.closed })
    collect(collector, null)
    PluginCallbackHandler(collector, 0).onImageAvailable { throw IllegalStateException() }
    assertEquals(3, collector.ringBuffer.images.size)
  }

  @Test
  fun barcodeAnalysisScansOneFrameAtATime() {
    val errors = ArrayList<String>()
    val results = ArrayList<Any?>()
    val controller = ScannerController({ errors.add(it) }, { results.add(it) })
    val scans = ArrayList<InputImage>()
    val pending = TaskCompletionSource<List<Any>>()
    controller.barcodeScanner = object : BarcodeScanner {
      override fun process(image: InputImage): Task<List<Any>> { scans.add(image); return pending.task }
      override fun close() {}
    }
    val analyzer = PluginCallbackHandler(controller, 0)
    val noMedia = Proxy(Frame(null))
    analyzer.analyze(noMedia)
    assertEquals(1, noMedia.closes)

    val media = Luma(0, -1)
    val first = Proxy(Frame(null, media))
    analyzer.analyze(first)
    val second = Proxy(Frame(null, media))
    analyzer.analyze(second)
    assertEquals(1, second.closes)
    assertSame(media, scans.single().mediaImage)
    assertEquals(90, scans.single().rotationDegrees)
    pending.setResult(listOf("code"))
    assertEquals(listOf(listOf("code")), results)
    assertEquals(1, first.closes)
    shadowOf(Looper.getMainLooper()).idleFor(controller.detectionTimeout, TimeUnit.MILLISECONDS)
    assertFalse(controller.isProcessing)

    // Inverted frames go as bitmaps; a failed scan releases the frame once and reports it.
    controller.invertImage = true
    val inverted = Proxy(Frame(null, media))
    analyzer.analyze(inverted)
    val bitmap = scans.last().bitmap
    assertEquals(0xFFFFFFFF.toInt(), bitmap.getPixel(0, 0))
    assertEquals(0xFF000000.toInt(), bitmap.getPixel(1, 0))
    assertEquals(1, inverted.closes)
  }

  @Test
  fun barcodeAnalysisReleasesOnFailures() {
    val errors = ArrayList<String>()
    val controller = ScannerController({ errors.add(it) }, { fail() })
    controller.detectionSpeed = scanmodel.DetectionSpeed.UNRESTRICTED
    val analyzer = PluginCallbackHandler(controller, 0)
    val noScanner = Proxy(Frame(null, Luma(0)))
    analyzer.analyze(noScanner)
    assertEquals(1, noScanner.closes)
    assertTrue(errors.isEmpty())

    controller.imageConverter = { _, _ -> throw RuntimeException("bad frame") }
    val broken = Proxy(Frame(null, Luma(0)))
    analyzer.analyze(broken)
    assertEquals(1, broken.closes)
    assertEquals(listOf("bad frame"), errors)

    controller.imageConverter = { image, rotation -> InputImage.fromMediaImage(image, rotation) }
    var outcome: Task<List<Any>> = Tasks.forException(RuntimeException("no model"))
    controller.barcodeScanner = object : BarcodeScanner {
      override fun process(image: InputImage) = outcome
      override fun close() {}
    }
    val failed = Proxy(Frame(null, Luma(0)))
    analyzer.analyze(failed)
    outcome = Tasks.forCanceled()
    val canceled = Proxy(Frame(null, Luma(0)))
    analyzer.analyze(canceled)
    assertEquals(listOf(1, 1), listOf(failed.closes, canceled.closes))
    assertEquals(listOf("bad frame", "no model"), errors)
  }

  @Test
  fun visitMatchesListedClasses() {
    val context = RuntimeEnvironment.getApplication()
    val visitor = PluginCallbackHandler(arrayOf<Class<*>>(TextView::class.java), 0)
    assertTrue(visitor.visit(TextView(context)))
    assertFalse(visitor.visit(View(context)))
  }

  @Test
  fun createBuildsHeartBeatTracker() {
    val context = RuntimeEnvironment.getApplication()
    val executor = Executor { it.run() }
    val listeners = setOf<Any>(object : HeartBeatListener {})
    val container = fb(mapOf(Qualified.unqualified(android.content.Context::class.java) to context,
      Qualified.unqualified(AppHandle::class.java) to AppHandle("beat", "1:2:android:3"),
      Qualified.unqualified(HeartBeatListener::class.java) to listeners,
      Qualified.unqualified(Executor::class.java) to executor))
    val tracker = PluginCallbackHandler(Qualified.unqualified(Executor::class.java), 0).create(container) as HeartBeatTracker
    assertSame(context, tracker.context)
    assertEquals("YmVhdA==+MToyOmFuZHJvaWQ6Mw==", tracker.persistenceKey)
    assertSame(listeners, tracker.listeners)
    assertSame(executor, tracker.executor)
    val own = Any()
    assertSame(own, PluginCallbackHandler(own, 15).create(container))
  }

  @Test
  fun previewSurfaceSizedThenProvided() {
    val calls = ArrayList<String>()
    val surface = Surface(SurfaceTexture(0))
    var callback: TextureRegistry.SurfaceProducer.Callback? = null
    val producer = object : TextureRegistry.SurfaceProducer {
      override fun setCallback(c: TextureRegistry.SurfaceProducer.Callback) { callback = c }
      override fun setSize(width: Int, height: Int) { calls.add("size $width x $height") }
      override fun getSurface(): Surface { calls.add("surface"); return surface }
    }
    var released: java.util.function.Consumer<Any>? = null
    val request = object : PreviewSurfaceRequest {
      override fun getResolution() = Size(640, 480)
      override fun provideSurface(s: Surface, executor: Executor, onReleased: java.util.function.Consumer<Any>) {
        assertSame(surface, s)
        calls.add("provided")
        released = onReleased
      }
      override fun invalidate() { calls.add("invalidated") }
    }
    PluginCallbackHandler(ScannerController({}, {}), producer).onSurfaceRequested(request)
    callback!!.onSurfaceCleanup()
    assertEquals(listOf("size 640 x 480", "surface", "provided", "invalidated"), calls)
    released!!.accept(Any())
    assertFalse(surface.isValid)
  }

  private fun resolve(vararg args: Any?): List<Any?> {
    val replies = ArrayList<Any?>()
    PluginCallbackHandler(object : MultiFactorResolverApi {}, 0)
      .onMessage(arrayListOf(*args), eb(0, null, java.util.function.Consumer<Any?> { replies.add(it) }))
    return replies.single() as List<Any?>
  }

  @Test
  fun multiFactorSignInThroughAuthApi() {
    val auth = FirebaseAuth.getInstance(AppHandle("mfa", "1:1:android:1"))
    val requests = ArrayList<l_2>()
    auth.e = object : AuthApiClient() {
      override fun s(request: i0_2): Task<Any> { requests.add(request as l_2); return Tasks.forResult(AuthResultData("user", null, null)) }
    }
    MultiFactorHandler.resolvers["r"] = ResolverEntry("mfa", MultiFactorSessionData("session-1"), "hint")
    val phone = PhoneVerificationInfo().apply { verificationId = "v"; smsCode = "123456" }
    assertEquals(listOf(listOf("user", null, null)), resolve("r", phone, null))
    auth.k = "tenant"
    MultiFactorHandler.assertions["totp"] = TotpFactorAssertion()
    assertEquals(listOf(listOf("user", null, null)), resolve("r", null, "totp"))
    assertEquals(listOf(null, "tenant"), requests.map { it.tenantId })
    assertTrue(requests.all { it.sessionId == "session-1" && it.d == "hint" && it.app === auth.a })

    assertEquals(listOf("UNKNOWN", "Resolver not found", null), resolve("missing", phone, null))
    MultiFactorHandler.assertions["other"] = object : FactorAssertion() {}
    assertThrows(IllegalArgumentException::class.java) { resolve("r", null, "other") }
    assertEquals(2, requests.size)
  }

  private fun answer(type: Int, task: Task<Any?>): List<Any?> {
    val replies = ArrayList<Any?>()
    PluginCallbackHandler(ReplyResult(ArrayList(), eb(0, null, java.util.function.Consumer<Any?> { replies.add(it) }), 0), type).onComplete(task)
    return replies.single() as List<Any?>
  }

  @Test
  fun taskRepliesByType() {
    val said = ArrayList<Any?>()
    val reply = object : TaskReply {
      override fun success(result: Any?) { said.add(result) }
      override fun complete() { said.add("done") }
      override fun error(error: Throwable) { said.add(error.message) }
    }
    PluginCallbackHandler(reply, 0).onComplete(Tasks.forResult(AuthResultData("u", "i", "c")))
    PluginCallbackHandler(reply, 5).onComplete(Tasks.forResult(null))
    PluginCallbackHandler(reply, 5).onComplete(Tasks.forException(RuntimeException("denied")))
    assertEquals(listOf(listOf("u", "i", "c"), "done", "denied"), said)

    assertEquals(listOf(null), answer(8, Tasks.forResult(null)))
    val unlinked = RuntimeException("x: User was not linked to an account with the given provider.")
    assertEquals("NO_SUCH_PROVIDER", answer(4, Tasks.forException(unlinked))[0])
    assertEquals(listOf("UNKNOWN", "other", null), answer(4, Tasks.forException(RuntimeException("other"))))
    val session = MultiFactorSessionData("s")
    val id = (answer(7, Tasks.forResult(session))[0] as MultiFactorSessionResult).id
    assertSame(session, MultiFactorHandler.sessions[id])
    val data = TotpSecretData("KEY", 30, 6, "SHA1", 99L)
    val secret = answer(11, Tasks.forResult(data))[0] as TotpSecretResult
    assertSame(data, TotpHandler.secrets["KEY"])
    assertEquals(listOf(30L, 6L, "SHA1", 99L, "KEY"), listOf(secret.codeIntervalSeconds, secret.codeLength, secret.hashingAlgorithm, secret.enrollmentDeadline, secret.secretKey))

    var closed = false
    val scanner = object : BarcodeScanner {
      override fun process(image: InputImage): Task<List<Any>> = throw AssertionError()
      override fun close() { closed = true }
    }
    PluginCallbackHandler(scanner, 12).onComplete(Tasks.forException(RuntimeException()))
    assertTrue(closed)
  }

  @Test
  fun successAndFailureForwarding() {
    val got = ArrayList<Any?>()
    PluginCallbackHandler(scanner.SuccessCallback { got.add("19:$it") }, 19).onSuccess("a")
    PluginCallbackHandler(credentials.CredentialCallback { got.add("cred:$it") }, 3).onSuccess("b")
    PluginCallbackHandler(callbacks.MessageCallback { got.add(it) }, 0).onFailure(RuntimeException("boom"))
    PluginCallbackHandler(callbacks.MessageCallback { got.add(it) }, 0).onFailure(IllegalStateException())
    assertEquals(listOf("19:a", "cred:b", "boom", "java.lang.IllegalStateException"), got)
  }

  @Test
  fun zoomSetsRatioOnRunningCamera() {
    val controller = ScannerController({}, {})
    val zoom = PluginCallbackHandler(ScannerHandler(controller), 0)
    assertFalse(zoom.setZoom(2f))
    val control = CameraControlImpl()
    controller.camera = BoundCamera { control }
    assertTrue(zoom.setZoom(2.5f))
    assertEquals(2.5f, control.zoomRatio, 0f)
  }
}
