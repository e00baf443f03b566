package streams;

import continuations.ResumeHandle;

/** Collects the values of a flow, one call per value; may suspend. */
public interface SeekableStream {
    Object emit(Object value, ResumeHandle continuation);
}
