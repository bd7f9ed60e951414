package unnamed;

import android.content.Context;
import android.util.SparseArray;

import androidx.media3.common.ColorInfo;
import androidx.media3.common.DebugViewProvider;
import androidx.media3.common.Effect;
import androidx.media3.common.VideoCompositorSettings;
import androidx.media3.common.VideoFrameProcessor;
import androidx.media3.common.VideoGraph;
import androidx.media3.common.util.Size;
import androidx.media3.effect.DefaultVideoFrameProcessor;
import androidx.media3.effect.MultipleInputVideoGraph;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

/**
 * The multi-input graph GraphCreator (kind 1) fills with the fields of media3's
 * MultipleInputVideoGraph. Its constructor is private, so the graph is made by the public
 * MultipleInputVideoGraph.Factory over compositionProcessorFactory; that constructor makes its own
 * shared executor, objects provider and queues, so the ones stored here stay unused (the executor
 * is never given a task, so it starts no thread).
 */
public final class MultiInputGraph extends DelegatingVideoGraph {
    public Context context;
    public ColorInfo outputColor;
    public DebugViewProvider debugViewSource;
    public VideoGraph.Listener listener;
    public Executor listenerExecutor;
    public boolean renderFramesAutomatically;
    public long lastRenderedTimeUs;
    public SparseArray<VideoFrameProcessor> preProcessors;
    public ScheduledExecutorService sharedExecutor;
    public SharedObjectsProvider objectsProvider;
    public DefaultVideoFrameProcessor.Factory compositionProcessorFactory;
    public Queue<Object> compositorOutputTextures;
    public SparseArray<Object> compositorOutputReleases;
    public VideoCompositorSettings compositorSettings;
    public List<Effect> compositionEffects;
    public Size compositorOutputSize;

    @Override
    protected VideoGraph create() {
        // The factory does not use the initial timestamp offset; 0 is passed.
        VideoGraph graph = new MultipleInputVideoGraph.Factory(compositionProcessorFactory).create(context, outputColor, debugViewSource, listener, listenerExecutor, 0L, renderFramesAutomatically);
        graph.setCompositionEffects(compositionEffects);
        graph.setCompositorSettings(compositorSettings);
        return graph;
    }
}
