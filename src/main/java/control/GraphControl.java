package control;

/** Controls a running camera graph. */
public interface GraphControl {
    void stop();
}
