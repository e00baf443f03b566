package range;

/** Encoding of a dynamic range. */
public enum Encoding {
    STANDARD
}
