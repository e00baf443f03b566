package app.platform;

/** Holds one value. */
public final class ValueBox {
    public Object value;
}
