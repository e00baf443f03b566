package app.camera

import android.content.Context
import async.JobKey
import async.WorkJob
import async.WorkScope
import blocks.SuspendBlock
import inject.InstanceSource
import messaging.*
import org.junit.Assert.*
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import platform.Failures
import queues.TaskQueue
import services.ServiceHandle
import store.*
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.nio.ByteBuffer
import java.util.Locale
import java.util.concurrent.Executor
import java.util.function.Consumer
import java.util.function.UnaryOperator
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.startCoroutine

@RunWith(RobolectricTestRunner::class)
class TaskDispatcherRuntimeTest {
   @get:Rule val folder = TemporaryFolder()

   private object SerialCodec : Codec {
      override fun encode(message: Any?): ByteBuffer? = message?.let {
         ByteBuffer.wrap(ByteArrayOutputStream().also { out -> ObjectOutputStream(out).use { o -> o.writeObject(message) } }.toByteArray())
      }
      override fun decode(bytes: ByteBuffer?): Any? = bytes?.let { ObjectInputStream(ByteArrayInputStream(it.array())).readObject() }
   }

   /** Delivers each message to the handler set on its channel, as the engine would for a Dart-side echo. */
   private class Loopback : Messenger {
      val handlers = HashMap<String, BinaryHandler?>()
      val queues = HashMap<String, TaskQueue>()
      val replies = ArrayList<BinaryReply?>()
      override fun send(channel: String, message: ByteBuffer?, reply: BinaryReply?) {
         replies.add(reply)
         val handler = handlers[channel]
         if (handler == null) reply?.reply(null) else handler.onMessage(message, reply ?: BinaryReply {})
      }
      override fun setHandler(channel: String, handler: BinaryHandler?) { handlers[channel] = handler }
      override fun setHandlerOnQueue(channel: String, handler: BinaryHandler?, queue: TaskQueue) { handlers[channel] = handler; queues[channel] = queue }
   }

   private fun run(block: suspend () -> Unit) {
      var outcome: Result<Unit>? = null
      block.startCoroutine(Continuation(EmptyCoroutineContext) { outcome = it })
      outcome!!.getOrThrow()
   }

   @Test
   fun messageChannelSendsAndHandlesThroughMessengerAndCodec() {
      val messenger = Loopback()
      val channel = TaskDispatcher(messenger, "echo", SerialCodec, null, 1)
      val received = ArrayList<Any?>()
      channel.setHandler(MessageHandler { message, reply -> received.add(message); reply.b(listOf("echo", message)) })
      val answers = ArrayList<Any?>()
      channel.send("hi", ReplyCallback { answers.add(it) })
      assertEquals(listOf(listOf("echo", "hi")), answers)
      channel.send("quiet", null)
      assertEquals(listOf("hi", "quiet"), received)
      assertNull(messenger.replies[1])

      channel.setHandler(null)
      assertTrue(messenger.handlers.containsKey("echo") && messenger.handlers["echo"] == null)

      val queue = TaskQueue()
      TaskDispatcher(messenger, "queued", SerialCodec, queue, 1).setHandler(MessageHandler { _, _ -> })
      assertTrue(messenger.queues["queued"] === queue && messenger.handlers["queued"] != null)
   }

   @Test
   fun storeInitialisationRunsOnceAndIsRetriedAfterAFailure() {
      val file = File(folder.root, "store").apply { writeText("v1") }
      val store = PersistentStore(file)
      var calls = 0
      val init = TaskDispatcher(store, listOf(UnaryOperator<String> { calls++; if (calls == 1) throw IllegalStateException("first") else "$it+a" }))
      assertTrue(runCatching { run { init.runOnce() } }.isFailure)
      run { init.runOnce() }
      run { init.runOnce() }
      assertEquals(2, calls)
      assertEquals("v1+a", (store.cache.value as StoreState).value)
      assertEquals("v1+a", file.readText())

      val plain = PersistentStore(File(folder.root, "missing"))
      run { TaskDispatcher(plain, emptyList<Any>()).runOnce() }
      assertNull((plain.cache.value as StoreState).value)
   }

   @Test
   fun providerResolvesItsSourcesOnEveryCall() {
      var calls = 0
      val executor = InstanceSource { calls++; object : Executor { override fun execute(task: Runnable) = task.run() } }
      val service = InstanceSource { object : ServiceHandle {} }
      val provider = TaskDispatcher(executor, service, CameraCaptureState(InstanceSource { CameraCaptureState(7) }), service, 0)
      val one = provider.get() as TaskDispatcher
      val two = provider.get() as TaskDispatcher
      assertEquals(listOf(20, 20, 2), listOf(one.kind, two.kind, calls))
      assertTrue(one.first !== two.first && one.third !== two.third && one.fourth is ServiceHandle && one.third is CameraCaptureState)
   }

   @Test
   fun nativeLibraryAndFormattedLog() {
      val context: Context = RuntimeEnvironment.getApplication()
      assertEquals(File(context.getDir("lib", 0), "libflutter.so"), TaskDispatcher(0, false).getNativeLibraryFile(context))

      val saved = Locale.getDefault()
      Locale.setDefault(Locale.GERMANY)
      try {
         TaskDispatcher(0, false).logFormatted("%.1f of %d", 1.5, 2)
         assertTrue(ShadowLog.getLogsForTag("flutter").isEmpty())
         TaskDispatcher(null, null, null, Failures(), 0).logFormatted("%.1f of %d", 1.5, 2)
         assertEquals("1.5 of 2", ShadowLog.getLogsForTag("flutter").single().msg)
      } finally {
         Locale.setDefault(saved)
      }
   }

   @Test
   fun storeScopeClosesWhenItsJobCompletes() {
      var handler: Consumer<Throwable?>? = null
      val job = WorkJob { handler = it }
      val causes = ArrayList<Throwable?>()
      val closed = StoreCloseCallback { causes.add(it) }
      TaskDispatcher(WorkScope { mapOf<Any, Any>(JobKey.KEY to job) }, closed, SuspendBlock(null, null, 0))
      assertTrue(causes.isEmpty())
      val cause = IllegalStateException("cancelled")
      handler!!.accept(cause)
      assertTrue(causes.single() === cause)
      TaskDispatcher(WorkScope { mapOf() }, closed, SuspendBlock(null, null, 0))
   }
}
