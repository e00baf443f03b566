package camera;

import scanner.ScannerController;

/** A delayed action on a scanner; kind 13 lets the scanner take the next frame. */
public final class PendingAction implements Runnable {
    public final Object target;
    public final int kind;

    public PendingAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((ScannerController) target).isProcessing = false;
    }
}
