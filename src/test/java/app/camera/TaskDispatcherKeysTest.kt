package app.camera

import android.util.Base64
import com.google.android.gms.internal.firebase_auth_api.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException

@RunWith(RobolectricTestRunner::class)
class TaskDispatcherKeysTest {
   private fun builder(vararg slots: Any?) = TaskDispatcher(slots.getOrNull(0), slots.getOrNull(1), slots.getOrNull(2), slots.getOrNull(3), 7)

   /** Fills the slots one by one in [order] and checks each build reports the next unset one. */
   private fun checkOrder(build: (TaskDispatcher) -> Any?, order: List<Pair<Int, Any>>, messages: List<String>) {
      val target = TaskDispatcher(7, false)
      for (i in order.indices) {
         assertEquals(messages[i], assertThrows(IllegalStateException::class.java) { build(target) }.message)
         when (order[i].first) { 0 -> target.first = order[i].second; 1 -> target.second = order[i].second
            2 -> target.third = order[i].second; else -> target.fourth = order[i].second }
      }
      build(target)
   }

   @Test
   fun hmacParametersCheckSizesPerHash() {
      checkOrder({ it.buildHmacKeyParams() }, listOf(0 to 16, 1 to 10, 2 to tb.d, 3 to sb.a),
         listOf("key size is not set", "tag size is not set", "hash type is not set", "variant is not set"))
      assertThrows(InvalidAlgorithmParameterException::class.java) { builder(15, 16, tb.d, sb.a).buildHmacKeyParams() }
      assertThrows(GeneralSecurityException::class.java) { builder(16, 9, tb.d, sb.a).buildHmacKeyParams() }
      for ((hash, max) in listOf(tb.b to 20, tb.c to 28, tb.d to 32, tb.e to 48, tb.f to 64)) {
         val params = builder(32, max, hash, sb.c).buildHmacKeyParams()!!
         assertEquals(listOf(32, max, sb.c, hash), listOf(params.a, params.b, params.c, params.d))
         assertThrows(GeneralSecurityException::class.java) { builder(32, max + 1, hash, sb.c).buildHmacKeyParams() }
      }
   }

   @Test
   fun hpkeAndAesParametersCheckTheirOwnOrder() {
      checkOrder({ it.buildAesCtrHmacParams() }, listOf(0 to y8.a, 1 to w8.a, 2 to v8.a, 3 to x8.a), listOf(
         "HPKE KEM parameter is not set", "HPKE KDF parameter is not set", "HPKE AEAD parameter is not set", "HPKE variant is not set"))
      checkOrder({ it.buildAesSivKey() }, listOf(0 to 32, 1 to 12, 3 to c5_2.X, 2 to 16),
         listOf("Key size is not set", "IV size is not set", "Variant is not set", "Tag size is not set"))
      checkOrder({ it.buildAesGcmKey() }, listOf(0 to 32, 3 to c5_2.X, 1 to 12, 2 to 16),
         listOf("Key size is not set", "Variant is not set", "IV size is not set", "Tag size is not set"))

      val gcm = TaskDispatcher(7, false)
      gcm.setKeySize(24)
      gcm.setDefaultIvSize()
      gcm.setDefaultTagSize()
      gcm.fourth = c5_2.Y
      val key = gcm.buildAesGcmKey()!!
      assertEquals(listOf(24, 12, 16, c5_2.Y), listOf(key.a, key.b, key.c, key.d))
      gcm.setIvSize(16)
      assertEquals(16, gcm.buildAesSivKey()!!.b)
      assertThrows(GeneralSecurityException::class.java) { gcm.setIvSize(13) }
      assertThrows(InvalidAlgorithmParameterException::class.java) { TaskDispatcher(3, false).setKeySize(20) }
   }

   @Test
   fun aesCtrHmacKeyChecksSizesAndIdAndTakesPrefixFromVariant() {
      val aes = r3_2(ti(ByteArray(16)))
      val hmac = r3_2(ti(ByteArray(32)))
      val tink = builder(w5_2(16, 32, c5_2.X), aes, hmac, 0x01020304).buildAesCtrHmacKey()!!
      assertArrayEquals(byteArrayOf(1, 1, 2, 3, 4), tink.d.a)
      assertTrue(tink.b === aes && tink.c === hmac && tink.e == 0x01020304)
      assertArrayEquals(byteArrayOf(0, 0, 0, 0, 7), builder(w5_2(16, 32, c5_2.f), aes, hmac, 7).buildAesCtrHmacKey()!!.d.a)
      assertEquals(0, builder(w5_2(16, 32, c5_2.Y), aes, hmac, null).buildAesCtrHmacKey()!!.d.a.size)

      fun fails(message: String, vararg slots: Any?) =
         assertEquals(message, assertThrows(IllegalStateException::class.java) { builder(*slots).buildAesCtrHmacKey() }.message)
      fails("Cannot build without parameters", null, aes, hmac)
      fails("Cannot build without key material", w5_2(16, 32, c5_2.X), aes)
      fails("AES key size mismatch", w5_2(32, 32, c5_2.X), aes, hmac, 1)
      fails("HMAC key size mismatch", w5_2(16, 16, c5_2.X), aes, hmac, 1)
      fails("Cannot create key without ID requirement with parameters with ID requirement", w5_2(16, 32, c5_2.X), aes, hmac)
      fails("Cannot create key with ID requirement with parameters without ID requirement", w5_2(16, 32, c5_2.Y), aes, hmac, 1)
   }

   @Test
   fun serializationRegistryKeepsEqualAndRefusesOtherRegistrations() {
      val registry = TaskDispatcher(10)
      val parser = ca(String::class.java)
      registry.registerKeyParser(parser)
      registry.registerKeyParser(parser)
      assertThrows(GeneralSecurityException::class.java) { registry.registerKeyParser(ca(String::class.java)) }
      val serializer = xa(Int::class.java)
      registry.registerParametersSerializer(serializer)
      registry.registerParametersSerializer(serializer)
      assertThrows(GeneralSecurityException::class.java) { registry.registerParametersSerializer(xa(Int::class.java)) }

      val built = hb(HashMap(), HashMap(), HashMap(), HashMap())
      val copy = TaskDispatcher(built)
      copy.registerKeySerializer(ea(String::class.java))
      copy.registerParametersParser(va(String::class.java))
      assertEquals(1, (copy.first as Map<*, *>).size)
      assertTrue(built.a.isEmpty() && built.d.isEmpty())
   }

   @Test
   fun encryptedPreferencesReallyEncrypt() {
      val context = RuntimeEnvironment.getApplication()
      val prefs = context.getSharedPreferences("users", 0)
      val store = TaskDispatcher(context, "app", prefs, null, 0)
      store.putEncryptedString("user", "secret text")
      val stored = prefs.getString("user", null)!!
      assertTrue(stored.startsWith("ENCRYPTED:"))
      assertFalse(String(Base64.decode(stored.substring(10), 2), Charsets.ISO_8859_1).contains("secret"))
      assertEquals("secret text", store.getDecryptedString("user"))
      prefs.edit().putString("plain", "as stored").putString("broken", "ENCRYPTED:QUJD").commit()
      assertEquals("as stored", store.getDecryptedString("plain"))
      assertNull(store.getDecryptedString("broken"))
      assertNull(store.getDecryptedString("missing"))
   }
}
