/*
 * Wraps a camera identifier string as a value: equality, hash and toString all follow that string,
 * so ids work as map keys.
 */
package compat;

import java.util.Objects;

/** The identifier that a compatibility layer gives a camera. */
public final class CompatId {
    public final String value;

    public CompatId(String value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        // Objects.equals makes two ids that both hold null equal.
        return other instanceof CompatId && Objects.equals(value, ((CompatId) other).value);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(value);
    }

    @Override
    public String toString() {
        return value;
    }
}
