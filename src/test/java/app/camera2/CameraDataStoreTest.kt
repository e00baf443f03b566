package app.camera2

import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.internal.bytecode.InstrumentationConfiguration

/** Robolectric leaves kotlin.* to the JVM's loader, so h8.e_2, the supertype of the stand-in kotlin.jvm.internal.n_2, must come from it too. */
class KotlinInternalRunner(test: Class<*>) : RobolectricTestRunner(test) {
    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method)).doNotAcquireClass("h8.e_2").build()
}

@RunWith(KotlinInternalRunner::class)
class CameraDataStoreTest {
    @Test
    fun preferencesReadOnceOrEmptyDefault() {
        val context = RuntimeEnvironment.getApplication()
        val file = File(context.filesDir, "datastore/camera.preferences_pb")
        file.parentFile!!.mkdirs()
        file.writeText("lens=back\n")
        assertEquals(mapOf("lens" to "back"), CameraTaskContinuationTest().run(CameraDataStore(context, "camera"), 0))
        file.writeText("bad=\\u00zz\n") // a corrupt file is replaced by empty preferences
        assertEquals(emptyMap<String, Any>(), CameraTaskContinuationTest().run(CameraDataStore(context, "camera"), 0))
    }

}
