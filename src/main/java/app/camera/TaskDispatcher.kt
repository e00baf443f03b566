/*
 * Bundles many unrelated helpers in one class: each constructor fixes `kind` and fills the four
 * untyped slots, and each method casts those slots back to the types its constructor stored, so a
 * method only works on an instance built for it and otherwise fails with a ClassCastException or
 * NullPointerException. The roles include wiring and tearing down a camera capture node, fragment
 * bookkeeping (added list, active map, saved-state map), back-callback registration, encrypted
 * SharedPreferences strings, validated builders for key and parameter objects, Play Integrity and
 * reCAPTCHA task continuations, channel messaging, map text-bubble icons and a lock-guarded
 * one-time store initialisation. Interface callbacks such as g, then and setKeySize switch on
 * `kind` to choose a branch. Builder-style instances need their setters, such as setKeySize,
 * setIvSize and setDefaultTagSize, to run before the matching build method reads the slots.
 */
@file:Suppress("UNCHECKED_CAST", "DEPRECATION", "UNUSED_VARIABLE", "UNUSED_PARAMETER")

package app.camera

import accounts.AuthFailure
import accounts.CredentialInput
import accounts.PasskeyInfo
import accounts.PhoneFactorInfo
import accounts.TotpFactorInfo
import adapters.ReaderAdapter
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.hardware.camera2.CameraCharacteristics
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.LocaleSpan
import android.text.style.TtsSpan
import android.text.style.URLSpan
import android.util.Base64
import android.util.Log
import android.util.Size
import android.view.LayoutInflater
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk
import androidx.camera.core.internal.compat.quirk.LowMemoryQuirk
import async.CompletionSignal
import async.JobKey
import async.WorkJob
import async.WorkScope
import backnav.BackCallback
import backnav.BackDispatcher
import backnav.BackEvent
import backnav.BackEventHolder
import backnav.PriorityBackCallback
import blocks.SuspendBlock
import bubble.SpeechBubbleDrawable
import buffering.OverflowPolicy
import capture.CaptureCallbacks
import capture.CaptureInput
import capture.ImageProcessingStage
import app.auth.TaskRunnable as ReaderCloser
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.r0_2
import com.google.android.gms.internal.firebase_auth_api.a1_2
import com.google.android.gms.internal.firebase_auth_api.b1_2
import com.google.android.gms.internal.firebase_auth_api.c5_2
import com.google.android.gms.internal.firebase_auth_api.c6_2
import com.google.android.gms.internal.firebase_auth_api.c_2
import com.google.android.gms.internal.firebase_auth_api.ca
import com.google.android.gms.internal.firebase_auth_api.e5_2
import com.google.android.gms.internal.firebase_auth_api.ea
import com.google.android.gms.internal.firebase_auth_api.eb
import com.google.android.gms.internal.firebase_auth_api.f0_2
import com.google.android.gms.internal.firebase_auth_api.fb
import com.google.android.gms.internal.firebase_auth_api.g0_2
import com.google.android.gms.internal.firebase_auth_api.hb
import com.google.android.gms.internal.firebase_auth_api.jb
import com.google.android.gms.internal.firebase_auth_api.kb
import com.google.android.gms.internal.firebase_auth_api.m0_2
import com.google.android.gms.internal.firebase_auth_api.ma
import com.google.android.gms.internal.firebase_auth_api.p1
import com.google.android.gms.internal.firebase_auth_api.p2
import com.google.android.gms.internal.firebase_auth_api.r3_2
import com.google.android.gms.internal.firebase_auth_api.s5_2
import com.google.android.gms.internal.firebase_auth_api.sb
import com.google.android.gms.internal.firebase_auth_api.ta
import com.google.android.gms.internal.firebase_auth_api.tb
import com.google.android.gms.internal.firebase_auth_api.ti
import com.google.android.gms.internal.firebase_auth_api.ub
import com.google.android.gms.internal.firebase_auth_api.ui
import com.google.android.gms.internal.firebase_auth_api.v8
import com.google.android.gms.internal.firebase_auth_api.va
import com.google.android.gms.internal.firebase_auth_api.w5_2
import com.google.android.gms.internal.firebase_auth_api.w8
import com.google.android.gms.internal.firebase_auth_api.w_2
import com.google.android.gms.internal.firebase_auth_api.x8
import com.google.android.gms.internal.firebase_auth_api.xa
import com.google.android.gms.internal.firebase_auth_api.y4_2
import com.google.android.gms.internal.firebase_auth_api.y8
import com.google.android.gms.internal.firebase_auth_api.z5_2
import com.google.android.gms.internal.firebase_auth_api.z8
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.integrity.IntegrityTokenResponse
import com.google.android.recaptcha.RecaptchaAction
import com.google.firebase.auth.FirebaseAuth
import com.google.maps.android.ui.RotationLayout
import com.yaanvendor.truckparkingbooking.R
import contexts.EmptyContext
import depend.DependencyFactory
import edges.Edge
import executor.SerialExecutor
import fragments.BackStartAction
import fragments.FragmentCoordinator
import fragments.FragmentStateHolder
import fragments.HostedFragment
import fragments.RetainedFragments
import futures.FutureChain
import guards.StateChecks
import holders.StateHolder
import impl.CameraHandle
import impl.CaptureConfigBuilder
import impl.ImageCaptureConfig
import impl.ImageCaptureOptions
import impl.SurfaceReader
import impl.UseCaseConfig
import inject.InstanceSource
import interop.CameraCallback
import interop.CameraSettings
import interop.ConfigUnpacker
import interop.FallbackHandler
import interop.Texts
import io.flutter.embedding.engine.FlutterJNI
import listutil.ListCopies
import locking.SuspendLock
import messaging.Codec
import messaging.MessageHandler
import messaging.Messenger
import messaging.ReplyAdapter
import messaging.ReplyCallback
import nativeload.LoaderSettings
import options.IoOptions
import options.TargetOptions
import org.json.JSONException
import org.json.JSONObject
import pending.FutureHandle
import firebasecore.AppHandle
import platform.Failures
import plugin.PluginSettings
import provide.ValueProvider
import queues.TaskQueue
import quirks.QuirkRegistry
import reporting.StateErrors
import services.ServiceHandle
import session.RecaptchaFallback
import session.StorageCrypto
import session.StoredUser
import session.UserInfoEntry
import session.UserMetadataEntry
import session.VerificationResult
import shared.AppExecutors
import shared.CallbackLists
import shared.ChannelFactory
import shared.StatusCodes
import shared.ThreadCheck
import store.InitTasksBlock
import store.PersistentStore
import store.StoreCloseCallback
import store.StoreJobHandler
import store.StoreState
import streams.CallbackStream
import validation.Require
import watch.Watcher
import java.io.File
import java.nio.charset.StandardCharsets
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.util.Collections
import java.util.Locale
import java.util.Objects
import java.util.concurrent.Executor

// Holder whose four slots and behaviour depend on [kind]; each constructor sets up one use.
class TaskDispatcher : m0_2, OnCompleteListener<Any?>, Continuation<Any?, Any?>, DependencyFactory, ValueProvider {
   /**
    * Fixed by the constructor. It is read by the when-branches in setKeySize, setDefaultTagSize, g
    * and then, and it is passed explicitly when get and then create new instances with kind 20 and
    * kind 18.
    */
   val kind: Int
   /**
    * The slots are untyped and their meaning depends on kind. For kind 13, first is the capture
    * config, second the CameraCaptureState, third the ImageProcessingStage and fourth the
    * CaptureInput. For the kind 27 fragment store, first is the added list, second the active map
    * and third the saved-state map.
    */
   var first: Any? = null
   var second: Any? = null
   var third: Any? = null
   var fourth: Any? = null

   /**
    * Builds a capture node as kind 13. It unpacks the config, chooses the output formats, creates
    * the image readers and surfaces, and wires the listeners into one shared CameraCaptureState.
    * closeCapture later reads that state back from second to tear everything down.
    */
   constructor(config: ImageCaptureConfig, size: Size, characteristics: CameraCharacteristics, useExternalReader: Boolean) {
      kind = 13
      ThreadCheck.verify()
      first = config
      // A config without an unpacker cannot be used. failWithPrefix reports the target name,
      // falling back to config.toString() when no name is set, and the following throw stops the
      // constructor from continuing.
      val unpacker = config.retrieveOption(UseCaseConfig.OPTION_UNPACKER, null) as ConfigUnpacker?
      if (unpacker == null) {
         val description = config.toString()
         CoreUtils.failWithPrefix(config.retrieveOption(TargetOptions.OPTION_TARGET_NAME, description) as String?, "Implementation is missing option unpacker for ")
         throw NullPointerException()
      }
      val builder = CaptureConfigBuilder()
      unpacker.unpack(config, builder)
      builder.build()
      // This one state object is shared by the reader listeners, the three consumers attached at
      // the end, and closeCapture.
      val captureState = CameraCaptureState(7)
      second = captureState
      val ioExecutor = AppExecutors.ioExecutor()
      // Uses the config's IO executor, defaulting to the app IO executor, and requireNonNull
      // rejects an explicit null stored in the option.
      val executor = config.retrieveOption(IoOptions.OPTION_IO_EXECUTOR, ioExecutor) as Executor?
      Objects.requireNonNull(executor)
      val quirks = QuirkRegistry.loaded
      val processingStage = ImageProcessingStage()
      processingStage.executor = executor
      // When LowMemoryQuirk is loaded, the stage receives a SerialExecutor wrapping the chosen
      // executor instead of the executor itself.
      if (QuirkRegistry.loaded.get(LowMemoryQuirk::class.java) != null) {
         processingStage.executor = SerialExecutor(executor)
      }
      processingStage.quirks = quirks
      // Stored as a flag on the stage, looked up once here from the same quirk set that is handed
      // to the stage.
      processingStage.hasIncorrectJpegMetadata = quirks.contains(IncorrectJpegMetadataQuirk::class.java)
      third = processingStage

      // One output format, or two when a secondary format is requested.
      val outputFormats = ArrayList<Int>()
      // Any non-zero secondary format gives two outputs, RAW_SENSOR then JPEG. Otherwise there is
      // one: the buffer format if set, else JPEG_R or RAW_SENSOR when the output format is exactly
      // that, else JPEG. With no buffer format and output format YUV_420_888, the result is JPEG.
      if ((config.retrieveOption(ImageCaptureOptions.OPTION_SECONDARY_FORMAT, 0) as Int) != 0) {
         // Example: any non-zero secondary format yields outputFormats [RAW_SENSOR, JPEG] with
         // size 2, which later makes hasSecondaryOutput true and selects the two-reader path.
         outputFormats.add(ImageFormat.RAW_SENSOR)
         outputFormats.add(ImageFormat.JPEG)
      } else {
         val bufferFormat = config.retrieveOption(ImageCaptureConfig.OPTION_BUFFER_FORMAT, null) as Int?
         val format: Int
         if (bufferFormat != null) {
            format = bufferFormat
         } else {
            // Example: with no buffer format and an output format of RAW_SENSOR, the list is
            // [RAW_SENSOR]. A buffer format that is set wins over any output format.
            val outputFormat = config.retrieveOption(ImageCaptureOptions.OPTION_OUTPUT_FORMAT, null) as Int?
            format = if (outputFormat != null && outputFormat == ImageFormat.JPEG_R) ImageFormat.JPEG_R
               else if (outputFormat != null && outputFormat == ImageFormat.RAW_SENSOR) ImageFormat.RAW_SENSOR else ImageFormat.JPEG
         }
         outputFormats.add(format)
      }

      val inputFormat = config.getInputFormat()
      // A config that brings its own reader provider is rejected: fail() reports it and the
      // constructor throws rather than going on.
      if (config.retrieveOption(ImageCaptureConfig.OPTION_READER_PROVIDER, null) != null) {
         CoreUtils.fail()
         throw NullPointerException()
      }
      // Both edges get their listeners only at the end of the constructor, after the readers and
      // surfaces are in place.
      val edge = Edge()
      val secondaryEdge = Edge()
      val input = CaptureInput(size, inputFormat, outputFormats, useExternalReader, edge, secondaryEdge)
      fourth = input
      // Guards against running this setup twice on one state: both the input and the primary
      // reader must still be unset.
      StateChecks.require("CaptureNode does not support recreation yet.", captureState.input == null && captureState.primaryReader == null)
      captureState.input = input
      val callbacks = CaptureCallbacks()
      // More than one output format means the RAW_SENSOR plus JPEG case, which needs a second
      // internal reader and a second surface.
      val hasSecondaryOutput = outputFormats.size > 1
      val primaryReader: SurfaceReader
      val secondaryReader: ImageReaderWrapper?
      val consumer: CaptureConsumer
      // Internal readers. With two outputs, the primary reader is JPEG and the secondary is
      // RAW_SENSOR, both at the full size with a capacity argument of 4. Otherwise a single reader
      // uses inputFormat. Each internal reader's capture callback is added to callbacks.
      if (!useExternalReader) {
         if (hasSecondaryOutput) {
            val jpegReader = ImageReaderWrapper(size.width, size.height, ImageFormat.JPEG, 4)
            primaryReader = jpegReader
            CallbackLists.add(callbacks, jpegReader.captureCallback)
            secondaryReader = ImageReaderWrapper(size.width, size.height, ImageFormat.RAW_SENSOR, 4)
            CallbackLists.add(callbacks, secondaryReader.captureCallback)
         } else {
            val reader = ImageReaderWrapper(size.width, size.height, inputFormat, 4)
            primaryReader = reader
            CallbackLists.add(callbacks, reader.captureCallback)
            secondaryReader = null
         }
         consumer = CaptureConsumer(captureState, 1)
      } else {
         // With an external reader, ImageReaders.create makes the reader and ReaderAdapter
         // presents it as a SurfaceReader. No secondary reader is made on this path, so the
         // secondary surface below stays unset even for two output formats.
         val handle = ImageReaders.create(size.width, size.height, inputFormat, 4)
         primaryReader = ReaderAdapter(handle, 4)
         consumer = CaptureConsumer(captureState, 2)
         secondaryReader = null
      }

      // The primary reader's surface becomes the input surface. It must be non-null, and
      // input.surface must not already hold one.
      val surface: Surface? = primaryReader.surface
      Objects.requireNonNull(surface)
      StateChecks.require("The surface is already set.", input.surface == null)
      input.surface = CaptureSurface(surface, size, inputFormat)
      // Readers are stored wrapped in TrackedImageReader. closeCapture passes these wrappers to
      // the close tasks that run after each surface terminates.
      captureState.primaryReader = TrackedImageReader(primaryReader)
      // Image-available events for the primary reader are delivered on the main executor to a
      // CoreUtils handler bound to the shared capture state.
      primaryReader.setOnImageAvailableListener(CoreUtils(captureState, 25), AppExecutors.mainExecutor())
      // The secondary surface and reader are set up only when both two outputs and an internal
      // secondary reader exist. Its surface must also not already be set.
      if (hasSecondaryOutput && secondaryReader != null) {
         val secondarySurface: Surface? = secondaryReader.surface
         StateChecks.require("The secondary surface is already set.", input.secondarySurface == null)
         input.secondarySurface = CaptureSurface(secondarySurface, size, inputFormat)
         captureState.secondaryReader = TrackedImageReader(secondaryReader)
         secondaryReader.setOnImageAvailableListener(CoreUtils(captureState, 25), AppExecutors.mainExecutor())
      }

      // The primary edge gets the consumer chosen for the reader path, and the secondary edge
      // always gets its own consumer over the same capture state.
      edge.listener = consumer
      secondaryEdge.listener = CaptureConsumer(captureState, 3)
   }

   /**
    * Generic constructor with an explicit kind. get uses it for kind 20, bundling an executor, two
    * services and a capture state, and then uses it for the kind 18 reCAPTCHA retry continuation.
    */
   constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) {
      this.kind = kind
      this.first = first
      this.second = second
      this.third = third
      this.fourth = fourth
   }

   /**
    * Kind 4 stores the credential, tenant id and callback for g, which uses them once a token
    * response arrives. The client must be non-null and ends up in fourth.
    */
   constructor(client: r3_2, credential: CredentialInput, tenantId: String?, callback: w_2) {
      kind = 4
      first = credential
      second = tenantId
      third = callback
      Objects.requireNonNull(client)
      fourth = client
   }

   /**
    * Kind 5 has the same slot layout as kind 4, but first holds an enrollment id. g's else branch
    * turns it into the withdraw request.
    */
   constructor(client: r3_2, enrollmentId: String?, tenantId: String?, callback: w_2) {
      kind = 5
      first = enrollmentId
      second = tenantId
      third = callback
      Objects.requireNonNull(client)
      fourth = client
   }

   /**
    * Kind 23 keeps the scope and block, a channel created with capacity argument Int.MAX_VALUE,
    * and a StateHolder. If the scope's context carries a job, a StoreJobHandler with the close
    * callback and this instance runs when that job completes.
    */
   constructor(scope: WorkScope, closeCallback: StoreCloseCallback, block: SuspendBlock) {
      kind = 23
      first = scope
      second = block
      third = ChannelFactory.create(Int.MAX_VALUE, null, null, 6)
      fourth = StateHolder(19)
      val job = scope.context().get(JobKey.KEY) as WorkJob?
      if (job != null) {
         job.invokeOnCompletion(StoreJobHandler(closeCallback, this))
      }
   }

   /**
    * Kind 10 makes four empty maps for the register methods. Kind 27 makes the fragment store
    * (added list, active map, saved-state map) and leaves fourth unset. Any other kind gets a set,
    * LoaderSettings and a TaskQueue.
    */
   constructor(kind: Int) {
      this.kind = kind
      when (kind) {
         10 -> {
            // The map slots are used as follows: registerKeySerializer uses first,
            // registerKeyParser second, registerParametersSerializer third, and
            // registerParametersParser fourth.
            first = HashMap<Any?, Any?>()
            second = HashMap<Any?, Any?>()
            third = HashMap<Any?, Any?>()
            fourth = HashMap<Any?, Any?>()
         }
         27 -> {
            first = ArrayList<Any?>()
            second = HashMap<Any?, Any?>()
            third = HashMap<Any?, Any?>()
         }
         else -> {
            val loaderSettings = LoaderSettings(4)
            val queue = TaskQueue()
            first = HashSet<Any?>()
            second = loaderSettings
            third = queue
         }
      }
   }

   /**
    * Copies each of the registry's four maps into new HashMaps, so later registrations on this
    * instance leave the registry's own maps unchanged.
    */
   constructor(registry: hb) {
      kind = 10
      first = HashMap(registry.a)
      second = HashMap(registry.b)
      third = HashMap(registry.c)
      fourth = HashMap(registry.d)
   }

   /**
    * Kind 14 inflates the text-bubble layout. second is the container, third the RotationLayout at
    * child 0, and fourth the TextView inside it. A white speech-bubble background is applied with
    * its padding, and the dark text appearance is used when the TextView exists.
    */
   constructor(context: Context) {
      kind = 14
      first = context
      val background = SpeechBubbleDrawable(context)
      val container = LayoutInflater.from(context).inflate(R.layout.amu_text_bubble, null) as ViewGroup
      second = container
      val rotationLayout: View = container.getChildAt(0) as RotationLayout
      third = rotationLayout
      fourth = rotationLayout.findViewById<View>(R.id.amu_text) as TextView?
      background.color = Color.WHITE
      setBackgroundWithPadding(background)
      val textView = fourth as TextView?
      if (textView != null) {
         textView.setTextAppearance(context, R.style.amu_Bubble_TextAppearance_Dark)
      }
   }

   /**
    * Kind 12 handles back dispatching. third and fourth are insertion-ordered sets, and
    * addCallback and addCallbackWithPriority use fourth to skip callbacks that are already
    * registered.
    */
   constructor(fallbackHandler: FallbackHandler) {
      kind = 12
      first = fallbackHandler
      second = BackDispatcher()
      third = LinkedHashSet<Any?>()
      fourth = LinkedHashSet<Any?>()
   }

   constructor(camera: CameraHandle, callback: CameraCallback, settings: CameraSettings, future: FutureHandle) {
      kind = 0
      first = camera
      second = callback
      third = settings
      fourth = future
   }

   /**
    * Leaves all four slots null. Setters such as setKeySize, setIvSize and setDefaultTagSize must
    * fill them before a build method checks them.
    */
   constructor(kind: Int, flag: Boolean) {
      this.kind = kind
   }

   /**
    * Kind 26 stores the source, watcher and job. The stream's producer block is bound to this
    * instance, and the stream is given capacity argument -2 with the SUSPEND overflow policy.
    */
   constructor(source: InstanceSource, watcher: Watcher, job: WorkJob) {
      kind = 26
      first = source
      second = watcher
      third = job
      val block = SuspendBlock(this, null, 11)
      val policy = OverflowPolicy.SUSPEND
      val context = EmptyContext.INSTANCE
      fourth = CallbackStream(block, context, -2, policy)
   }

   /**
    * Kind 22 copies the init tasks. The lock in first and the completion signal in second back
    * runOnce, which calls invokeCoroutine at most once per instance.
    */
   constructor(owner: PersistentStore, initTasks: List<*>) {
      kind = 22
      fourth = owner
      first = SuspendLock()
      second = CompletionSignal()
      third = ListCopies.copy(initTasks)
   }

   /**
    * Kind 28 puts the settings in third and the detail in fourth, which is the reverse of the
    * parameter order.
    */
   constructor(name: String?, values: Array<String>?, detail: String?, settings: PluginSettings) {
      kind = 28
      first = name
      second = values
      fourth = detail
      third = settings
   }

   /**
    * Returns a new z8 from the four slots when all of them are set. The first missing one, checked
    * in slot order, is reported through CoreUtils.illegalState, and null is returned if that call
    * comes back.
    */
   fun buildAesCtrHmacParams(): z8? {
      val kem = first as y8?
      if (kem != null) {
         val kdf = second as w8?
         if (kdf != null) {
            val aead = third as v8?
            if (aead != null) {
               val variant = fourth as x8?
               if (variant != null) {
                  return z8(kem, kdf, aead, variant)
               }
               CoreUtils.illegalState("HPKE variant is not set")
            } else {
               CoreUtils.illegalState("HPKE AEAD parameter is not set")
            }
         } else {
            CoreUtils.illegalState("HPKE KDF parameter is not set")
         }
      } else {
         CoreUtils.illegalState("HPKE KEM parameter is not set")
      }
      return null
   }

   @Throws(GeneralSecurityException::class)
   fun buildHmacKeyParams(): ub? {
      val keySize = first as Int?
      if (keySize != null) {
         if ((second as Int?) != null) {
            if ((third as tb?) != null) {
               if ((fourth as sb?) != null) {
                  // Size problems throw checked exceptions, whereas missing slots and unknown hash
                  // types go through CoreUtils.illegalState.
                  if (keySize < 16) {
                     throw InvalidAlgorithmParameterException(String.format("Invalid key size in bytes %d; must be at least 16 bytes", keySize))
                  }
                  val tagSize = second as Int
                  val hashType = third as tb
                  if (tagSize < 10) {
                     throw GeneralSecurityException(String.format("Invalid tag size in bytes %d; must be at least 10 bytes", tagSize))
                  }
                  if (hashType === tb.b) {
                     if (tagSize > 20) {
                        throw GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 20 bytes for SHA1", tagSize))
                     }
                  } else if (hashType === tb.c) {
                     if (tagSize > 28) {
                        throw GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 28 bytes for SHA224", tagSize))
                     }
                  } else if (hashType === tb.d) {
                     if (tagSize > 32) {
                        throw GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 32 bytes for SHA256", tagSize))
                     }
                  } else if (hashType === tb.e) {
                     if (tagSize > 48) {
                        throw GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 48 bytes for SHA384", tagSize))
                     }
                  } else {
                     if (hashType !== tb.f) {
                        CoreUtils.illegalState("unknown hash type; must be SHA256, SHA384 or SHA512")
                        return null
                     }
                     if (tagSize > 64) {
                        throw GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 64 bytes for SHA512", tagSize))
                     }
                  }
                  // The constructor argument order differs from the slot order: the variant
                  // (fourth) is passed before the hash type (third).
                  return ub(first as Int, second as Int, fourth as sb, third as tb)
               }
               CoreUtils.illegalState("variant is not set")
               return null
            }
            CoreUtils.illegalState("hash type is not set")
            return null
         }
         CoreUtils.illegalState("tag size is not set")
         return null
      }
      CoreUtils.illegalState("key size is not set")
      return null
   }

   /**
    * Rebuilds a stored user from its JSON form. Missing required keys make the getters throw
    * JSONException, which is caught together with the other listed parsing errors, logged with
    * Log.wtf under the tag read from fourth's field c, and turned into null.
    */
   fun parseUser(json: JSONObject): StoredUser? {
      val error: Exception = try {
         val tokenState = json.getString("cachedTokenState")
         val appName = json.getString("applicationName")
         val anonymous = json.getBoolean("anonymous")
         var version = "2"
         val storedVersion = json.getString("version")
         if (storedVersion != null) {
            version = storedVersion
         }
         val userInfos = json.getJSONArray("userInfos")
         val count = userInfos.length()
         // A user whose userInfos array is empty yields null directly, without any logging.
         if (count == 0) {
            return null
         }
         val infos = ArrayList<Any?>(count)
         for (i in 0 until count) {
            // Each user info is itself stored as a JSON string inside the array, so it is read
            // with getString and parsed by UserInfoEntry.fromJson.
            infos.add(UserInfoEntry.fromJson(userInfos.getString(i)))
         }
         val app = AppHandle.forName(appName)
         val user = StoredUser(app, infos)
         // The token state is parsed only when non-empty. The anonymous flag is set to FALSE only
         // when the stored value is false; otherwise StoredUser keeps its own default.
         if (!TextUtils.isEmpty(tokenState)) {
            user.tokenState = p1.h(tokenState)
         }
         if (!anonymous) {
            user.anonymousFlag = java.lang.Boolean.FALSE
         }
         user.version = version
         if (json.has("userMetadata")) {
            val metadata = UserMetadataEntry.fromJson(json.getJSONObject("userMetadata"))
            if (metadata != null) {
               user.metadata = metadata
            }
         }
         if (json.has("userMultiFactorInfo")) {
            val factors = json.getJSONArray("userMultiFactorInfo")
            if (factors != null) {
               val factorInfos = ArrayList<Any?>()
               var i = 0
               while (i < factors.length()) {
                  // Each factor is also a JSON string. A factorIdKey of "phone" or "totp" chooses
                  // the parser, and any other id adds null, so list positions match the array
                  // indexes.
                  val factor = JSONObject(factors.getString(i))
                  val factorId = factor.optString("factorIdKey")
                  factorInfos.add(if ("phone" == factorId) PhoneFactorInfo.fromJson(factor)
                     else if (factorId == "totp") TotpFactorInfo.fromJson(factor) else null)
                  i++
               }
               user.setMultiFactorInfo(factorInfos)
            }
         }
         // Passkeys are parsed the same way, one JSON string per entry. Both return statements
         // below return the same user.
         if (json.has("passkeyInfo")) {
            val passkeys = json.getJSONArray("passkeyInfo")
            if (passkeys != null) {
               val passkeyInfos = ArrayList<Any?>()
               var i = 0
               while (i < passkeys.length()) {
                  passkeyInfos.add(PasskeyInfo.fromJson(JSONObject(passkeys.getString(i))))
                  i++
               }
               user.passkeys = passkeyInfos
               return user
            }
         }
         return user
      } catch (e: JSONException) {
         e
      } catch (e: ArrayIndexOutOfBoundsException) {
         e
      } catch (e: IllegalArgumentException) {
         e
      } catch (e: ui) {
         e
      }
      // Reached only from the catch branches. The exception is reported at wtf level under the tag
      // held by the r0_2 in fourth.
      Log.wtf((fourth as r0_2).c as String?, error)
      return null
   }

   /**
    * Sets the IV size slot (second) to 12 without the check that setIvSize performs.
    */
   fun setDefaultIvSize() {
      second = 12
   }

   @Throws(GeneralSecurityException::class)
   fun setIvSize(ivSize: Int) {
      if (ivSize != 12 && ivSize != 16) {
         throw GeneralSecurityException(String.format("Invalid IV size in bytes %d; acceptable values have 12 or 16 bytes", ivSize))
      }
      second = ivSize
   }

   @Throws(GeneralSecurityException::class)
   fun registerKeyParser(parser: ca) {
      // Keyed by fb's class and parser.a in the second map. Registering an equal parser again
      // (equality is checked in both directions) does nothing, while a non-equal parser under the
      // same key throws.
      val key = jb(fb::class.java, parser.a)
      val parsers = second as HashMap<Any?, Any?>
      if (parsers.containsKey(key)) {
         val existing = parsers.get(key) as ca
         if (!existing.equals(parser) || !parser.equals(existing)) {
            val message = "Attempt to register non-equal parser for already existing object of type: " + key
            throw GeneralSecurityException(message)
         }
         return
      }
      parsers.put(key, parser)
   }

   @Throws(GeneralSecurityException::class)
   fun registerKeySerializer(serializer: ea) {
      // Keyed by serializer.a and fb's class in the first map. A duplicate that is equal both ways
      // is ignored, and a different one throws.
      val key = kb(serializer.a, fb::class.java)
      val serializers = first as HashMap<Any?, Any?>
      if (serializers.containsKey(key)) {
         val existing = serializers.get(key) as ea
         if (!existing.equals(serializer) || !serializer.equals(existing)) {
            throw GeneralSecurityException("Attempt to register non-equal serializer for already existing object of type: " + key)
         }
         return
      }
      serializers.put(key, serializer)
   }

   @Throws(GeneralSecurityException::class)
   fun registerParametersParser(parser: va) {
      // Uses the fourth map, keyed by eb's class and parser.a, with the same duplicate rule as
      // registerKeyParser.
      val key = jb(eb::class.java, parser.a)
      val parsers = fourth as HashMap<Any?, Any?>
      if (parsers.containsKey(key)) {
         val existing = parsers.get(key) as va
         if (!existing.equals(parser) || !parser.equals(existing)) {
            val message = "Attempt to register non-equal parser for already existing object of type: " + key
            throw GeneralSecurityException(message)
         }
         return
      }
      parsers.put(key, parser)
   }

   @Throws(GeneralSecurityException::class)
   fun registerParametersSerializer(serializer: xa) {
      // Uses the third map, keyed by serializer.a and eb's class, with the same duplicate rule.
      val key = kb(serializer.a, eb::class.java)
      val serializers = third as HashMap<Any?, Any?>
      if (serializers.containsKey(key)) {
         val existing = serializers.get(key) as xa
         if (!existing.equals(serializer) || !serializer.equals(existing)) {
            throw GeneralSecurityException("Attempt to register non-equal serializer for already existing object of type: " + key)
         }
         return
      }
      serializers.put(key, serializer)
   }

   // Stored values carry an "ENCRYPTED:" prefix followed by the Base64 ciphertext.
   fun putEncryptedString(key: String?, value: String) {
      // first must be a Context and third a SharedPreferences; second is passed to
      // StorageCrypto.forApp together with the context to obtain the crypto helper.
      val crypto = StorageCrypto.forApp(first as Context, second as String?)
      Require.notNull(value)
      val keysetManager = crypto.keysetManager
      var encrypted: String? = null
      // If there is no keyset manager, or encryption throws, the error is only logged and nothing
      // is written, so any earlier stored value stays in place.
      if (keysetManager == null) {
         Log.e("FirebearStorageCryptoHelper", "KeysetManager failed to initialize - unable to encrypt data")
      } else {
         try {
            // Both this method and getDecryptedString lock on the keyset manager, so their keyset
            // use is serialised across threads.
            synchronized(keysetManager) {
               val handle = crypto.keysetManager.u()
               ma.u()
               // Encrypts the UTF-8 bytes with null associated data and Base64-encodes the result
               // with NO_WRAP, which keeps the stored string on one line.
               encrypted = Base64.encodeToString((handle.v(ma.b, y4_2::class.java) as y4_2)
                  .c(value.toByteArray(StandardCharsets.UTF_8), null), Base64.NO_WRAP)
            }
         } catch (e: GeneralSecurityException) {
            Log.e("FirebearStorageCryptoHelper", "Exception encountered while encrypting bytes:\n" + e.message)
         }
      }
      if (encrypted != null) {
         // The prefix marks the value as encrypted so that getDecryptedString can tell it from
         // plain values. apply() commits to disk asynchronously.
         val stored = "ENCRYPTED:" + encrypted
         (third as SharedPreferences).edit().putString(key, stored).apply()
      }
   }

   @Throws(InvalidAlgorithmParameterException::class)
   fun setKeySize(keySize: Int) {
      when (kind) {
         7 -> {
            if (keySize != 16 && keySize != 24 && keySize != 32) {
               throw InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported", keySize))
            }
            first = keySize
         }
         else -> {
            if (keySize != 16 && keySize != 24 && keySize != 32) {
               throw InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported", keySize))
            }
            first = keySize
         }
      }
   }

   /**
    * Returns null when no value is stored. A value without the "ENCRYPTED:" prefix is returned
    * unchanged. A prefixed value is decrypted, and if the keyset manager is missing or decryption
    * or Base64 decoding fails, the failure is logged and null is returned.
    */
   fun getDecryptedString(key: String?): String? {
      val stored = (third as SharedPreferences).getString(key, null)
      if (stored != null) {
         if (stored.startsWith("ENCRYPTED:")) {
            val crypto = StorageCrypto.forApp(first as Context, second as String?)
            // "ENCRYPTED:" is 10 characters long, so substring(10) leaves only the Base64
            // ciphertext.
            val payload = stored.substring(10)
            val keysetManager = crypto.keysetManager
            if (keysetManager == null) {
               Log.e("FirebearStorageCryptoHelper", "KeysetManager failed to initialize - unable to decrypt data")
               return null
            }
            val error: Exception = try {
               synchronized(keysetManager) {
                  val handle = crypto.keysetManager.u()
                  ma.u()
                  val aead = handle.v(ma.b, y4_2::class.java) as y4_2
                  // Base64 decoding errors surface as IllegalArgumentException and authentication
                  // failures as GeneralSecurityException. Both are caught below.
                  return String(aead.b(Base64.decode(payload, Base64.NO_WRAP), null), StandardCharsets.UTF_8)
               }
            } catch (e: GeneralSecurityException) {
               e
            } catch (e: IllegalArgumentException) {
               e
            }
            Log.e("FirebearStorageCryptoHelper", "Exception encountered while decrypting bytes:\n" + error.message)
            return null
         }
         return stored
      }
      return null
   }

   fun setDefaultTagSize() {
      when (kind) {
         // The tag size slot (third) is set to 16 in both branches.
         7 -> third = 16
         else -> third = 16
      }
   }

   /**
    * Kind 27: a fragment is added only once. The add is locked on the list because
    * getAddedFragments copies it under the same monitor. A duplicate goes to StateErrors.failWith
    * instead.
    */
   fun addFragment(fragment: HostedFragment) {
      val added = first as ArrayList<Any?>
      if (!added.contains(fragment)) {
         synchronized(added) {
            added.add(fragment)
         }
         fragment.added = true
         return
      }
      StateErrors.failWith(fragment, "Fragment already added: ")
   }

   fun addCallback(callback: BackCallback) {
      // The set in fourth blocks double registration. A new callback is registered with the
      // dispatcher at priority -1 and with this instance as the owner.
      if ((fourth as LinkedHashSet<Any?>).add(callback)) {
         (second as BackDispatcher).register(this, callback, -1)
      }
   }

   fun addCallbackWithPriority(callback: PriorityBackCallback, priority: Int) {
      // Only priorities 0 and 1 are allowed; 2, for example, reaches throwArgument. A callback
      // already in the set is not registered again, even with a different priority.
      if (priority != 1 && priority != 0) {
         Failures.throwArgument(Texts.prefixed(priority, "Unsupported priority value: "))
         return
      }
      if ((fourth as LinkedHashSet<Any?>).add(callback)) {
         (second as BackDispatcher).register(this, callback, priority)
      }
   }

   /**
    * Returns null when first holds no text. Otherwise each attribute with ordinal 0 in its c gets
    * a verbatim TtsSpan over a to b, ordinal 1 gets a LocaleSpan from its language tag, and other
    * ordinals are skipped.
    */
   fun buildSpannedText(): SpannableString? {
      if ((first as String?) == null) {
         return null
      }
      val text = SpannableString(first as String)
      val attributes = second as List<*>?
      if (attributes != null) {
         for (item in attributes) {
            val attribute = item as io.flutter.view.o_2
            val ordinal = attribute.c.ordinal
            if (ordinal != 0) {
               if (ordinal != 1) {
                  continue
               }
               val locale = Locale.forLanguageTag((attribute as io.flutter.view.m_2).d)
               text.setSpan(LocaleSpan(locale), attribute.a, attribute.b, 0)
               continue
            }
            text.setSpan(TtsSpan.Builder<TtsSpan.Builder<*>>("android.type.verbatim").build(), attribute.a, attribute.b, 0)
         }
      }
      // A non-empty URL in fourth and a non-empty language tag in third each cover the whole text.
      // Example: for "Hello", both spans run from 0 to 5.
      val url = fourth as String?
      if (url != null && !url.isEmpty()) {
         text.setSpan(URLSpan(fourth as String), 0, (first as String).length, 0)
      }
      val languageTag = third as String?
      if (languageTag != null && !languageTag.isEmpty()) {
         val locale = Locale.forLanguageTag(third as String)
         text.setSpan(LocaleSpan(locale), 0, (first as String).length, 0)
      }
      return text
   }

   /**
    * Tears down the kind 13 setup. Each surface is closed at once, but its reader is closed only
    * when that surface's termination future completes, by a ReaderCloser task on the main
    * executor: primary reader, no reader for the extra surface, and then the secondary reader.
    */
   fun closeCapture() {
      ThreadCheck.verify()
      val captureState = second as CameraCaptureState
      ThreadCheck.verify()
      val input = captureState.input
      Objects.requireNonNull(input)
      val primaryReader = captureState.primaryReader
      Objects.requireNonNull(primaryReader)
      val secondaryReader = captureState.secondaryReader
      val surface = input.surface
      Objects.requireNonNull(surface)
      surface.close()
      val currentSurface = input.surface
      Objects.requireNonNull(currentSurface)
      FutureChain.from(currentSurface.terminationFuture).addListener(ReaderCloser(primaryReader, 0), AppExecutors.mainExecutor())
      val extraSurface = input.extraSurface
      if (extraSurface != null) {
         extraSurface.close()
         FutureChain.from(input.extraSurface.terminationFuture).addListener(ReaderCloser(null, 1), AppExecutors.mainExecutor())
      }
      // A secondary surface exists only for two output formats, so only then is it looked up and
      // closed.
      if (input.outputFormats.size > 1) {
         val secondarySurface = input.secondarySurface
         if (secondarySurface != null) {
            secondarySurface.close()
            FutureChain.from(input.secondarySurface.terminationFuture).addListener(ReaderCloser(secondaryReader, 2), AppExecutors.mainExecutor())
         }
      }
   }

   /**
    * Acts only when the dispatcher is idle (state 0). It picks the entry for -1, sets state to -1
    * and records this callback as the active handle. With an event, the entry's fragment
    * coordinator runs its pending work before enqueuing BackStartAction, and the event is then
    * published to the dispatcher's events.
    */
   fun handleBackStarted(callback: BackCallback, event: BackEvent?) {
      val dispatcher = second as BackDispatcher
      if (dispatcher.state == 0) {
         val entry = dispatcher.findCallback(-1)
         dispatcher.activeCallback = entry
         dispatcher.state = -1
         dispatcher.activeHandle = callback
         if (event != null) {
            if (entry != null) {
               val coordinator = entry.handler.coordinator as FragmentCoordinator
               if (FragmentCoordinator.isLoggable(Log.DEBUG)) {
                  Log.d("FragmentManager", "handleOnBackStarted. PREDICTIVE_BACK = true fragment manager " + coordinator)
               }
               coordinator.executePending()
               coordinator.enqueue(BackStartAction(coordinator), false)
            }
            val events = dispatcher.events
            val holder = BackEventHolder(event)
            events.update(null, holder)
         }
      }
   }

   /**
    * Runs when the token request succeeds. Kind 4 builds a b1_2 from the credential, the
    * response's b and the tenant id, and hands it with the callback to client.z. The else branch,
    * used by kind 5, builds an a1_2 from the enrollment id and tenant id and posts it to the
    * mfaEnrollment withdraw path, with replies routed through an eb wrapping this instance and the
    * callback.
    */
   override fun g(response: f0_2) {
      when (kind) {
         4 -> {
            val tokenResponse = response as p1
            val request = b1_2(first as CredentialInput, tokenResponse.b, second as String?)
            (fourth as r3_2).z(request, third as w_2)
         }
         else -> {
            val tokenResponse = response as p1
            val request = a1_2(2, tokenResponse.b, first as String?, second as String?)
            val api = (fourth as r3_2).b as g0_2
            val responseCallback = eb(12, this, third as w_2)
            val client = api.b
            e5_2.w(client.d("/accounts/mfaEnrollment:withdraw", api.f), request, responseCallback, p2(), client.b as c_2)
         }
      }
   }

   /**
    * Resolves every slot's source each time it is called and returns a new kind 20 instance
    * holding the executor, the two services and the capture state.
    */
   override fun get(): Any {
      val executor = (first as InstanceSource).get() as Executor
      val service = (second as InstanceSource).get() as ServiceHandle
      val captureState = (third as CameraCaptureState).get() as CameraCaptureState
      val otherService = (fourth as InstanceSource).get() as ServiceHandle
      return TaskDispatcher(executor, service, captureState, otherService, 20)
   }

   // Loads the initial state, running the init tasks under the coordinator lock when there are any.
   suspend fun invokeCoroutine() {
      val owner = fourth as PersistentStore
      val state: StoreState
      // Non-empty init tasks run through InitTasksBlock under the store coordinator's lock. With
      // none, the initial state is read directly with the flag false. Either result replaces the
      // store's cached state.
      val initTasks = third as List<*>?
      if (initTasks != null && !initTasks.isEmpty()) {
         state = owner.coordinator().withLock(InitTasksBlock(owner, this, null)) as StoreState
      } else {
         state = PersistentStore.readInitial(owner, false) as StoreState
      }
      (fourth as PersistentStore).cache.update(state)
   }

   fun findActiveFragment(who: String?): HostedFragment? {
      // Looks only at this store's active map. A null placeholder left by makeInactive also
      // returns null, and child managers are not searched.
      val state = (second as HashMap<*, *>).get(who) as FragmentStateHolder?
      if (state != null) {
         return state.fragment
      }
      return null
   }

   fun findFragmentByWho(who: String): HostedFragment? {
      // Depth-first search. When a fragment's who differs, its child manager's store is searched
      // recursively, and the first non-null match is returned. Null placeholders are skipped.
      for (value in (second as HashMap<*, *>).values) {
         val state = value as FragmentStateHolder?
         if (state != null) {
            val fragment = state.fragment
            var found: HostedFragment? = fragment
            if (who != fragment.who) {
               found = fragment.childManager.store.findFragmentByWho(who)
            }
            if (found != null) {
               return found
            }
         }
      }
      return null
   }

   fun getActiveStates(): ArrayList<Any?> {
      // Skips the null placeholders left by makeInactive, so the list holds only live states.
      val states = ArrayList<Any?>()
      for (value in (second as HashMap<*, *>).values) {
         val state = value as FragmentStateHolder?
         if (state != null) {
            states.add(state)
         }
      }
      return states
   }

   fun getActiveFragments(): ArrayList<Any?> {
      // Unlike getActiveStates, this adds null for each placeholder, so the list size equals the
      // number of map entries.
      val fragments = ArrayList<Any?>()
      for (value in (second as HashMap<*, *>).values) {
         val state = value as FragmentStateHolder?
         if (state != null) {
            fragments.add(state.fragment)
            continue
         }
         fragments.add(null)
      }
      return fragments
   }

   fun getAddedFragments(): List<*> {
      // An empty list returns the shared immutable EMPTY_LIST. Otherwise a copy is taken under the
      // list's lock, so callers can iterate it while addFragment runs.
      if ((first as ArrayList<*>).isEmpty()) {
         return Collections.EMPTY_LIST
      }
      synchronized(first as ArrayList<*>) {
         return ArrayList(first as ArrayList<*>)
      }
   }

   fun getNativeLibraryFile(context: Context): File {
      // mapLibraryName gives the platform file name for "flutter", such as libflutter.so on
      // Android, inside the app-private "lib" directory. The returned File is not checked for
      // existence.
      val libraryName = System.mapLibraryName("flutter")
      return File(context.getDir("lib", Context.MODE_PRIVATE), libraryName)
   }

   fun logFormatted(format: String, vararg args: Any?) {
      // Formats with Locale.US, so digits and separators do not change with the device locale. The
      // message reaches FlutterJNI.a only when fourth is set; otherwise it is dropped.
      val message = String.format(Locale.US, format, *args)
      if ((fourth as Failures?) != null) {
         FlutterJNI.a(message)
      }
   }

   override fun onComplete(task: Task<Any?>) {
      val fallback = first as RecaptchaFallback
      val completionSource = second as TaskCompletionSource<Any?>
      val auth = third as FirebaseAuth
      val activity = fourth as Activity
      // Success requires a finished task, a non-null result and a non-empty token. Only then is
      // the completion source given a VerificationResult carrying the token.
      if (task.isSuccessful && task.result != null
         && !TextUtils.isEmpty((task.result as IntegrityTokenResponse).token())) {
         val token = (task.result as IntegrityTokenResponse).token()
         completionSource.setResult(VerificationResult(null, token, null))
         return
      }
      // Any failure or empty token is logged, with the exception message when there is one, and
      // the reCAPTCHA fallback is then started with the same auth, activity and completion source.
      Log.e("b",
         "Play Integrity Token fetch failed, falling back to Recaptcha"
            + (if (task.exception == null) "" else task.exception!!.message))
      fallback.startRecaptcha(auth, activity, completionSource)
   }

   fun makeActive(state: FragmentStateHolder) {
      val fragment = state.fragment
      val who = fragment.who
      val active = second as HashMap<Any?, Any?>
      // A fragment is added only when no live state is stored under its who. A null placeholder
      // counts as absent, so a fragment made inactive can become active again.
      if (active.get(who) != null) {
         return
      }
      active.put(fragment.who, state)
      if (FragmentCoordinator.isLoggable(Log.VERBOSE)) {
         Log.v("FragmentManager", "Added fragment to active set " + fragment)
      }
   }

   /**
    * Sets the text, measures the container unconstrained, lays it out at its measured size and
    * draws it into an ARGB_8888 bitmap of that size. Example: a container measuring 120x48 gives a
    * 120x48 bitmap. A zero measured width or height makes Bitmap.createBitmap throw.
    */
   fun makeIcon(text: String?): Bitmap {
      val textView = fourth as TextView?
      if (textView != null) {
         textView.setText(text)
      }
      val measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
      val container = second as ViewGroup
      container.measure(measureSpec, measureSpec)
      val measuredWidth = container.measuredWidth
      val measuredHeight = container.measuredHeight
      container.layout(0, 0, measuredWidth, measuredHeight)
      val bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888)
      // Cleared so areas the container does not paint stay transparent.
      bitmap.eraseColor(Color.TRANSPARENT)
      container.draw(Canvas(bitmap))
      return bitmap
   }

   fun makeInactive(state: FragmentStateHolder) {
      val active = second as HashMap<Any?, Any?>
      val fragment = state.fragment
      // A retained fragment is first removed from the retained set in fourth, whatever its active
      // entry holds.
      if (fragment.retained) {
         (fourth as RetainedFragments).removeRetained(fragment)
      }
      // The entry is replaced by null rather than removed, and only when it is this exact state
      // object, so a newer state stored under the same who is left alone.
      if (active.get(fragment.who) === state && (active.put(fragment.who, null) as FragmentStateHolder?) != null && FragmentCoordinator.isLoggable(Log.VERBOSE)) {
         Log.v("FragmentManager", "Removed fragment from active set " + fragment)
      }
   }

   // Runs the initialisation at most once, guarded by the lock.
   suspend fun runOnce() {
      // Fast path that avoids the lock. The check is repeated after acquiring it because another
      // caller may have finished in the meantime.
      if ((second as CompletionSignal).isCompleted) {
         return
      }
      val lock = first as SuspendLock
      lock.acquire()
      try {
         if ((second as CompletionSignal).isCompleted) {
            return
         }
         // finish runs only if invokeCoroutine returns normally. If it throws, the finally block
         // still releases the lock, the signal stays incomplete, and a later call tries again.
         invokeCoroutine()
         (second as CompletionSignal).finish(Unit)
      } finally {
         lock.release(null)
      }
   }

   /**
    * Encodes with third's codec and sends on the channel named by second. A ReplyAdapter wraps the
    * callback only when one is given; otherwise null is passed as the reply handler.
    */
   fun send(message: Any?, callback: ReplyCallback?) {
      (first as Messenger).send(second as String?, (third as Codec).encode(message), if (callback == null) null else ReplyAdapter(0, this, callback))
   }

   override fun then(task: Task<Any?>): Any? {
      when (kind) {
         // Kind 17 wraps the first attempt. Success passes the result on as a completed task. A
         // MISSING_RECAPTCHA_TOKEN failure fetches a reCAPTCHA token and chains the fallback and
         // then a kind 18 retry. Any other failure becomes a failed task with the same exception.
         17 -> {
            val action = first as RecaptchaAction
            val auth = second as FirebaseAuth
            val tenantId = third as String?
            val fallback = fourth as RecaptchaFallback
            val result: Task<*>
            if (task.isSuccessful) {
               result = Tasks.forResult(task.result)
            } else {
               val exception = task.exception
               Require.notNull(exception)
               if (exception is AuthFailure && exception.errorCode.endsWith("MISSING_RECAPTCHA_TOKEN")) {
                  if (Log.isLoggable("RecaptchaCallWrapper", Log.INFO)) {
                     Log.i("RecaptchaCallWrapper", "Falling back to recaptcha enterprise flow for action " + action)
                  }
                  // The reCAPTCHA config is created on first need and stored on auth while holding
                  // auth's monitor. Later calls reuse it through auth.r().
                  if (auth.r() == null) {
                     val created = fb(auth.a, auth)
                     synchronized(auth) {
                        auth.l_3 = created
                     }
                  }
                  val config = auth.r()
                  val tokenTask = config.o(tenantId, false, action) as Task<Any?>
                  // The kind 18 instance reuses the tenant id, config, action and fallback, so its
                  // retry can refresh the token and run the fallback again.
                  val retry = TaskDispatcher(tenantId, config, action, fallback, 18)
                  result = tokenTask.continueWithTask(fallback as Continuation<Any?, Task<Any?>>)
                     .continueWithTask(retry as Continuation<Any?, Task<Any?>>)
               } else {
                  Log.e("RecaptchaCallWrapper",
                     "Initial task failed for action " + action + "with exception - " + exception!!.message)
                  result = Tasks.forException<Any?>(exception!!)
               }
            }
            return result
         }
         else -> {
            // Kind 18: a success, or any failure other than INVALID_RECAPTCHA_TOKEN, returns the
            // task unchanged. An invalid token asks the config in second for a new token with the
            // refresh flag true and runs the fallback in fourth again.
            val tenantId = first as String?
            var result: Any? = task
            if (!task.isSuccessful) {
               val exception = task.exception
               Require.notNull(exception)
               if (exception is AuthFailure && exception.errorCode.endsWith("INVALID_RECAPTCHA_TOKEN")) {
                  if (Log.isLoggable("RecaptchaCallWrapper", Log.INFO)) {
                     Log.i("RecaptchaCallWrapper",
                        "Invalid token - Refreshing Recaptcha Enterprise config and fetching new token for tenant " + tenantId)
                  }
                  result = ((second as fb).o(tenantId, true, third as RecaptchaAction) as Task<Any?>)
                     .continueWithTask(fourth as Continuation<Any?, Task<Any?>>)
               }
            }
            return result
         }
      }
   }

   fun setBackgroundWithPadding(drawable: Drawable) {
      val container: View = second as ViewGroup
      container.setBackgroundDrawable(drawable)
      val padding = Rect()
      // The drawable's padding is copied onto the container, so the text view is laid out inside
      // the bubble's padded area.
      drawable.getPadding(padding)
      container.setPadding(padding.left, padding.top, padding.right, padding.bottom)
   }

   fun setHandler(handler: MessageHandler?) {
      // With a TaskQueue in fourth, the handler is registered to run on that queue. Without one, a
      // plain registration is used. In both cases a non-null handler is wrapped in an eb bound to
      // this instance, and a null handler is passed on as null.
      val channel = second as String?
      val queue = fourth as TaskQueue?
      val messenger = first as Messenger
      if (queue != null) {
         messenger.setHandlerOnQueue(channel, if (handler != null) eb(5, this, handler) else null, queue)
         return
      }
      messenger.setHandler(channel, if (handler != null) eb(5, this, handler) else null)
   }

   fun putSavedState(key: String?, bundle: Bundle?): Bundle? {
      // A non-null bundle is stored under key, and a null bundle removes the entry. Either way the
      // previous bundle is returned, or null if there was none.
      val savedStates = third as HashMap<Any?, Any?>
      if (bundle != null) {
         return savedStates.put(key, bundle) as Bundle?
      }
      return savedStates.remove(key) as Bundle?
   }

   /**
    * Requires parameters and both pieces of key material. Their byte lengths must equal the sizes
    * in the parameters, and an ID must be given exactly when the parameters require one. The
    * output prefix then follows from the variant.
    */
   fun buildAesCtrHmacKey(): s5_2? {
      val parameters = first as w5_2?
      if (parameters != null) {
         val aesKey = second as r3_2?
         if (aesKey != null) {
            val hmacKey = third as r3_2?
            if (hmacKey != null) {
               // Example: if parameters.a is 16, the AES key bytes must be 16 long, or "AES key
               // size mismatch" is raised. The HMAC key is checked against parameters.b in the
               // same way.
               if (parameters.a == (aesKey.b as ti).a.size) {
                  if (parameters.b == (hmacKey.b as ti).a.size) {
                     if (parameters.a() && (fourth as Int?) == null) {
                        CoreUtils.illegalState("Cannot create key without ID requirement with parameters with ID requirement")
                        return null
                     }
                     if (!(first as w5_2).a() && (fourth as Int?) != null) {
                        CoreUtils.illegalState("Cannot create key with ID requirement with parameters without ID requirement")
                        return null
                     }
                     val variant = (first as w5_2).e
                     val outputPrefix: ti
                     // Variant Y uses the fixed ta.a. X derives the prefix from the ID through
                     // ta.a, and f derives it through ta.b. Any other variant reaches
                     // Failures.throwState.
                     if (variant === c5_2.Y) {
                        outputPrefix = ta.a
                     } else if (variant === c5_2.X) {
                        outputPrefix = ta.a(fourth as Int?)
                     } else {
                        if (variant !== c5_2.f) {
                           Failures.throwState("Unknown AesCtrHmacAeadParameters.Variant: " + variant)
                           return null
                        }
                        outputPrefix = ta.b(fourth as Int?)
                     }
                     return s5_2(first as w5_2, second as r3_2, third as r3_2, outputPrefix, fourth as Int?)
                  }
                  CoreUtils.illegalState("HMAC key size mismatch")
                  return null
               }
               CoreUtils.illegalState("AES key size mismatch")
               return null
            }
         }
         CoreUtils.illegalState("Cannot build without key material")
      } else {
         CoreUtils.illegalState("Cannot build without parameters")
      }
      return null
   }

   fun buildAesSivKey(): z5_2? {
      // Checks the slots in a fixed order: key size, IV size, variant and then tag size. Only the
      // first missing one is reported before null is returned.
      val keySize = first as Int?
      if (keySize != null) {
         if ((second as Int?) != null) {
            if ((fourth as c5_2?) != null) {
               if ((third as Int?) != null) {
                  return z5_2(keySize, second as Int, third as Int, fourth as c5_2)
               }
               CoreUtils.illegalState("Tag size is not set")
            } else {
               CoreUtils.illegalState("Variant is not set")
            }
         } else {
            CoreUtils.illegalState("IV size is not set")
         }
      } else {
         CoreUtils.illegalState("Key size is not set")
      }
      return null
   }

   fun buildAesGcmKey(): c6_2? {
      // Same slots as buildAesSivKey, but the variant is checked before the IV size, so an
      // instance missing both reports the variant.
      val keySize = first as Int?
      if (keySize != null) {
         if ((fourth as c5_2?) != null) {
            if ((second as Int?) != null) {
               if ((third as Int?) != null) {
                  return c6_2(keySize, second as Int, third as Int, fourth as c5_2)
               }
               CoreUtils.illegalState("Tag size is not set")
            } else {
               CoreUtils.illegalState("IV size is not set")
            }
         } else {
            CoreUtils.illegalState("Variant is not set")
         }
      } else {
         CoreUtils.illegalState("Key size is not set")
      }
      return null
   }

   /**
    * Converts the message into a Status and passes it to the w_2 callback in third. That is where
    * the kind 4 and kind 5 constructors store their callback.
    */
   override fun zza_2(message: String?) {
      val status: Status = StatusCodes.toStatus(message)
      (third as w_2).a(status)
   }
}
