package app.camera

import android.os.Bundle
import android.text.style.LocaleSpan
import android.text.style.TtsSpan
import android.text.style.URLSpan
import android.view.ViewGroup
import android.widget.TextView
import backnav.*
import bubble.SpeechBubbleDrawable
import fragments.*
import interop.FallbackHandler
import io.flutter.view.m_2
import io.flutter.view.o_2
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Collections
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class TaskDispatcherUiTest {
   @Test
   fun fragmentStoreTracksAddedActiveRetainedAndSavedFragments() {
      val store = TaskDispatcher(27)
      assertTrue(store.getAddedFragments() === Collections.EMPTY_LIST)
      val parent = HostedFragment("parent")
      store.addFragment(parent)
      assertTrue(parent.added)
      assertThrows(IllegalStateException::class.java) { store.addFragment(parent) }
      assertEquals(listOf(parent), store.getAddedFragments())

      val state = FragmentStateHolder(parent)
      store.makeActive(state)
      store.makeActive(FragmentStateHolder(parent))
      assertEquals(listOf(state), store.getActiveStates())
      val child = HostedFragment("child")
      parent.childManager.store.makeActive(FragmentStateHolder(child))
      assertTrue(store.findFragmentByWho("child") === child && store.findFragmentByWho("parent") === parent)
      assertNull(store.findFragmentByWho("other"))
      assertTrue(store.findActiveFragment("parent") === parent)

      val retained = RetainedFragments()
      store.fourth = retained
      store.makeInactive(FragmentStateHolder(parent))
      assertEquals(listOf(parent), store.getActiveFragments())
      parent.retained = true
      retained.retained.add(parent)
      store.makeInactive(state)
      assertTrue(retained.retained.isEmpty())
      assertEquals(listOf(null), store.getActiveFragments())
      assertTrue(store.getActiveStates().isEmpty() && store.findActiveFragment("parent") == null)

      val bundle = Bundle()
      assertNull(store.putSavedState("parent", bundle))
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
      back.addCallback(first)
      assertTrue(dispatcher.findCallback(-1) === second)
      assertThrows(IllegalArgumentException::class.java) { back.addCallbackWithPriority(first, 2) }
      back.addCallbackWithPriority(PriorityBackCallback(coordinator), 0)
      assertTrue(dispatcher.findCallback(0) !== null && dispatcher.findCallback(1) === null)

      var ran = false
      coordinator.enqueue({ ran = true }, false)
      val event = BackEvent(0.1f)
      back.handleBackStarted(first, event)
      assertTrue(ran)
      assertTrue(coordinator.pending.single() is BackStartAction)
      assertEquals(-1, dispatcher.state)
      assertTrue((dispatcher.events.value as BackEventHolder).event === event)
      back.handleBackStarted(second, BackEvent(0.5f))
      assertTrue(dispatcher.activeHandle === first && (dispatcher.events.value as BackEventHolder).event === event)
   }

   @Test
   fun accessibilityTextGetsRangeAndWholeTextSpans() {
      val attributes = listOf(o_2(0, 5, o_2.Type.SPELLOUT), m_2(6, 11, "fr"))
      val text = TaskDispatcher("Hello world", attributes, "en", "https://example.org", 0).buildSpannedText()!!
      val tts = text.getSpans(0, 11, TtsSpan::class.java).single()
      assertEquals(listOf("android.type.verbatim", 0, 5), listOf(tts.type, text.getSpanStart(tts), text.getSpanEnd(tts)))
      val locales = text.getSpans(0, 11, LocaleSpan::class.java)
      assertEquals(listOf(Locale.FRENCH, Locale.ENGLISH), locales.map { Locale(it.locale!!.language) })
      assertEquals(listOf(6, 11, 0, 11), locales.flatMap { listOf(text.getSpanStart(it), text.getSpanEnd(it)) })
      assertEquals("https://example.org", text.getSpans(0, 11, URLSpan::class.java).single().url)
      assertNull(TaskDispatcher(null, null, null, null, 0).buildSpannedText())
   }

   @Test
   fun textIconIsTheBubbleWithItsText() {
      val context = RuntimeEnvironment.getApplication()
      val icon = TaskDispatcher(context)
      val container = icon.second as ViewGroup
      val padding = Math.round(8 * context.resources.displayMetrics.density)
      assertTrue(container.background is SpeechBubbleDrawable)
      assertEquals(-1, (container.background as SpeechBubbleDrawable).color)
      assertEquals(listOf(padding, padding), listOf(container.paddingLeft, container.paddingBottom))
      val bitmap = icon.makeIcon("Parking")
      assertEquals("Parking", (icon.fourth as TextView).text.toString())
      assertEquals(listOf(container.measuredWidth, container.measuredHeight), listOf(bitmap.width, bitmap.height))
      assertTrue(bitmap.width >= 2 * padding && bitmap.height >= 2 * padding)
   }
}
