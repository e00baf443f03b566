package disposable;

/** Something that is marked disposed and then releases what it holds. */
public abstract class AutoDisposable {
    public boolean disposed;

    public abstract void release();
}
