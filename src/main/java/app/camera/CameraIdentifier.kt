/*
 * Wraps a nonempty list of camera ID strings and an optional compat ID as a value object.
 * Construction rejects an empty list, equality and hashing use both fields, and internalId can be
 * read only when exactly one ID is held.
 */
package app.camera

import compat.CompatId
import checks.Preconditions
import util.CollectionUtils

/**
 * Provides identification information about one or more cameras.
 */
class CameraIdentifier(
    /** Returns the nonempty list of camera IDs represented by this object. */
    val cameraIds: ArrayList<String?>, val compatId: CompatId?
) {
    init {
        // Checked at construction, so every later read, internalId included, can rely on at least
        // one element being present.
        Preconditions.checkArgument("Camera ID set cannot be empty.", this.cameraIds.isNotEmpty())
    }

    /**
     * Returns the internal ID for this camera identifier.
     */
    val internalId: String
        get() {
            // A list of two or more IDs fails here. With exactly one ID, the first element is that
            // ID.
            Preconditions.checkState(
                "getInternalId() is only available for single-camera identifiers.",
                this.cameraIds.size == 1
            )
            return CollectionUtils.first(this.cameraIds) as String
        }

    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other is CameraIdentifier) {
                if (this.cameraIds == other.cameraIds && this.compatId == other.compatId) {
                    return true
                }
            }
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Combines the list hash with the compatId hash, using 0 when compatId is null, in line
        // with the two fields compared by equals.
        return this.cameraIds.hashCode() * 31 + (this.compatId?.hashCode() ?: 0)
    }

    override fun toString(): String {
        var result: StringBuilder =
            StringBuilder("CameraIdentifier{cameraIds=")
                .append(
                    CollectionUtils.join(
                        this.cameraIds, ",", null,
                        null, null, 62
                    )
                )

        // The compatId part is appended only when it is non-null. With IDs "0" and "1" and no
        // compatId, the output begins with "CameraIdentifier{cameraIds=" followed by the joined
        // IDs and a closing brace.
        result =
            if (this.compatId != null) result.append(", compatId=").append(this.compatId) else result

        return result.append('}').toString()
    }
}
