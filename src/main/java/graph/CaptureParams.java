package graph;

/** The parameters of a capture request. */
public interface CaptureParams {
}
