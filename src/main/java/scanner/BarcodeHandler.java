package scanner;

/** Answers barcode requests; pendingResult is the request waiting for a result, if any. */
public final class BarcodeHandler {
    public messaging.MethodResult pendingResult;
}
