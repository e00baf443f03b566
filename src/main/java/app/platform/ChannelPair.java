/*
 * Immutable pair of a TaggedHolder and a CameraState; the constructor rejects a null for either
 * through getClass() before each assignment.
 */
package app.platform;

import app.camerainfo.CameraState;
import app.versioning.TaggedHolder;

public final class ChannelPair {
    public final TaggedHolder primary;
    public final CameraState secondary;

    public ChannelPair(TaggedHolder primary, CameraState secondary) {
        primary.getClass();
        this.primary = primary;
        secondary.getClass();
        this.secondary = secondary;
    }
}
