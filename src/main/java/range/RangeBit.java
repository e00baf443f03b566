package range;

/** Bit depth of a dynamic range. */
public enum RangeBit {
    DEFAULT
}
