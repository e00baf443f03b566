/*
 * Builds a named androidx DataStore at construction: mc.a gets the name and two DataStoreCallback
 * instances tagged 0 and 1, and the result is resolved against the context using the companion's
 * property reference to dataStore.
 */
package app.camera2

import android.content.Context

import kotlin.jvm.internal.CallableReference
import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.reflect.KProperty

import o1.h_2

import q6.j_2

import t4.mc

class CameraDataStore(context: Context, @JvmField val name: String) {
    @JvmField
    val threadLocal = ThreadLocal<Any?>()

    @JvmField
    val dataStore: h_2 = mc.a(name, j_2(DataStoreCallback(this, 0), 20), DataStoreCallback(this, 1), 8)
        .a(context, delegatedProperties[0])

    companion object {
        @JvmField
        val delegatedProperties: Array<KProperty<*>> = arrayOf<KProperty<*>>(
            PropertyReference1Impl(
                CallableReference.NO_RECEIVER, CameraDataStore::class.java, "dataStore",
                "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 0
            )
        )
    }
}
