package results;

/** Answers a call with a value, with plain completion, or with an error. */
public interface TaskReply {
    void success(Object result);

    void complete();

    void error(Throwable error);
}
