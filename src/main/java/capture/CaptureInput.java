/*
 * Describes a capture node's input: its size, its input and output formats, whether an external
 * reader is used, and two edges, all fixed at construction. The three surfaces can be changed
 * later and stay null until something assigns them.
 */
package capture;

import android.util.Size;
import app.camera.CaptureSurface;
import edges.Edge;
import java.util.List;

/** The input of a capture node: its size, formats, edges and the surfaces the readers give. */
public final class CaptureInput {
    public final Size size;
    public final int inputFormat;
    public final List<Integer> outputFormats;
    public final boolean useExternalReader;
    public final Edge edge;
    public final Edge secondaryEdge;
    public CaptureSurface surface;
    public CaptureSurface secondarySurface;
    public CaptureSurface extraSurface;

    public CaptureInput(Size size, int inputFormat, List<Integer> outputFormats, boolean useExternalReader,
            Edge edge, Edge secondaryEdge) {
        this.size = size;
        this.inputFormat = inputFormat;
        this.outputFormats = outputFormats;
        this.useExternalReader = useExternalReader;
        this.edge = edge;
        this.secondaryEdge = secondaryEdge;
    }
}
