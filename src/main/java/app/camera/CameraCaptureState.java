package app.camera;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.PersistableBundle;

import app.channel.CallCodec;
import app.channel.CallHandler;
import app.channel.CallResult;
import app.engine.MessageBridge;
import capture.CaptureInput;
import inject.InstanceSource;
import java.net.URL;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Objects;

import payload.RequestBatch;

import transport.DeliveryContext;

/**
 * One class in several roles, chosen by kind: 7 the state of a capture node (its input, readers and
 * the images they delivered); 8 a source that hands on what another source gives; 3 a method channel
 * (name and codec on a message bridge); 9 the tile provider of a map overlay, asking the Flutter side
 * through api for the tiles of overlayId; 30 an upload of an event batch; 31 the scheduler of event
 * uploads.
 */
public final class CameraCaptureState implements InstanceSource {
    public final int kind;
    public CaptureInput input;
    public TrackedImageReader primaryReader;
    public TrackedImageReader secondaryReader;
    public final ArrayDeque<Image2> images = new ArrayDeque<>();
    public InstanceSource source;
    public URL url;
    public RequestBatch payload;
    public String apiKey;
    public Context context;
    public MessageBridge bridge;
    public String name;
    public CallCodec codec;
    public maps.CallbackApi api;
    public String overlayId;

    public CameraCaptureState(int kind) {
        this.kind = kind;
    }

    public CameraCaptureState(InstanceSource source) {
        this.kind = 8;
        this.source = source;
    }

    /** Kind 30: an upload of the batch to the URL, with the API key if there is one. */
    public CameraCaptureState(URL url, RequestBatch payload, String apiKey) {
        this.kind = 30;
        this.url = url;
        this.payload = payload;
        this.apiKey = apiKey;
    }

    /** Kind 31: the scheduler of uploads, one JobScheduler job per delivery context. */
    public CameraCaptureState(Context context) {
        this.kind = 31;
        this.context = context;
    }

    public CameraCaptureState(MessageBridge bridge, String name, CallCodec codec, int kind) {
        this.kind = kind;
        this.bridge = bridge;
        this.name = name;
        this.codec = codec;
    }

    public CameraCaptureState(maps.CallbackApi api, String overlayId) {
        this.kind = 9;
        this.api = api;
        this.overlayId = overlayId;
    }

    /**
     * Kind 3: method calls arriving on the channel go to the handler, and its answer goes back
     * encoded (not implemented as an empty reply); a call that fails to decode or a handler that
     * throws answers an "error" envelope. A null handler clears the channel.
     */
    public void setHandler(CallHandler handler) {
        bridge.setHandler(name, handler == null ? null : (message, reply) -> {
            try {
                handler.handleMethodCall(codec.decodeMethodCall(message), new CallResult() {
                    @Override
                    public void success(Object result) {
                        reply.reply(codec.encodeSuccessEnvelope(result));
                    }

                    @Override
                    public void error(String code, String message, Object details) {
                        reply.reply(codec.encodeErrorEnvelope(code, message, details));
                    }

                    @Override
                    public void notImplemented() {
                        reply.reply(null);
                    }
                });
            } catch (RuntimeException e) {
                reply.reply(codec.encodeErrorEnvelope("error", e.getMessage(), null));
            }
        });
    }

    @Override
    public Object get() {
        return source.get();
    }

    /**
     * Schedules the upload job of the context, unless (without force) one is already pending for
     * this attempt or a later one. Attempt n waits 30 s times 2^(n-1).
     */
    public void schedule(DeliveryContext target, int attempt, boolean force) {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        int jobId = Objects.hash(target.backendName, target.priority, Arrays.hashCode(target.extras));
        if (!force) {
            for (JobInfo job : scheduler.getAllPendingJobs()) {
                if (job.getId() == jobId && job.getExtras().getInt("attemptNumber") >= attempt) {
                    return;
                }
            }
        }
        PersistableBundle extras = new PersistableBundle();
        extras.putString("backendName", target.backendName);
        extras.putInt("priority", target.priority);
        extras.putInt("attemptNumber", attempt);
        scheduler.schedule(new JobInfo.Builder(jobId, new ComponentName(context, "transport.UploadJobService"))
                .setMinimumLatency(30000L << Math.max(0, attempt - 1)).setExtras(extras).build());
    }
}
