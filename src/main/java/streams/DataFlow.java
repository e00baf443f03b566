package streams;

import continuations.ResumeHandle;

/** A flow: emits its values into the collector, and may suspend. */
public interface DataFlow {
    Object emit(SeekableStream collector, ResumeHandle continuation);
}
