/*
 * Robolectric tests for PluginCallbackHandler, whose constructor takes a target and a second
 * argument, usually an integer kind, and whose behaviour both choose: here it collects camera
 * frames, analyzes barcodes, matches views, builds a heart-beat tracker, sizes a preview surface,
 * resolves multi-factor sign-in, answers completed tasks, forwards callbacks and sets zoom. Each
 * test builds small fakes (frames, analysis proxies, a one-row image, a barcode scanner, a channel
 * reply) and checks what the handler does to them: which frames it keeps or closes, what it
 * replies and in what order. Several tests put entries into static maps on MultiFactorHandler and
 * TotpHandler and then read them back.
 */
package io.flutter.plugins.firebase.auth

import android.graphics.SurfaceTexture
import android.media.Image
import android.os.Looper
import android.util.Size
import android.view.Surface
import android.view.View
import android.widget.TextView
import authmodels.*
import camera.*
import cameracore.*
import cameraresult.*
import com.google.android.gms.internal.firebase_auth_api.*
import com.google.android.gms.tasks.*
import com.google.firebase.auth.FirebaseAuth
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.common.InputImage
import components.Qualified
import firebasecore.AppHandle
import heartbeat.*
import imagequeue.FrameCollector
import io.flutter.view.TextureRegistry
import multifactor.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import results.TaskReply
import scanner.*
import java.nio.ByteBuffer
import java.util.concurrent.*
import java.util.function.Consumer

@RunWith(RobolectricTestRunner::class)
class PluginCallbackHandlerTest {
  /**
   * Fake camera frame: imageInfo returns whatever info was passed, so a value that is not capture
   * info can be used to force a rejection, and closed records whether the handler released the
   * frame.
   */
  class Frame(val info: Any?, val media: Image? = null) : ImageFrame {
    var closed = false
    override fun imageInfo() = info
    override fun mediaImage() = media
    override fun close() { closed = true }
  }

  /**
   * Analysis proxy around a Frame with fixed image info that holds no capture result; closes
   * counts calls, so a test can check that a frame is released exactly once.
   */
  class Proxy(val frame: Frame) : AnalysisImageProxy {
    var closes = 0
    override fun getImageInfo() = CaptureResultImageInfo(null, 90)
    override fun getSource() = frame
    override fun close() { closes++ }
  }

  /** A one-row luminance-only media image. */
  class Luma(vararg val bytes: Byte) : Image() {
    override fun getFormat() = 35
    override fun getWidth() = bytes.size
    override fun getHeight() = 1
    override fun getTimestamp() = 0L
    override fun getTransform() = 0
    override fun getScalingMode() = 0
    override fun close() {}
    /**
     * One plane with row stride equal to the width and pixel stride 1, so the buffer holds exactly
     * the given bytes with no padding; Luma(0) is a 1x1 image.
     */
    override fun getPlanes(): Array<Plane> = arrayOf(object : Plane() {
      override fun getRowStride() = bytes.size
      override fun getPixelStride() = 1
      override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(bytes)
    })
  }

  /**
   * AE is fixed at CONVERGED, and AF and AWB default to values the collector keeps, so a test
   * changes one state to make a frame rejected.
   */
  private fun info(af: AfState = AfState.LOCKED_FOCUSED, awb: AwbState = AwbState.CONVERGED) = CaptureResultImageInfo(object : CameraCaptureResult {
    override fun afState() = af
    override fun aeState() = AeState.CONVERGED
    override fun awbState() = awb
  }, 0)

  /**
   * Each call makes a fresh handler over the same collector, so the state under test lives only in
   * the collector.
   */
  private fun collect(collector: FrameCollector, frame: Frame?) =
    PluginCallbackHandler(collector, 0).onImageAvailable { frame }

  @Test
  fun frameCollectionKeepsThreeConvergedFrames() {
    val collector = FrameCollector()
    // Four frames; the second reports PASSIVE_FOCUSED, which the collector is expected to keep
    // just like LOCKED_FOCUSED.
    val good = (1..4).map { Frame(info(if (it == 2) AfState.PASSIVE_FOCUSED else AfState.LOCKED_FOCUSED)) }
    good.forEach { collect(collector, it) }
    // The ring buffer keeps three frames, newest first: after frames 1 to 4 it lists 4, 3, 2, and
    // frame 1, pushed out, has been closed.
    assertEquals(listOf(good[3], good[2], good[1]), collector.ringBuffer.images.toList())
    assertTrue(good[0].closed)
    // AF SCANNING, AWB LOCKED and info that is not capture info must each lead to the frame being
    // closed instead of stored.
    val rejected = listOf(Frame(info(AfState.SCANNING)), Frame(info(awb = AwbState.LOCKED)), Frame(Any()))
    rejected.forEach { collect(collector, it) }
    assertTrue(rejected.all { it.closed })
    // A null frame and a supplier that throws must both be absorbed without an exception reaching
    // the test.
    collect(collector, null)
    PluginCallbackHandler(collector, 0).onImageAvailable { throw IllegalStateException() }
  }

  /**
   * Records each InputImage it is given and returns whatever outcome builds, so a test can keep a
   * scan pending or make it fail.
   */
  class Scanner(val outcome: () -> Task<List<Any>>) : BarcodeScanner {
    val scans = ArrayList<InputImage>()
    var closed = false
    override fun process(image: InputImage): Task<List<Any>> { scans.add(image); return outcome() }
    override fun close() { closed = true }
  }

  /**
   * Analyzes one proxy around a frame with the given media image (a 1x1 Luma by default) and
   * returns the proxy so its close count can be checked.
   */
  private fun PluginCallbackHandler.frame(media: Image? = Luma(0)) = Proxy(Frame(null, media)).also { analyze(it) }

  @Test
  fun barcodeAnalysisScansOneFrameAtATime() {
    val results = ArrayList<Any?>()
    val controller = ScannerController({ fail(it) }, { results.add(it) })
    val pending = TaskCompletionSource<List<Any>>()
    val scans = Scanner { pending.task }.also { controller.barcodeScanner = it }.scans
    val analyzer = PluginCallbackHandler(controller, 0)
    // A frame with no media image is closed without being scanned.
    assertEquals(1, analyzer.frame(null).closes)
    val media = Luma(0)
    val first = analyzer.frame(media)
    // While the first scan is still pending, the next frame is closed at once and never scanned,
    // so the scanner has seen only the first media image.
    assertEquals(1, analyzer.frame().closes)
    assertSame(media, scans.single().mediaImage)
    pending.setResult(listOf("code"))
    assertEquals(listOf(listOf("code")), results)
    // The first frame stays open until its scan completes and is closed only after the result has
    // been delivered.
    assertEquals(1, first.closes)
    // Advancing the main looper by the detection timeout is what lets the controller stop
    // processing, so the next frame can be scanned.
    shadowOf(Looper.getMainLooper()).idleFor(controller.detectionTimeout, TimeUnit.MILLISECONDS)
    assertFalse(controller.isProcessing)
    controller.invertImage = true
    assertEquals(1, analyzer.frame().closes)
    // With inversion on, the scanner gets a bitmap input instead of the media image.
    assertNotNull(scans.last().bitmap)
  }

  @Test
  fun barcodeAnalysisReleasesOnFailures() {
    val errors = ArrayList<String>()
    val controller = ScannerController({ errors.add(it) }, { fail() })
    // UNRESTRICTED speed lets consecutive frames here be analyzed without idling the looper
    // between them.
    controller.detectionSpeed = scanmodel.DetectionSpeed.UNRESTRICTED
    val analyzer = PluginCallbackHandler(controller, 0)
    assertEquals(1, analyzer.frame().closes)
    // A converter that throws must still close the frame and report the exception's message.
    controller.imageConverter = { _, _ -> throw RuntimeException("bad frame") }
    assertEquals(1, analyzer.frame().closes)
    controller.imageConverter = { image, rotation -> InputImage.fromMediaImage(image, rotation) }
    var outcome: Task<List<Any>> = Tasks.forException(RuntimeException("no model"))
    controller.barcodeScanner = Scanner { outcome }
    assertEquals(1, analyzer.frame().closes)
    // A canceled scan closes the frame but reports nothing, which is why the error list below has
    // only two entries.
    outcome = Tasks.forCanceled()
    assertEquals(1, analyzer.frame().closes)
    assertEquals(listOf("bad frame", "no model"), errors)
  }

  @Test
  fun visitMatchesListedClasses() {
    val context = RuntimeEnvironment.getApplication()
    val visitor = PluginCallbackHandler(arrayOf<Class<*>>(TextView::class.java), 0)
    // The view's class is in the listed array, so it matches; a plain View's class is not.
    assertTrue(visitor.visit(TextView(context)))
    assertFalse(visitor.visit(View(context)))
  }

  @Test
  fun createBuildsHeartBeatTracker() {
    val context = RuntimeEnvironment.getApplication()
    val executor = Executor { it.run() }
    val listeners = setOf<Any>(object : HeartBeatListener {})
    fun key(type: Class<*>) = Qualified.unqualified(type)
    val container = fb(mapOf(key(android.content.Context::class.java) to context, key(AppHandle::class.java) to AppHandle("beat", "1:2:android:3"),
      key(HeartBeatListener::class.java) to listeners, key(Executor::class.java) to executor))
    // Built over the Executor key, create gives a HeartBeatTracker filled from the container's
    // context, app, listener set and executor.
    val tracker = PluginCallbackHandler(key(Executor::class.java), 0).create(container) as HeartBeatTracker
    assertEquals(listOf(context, "YmVhdA==+MToyOmFuZHJvaWQ6Mw==", listeners, executor), listOf(tracker.context, tracker.persistenceKey, tracker.listeners, tracker.executor))
    val own = Any()
    // With kind 15, create returns the handler's own target and does not build a tracker.
    assertSame(own, PluginCallbackHandler(own, 15).create(container))
  }

  @Test
  fun previewSurfaceSizedThenProvided() {
    val calls = ArrayList<Any>()
    val surface = Surface(SurfaceTexture(0))
    val producer = object : TextureRegistry.SurfaceProducer {
      override fun setCallback(c: TextureRegistry.SurfaceProducer.Callback) {}
      override fun setSize(width: Int, height: Int) { calls.add("size $width x $height") }
      override fun getSurface(): Surface { calls.add("surface"); return surface }
    }
    val request = object : PreviewSurfaceRequest {
      override fun getResolution() = Size(640, 480)
      override fun provideSurface(s: Surface, executor: Executor, onReleased: Consumer<Any>) { calls.add(s) }
      override fun invalidate() {}
    }
    PluginCallbackHandler(ScannerController({}, {}), producer).onSurfaceRequested(request)
    // The request's resolution goes to setSize before getSurface is called, and the surface it
    // returns is the one handed to the request.
    assertEquals(listOf("size 640 x 480", "surface", surface), calls)
  }

  /** The one reply sent through a channel reply handed to [send]. */
  private fun reply(send: (eb) -> Unit) = ArrayList<Any?>().also { r -> send(eb(0, null, Consumer<Any?> { r.add(it) })) }.single() as List<*>

  /**
   * Sends the arguments as one channel message to a multi-factor resolver handler and returns the
   * single reply list.
   */
  private fun resolve(vararg args: Any?) = reply { PluginCallbackHandler(object : MultiFactorResolverApi {}, 0).onMessage(arrayListOf(*args), it) }

  @Test
  fun multiFactorSignInThroughAuthApi() {
    val auth = FirebaseAuth.getInstance(AppHandle("mfa", "1:1:android:1"))
    val requests = ArrayList<l_2>()
    // Replaces the auth client so that each request is captured and answered with a fixed user
    // result.
    auth.e = object : AuthApiClient() {
      override fun s(request: i0_2): Task<Any> { requests.add(request as l_2); return Tasks.forResult(AuthResultData("user", null, null)) }
    }
    // Resolver r holds app mfa, session session-1 and hint, which the request checks below trace
    // back to.
    MultiFactorHandler.resolvers["r"] = ResolverEntry("mfa", MultiFactorSessionData("session-1"), "hint")
    val phone = PhoneVerificationInfo().apply { verificationId = "v"; smsCode = "123456" }
    // Arguments are resolver id, phone info and assertion id; the phone path replies with the
    // user's fields wrapped in a one-element list.
    assertEquals(listOf(listOf("user", null, null)), resolve("r", phone, null))
    // The tenant is set only after the first call, so the first request has none and the second
    // carries it.
    auth.k = "tenant"
    MultiFactorHandler.assertions["totp"] = TotpFactorAssertion()
    assertEquals(listOf(listOf("user", null, null)), resolve("r", null, "totp"))
    assertEquals(listOf(null, "tenant"), requests.map { it.tenantId })
    assertTrue(requests.all { it.sessionId == "session-1" && it.d == "hint" && it.app === auth.a })

    // An unknown resolver id is answered with an error triple and does not throw.
    assertEquals(listOf("UNKNOWN", "Resolver not found", null), resolve("missing", phone, null))
    MultiFactorHandler.assertions["other"] = object : FactorAssertion() {}
    // An assertion of a type the handler does not cover throws out of onMessage and gets no reply.
    assertThrows(IllegalArgumentException::class.java) { resolve("r", null, "other") }
  }

  /**
   * Completes the task through a ReplyResult of the given kind and returns the single reply sent
   * on its channel.
   */
  private fun answer(type: Int, task: Task<Any?>) = reply { PluginCallbackHandler(ReplyResult(ArrayList(), it, 0), type).onComplete(task) }

  @Test
  fun taskRepliesByType() {
    val said = ArrayList<Any?>()
    val reply = object : TaskReply {
      override fun success(result: Any?) { said.add(result) }
      override fun complete() { said.add("done") }
      override fun error(error: Throwable) { said.add(error.message) }
    }
    // Kind 0 sends the result's fields as a list through success; kind 5 sends the exception
    // message through error.
    PluginCallbackHandler(reply, 0).onComplete(Tasks.forResult(AuthResultData("u", "i", "c")))
    PluginCallbackHandler(reply, 5).onComplete(Tasks.forException(RuntimeException("denied")))
    assertEquals(listOf(listOf("u", "i", "c"), "denied"), said)
    assertEquals(listOf(null), answer(8, Tasks.forResult(null)))
    val unlinked = RuntimeException("x: User was not linked to an account with the given provider.")
    // Kind 4 turns the unlinked-provider message into the NO_SUCH_PROVIDER code, the first element
    // of the error reply.
    assertEquals("NO_SUCH_PROVIDER", answer(4, Tasks.forException(unlinked))[0])
    val session = MultiFactorSessionData("s")
    // Kind 7 stores the session under a new id and replies with that id.
    val id = (answer(7, Tasks.forResult(session))[0] as MultiFactorSessionResult).id
    assertSame(session, MultiFactorHandler.sessions[id])
    val data = TotpSecretData("KEY", 30, 6, "SHA1", 99L)
    val secret = answer(11, Tasks.forResult(data))[0] as TotpSecretResult
    assertSame(data, TotpHandler.secrets["KEY"])
    // The secret is stored under its key, and interval 30 and length 6 come back as Long values.
    assertEquals(listOf(30L, 6L, "SHA1", 99L, "KEY"), listOf(secret.codeIntervalSeconds, secret.codeLength, secret.hashingAlgorithm, secret.enrollmentDeadline, secret.secretKey))
    val scanner = Scanner { throw AssertionError() }
    // Kind 12 closes the scanner when the task fails; any further scan would throw AssertionError
    // and fail the test.
    PluginCallbackHandler(scanner, 12).onComplete(Tasks.forException(RuntimeException()))
    assertTrue(scanner.closed)
  }

  @Test
  fun successAndFailureForwarding() {
    val got = ArrayList<Any?>()
    PluginCallbackHandler(scanner.SuccessCallback { got.add("19:$it") }, 19).onSuccess("a")
    PluginCallbackHandler(credentials.CredentialCallback { got.add("cred:$it") }, 3).onSuccess("b")
    PluginCallbackHandler(callbacks.MessageCallback { got.add(it) }, 0).onFailure(RuntimeException("boom"))
    PluginCallbackHandler(callbacks.MessageCallback { got.add(it) }, 0).onFailure(IllegalStateException())
    // onFailure forwards the exception message, or the exception's toString when there is no
    // message, which for a bare IllegalStateException is its class name.
    assertEquals(listOf("19:a", "cred:b", "boom", "java.lang.IllegalStateException"), got)
  }

  @Test
  fun zoomSetsRatioOnRunningCamera() {
    val controller = ScannerController({}, {})
    val zoom = PluginCallbackHandler(ScannerHandler(controller), 0)
    // Zoom fails while no camera is bound; once controller.camera is set it succeeds and sets the
    // ratio on that camera's control.
    assertFalse(zoom.setZoom(2f))
    val control = CameraControlImpl()
    controller.camera = BoundCamera { control }
    assertTrue(zoom.setZoom(2.5f))
    assertEquals(2.5f, control.zoomRatio, 0f)
  }
}
