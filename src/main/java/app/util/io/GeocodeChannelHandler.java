/*
 * Implements several unrelated callbacks, chosen by kind. reply turns a listener reply into a
 * ChannelError. create builds a VersionRegistry from every bound LibraryVersion plus one shared
 * TaggedHolder. handle answers a channel message with either the SDK level or a three-part error
 * list. The static helpers always throw, building their messages by string concatenation.
 */
package app.util.io;

import android.os.Build;
import android.util.Log;

import com.google.android.gms.internal.firebase_auth_api.eb;
import com.google.android.gms.internal.firebase_auth_api.fb;

import java.io.IOException;
import java.util.List;
import java.util.Set;

import app.versioning.LibraryVersion;
import app.versioning.TaggedHolder;
import app.versioning.VersionRegistry;

import mapping.Mapper;

import channel.Handler;
import channel.Reply;

import components.ComponentContainer;
import components.ComponentFactory;
import components.Qualified;

import lists.TypeUtils;

import common.Helpers;

import kotlin.Unit;

import errors.ChannelError;

import fragments.FragmentException;

import failures.WrappedException;

public final class GeocodeChannelHandler implements Mapper, Reply, Handler, ComponentFactory {

    // Selects which behaviour this instance implements.
    public final int kind;

    public GeocodeChannelHandler(int kind) {
        this.kind = kind;
    }

    /**
     * The first argument is ignored; only kind is stored.
     */
    public GeocodeChannelHandler(Object unused, int kind) {
        this.kind = kind;
    }

    /**
     * None of the static helpers below ever returns normally.
     */
    public static void throwIllegalArgument() {
        throw new IllegalArgumentException();
    }

    public static void throwFragmentError(Object a, Object b) {
        // The message is "Fragment " followed by a and b with no separator between them.
        throw new FragmentException("Fragment " + a + b);
    }

    public static void throwIoError(Object location, String reason) throws IOException {
        // The reason comes before the location, so throwIoError("x", "bad: ") gives the message
        // "bad: x".
        throw new IOException(reason + location);
    }

    public static void throwIllegalStateWithDetails(String reason, Object a, Object b) {
        throw new IllegalStateException(reason + a + b);
    }

    public static void throwWrapped(Throwable cause) {
        // The cause is kept as the WrappedException's argument rather than being thrown directly.
        throw new WrappedException(cause);
    }

    public static void throwIllegalStateWithMessage(Object location, String reason) {
        throw new IllegalStateException(reason + location);
    }

    public static void throwIllegalState(String reason, Object a, Object b) {
        throw new IllegalStateException((reason + a + b).toString());
    }

    public static void throwIllegalArgumentWithDetails(String reason, Object a, Object b) {
        throw new IllegalArgumentException((reason + a + b).toString());
    }

    @Override
    public Object apply(Object input) {
        // Returns Unit.INSTANCE whatever the input or kind.
        return Unit.INSTANCE;
    }

    @Override
    public void reply(Object response) {
        // Kind 3 and every other kind run the same logic. They differ only in the listener method
        // named in the fallback message: onError for kind 3 and onGeocode for the rest.
        switch (this.kind) {
            case 3:
                // A list with more than one element is read as code, message and details at
                // indices 0, 1 and 2. A non-list reply, including null, takes the channel-error
                // branch. A list with one element or none does nothing.
                if (response instanceof List) {
                    List list = (List) response;
                    if (list.size() > 1) {
                        String code = (String) list.get(0);
                        String message = (String) list.get(1);
                        String details = (String) list.get(2);
                        new ChannelError(code, message, details);
                    }
                } else {
                    new ChannelError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.geocoding_android.GeocodeListener.onError'.", "");
                }
                return;
            default:
                if (response instanceof List) {
                    List list = (List) response;
                    if (list.size() > 1) {
                        String code = (String) list.get(0);
                        String message = (String) list.get(1);
                        String details = (String) list.get(2);
                        new ChannelError(code, message, details);
                    }
                } else {
                    new ChannelError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.geocoding_android.GeocodeListener.onGeocode'.", "");
                }
                return;
        }
    }

    @Override
    public Object create(ComponentContainer container) {
        // The cast to fb throws ClassCastException for any other container type.
        Set set = ((fb) container).c(Qualified.unqualified(LibraryVersion.class));
        TaggedHolder taggedHolder = TaggedHolder.cachedInstance;
        // The holder is re-read inside the lock, so two threads racing here do not both create
        // one.
        if (taggedHolder == null) {
            synchronized (TaggedHolder.class) {
                taggedHolder = TaggedHolder.cachedInstance;
                if (taggedHolder == null) {
                    taggedHolder = new TaggedHolder(0);
                    TaggedHolder.cachedInstance = taggedHolder;
                }
            }
        }
        // Every registry shares the one cached holder but gets its own set of versions.
        return new VersionRegistry(set, taggedHolder);
    }

    @Override
    public void handle(Object message, eb reply) {
        List parts;
        switch (this.kind) {
            case 2:
                try {
                    // Kind 2 replies with a one-element list holding the SDK level widened to
                    // long.
                    parts = TypeUtils.asList((long) Build.VERSION.SDK_INT);
                } catch (Throwable e) {
                    // A ChannelError keeps its own code, message and details. Any other throwable
                    // becomes its simple class name, its toString, and a "Cause: …, Stacktrace: …"
                    // string.
                    if (e instanceof ChannelError) {
                        ChannelError err = (ChannelError) e;
                        parts = TypeUtils.listOf(new Object[]{err.code, err.message, err.details});
                    } else {
                        parts = TypeUtils.listOf(new String[]{
                                e.getClass().getSimpleName(),
                                e.toString(),
                                Helpers.concat("Cause: ", e.getCause(), ", Stacktrace: ", Log.getStackTraceString(e))
                        });
                    }
                }
                // Each branch sends exactly one reply through reply.b, on the success path and the
                // error path alike.
                reply.b(parts);
                return;
            case 5:
                // Kinds 5 and 6, like any kind other than 2, send back an error without doing any
                // work. Its first element is "UnsupportedOperationException" and the second starts
                // with "java.lang.UnsupportedOperationException: Call references…".
                Throwable unsupported = new UnsupportedOperationException("Call references class `android.location.Geocoder.GeocodeListener`, which requires api version 33.");
                parts = TypeUtils.listOf(new String[]{
                        unsupported.getClass().getSimpleName(),
                        unsupported.toString(),
                        Helpers.concat("Cause: ", unsupported.getCause(), ", Stacktrace: ", Log.getStackTraceString(unsupported))
                });
                reply.b(parts);
                return;
            case 6:
                Throwable unsupported2 = new UnsupportedOperationException("Call references class `android.location.Geocoder.GeocodeListener`, which requires api version 33.");
                parts = TypeUtils.listOf(new String[]{
                        unsupported2.getClass().getSimpleName(),
                        unsupported2.toString(),
                        Helpers.concat("Cause: ", unsupported2.getCause(), ", Stacktrace: ", Log.getStackTraceString(unsupported2))
                });
                reply.b(parts);
                return;
            default:
                Throwable unsupported3 = new UnsupportedOperationException("Call references class `android.location.Geocoder.GeocodeListener`, which requires api version 33.");
                parts = TypeUtils.listOf(new String[]{
                        unsupported3.getClass().getSimpleName(),
                        unsupported3.toString(),
                        Helpers.concat("Cause: ", unsupported3.getCause(), ", Stacktrace: ", Log.getStackTraceString(unsupported3))
                });
                reply.b(parts);
                return;
        }
    }
}
