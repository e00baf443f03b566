package app.camera

import android.graphics.Rect
import android.os.Looper
import android.util.Size
import impl.*
import interop.ConfigUnpacker
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics

@RunWith(RobolectricTestRunner::class)
class TaskDispatcherCaptureTest {
   private fun node(vararg options: Pair<ConfigOption, Any>, external: Boolean = false): TaskDispatcher {
      val values = MutableOptions()
      values.insert(UseCaseConfig.OPTION_UNPACKER, ConfigUnpacker { _, _ -> })
      values.insert(InputOptions.OPTION_FORMAT, 256)
      for ((key, value) in options) values.insert(key, value)
      val config = ImageCaptureConfig(OptionsBundle.from(values))
      return TaskDispatcher(config, Size(64, 48), ShadowCameraCharacteristics.newCameraCharacteristics(), external)
   }

   private fun formats(node: TaskDispatcher) = (node.second as CameraCaptureState).input.outputFormats

   @Test
   fun twoFormatsGiveTwoReadersThatDeliverImagesAndCloseAfterTheirSurfaces() {
      val node = node(ImageCaptureOptions.OPTION_SECONDARY_FORMAT to 1)
      val state = node.second as CameraCaptureState
      assertEquals(listOf(32, 256), formats(node))
      assertEquals(256, state.primaryReader.imageFormat)
      assertEquals(32, state.secondaryReader.imageFormat)
      assertTrue(state.input.surface.surface === state.primaryReader.surface)
      assertTrue(state.input.secondarySurface.surface === state.secondaryReader.surface)

      val canvas = state.primaryReader.surface.lockCanvas(Rect(0, 0, 64, 48))
      state.primaryReader.surface.unlockCanvasAndPost(canvas)
      shadowOf(Looper.getMainLooper()).idle()
      assertEquals(1, state.images.size)
      state.images.poll().close()

      node.closeCapture()
      assertTrue(state.input.surface.terminationFuture.isDone)
      assertTrue(!state.primaryReader.closed)
      shadowOf(Looper.getMainLooper()).idle()
      assertTrue(state.primaryReader.closed && state.secondaryReader.closed)
   }

   @Test
   fun oneFormatChosenFromBufferThenOutputFormat() {
      assertEquals(listOf(35), formats(node(ImageCaptureConfig.OPTION_BUFFER_FORMAT to 35, ImageCaptureOptions.OPTION_OUTPUT_FORMAT to 32)))
      assertEquals(listOf(4101), formats(node(ImageCaptureOptions.OPTION_OUTPUT_FORMAT to 4101)))
      assertEquals(listOf(32), formats(node(ImageCaptureOptions.OPTION_OUTPUT_FORMAT to 32)))
      assertEquals(listOf(256), formats(node(ImageCaptureOptions.OPTION_OUTPUT_FORMAT to 35)))
      val external = node(ImageCaptureOptions.OPTION_SECONDARY_FORMAT to 1, external = true).second as CameraCaptureState
      assertNull(external.secondaryReader)
      assertNull(external.input.secondarySurface)
   }

   @Test
   fun missingUnpackerOrAReaderProviderFails() {
      val config = ImageCaptureConfig(OptionsBundle.from(MutableOptions()))
      val error = assertThrows(NullPointerException::class.java) {
         TaskDispatcher(config, Size(1, 1), ShadowCameraCharacteristics.newCameraCharacteristics(), false)
      }
      assertTrue(error.message!!.startsWith("Implementation is missing option unpacker for "))
      assertThrows(IllegalStateException::class.java) { node(ImageCaptureConfig.OPTION_READER_PROVIDER to Any()) }
   }
}
