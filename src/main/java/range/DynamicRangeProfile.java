/*
 * Value pairing a bit depth with an encoding; two profiles are equal when both enum fields match,
 * and hashCode hashes the same two fields, so equal profiles hash alike in maps and sets.
 */
package range;

import java.util.Objects;

/** A dynamic range: its encoding and bit depth. */
public final class DynamicRangeProfile {
    public final RangeBit bitDepth;
    public final Encoding encoding;

    public DynamicRangeProfile(RangeBit bitDepth, Encoding encoding) {
        this.bitDepth = bitDepth;
        this.encoding = encoding;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof DynamicRangeProfile)) {
            return false;
        }
        DynamicRangeProfile profile = (DynamicRangeProfile) other;
        return bitDepth == profile.bitDepth && encoding == profile.encoding;
    }

    @Override
    public int hashCode() {
        return Objects.hash(bitDepth, encoding);
    }
}
