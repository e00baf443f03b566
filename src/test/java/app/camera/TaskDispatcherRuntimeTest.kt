/*
 * Robolectric tests for several TaskDispatcher constructor forms, each showing different
 * behaviour: a message channel over a MessageBridge and codec, a store initialiser, a provider
 * that resolves InstanceSource values, a native-library path and log helper, and a hook that
 * closes a store scope. Each test builds its collaborators inline. It then checks what it can
 * observe: replies recorded by an overriding messenger, call counts, cached store values, log
 * entries for the flutter tag, and the cause passed to a close callback. Suspending work runs
 * synchronously through the local run helper.
 */
package app.camera

import android.content.Context
import app.engine.MessageBridge
import async.*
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
import java.io.File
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

   /**
    * Encodes any message as the bytes of its toString() and decodes by reading the whole backing
    * array, so it expects a heap buffer filled to its full length; null passes through unchanged
    * both ways.
    */
   private object TextCodec : Codec {
      override fun encode(message: Any?): ByteBuffer? = message?.let { ByteBuffer.wrap(it.toString().toByteArray()) }
      override fun decode(bytes: ByteBuffer?): Any? = bytes?.let { String(it.array()) }
   }

   private fun run(block: suspend () -> Unit) {
      var outcome: Result<Unit>? = null
      block.startCoroutine(Continuation(EmptyCoroutineContext) { outcome = it })
      // Starting the coroutine on an empty context runs the block straight through; if it
      // suspended, outcome would still be null and the !! throws, while a failed block rethrows
      // its own exception here.
      outcome!!.getOrThrow()
   }

   @Test
   fun messageChannelSendsAndHandlesThroughMessengerAndCodec() {
      val replies = ArrayList<BinaryReply?>()
      var queued: TaskQueue? = null
      val messenger = object : MessageBridge() {
         override fun send(channel: String, message: ByteBuffer?, reply: BinaryReply?) { replies.add(reply); super.send(channel, message, reply) }
         override fun setHandlerOnQueue(channel: String, handler: BinaryHandler?, queue: TaskQueue) { queued = queue }
      }
      // No task queue is given, and a send without a callback must hand a null BinaryReply to the
      // messenger, as the first recorded reply shows.
      val channel = TaskDispatcher(messenger, "echo", TextCodec, null, 1)
      channel.send("quiet", null)
      assertNull(replies[0])
      channel.setHandler(MessageHandler { _, _ -> })
      channel.setHandler(null)
      val answers = ArrayList<Any?>()
      // Once the handler has been cleared, the callback still receives exactly one answer, and
      // that answer is null.
      channel.send("unheard", ReplyCallback { answers.add(it) })
      assertEquals(listOf(null), answers)

      val queue = TaskQueue()
      // When a TaskQueue is supplied, setHandler must route through setHandlerOnQueue with that
      // same queue instance.
      TaskDispatcher(messenger, "queued", TextCodec, queue, 1).setHandler(MessageHandler { _, _ -> })
      assertTrue(queued === queue)
   }

   @Test
   fun storeInitialisationRunsOnceAndIsRetriedAfterAFailure() {
      val file = File(folder.root, "store").apply { writeText("v1") }
      val store = PersistentStore(file)
      var calls = 0
      // The operator throws on its first call and otherwise appends "+a", so the first runOnce
      // fails, the second applies it to the file's "v1", and the third must not call it again.
      val init = TaskDispatcher(store, listOf(UnaryOperator<String> { calls++; if (calls == 1) throw IllegalStateException("first") else "$it+a" }))
      assertTrue(runCatching { run { init.runOnce() } }.isFailure)
      run { init.runOnce() }
      run { init.runOnce() }
      assertEquals(2, calls)
      assertEquals("v1+a", (store.cache.value as StoreState).value)

      // A store over a file that does not exist, initialised with no operators, ends with a null
      // cached value.
      val plain = PersistentStore(File(folder.root, "missing"))
      run { TaskDispatcher(plain, emptyList<Any>()).runOnce() }
      assertNull((plain.cache.value as StoreState).value)
   }

   @Test
   fun providerResolvesItsSourcesOnEveryCall() {
      var calls = 0
      val executor = InstanceSource { calls++; Executor { it.run() } }
      val service = InstanceSource { object : ServiceHandle {} }
      // The executor source counts each resolution, and the nested source builds a new
      // CameraCaptureState. After two get() calls the count must be 2 and the two results must
      // hold distinct third values, so nothing is cached between calls; the result's kind is
      // expected to be 20.
      val provider = TaskDispatcher(executor, service, CameraCaptureState(InstanceSource { CameraCaptureState(7) }), service, 0)
      val one = provider.get() as TaskDispatcher
      val two = provider.get() as TaskDispatcher
      assertEquals(listOf(20, 2), listOf(one.kind, calls))
      assertTrue(one.third !== two.third && one.third is CameraCaptureState)
   }

   @Test
   fun nativeLibraryAndFormattedLog() {
      val context: Context = RuntimeEnvironment.getApplication()
      // The library file is expected by this fixed name inside the app-private "lib" directory.
      assertEquals(File(context.getDir("lib", 0), "libflutter.so"), TaskDispatcher(0, false).getNativeLibraryFile(context))

      // Under the German locale "%.1f" of 1.5 gives "1,5", so expecting "1.5" shows the message is
      // formatted independently of the default locale.
      val saved = Locale.getDefault()
      Locale.setDefault(Locale.GERMANY)
      try {
         // The (0, false) form writes nothing to the log; only the form built with a Failures
         // instance logs, and it logs exactly one entry.
         TaskDispatcher(0, false).logFormatted("%.1f", 1.5)
         assertTrue(ShadowLog.getLogsForTag("flutter").isEmpty())
         TaskDispatcher(null, null, null, Failures(), 0).logFormatted("%.1f", 1.5)
         assertEquals("1.5", ShadowLog.getLogsForTag("flutter").single().msg)
      } finally {
         // The default locale is process-wide, so it is restored even when an assertion fails.
         Locale.setDefault(saved)
      }
   }

   @Test
   fun storeScopeClosesWhenItsJobCompletes() {
      var handler: Consumer<Throwable?>? = null
      val causes = ArrayList<Throwable?>()
      // The scope's context maps JobKey.KEY to a job that captures its completion handler;
      // building the dispatcher must register that handler without calling the close callback yet.
      TaskDispatcher(WorkScope { mapOf<Any, Any>(JobKey.KEY to WorkJob { handler = it }) }, StoreCloseCallback { causes.add(it) }, SuspendBlock(null, null, 0))
      assertTrue(causes.isEmpty())
      val cause = IllegalStateException("cancelled")
      // Completing the job with a cause must pass that same throwable to the close callback,
      // exactly once.
      handler!!.accept(cause)
      assertTrue(causes.single() === cause)
   }
}
