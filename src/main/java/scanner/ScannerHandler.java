package scanner;

/** Handles the scanner channel's calls on one scanner controller. */
public final class ScannerHandler {
    public final ScannerController controller;

    public ScannerHandler(ScannerController controller) {
        this.controller = controller;
    }
}
