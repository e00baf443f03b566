/*
 * Tests CameraIdentifier, which is built from a list of camera ids and an optional compat id.
 */
package app.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import compat.CompatId;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CameraIdentifierTest {
    private static CameraIdentifier of(CompatId compatId, String... ids) {
        return new CameraIdentifier(new ArrayList<>(Arrays.asList(ids)), compatId);
    }

    @Test
    public void internalIdNeedsOneCamera() {
        assertEquals("0", of(null, "0").getInternalId());
        // An internal id exists only for exactly one camera: two ids throw IllegalStateException
        // when it is read, and an empty list throws IllegalArgumentException at construction.
        assertThrows(IllegalStateException.class, () -> of(null, "0", "1").getInternalId());
        assertThrows(IllegalArgumentException.class, () -> of(null));
    }

    @Test
    public void equalityAndText() {
        assertEquals(of(new CompatId("c"), "0", "1"), of(new CompatId("c"), "0", "1"));
        // Equality depends on id order and on the compat id, so ids 0,1 differ from 1,0, and a
        // missing compat id differs from "c".
        assertNotEquals(of(null, "0", "1"), of(null, "1", "0"));
        assertNotEquals(of(new CompatId("c"), "0"), of(null, "0"));
        // toString joins the ids with commas and prints the compat id's text.
        assertEquals("CameraIdentifier{cameraIds=0,1, compatId=c}", of(new CompatId("c"), "0", "1").toString());
    }
}
