/*
 * Robolectric tests for UI-side TaskDispatcher forms and related classes: an image-capture node
 * built from config options, the fragment store owned by a FragmentCoordinator, back-callback
 * registration and back-start handling, span building for accessibility text, and a speech-bubble
 * text icon. The node helper fills a MutableOptions with an unpacker and input format 256 and
 * overlays the given options. It then builds a 64x48 node from shadow camera characteristics, and
 * formats reads the output format list of the resulting capture state. Results are checked through
 * public fields, by idling the main looper, and by inspecting the spans and views produced.
 */
package app.camera

import android.graphics.Rect
import android.os.Bundle
import android.os.Looper
import android.text.style.LocaleSpan
import android.text.style.TtsSpan
import android.text.style.URLSpan
import android.util.Size
import android.view.ViewGroup
import android.widget.TextView
import backnav.*
import bubble.SpeechBubbleDrawable
import fragments.*
import impl.*
import interop.ConfigUnpacker
import interop.FallbackHandler
import io.flutter.view.m_2
import io.flutter.view.o_2
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics

@RunWith(RobolectricTestRunner::class)
class TaskDispatcherUiTest {
   private fun node(vararg options: Pair<ConfigOption, Any>): TaskDispatcher {
      val values = MutableOptions()
      values.insert(UseCaseConfig.OPTION_UNPACKER, ConfigUnpacker { _, _ -> })
      values.insert(InputOptions.OPTION_FORMAT, 256)
      for ((key, value) in options) values.insert(key, value)
      val config = ImageCaptureConfig(OptionsBundle.from(values))
      return TaskDispatcher(config, Size(64, 48), ShadowCameraCharacteristics.newCameraCharacteristics(), false)
   }

   private fun formats(vararg options: Pair<ConfigOption, Any>) = (node(*options).second as CameraCaptureState).input.outputFormats

   @Test
   fun captureNodeChoosesFormatsAndClosesReadersAfterTheirSurfaces() {
      // An explicit buffer format takes precedence over the output format, output format 4101 is
      // kept as given, and output 35 without a buffer format falls back to 256.
      assertEquals(listOf(35), formats(ImageCaptureConfig.OPTION_BUFFER_FORMAT to 35, ImageCaptureOptions.OPTION_OUTPUT_FORMAT to 32))
      assertEquals(listOf(4101), formats(ImageCaptureOptions.OPTION_OUTPUT_FORMAT to 4101))
      assertEquals(listOf(256), formats(ImageCaptureOptions.OPTION_OUTPUT_FORMAT to 35))
      // A reader provider that is not of the expected type must make construction fail with
      // IllegalStateException.
      assertThrows(IllegalStateException::class.java) { node(ImageCaptureConfig.OPTION_READER_PROVIDER to Any()) }
      // Without the unpacker and input format that node() supplies, construction is expected to
      // throw NullPointerException.
      assertThrows(NullPointerException::class.java) {
         TaskDispatcher(ImageCaptureConfig(OptionsBundle.from(MutableOptions())), Size(1, 1), ShadowCameraCharacteristics.newCameraCharacteristics(), false)
      }

      // A secondary format yields two outputs, 32 and then 256. The secondary input surface must
      // be the secondary reader's own surface.
      val node = node(ImageCaptureOptions.OPTION_SECONDARY_FORMAT to 1)
      val state = node.second as CameraCaptureState
      assertEquals(listOf(32, 256), state.input.outputFormats)
      assertTrue(state.input.secondarySurface.surface === state.secondaryReader.surface)
      // Drawing one frame on the primary surface and idling the main looper queues an image, which
      // is removed and closed before teardown.
      val canvas = state.primaryReader.surface.lockCanvas(Rect(0, 0, 64, 48))
      state.primaryReader.surface.unlockCanvasAndPost(canvas)
      shadowOf(Looper.getMainLooper()).idle()
      state.images.remove().close()

      // closeCapture does not close the readers immediately; both close only after the main looper
      // runs its pending work.
      node.closeCapture()
      assertFalse(state.primaryReader.closed)
      shadowOf(Looper.getMainLooper()).idle()
      assertTrue(state.primaryReader.closed && state.secondaryReader.closed)
   }

   @Test
   fun fragmentStoreTracksAddedActiveRetainedAndSavedFragments() {
      val coordinator = FragmentCoordinator()
      val store = coordinator.store
      val parent = HostedFragment("parent")
      store.addFragment(parent)
      // Adding a fragment that is already added is rejected.
      assertThrows(IllegalStateException::class.java) { store.addFragment(parent) }
      assertEquals(listOf(parent), store.getAddedFragments())

      val state = FragmentStateHolder(parent)
      store.makeActive(state)
      // A second holder for a fragment that is already active does not replace the first, so the
      // original state stays the only active one.
      store.makeActive(FragmentStateHolder(parent))
      assertEquals(listOf(state), store.getActiveStates())
      val child = HostedFragment("child")
      // findFragmentByWho also reaches fragments made active in a child manager's store, while
      // findActiveFragment finds the top-level parent.
      parent.childManager.store.makeActive(FragmentStateHolder(child))
      assertTrue(store.findFragmentByWho("child") === child && store.findActiveFragment("parent") === parent)

      // Deactivating through a holder other than the registered one leaves the fragment active.
      store.makeInactive(FragmentStateHolder(parent))
      assertEquals(listOf(parent), store.getActiveFragments())
      parent.retained = true
      val retained = coordinator.retainedFragments.retained
      retained.add(parent)
      // Deactivating the registered state of a retained fragment removes it from the coordinator's
      // retained set. Its slot in the active list then reads as null rather than being removed.
      store.makeInactive(state)
      assertTrue(retained.isEmpty())
      assertEquals(listOf(null), store.getActiveFragments())

      val bundle = Bundle()
      store.putSavedState("parent", bundle)
      // putSavedState returns the previous bundle, and passing null removes the entry, which
      // leaves the saved-state map empty.
      assertTrue(store.putSavedState("parent", null) === bundle)
      assertTrue((store.third as Map<*, *>).isEmpty())
   }

   @Test
   fun backCallbacksRegisterOnceAndBackStartRunsOnlyFromIdle() {
      val back = TaskDispatcher(object : FallbackHandler {})
      val dispatcher = back.second as BackDispatcher
      val coordinator = FragmentCoordinator()
      val first = PriorityBackCallback(coordinator)
      val second = PriorityBackCallback(coordinator)
      back.addCallback(first)
      back.addCallback(second)
      // Adding first a second time changes nothing, so findCallback(-1) must still return second.
      back.addCallback(first)
      assertTrue(dispatcher.findCallback(-1) === second)
      // Registering an already added callback again with an explicit priority throws
      // IllegalArgumentException.
      assertThrows(IllegalArgumentException::class.java) { back.addCallbackWithPriority(first, 2) }

      var ran = false
      // Work queued on the coordinator before the back start runs during handleBackStarted, which
      // leaves exactly one BackStartAction pending.
      coordinator.enqueue({ ran = true }, false)
      val event = BackEvent(0.1f)
      back.handleBackStarted(first, event)
      assertTrue(ran && coordinator.pending.single() is BackStartAction)
      // A second back start while one is active is ignored: the active handle and the stored event
      // stay those of the first call.
      back.handleBackStarted(second, BackEvent(0.5f))
      assertTrue(dispatcher.activeHandle === first && (dispatcher.events.value as BackEventHolder).event === event)
   }

   @Test
   fun accessibilityTextGetsRangeAndWholeTextSpans() {
      val attributes = listOf(o_2(0, 5, o_2.Type.SPELLOUT), m_2(6, 11, "fr"))
      // The attributes give a TtsSpan ending at 5 and a LocaleSpan on 6-11. A second LocaleSpan
      // covers all 11 characters, and the URL produces exactly one URLSpan.
      val text = TaskDispatcher("Hello world", attributes, "en", "https://example.org", 0).buildSpannedText()!!
      assertEquals(5, text.getSpanEnd(text.getSpans(0, 11, TtsSpan::class.java).single()))
      val locales = text.getSpans(0, 11, LocaleSpan::class.java)
      assertEquals(listOf(6, 11, 0, 11), locales.flatMap { listOf(text.getSpanStart(it), text.getSpanEnd(it)) })
      assertEquals(1, text.getSpans(0, 11, URLSpan::class.java).size)
      // With every input null, buildSpannedText returns null instead of an empty text.
      assertNull(TaskDispatcher(null, null, null, null, 0).buildSpannedText())
   }

   @Test
   fun textIconIsTheBubbleWithItsText() {
      // The container view carries a SpeechBubbleDrawable background with non-zero left padding.
      val icon = TaskDispatcher(RuntimeEnvironment.getApplication())
      val container = icon.second as ViewGroup
      assertTrue(container.background is SpeechBubbleDrawable && container.paddingLeft > 0)
      // makeIcon puts the string into the text view and renders a bitmap exactly as large as the
      // measured container.
      val bitmap = icon.makeIcon("Parking")
      assertEquals("Parking", (icon.fourth as TextView).text.toString())
      assertEquals(listOf(container.measuredWidth, container.measuredHeight), listOf(bitmap.width, bitmap.height))
   }
}
