/*
 * Robolectric tests of TaskDispatcher, whose constructors set it up for unrelated jobs: key
 * parameter and AES-CTR-HMAC key builders, a parser and serializer registry, encrypted shared
 * preferences, stored-user parsing, an integrity-token listener, a reCAPTCHA retry continuation,
 * and multi-factor enrollment calls. Most tests build an instance with positional arguments and
 * then check the messages it throws or the values it returns, and some set its first to fourth
 * fields directly. The last test answers requests from a local HttpServer so that each call made
 * can be recorded.
 */
package app.camera

import firebasecore.AppHandle
import accounts.*
import android.app.Activity
import android.util.Base64
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.r0_2
import com.google.android.gms.internal.firebase_auth_api.*
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.integrity.IntegrityTokenResponse
import com.google.android.recaptcha.RecaptchaAction
import com.google.firebase.auth.FirebaseAuth
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import session.RecaptchaFallback
import session.StoredUser
import session.VerificationResult
import java.net.InetSocketAddress
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException

@RunWith(RobolectricTestRunner::class)
class TaskDispatcherAuthTest {
   /**
    * Records the status passed to a and the response passed to b, so that tests can read what the
    * dispatcher reported.
    */
   private class Callback : w_2 {
      var status: Status? = null
      var response: Any? = null
      override fun a(status: Status) { this.status = status }
      override fun b(response: Any?) { this.response = response }
   }

   /**
    * startRecaptcha only records the source it receives; then counts each call and returns the
    * next queued task, throwing NoSuchElementException when the queue is empty.
    */
   private class Fallback(val answers: ArrayDeque<Task<Any>>) : RecaptchaFallback {
      var started: TaskCompletionSource<Any>? = null
      var calls = 0
      override fun startRecaptcha(auth: FirebaseAuth, activity: Activity, source: TaskCompletionSource<Any>) { started = source }
      override fun then(task: Task<Any>): Task<Any> { calls++; return answers.removeFirst() }
   }

   /**
    * Passes up to four slot values, with null for any not given, plus the final argument 7.
    */
   private fun builder(vararg slots: Any?) = TaskDispatcher(slots.getOrNull(0), slots.getOrNull(1), slots.getOrNull(2), slots.getOrNull(3), 7)

   /** Fills the slots in [order] and checks each build first reports the next unset one. */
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
   fun keyParametersCheckSizesAndTheirOwnOrder() {
      checkOrder({ it.buildHmacKeyParams() }, listOf(0 to 16, 1 to 10, 2 to tb.d, 3 to sb.a),
         listOf("key size is not set", "tag size is not set", "hash type is not set", "variant is not set"))
      // Key size 15, below the 16 accepted elsewhere, throws InvalidAlgorithmParameterException,
      // and tag size 9, below 10, throws GeneralSecurityException.
      assertThrows(InvalidAlgorithmParameterException::class.java) { builder(15, 16, tb.d, sb.a).buildHmacKeyParams() }
      assertThrows(GeneralSecurityException::class.java) { builder(16, 9, tb.d, sb.a).buildHmacKeyParams() }
      // Each hash value allows its own largest tag size: with tb.e, a tag of 48 builds and 49
      // throws.
      for ((hash, max) in listOf(tb.b to 20, tb.c to 28, tb.d to 32, tb.e to 48, tb.f to 64)) {
         builder(32, max, hash, sb.c).buildHmacKeyParams()
         assertThrows(GeneralSecurityException::class.java) { builder(32, max + 1, hash, sb.c).buildHmacKeyParams() }
      }
      checkOrder({ it.buildAesCtrHmacParams() }, listOf(0 to y8.a, 1 to w8.a, 2 to v8.a, 3 to x8.a), listOf(
         "HPKE KEM parameter is not set", "HPKE KDF parameter is not set", "HPKE AEAD parameter is not set", "HPKE variant is not set"))
      // With order 0, 1, 3, 2, once key and IV sizes are set the SIV builder reports the variant
      // in the fourth slot before the tag size in the third; the GCM builder asks for the variant
      // right after the key size.
      checkOrder({ it.buildAesSivKey() }, listOf(0 to 32, 1 to 12, 3 to c5_2.X, 2 to 16),
         listOf("Key size is not set", "IV size is not set", "Variant is not set", "Tag size is not set"))
      checkOrder({ it.buildAesGcmKey() }, listOf(0 to 32, 3 to c5_2.X, 1 to 12, 2 to 16),
         listOf("Key size is not set", "Variant is not set", "IV size is not set", "Tag size is not set"))

      // The setters check their argument at once: key size 24 with the default IV of 12 and tag of
      // 16 builds, IV 16 suits the SIV builder, and IV 13 or key size 20 throws.
      val gcm = TaskDispatcher(7, false)
      gcm.setKeySize(24)
      gcm.setDefaultIvSize()
      gcm.setDefaultTagSize()
      gcm.fourth = c5_2.Y
      assertEquals(listOf(24, 12, 16), gcm.buildAesGcmKey()!!.let { listOf(it.a, it.b, it.c) })
      gcm.setIvSize(16)
      assertEquals(16, gcm.buildAesSivKey()!!.b)
      assertThrows(GeneralSecurityException::class.java) { gcm.setIvSize(13) }
      assertThrows(InvalidAlgorithmParameterException::class.java) { gcm.setKeySize(20) }
   }

   @Test
   fun aesCtrHmacKeyChecksSizesAndIdAndTakesPrefixFromVariant() {
      val aes = r3_2(ti(ByteArray(16)))
      val hmac = r3_2(ti(ByteArray(32)))
      // The output prefix follows the variant: with X it is byte 1 followed by the id in
      // big-endian order, so 0x01020304 gives 1, 1, 2, 3, 4; with f it is byte 0 then the id, so 7
      // gives 0, 0, 0, 0, 7; with Y and no id it is empty.
      assertArrayEquals(byteArrayOf(1, 1, 2, 3, 4), builder(w5_2(16, 32, c5_2.X), aes, hmac, 0x01020304).buildAesCtrHmacKey()!!.d.a)
      assertArrayEquals(byteArrayOf(0, 0, 0, 0, 7), builder(w5_2(16, 32, c5_2.f), aes, hmac, 7).buildAesCtrHmacKey()!!.d.a)
      assertEquals(0, builder(w5_2(16, 32, c5_2.Y), aes, hmac, null).buildAesCtrHmacKey()!!.d.a.size)

      fun fails(message: String, vararg slots: Any?) =
         assertEquals(message, assertThrows(IllegalStateException::class.java) { builder(*slots).buildAesCtrHmacKey() }.message)
      // Each failing case changes one thing: a declared size that differs from the key's byte
      // length, or an id left out for X or given for Y.
      fails("AES key size mismatch", w5_2(32, 32, c5_2.X), aes, hmac, 1)
      fails("HMAC key size mismatch", w5_2(16, 16, c5_2.X), aes, hmac, 1)
      fails("Cannot create key without ID requirement with parameters with ID requirement", w5_2(16, 32, c5_2.X), aes, hmac)
      fails("Cannot create key with ID requirement with parameters without ID requirement", w5_2(16, 32, c5_2.Y), aes, hmac, 1)
   }

   @Test
   fun serializationRegistryKeepsEqualAndRefusesOtherRegistrations() {
      val registry = TaskDispatcher(10)
      val parser = ca(String::class.java)
      // Registering the same parser object twice is accepted, while another parser built for the
      // same class is refused with GeneralSecurityException.
      registry.registerKeyParser(parser)
      registry.registerKeyParser(parser)
      assertThrows(GeneralSecurityException::class.java) { registry.registerKeyParser(ca(String::class.java)) }

      val built = hb(HashMap(), HashMap(), HashMap(), HashMap())
      val copy = TaskDispatcher(built)
      // The serializer appears in the new instance's first map while built.a stays empty, so the
      // maps it was built from are not changed.
      copy.registerKeySerializer(ea(String::class.java))
      assertEquals(1, (copy.first as Map<*, *>).size)
      assertTrue(built.a.isEmpty())
   }

   @Test
   fun encryptedPreferencesReallyEncrypt() {
      val context = RuntimeEnvironment.getApplication()
      val prefs = context.getSharedPreferences("users", 0)
      val store = TaskDispatcher(context, "app", prefs, null, 0)
      store.putEncryptedString("user", "secret text")
      val stored = prefs.getString("user", null)!!
      // Stored values are the 10-character "ENCRYPTED:" prefix followed by Base64 with flag 2,
      // which is NO_WRAP, and the decoded bytes must not contain the plaintext.
      assertTrue(stored.startsWith("ENCRYPTED:"))
      assertFalse(String(Base64.decode(stored.substring(10), 2), Charsets.ISO_8859_1).contains("secret"))
      assertEquals("secret text", store.getDecryptedString("user"))
      // A value without the prefix is returned as stored, and a key that is absent gives null.
      prefs.edit().putString("plain", "as stored").commit()
      assertEquals("as stored", store.getDecryptedString("plain"))
      assertNull(store.getDecryptedString("missing"))
   }

   @Test
   fun parseUserReadsTheRecord() {
      val parser = TaskDispatcher(null, null, null, r0_2("UserParser"), 0)
      // The token state, each user info and each multi-factor entry are JSON strings nested in the
      // record, not JSON objects.
      val json = JSONObject().put("cachedTokenState", """{"access_token":"at","refresh_token":"rt"}""")
         .put("applicationName", "app").put("anonymous", false).put("version", "3")
         .put("userInfos", JSONArray().put("""{"userId":"u1","providerId":"password"}"""))
         .put("userMetadata", JSONObject().put("lastSignInTimestamp", 5).put("creationTimestamp", 3))
         .put("userMultiFactorInfo", JSONArray().put("""{"factorIdKey":"phone","phoneNumber":"+1"}""")
            .put("""{"factorIdKey":"totp","uid":"t"}""").put("""{"factorIdKey":"email"}"""))
         .put("passkeyInfo", JSONArray().put("""{"name":"laptop","credentialId":"c1"}"""))
      val app = AppHandle("app", "1:1:android:1")
      val user: StoredUser = parser.parseUser(json)!!
      // The applicationName is matched to the app handle, the access token is read from the token
      // state, and the creation time is read from the metadata.
      assertEquals(listOf(app, "at", 3L), listOf(user.app, user.tokenState.b, user.metadata.creationTimestamp))
      assertEquals("+1", (user.multiFactorInfo[0] as PhoneFactorInfo).phoneNumber)
      assertEquals("t", (user.multiFactorInfo[1] as TotpFactorInfo).uid)
      // A factor with id "email" becomes a null entry while the rest of the record still parses.
      assertNull(user.multiFactorInfo[2])
      assertEquals("c1", (user.passkeys[0] as PasskeyInfo).credentialId)

      // put changes the same JSON object each time: an empty user info list gives null, and a
      // blank user info with an unreadable token state gives null and writes a log line under
      // "UserParser".
      assertNull(parser.parseUser(json.put("userInfos", JSONArray())))
      assertNull(parser.parseUser(json.put("userInfos", JSONArray().put("{}")).put("cachedTokenState", "not json")))
      assertTrue(ShadowLog.getLogsForTag("UserParser").isNotEmpty())
   }

   @Test
   fun integrityTokenCompletesTheSourceElseRecaptchaStarts() {
      val fallback = Fallback(ArrayDeque())
      val source = TaskCompletionSource<Any?>()
      val auth = FirebaseAuth.getInstance(AppHandle("integrity", "1:1:android:1"))
      val listener = TaskDispatcher(fallback, source, auth, Robolectric.buildActivity(Activity::class.java).get(), 0)
      // A non-empty integrity token completes the source with that token and starts no reCAPTCHA,
      // while an empty token starts reCAPTCHA with the same source.
      listener.onComplete(Tasks.forResult(IntegrityTokenResponse("token")))
      assertEquals("token", (source.task.result as VerificationResult).integrityToken)
      assertNull(fallback.started)
      listener.onComplete(Tasks.forResult(IntegrityTokenResponse("")))
      assertTrue(fallback.started === source)
   }

   @Test
   fun missingRecaptchaTokenFetchesRetriesAndRefreshesOnInvalidToken() {
      val auth = FirebaseAuth.getInstance(AppHandle("app", "1:1:android:1"))
      val fallback = Fallback(ArrayDeque(listOf(Tasks.forException(AuthFailure("ERROR_INVALID_RECAPTCHA_TOKEN", "bad")), Tasks.forResult("signed in"))))
      val call = TaskDispatcher(RecaptchaAction("signInWithPassword"), auth, "tenant", fallback, 17)
      // A missing-token failure makes the continuation call the fallback, whose invalid-token
      // failure leads to a second call that returns "signed in"; auth.r() is non-null afterwards.
      val retried = call.then(Tasks.forException(AuthFailure("ERROR_MISSING_RECAPTCHA_TOKEN", "none"))) as Task<*>
      assertEquals("signed in", retried.result)
      assertEquals(2, fallback.calls)
      assertNotNull(auth.r())

      val other = AuthFailure("ERROR_WRONG_PASSWORD", "no")
      // Any other failure is returned unchanged, and the fallback is not called.
      assertTrue((call.then(Tasks.forException(other)) as Task<*>).exception === other)
      assertEquals(2, fallback.calls)
   }

   @Test
   fun multiFactorRequestsArePostedAndStatusMessagesReachTheCallback() {
      val requests = ArrayList<String>()
      // Port 0 lets the system choose a free loopback port; the handler records each request's URI
      // and body and answers with a new idToken.
      val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
      server.createContext("/") { exchange ->
         requests.add(exchange.requestURI.toString() + " " + exchange.requestBody.readBytes().decodeToString())
         val body = """{"idToken":"new"}""".toByteArray()
         exchange.sendResponseHeaders(200, body.size.toLong())
         exchange.responseBody.use { it.write(body) }
      }
      server.start()
      try {
         val client = r3_2(g0_2(e5_2("http://127.0.0.1:" + server.address.port, c_2(5000)), "key"))
         val token = p1.h("""{"access_token":"id1"}""")
         val finalized = Callback()
         // With a credential input, g posts to the finalize endpoint and passes the parsed
         // response to b; with a plain enrollment string, it posts to the withdraw endpoint
         // instead.
         TaskDispatcher(client, CredentialInput { JSONObject().put("code", "123") }, "tenant", finalized).g(token)
         assertEquals("new", (finalized.response as p2).a)
         assertTrue(requests[0].startsWith("/accounts/mfaEnrollment:finalize?key=key "))

         TaskDispatcher(client, "enrollment", "tenant", Callback()).g(token)
         assertTrue(requests[1].startsWith("/accounts/mfaEnrollment:withdraw?key=key "))

         val failed = Callback()
         // zza_2 hands the given status message to the callback's a.
         TaskDispatcher(client, "enrollment", null, failed).zza_2("NETWORK_REQUEST_FAILED")
         assertEquals("NETWORK_REQUEST_FAILED", failed.status!!.statusMessage)
      } finally {
         // Runs even when an assertion fails, so the server's port and thread are released.
         server.stop(0)
      }
   }
}
