/*
 * Builds a media3 VideoGraph from the stored VideoFrameProcessor.Factory, with kind fixed at
 * construction. Kind 0 fills a SingleInputGraph directly. Kind 1 fills a MultiInputGraph and
 * derives a second processor factory that shares one GL objects provider and one single-thread
 * executor with the graph. Other kinds build a SingleInputVideoGraph.Factory by reflection and let
 * it create the graph. parent must be set before createGraph is called.
 */
package unnamed;

import android.content.Context;
import android.util.SparseArray;

import androidx.media3.common.ColorInfo;
import androidx.media3.common.DebugViewProvider;
import androidx.media3.common.VideoCompositorSettings;
import androidx.media3.common.VideoFrameProcessor;
import androidx.media3.common.VideoGraph;
import androidx.media3.common.VideoGraph.Listener;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Size;
import androidx.media3.common.util.Util;
import androidx.media3.effect.DefaultGlObjectsProvider;
import androidx.media3.effect.DefaultVideoFrameProcessor.Factory;
import androidx.media3.effect.DefaultVideoFrameProcessor.Factory.Builder;
import androidx.media3.effect.SingleInputVideoGraph;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.UnmodifiableListIterator;

import java.lang.invoke.VarHandle;
import java.util.ArrayDeque;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class GraphCreator {
    /**
     * Read anew on each createGraph call, so replacing it affects only graphs created afterwards.
     */
    public VideoFrameProcessor.Factory parent;
    public final byte kind;

    public GraphCreator(byte kind) {
        this.kind = kind;
    }

    /**
     * kind picks the graph: 0 single-input, 1 multi-input, anything else delegates to a creator
     * built reflectively. For 0 and 1, parent must be a DefaultVideoFrameProcessor.Factory or the cast throws
     * ClassCastException.
     */
    public final VideoGraph createGraph(Context context, ColorInfo colorInfo, Listener listener, Executor executor, long initialTimestampOffsetUs, boolean renderFramesAutomatically) {
        switch (this.kind) {
            case 0: {
                Factory parent = (Factory) this.parent;
                SingleInputGraph graph = new SingleInputGraph();
                graph.context = context;
                graph.processorFactory = parent;
                graph.outputColor = colorInfo;
                graph.listener = listener;
                graph.listenerExecutor = executor;
                UnmodifiableListIterator emptyIterator = ImmutableList.of().listIterator();
                graph.compositionEffects = ImmutableList.of();
                graph.renderFramesAutomatically = renderFramesAutomatically;
                // The index starts at -1, which no list position can have.
                graph.inputIndex = -1;
                VarHandle.storeStoreFence();
                return graph;
            }
            case 1: {
                DebugViewProvider debugViewSource = DebugViewProvider.NONE;
                Factory parent = (Factory) this.parent;
                MultiInputGraph graph = new MultiInputGraph();
                // A null parent passes the cast at 217 unchanged, so this check is what rejects it
                // with IllegalArgumentException.
                Assertions.checkArgument(Objects.nonNull(parent));
                graph.context = context;
                graph.outputColor = colorInfo;
                graph.debugViewSource = debugViewSource;
                graph.listener = listener;
                graph.listenerExecutor = executor;
                graph.renderFramesAutomatically = renderFramesAutomatically;
                // marks the time as unset
                graph.lastRenderedTimeUs = -9223372036854775807L;
                graph.preProcessors = new SparseArray<>();
                // The same executor is stored on the graph and given to the derived factory at
                // 236, so the graph's work and the composition processors run on one thread.
                ScheduledExecutorService sharedExecutor = graph.sharedExecutor = Util.newSingleThreadScheduledExecutor("Effect:MultipleInputVideoGraph:Thread");
                SharedObjectsProvider objectsProvider = new SharedObjectsProvider((byte) 7);
                objectsProvider.delegate = new DefaultGlObjectsProvider();
                VarHandle.storeStoreFence();
                // Assigned after the fence, so a thread that sees objectsProvider on the graph
                // also sees its delegate.
                graph.objectsProvider = objectsProvider;
                // buildUpon starts from the parent's settings; only the GL objects provider and
                // executor are overridden for the composition factory.
                Builder builder = parent.buildUpon();
                builder.setGlObjectsProvider(objectsProvider);
                builder.setExecutorService(sharedExecutor);
                graph.compositionProcessorFactory = builder.build();
                graph.compositorOutputTextures = new ArrayDeque<>();
                graph.compositorOutputReleases = new SparseArray<>();
                graph.compositorSettings = VideoCompositorSettings.DEFAULT;
                UnmodifiableListIterator emptyIterator = ImmutableList.of().listIterator();
                graph.compositionEffects = ImmutableList.of();
                // The size stays Size.UNKNOWN until some later step sets a real one.
                graph.compositorOutputSize = Size.UNKNOWN;
                VarHandle.storeStoreFence();
                return graph;
            }
            default: {
                VideoGraph.Factory instance;
                try {
                    // looks the creator up reflectively and delegates to it
                    Class[] parameterTypes = {VideoFrameProcessor.Factory.class};
                    // Any reflective failure, such as a missing constructor or one that throws, is
                    // caught below and rethrown wrapped in IllegalStateException.
                    instance = (VideoGraph.Factory) SingleInputVideoGraph.Factory.class.getConstructor(parameterTypes).newInstance((VideoFrameProcessor.Factory) this.parent);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
                // This is the only branch that uses initialTimestampOffsetUs; debug view output is
                // always DebugViewProvider.NONE here.
                return instance.create(context, colorInfo, DebugViewProvider.NONE, listener, executor, initialTimestampOffsetUs, renderFramesAutomatically);
            }
        }
    }
}
