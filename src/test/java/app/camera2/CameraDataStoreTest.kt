/*
 * Checks that CameraDataStore reads its named preferences file into a map and falls back to an
 * empty map when the file cannot be parsed.
 */
package app.camera2

import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CameraDataStoreTest {
    @Test
    fun preferencesReadOnceOrEmptyDefault() {
        val context = RuntimeEnvironment.getApplication()
        // The store name camera maps to this file under filesDir/datastore, so writing it first
        // decides what the read sees.
        val file = File(context.filesDir, "datastore/camera.preferences_pb")
        file.parentFile!!.mkdirs()
        file.writeText("lens=back\n")
        assertEquals(mapOf("lens" to "back"), CameraTaskContinuationTest().run(CameraDataStore(context, "camera"), 0))
        file.writeText("bad=\\u00zz\n") // a corrupt file is replaced by empty preferences
        assertEquals(emptyMap<String, Any>(), CameraTaskContinuationTest().run(CameraDataStore(context, "camera"), 0))
    }

}
