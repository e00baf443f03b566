/*
 * Tests for TrackedImageReader, which wraps an ImageReaderProxy, counts the images it hands out
 * and closes the wrapped reader only after a close request once every counted image is closed.
 * FakeReader counts closes and flushes and keeps the registered listener, so the tests can see
 * what reaches the wrapped reader and fire image-available events themselves.
 */
package app.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.Surface;

import app.auth.TaskRunnable;

import impl.ImageAnalysisCallback;
import impl.ImageReaderProxy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrackedImageReaderTest {
    /** A reader as the camera would hand one in: it gives out images until told it has none. */
    static final class FakeReader implements ImageReaderProxy {
        boolean hasImages = true;
        int closes;
        int flushes;
        ImageAnalysisCallback listener;

        @Override
        public Image2 acquireLatestImage() {
            // Each call returns a new no-op image while hasImages is true and null after, so a
            // test can end the supply.
            return hasImages ? () -> { } : null;
        }

        @Override
        public Image2 acquireNextImage() {
            return acquireLatestImage();
        }

        @Override
        public void setOnImageAvailableListener(ImageAnalysisCallback listener, Executor executor) {
            this.listener = listener;
        }

        @Override
        public void close() {
            closes++;
        }

        @Override
        public int getMaxImages() {
            return 4;
        }

        @Override
        public void flush() {
            flushes++;
        }

        @Override
        public int getHeight() {
            return 480;
        }

        @Override
        public int getWidth() {
            return 640;
        }

        @Override
        public int getImageFormat() {
            return 256;
        }

        @Override
        public Surface getSurface() {
            return null;
        }
    }

    @Test
    public void countsImagesAndClosesAfterTheLastOne() {
        FakeReader fake = new FakeReader();
        TrackedImageReader reader = new TrackedImageReader(fake);
        List<Image2> closed = new ArrayList<>();
        reader.frameListener = closed::add;
        // Two non-null images make the count 2; the null third acquisition is not counted.
        Image2 first = reader.acquireLatestImage();
        Image2 second = reader.acquireNextImage();
        fake.hasImages = false;
        assertNull(reader.acquireNextImage());
        assertEquals(2, reader.acquiredCount);

        // requestClose flushes at once but leaves the wrapped reader open while images are out.
        // Closing the second and last image brings the count to 0 and closes it once, and
        // frameListener gets each image in close order.
        reader.requestClose();
        assertEquals(1, fake.flushes);
        first.close();
        assertEquals(1, reader.acquiredCount);
        assertEquals(0, fake.closes);
        second.close();
        assertEquals(0, reader.acquiredCount);
        assertEquals(1, fake.closes);
        assertEquals(Arrays.asList(first, second), closed);
    }

    @Test
    public void imageListenerIsCalledWithTheTrackedReader() {
        FakeReader fake = new FakeReader();
        TrackedImageReader reader = new TrackedImageReader(fake);
        List<Object> seen = new ArrayList<>();
        // Runnable::run delivers inline, so the listener has run before the assertion.
        reader.setOnImageAvailableListener(seen::add, Runnable::run);
        assertTrue(fake.listener instanceof TaskCallback);
        // The fake fires with itself, yet the listener receives the tracked reader, so callers see
        // the wrapper rather than the wrapped reader.
        fake.listener.onImageAvailable(fake);
        assertEquals(Arrays.asList(reader), seen);
    }

    @Test
    public void everyTaskRunnableKindRequestsClose() {
        for (int kind = 0; kind <= 4; kind++) {
            FakeReader fake = new FakeReader();
            // With no images acquired, every kind from 0 to 4 closes the wrapped reader at once;
            // kinds 1 and 2 on a null reader must not throw.
            new TaskRunnable(new TrackedImageReader(fake), kind).run();
            assertEquals(1, fake.closes);
        }
        new TaskRunnable(null, 1).run();
        new TaskRunnable(null, 2).run();
    }
}
