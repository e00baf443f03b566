/*
 * Checks that LibraryVersion compares and hashes by both library name and version and names both
 * fields in toString. It also checks that a null version is rejected with a NullPointerException
 * whose message is Null version.
 */
package app.versioning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LibraryVersionTest {
    @Test
    public void equalityHashTextAndNullVersion() {
        LibraryVersion version = new LibraryVersion("fire-auth", "23.0.0");
        assertEquals(new LibraryVersion("fire-auth", "23.0.0"), version);
        assertEquals(new LibraryVersion("fire-auth", "23.0.0").hashCode(), version.hashCode());
        // Changing either the version or the library name alone breaks equality, so both fields
        // take part in equals.
        assertNotEquals(new LibraryVersion("fire-auth", "23.0.1"), version);
        assertNotEquals(new LibraryVersion("fire-core", "23.0.0"), version);
        assertEquals("LibraryVersion{libraryName=fire-auth, version=23.0.0}", version.toString());
        assertEquals("Null version", assertThrows(NullPointerException.class, () -> new LibraryVersion("fire-auth", null)).getMessage());
    }
}
