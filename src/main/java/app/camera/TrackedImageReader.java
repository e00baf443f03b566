package app.camera;

import android.view.Surface;

import java.util.concurrent.Executor;

/**
 * Wraps an image reader and counts the images that were acquired through it.
 */
public final class TrackedImageReader implements impl.ImageReaderProxy {
  public final impl.ImageReaderProxy delegate;
  /**
   * Guards acquiredCount, closed and every call to the delegate.
   */
  public final Object lock = new Object();

  public FrameListener frameListener;

  public final Surface surface;

  /**
   * The number of {@link Image2} objects that have been acquired by the client using {@link
   * #acquireLatestImage()} or {@link #acquireNextImage()} but have not yet been closed.
   */
  public int acquiredCount = 0;

  public boolean closed = false;

  public final CloseListener closeListener =
      new CloseListener(this, 1);

  public TrackedImageReader(impl.ImageReaderProxy delegate) {
    this.delegate = delegate;
    // The surface is read once here; close() releases this surface, not a later one.
    this.surface = this.delegate.getSurface();
  }

  /**
   * Requests the reader to close its output.
   *
   * <p>The reader is closed right away only if no acquired {@link Image2} is still open.
   */
  public void requestClose() {
    // Marks the reader closed and flushes it. It is closed at once only when no acquired image is
    // still open; otherwise close() is not called here.
    synchronized (lock) {
      closed = true;
      delegate.flush();
      if (acquiredCount == 0) {
        close();
      }
    }
  }

  @Override
  public Image2 acquireLatestImage() {
    synchronized (lock) {
      Image2 delegatedImage = delegate.acquireLatestImage();
      TrackedImage wrapperImage;
      if (delegatedImage != null) {
        // Counts only non-null images; each one is wrapped and gets the shared close listener.
        acquiredCount++;
        wrapperImage = new TrackedImageImpl(delegatedImage);
        wrapperImage.addCloseListener(closeListener);
      } else {
        wrapperImage = null;
      }
      return wrapperImage;
    }
  }

  @Override
  public void setOnImageAvailableListener(
      final impl.ImageAnalysisCallback listener,
      final Executor executor) {
    synchronized (lock) {
      // The listener is wrapped in a callback bound to this reader before it reaches the delegate.
      delegate.setOnImageAvailableListener(
          new TaskCallback(0, this, listener),
          executor);
    }
  }

  @Override
  public void close() {
    synchronized (lock) {
      if (surface != null) {
        surface.release();
      }
      delegate.close();
    }
  }

  @Override
  public int getMaxImages() {
    synchronized (lock) {
      return delegate.getMaxImages();
    }
  }

  @Override
  public void flush() {
    synchronized (lock) {
      delegate.flush();
    }
  }

  @Override
  public int getHeight() {
    synchronized (lock) {
      return delegate.getHeight();
    }
  }

  @Override
  public Surface getSurface() {
    synchronized (lock) {
      return delegate.getSurface();
    }
  }

  @Override
  public int getWidth() {
    synchronized (lock) {
      return delegate.getWidth();
    }
  }

  @Override
  public int getImageFormat() {
    synchronized (lock) {
      return delegate.getImageFormat();
    }
  }

  @Override
  public Image2 acquireNextImage() {
    synchronized (lock) {
      Image2 delegatedImage = delegate.acquireNextImage();
      TrackedImage wrapperImage;
      if (delegatedImage != null) {
        // Same rule as acquireLatestImage: a null result from the delegate leaves the count
        // unchanged.
        acquiredCount++;
        wrapperImage = new TrackedImageImpl(delegatedImage);
        wrapperImage.addCloseListener(closeListener);
      } else {
        wrapperImage = null;
      }
      return wrapperImage;
    }
  }
}
