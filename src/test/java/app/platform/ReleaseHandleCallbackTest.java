/*
 * Checks that ReleaseHandleCallback returns NoResult.INSTANCE and sets the owner's currentHandle
 * to null only when that handle is the token the callback was built with, whether it is invoked
 * with null or with a throwable.
 */
package app.platform;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import app.coroutines.ContinuationToken;
import app.lang.NoResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReleaseHandleCallbackTest {
    @Test
    public void clearsOnlyItsOwnHandle() {
        HandleOwner owner = new HandleOwner();
        ContinuationToken token = new ContinuationToken();
        ContinuationToken newer = new ContinuationToken();
        owner.currentHandle = newer;
        // A newer token is current here, so this callback does not own the handle and must leave
        // it as it is.
        assertSame(NoResult.INSTANCE, new ReleaseHandleCallback(token, owner).invoke(null));
        assertSame(newer, owner.currentHandle);
        owner.currentHandle = token;
        new ReleaseHandleCallback(token, owner).invoke(new RuntimeException());
        assertNull(owner.currentHandle);
    }
}
