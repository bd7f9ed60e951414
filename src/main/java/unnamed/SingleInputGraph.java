package unnamed;

import android.content.Context;

import androidx.media3.common.ColorInfo;
import androidx.media3.common.DebugViewProvider;
import androidx.media3.common.Effect;
import androidx.media3.common.VideoFrameProcessor;
import androidx.media3.common.VideoGraph;
import androidx.media3.effect.SingleInputVideoGraph;

import java.util.List;
import java.util.concurrent.Executor;

/**
 * The single-input graph GraphCreator (kind 0) fills: the constructor arguments of media3's
 * SingleInputVideoGraph, handed on to it. inputIndex is -1, as the real graph starts too.
 */
public final class SingleInputGraph extends DelegatingVideoGraph {
    public Context context;
    public VideoFrameProcessor.Factory processorFactory;
    public ColorInfo outputColor;
    public VideoGraph.Listener listener;
    public Executor listenerExecutor;
    public List<Effect> compositionEffects;
    public boolean renderFramesAutomatically;
    public int inputIndex;

    @Override
    protected VideoGraph create() {
        SingleInputVideoGraph graph = new SingleInputVideoGraph(context, processorFactory, outputColor, listener, DebugViewProvider.NONE, listenerExecutor, renderFramesAutomatically);
        graph.setCompositionEffects(compositionEffects);
        return graph;
    }
}
