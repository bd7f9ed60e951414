/*
 * Makes its real media3 graph lazily: every VideoGraph method goes through graph(), which calls
 * the subclass's create() on the first call of any method and reuses the result afterwards. The
 * subclass's fields must therefore be set before the first call, since create() reads them. All
 * calls are forwarded unchanged, with their return values and exceptions.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.Surface;

import androidx.media3.common.Effect;
import androidx.media3.common.Format;
import androidx.media3.common.OnInputFrameProcessedListener;
import androidx.media3.common.SurfaceInfo;
import androidx.media3.common.VideoCompositorSettings;
import androidx.media3.common.VideoFrameProcessingException;
import androidx.media3.common.VideoGraph;
import androidx.media3.common.util.TimestampIterator;

import java.util.List;

/**
 * A video graph GraphCreator fills field by field. media3's graphs keep those fields private, so
 * the subclass makes the real graph from them on first use, and every call hands on to it.
 */
public abstract class DelegatingVideoGraph implements VideoGraph {
    /**
     * Null until the first forwarded call; written and read only under this object's lock.
     */
    private VideoGraph graph;

    /** Makes the real media3 graph from the fields GraphCreator stored. */
    protected abstract VideoGraph create();

    /**
     * Synchronized so two threads making the first call get one graph; if create() returns null,
     * the next call tries again.
     */
    private synchronized VideoGraph graph() {
        if (graph == null) {
            graph = create();
        }
        return graph;
    }

    /**
     * Any method, not just initialize, can be the one that builds the graph.
     */
    @Override
    public void initialize() throws VideoFrameProcessingException {
        graph().initialize();
    }

    @Override
    public void registerInput(int inputIndex) throws VideoFrameProcessingException {
        graph().registerInput(inputIndex);
    }

    @Override
    public void setOutputSurfaceInfo(SurfaceInfo outputSurfaceInfo) {
        graph().setOutputSurfaceInfo(outputSurfaceInfo);
    }

    @Override
    public void setOnInputSurfaceReadyListener(int inputIndex, Runnable listener) {
        graph().setOnInputSurfaceReadyListener(inputIndex, listener);
    }

    /**
     * The surface comes from the real graph, so it only exists once that graph has been built and
     * registered inputs.
     */
    @Override
    public Surface getInputSurface(int inputIndex) {
        return graph().getInputSurface(inputIndex);
    }

    @Override
    public void setOnInputFrameProcessedListener(int inputIndex, OnInputFrameProcessedListener listener) {
        graph().setOnInputFrameProcessedListener(inputIndex, listener);
    }

    @Override
    public void setCompositionEffects(List<Effect> compositionEffects) {
        graph().setCompositionEffects(compositionEffects);
    }

    @Override
    public void setCompositorSettings(VideoCompositorSettings videoCompositorSettings) {
        graph().setCompositorSettings(videoCompositorSettings);
    }

    /**
     * offsetToAddUs is passed on untouched; the real graph applies it to the stream's timestamps.
     */
    @Override
    public void registerInputStream(int inputIndex, int inputType, Format format, List<Effect> effects, long offsetToAddUs) {
        graph().registerInputStream(inputIndex, inputType, format, effects, offsetToAddUs);
    }

    @Override
    public int getPendingInputFrameCount(int inputIndex) {
        return graph().getPendingInputFrameCount(inputIndex);
    }

    @Override
    public boolean registerInputFrame(int inputIndex) {
        return graph().registerInputFrame(inputIndex);
    }

    @Override
    public boolean queueInputBitmap(int inputIndex, Bitmap inputBitmap, TimestampIterator timestampIterator) {
        return graph().queueInputBitmap(inputIndex, inputBitmap, timestampIterator);
    }

    @Override
    public boolean queueInputTexture(int inputIndex, int textureId, long presentationTimeUs) {
        return graph().queueInputTexture(inputIndex, textureId, presentationTimeUs);
    }

    @Override
    public void renderOutputFrame(long renderTimeNs) {
        graph().renderOutputFrame(renderTimeNs);
    }

    @Override
    public void redraw() {
        graph().redraw();
    }

    @Override
    public boolean hasProducedFrameWithTimestampZero() {
        return graph().hasProducedFrameWithTimestampZero();
    }

    /**
     * Forwarded like every other call; it builds the graph first if nothing has yet.
     */
    @Override
    public void flush() {
        graph().flush();
    }

    @Override
    public void signalEndOfInput(int inputIndex) {
        graph().signalEndOfInput(inputIndex);
    }

    /**
     * If no call came before, this builds a graph just to release it.
     */
    @Override
    public void release() {
        graph().release();
    }
}
