package camera;

/** Analyses each frame of the image analysis use case. */
public interface FrameAnalyzer {
    void analyze(AnalysisImageProxy imageProxy);
}
