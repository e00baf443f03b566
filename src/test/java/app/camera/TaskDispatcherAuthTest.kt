package app.camera

import firebasecore.AppHandle
import accounts.*
import android.app.Activity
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
import org.robolectric.shadows.ShadowLog
import session.RecaptchaFallback
import session.StoredUser
import session.VerificationResult
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class TaskDispatcherAuthTest {
   private class Callback : w_2 {
      var status: Status? = null
      var response: Any? = null
      override fun a(status: Status) { this.status = status }
      override fun b(response: Any?) { this.response = response }
   }

   private class Fallback(val answers: ArrayDeque<Task<Any>>) : RecaptchaFallback {
      var started: TaskCompletionSource<Any>? = null
      var calls = 0
      override fun startRecaptcha(auth: FirebaseAuth, activity: Activity, source: TaskCompletionSource<Any>) { started = source }
      override fun then(task: Task<Any>): Task<Any> { calls++; return answers.removeFirst() }
   }

   @Test
   fun parseUserReadsEveryPartOfTheRecord() {
      val parser = TaskDispatcher(null, null, null, r0_2("UserParser"), 0)
      val json = JSONObject().put("cachedTokenState", """{"access_token":"at","refresh_token":"rt"}""")
         .put("applicationName", "app").put("anonymous", false).put("version", "3")
         .put("userInfos", JSONArray().put("""{"userId":"u1","providerId":"password"}"""))
         .put("userMetadata", JSONObject().put("lastSignInTimestamp", 5).put("creationTimestamp", 3))
         .put("userMultiFactorInfo", JSONArray().put("""{"factorIdKey":"phone","phoneNumber":"+1"}""")
            .put("""{"factorIdKey":"totp","uid":"t"}""").put("""{"factorIdKey":"email"}"""))
         .put("passkeyInfo", JSONArray().put("""{"name":"laptop","credentialId":"c1"}"""))
      val user: StoredUser = parser.parseUser(json)!!
      assertEquals("app", user.app.name)
      assertEquals("at", user.tokenState.b)
      assertEquals(false, user.anonymousFlag)
      assertEquals("3", user.version)
      assertEquals(3L, user.metadata.creationTimestamp)
      assertEquals("+1", (user.multiFactorInfo[0] as PhoneFactorInfo).phoneNumber)
      assertEquals("t", (user.multiFactorInfo[1] as TotpFactorInfo).uid)
      assertNull(user.multiFactorInfo[2])
      assertEquals("c1", (user.passkeys[0] as PasskeyInfo).credentialId)

      assertNull(parser.parseUser(json.put("userInfos", JSONArray())))
      assertTrue(ShadowLog.getLogsForTag("UserParser").isEmpty())
      assertNull(parser.parseUser(json.put("userInfos", JSONArray().put("{}")).put("cachedTokenState", "not json")))
      assertTrue(ShadowLog.getLogsForTag("UserParser").isNotEmpty())
      assertNull(parser.parseUser(JSONObject()))
   }

   @Test
   fun integrityTokenCompletesTheSourceElseRecaptchaStarts() {
      val activity = Robolectric.buildActivity(Activity::class.java).get()
      val fallback = Fallback(ArrayDeque())
      val source = TaskCompletionSource<Any?>()
      val listener = TaskDispatcher(fallback, source, FirebaseAuth.getInstance(AppHandle("integrity", "1:1:android:1")), activity, 0)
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
      val retried = call.then(Tasks.forException(AuthFailure("ERROR_MISSING_RECAPTCHA_TOKEN", "none"))) as Task<*>
      assertEquals("signed in", retried.result)
      assertEquals(2, fallback.calls)
      assertNotNull(auth.r())

      assertEquals(7, (call.then(Tasks.forResult(7)) as Task<*>).result)
      val other = AuthFailure("ERROR_WRONG_PASSWORD", "no")
      assertTrue((call.then(Tasks.forException(other)) as Task<*>).exception === other)
      val passed = Tasks.forException<Any?>(other)
      assertTrue(TaskDispatcher("tenant", auth.r(), RecaptchaAction("a"), fallback, 18).then(passed) === passed)
      assertEquals(2, fallback.calls)
   }

   @Test
   fun multiFactorRequestsArePostedToTheirEndpoints() {
      val requests = ArrayList<String>()
      val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
      server.createContext("/") { exchange ->
         requests.add(exchange.requestURI.toString() + " " + exchange.requestBody.readBytes().decodeToString())
         val withdraw = exchange.requestURI.path.endsWith("withdraw")
         val body = (if (withdraw) """{"error":{"message":"TOKEN_EXPIRED"}}""" else """{"idToken":"new"}""").toByteArray()
         exchange.sendResponseHeaders(if (withdraw) 400 else 200, body.size.toLong())
         exchange.responseBody.use { it.write(body) }
      }
      server.start()
      try {
         val client = r3_2(g0_2(e5_2("http://127.0.0.1:" + server.address.port, c_2(5000)), "key"))
         val token = p1.h("""{"access_token":"id1"}""")
         val finalized = Callback()
         val credential = CredentialInput { JSONObject().put("code", "123") }
         TaskDispatcher(client, credential, "tenant", finalized).g(token)
         assertEquals("new", (finalized.response as p2).a)
         val request = JSONObject(requests[0].substringAfter(" "))
         assertTrue(requests[0].startsWith("/accounts/mfaEnrollment:finalize?key=key "))
         assertEquals(listOf("id1", "tenant", "123"), listOf(request["idToken"], request["tenantId"], request.getJSONObject("phoneVerificationInfo")["code"]))

         val withdrawn = Callback()
         TaskDispatcher(client, "enrollment", "tenant", withdrawn).g(token)
         assertTrue(requests[1].startsWith("/accounts/mfaEnrollment:withdraw?key=key "))
         assertEquals("enrollment", JSONObject(requests[1].substringAfter(" "))["mfaEnrollmentId"])
         assertEquals("TOKEN_EXPIRED", withdrawn.status!!.statusMessage)
      } finally {
         server.stop(0)
      }
   }

   @Test
   fun statusMessageGoesToTheCallback() {
      val callback = Callback()
      TaskDispatcher(r3_2(null), "enrollment", null, callback).zza_2("NETWORK_REQUEST_FAILED")
      assertEquals(17020, callback.status!!.statusCode)
      assertEquals("NETWORK_REQUEST_FAILED", callback.status!!.statusMessage)
   }
}
