/*
 * Drives GeocodeChannelHandler through a TaskDispatcher channel and through its create method.
 * answer sends a null message over a channel named geocode using StandardCodec, then returns the
 * first reply the handler produced as a list. The second test checks that two handlers built with
 * 7 make VersionRegistry objects from the same container. Those registries take the container's
 * LibraryVersion set and share one globalVersions holder.
 */
package app.util.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Build;
import app.camera.TaskDispatcher;
import app.engine.MessageBridge;
import app.versioning.LibraryVersion;
import app.versioning.VersionRegistry;
import com.google.android.gms.internal.firebase_auth_api.fb;
import codec.StandardCodec;
import components.Qualified;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GeocodeChannelHandlerTest {
    /**
     * The test relies on send handing the reply to answers::add before it returns; otherwise
     * answers.get(0) would fail.
     */
    private static List<?> answer(int kind) {
        List<Object> answers = new ArrayList<>();
        TaskDispatcher channel = new TaskDispatcher(new MessageBridge(), "geocode", new StandardCodec(), null, 1);
        channel.setHandler(new GeocodeChannelHandler(kind));
        channel.send(null, answers::add);
        return (List<?>) answers.get(0);
    }

    @Test
    public void handleAndReply() {
        // Built with 2, the handler replies with a one-element list holding the device SDK level
        // as a long.
        assertEquals(Collections.singletonList((long) Build.VERSION.SDK_INT), answer(2));
        // Built with 5, the handler replies with an error list: the first entry is the exception's
        // simple name and the third entry is text that starts with the cause and the stack trace.
        List<?> error = answer(5);
        assertEquals("UnsupportedOperationException", error.get(0));
        assertTrue(((String) error.get(2)).startsWith("Cause: null, Stacktrace: java.lang.Unsupported"));
        new GeocodeChannelHandler(3).reply(Arrays.asList("code", "message", "details"));
    }

    @Test
    public void createSharesOneHolder() {
        Set<Object> versions = Collections.singleton(new LibraryVersion("fire-auth", "1.0"));
        fb container = new fb(Collections.singletonMap(Qualified.unqualified(LibraryVersion.class), versions));
        // The container is keyed by the unqualified LibraryVersion type, and the registry is
        // expected to hold that exact set, not a copy.
        VersionRegistry first = (VersionRegistry) new GeocodeChannelHandler(7).create(container);
        assertSame(versions, first.versions);
        assertSame(first.globalVersions, ((VersionRegistry) new GeocodeChannelHandler(7).create(container)).globalVersions);
    }
}
