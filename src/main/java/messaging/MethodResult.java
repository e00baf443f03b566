package messaging;

/** Answers one method call from the Flutter side. */
public interface MethodResult {
    void success(Object result);

    void error(String code, String message, Object details);
}
