package app.camera;

import impl.MutableOptions;

/** A builder's options; kind tells which builder made it (1: capture defaults). */
public final class OptionsHolder {
    public final int kind;
    public final MutableOptions options = new MutableOptions();

    public OptionsHolder(int kind) {
        this.kind = kind;
    }
}
