/*
 * Passes each emitted value and its continuation straight to the wrapped collector and returns
 * whatever it returns; emit never reads kind.
 */
package flows;

import continuations.ResumeHandle;

import streams.SeekableStream;

/** Wraps a collector; kind 0 hands every value on unchanged. */
public final class CollectorWrapper implements SeekableStream {
    public final SeekableStream collector;
    public final int kind;

    public CollectorWrapper(SeekableStream collector, int kind) {
        this.collector = collector;
        this.kind = kind;
    }

    @Override
    public Object emit(Object value, ResumeHandle continuation) {
        return collector.emit(value, continuation);
    }
}
