package nativeload;

/** Settings of a native library loader; kind tells which. */
public final class LoaderSettings {
    public final int kind;

    public LoaderSettings(int kind) {
        this.kind = kind;
    }
}
