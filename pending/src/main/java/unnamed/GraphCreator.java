package unnamed;

import android.content.Context;
import android.util.SparseArray;

import java.lang.invoke.VarHandle;
import java.util.ArrayDeque;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class GraphCreator {
    public FrameProcessorFactory parent;
    public final byte kind;

    public GraphCreator(byte kind) {
        this.kind = kind;
    }

    /**
     * kind picks the graph: 0 single-input, 1 multi-input, anything else delegates to a creator
     * built reflectively. For 0 and 1, parent must be a DefaultProcessorFactory or the cast throws
     * ClassCastException.
     */
    public final FrameGraph createGraph(Context context, ColorSpec colorInfo, GraphListener listener, Executor executor, long initialTimestampOffsetUs, boolean renderFramesAutomatically) {
        switch (this.kind) {
            case 0: {
                DefaultProcessorFactory parent = (DefaultProcessorFactory) this.parent;
                SingleInputGraph graph = new SingleInputGraph();
                graph.context = context;
                graph.processorFactory = parent;
                graph.outputColor = colorInfo;
                graph.listener = listener;
                graph.listenerExecutor = executor;
                FrozenListIterator emptyIterator = FrozenList.EMPTY_ITERATOR;
                graph.compositionEffects = ArrayFrozenList.EMPTY;
                graph.renderFramesAutomatically = renderFramesAutomatically;
                // The input index starts at -1, which no list position can equal.
                graph.inputIndex = -1;
                // Orders the field stores before the graph reference is returned, so another
                // thread that receives it sees initialized fields.
                VarHandle.storeStoreFence();
                return graph;
            }
            case 1: {
                DebugViewSource debugViewSource = DebugViewSource.NONE;
                DefaultProcessorFactory parent = (DefaultProcessorFactory) this.parent;
                MultiInputGraph graph = new MultiInputGraph();
                // A null parent passes the cast, so this check rejects it before buildUpon() would
                // dereference it.
                ArgumentChecks.checkArgument(Objects.nonNull(parent));
                graph.context = context;
                graph.outputColor = colorInfo;
                graph.debugViewSource = debugViewSource;
                graph.listener = listener;
                graph.listenerExecutor = executor;
                graph.renderFramesAutomatically = renderFramesAutomatically;
                // marks the time as unset
                graph.lastRenderedTimeUs = -9223372036854775807L;
                graph.preProcessors = new SparseArray<>();
                // The composition factory below runs on this single thread.
                ScheduledExecutorService sharedExecutor = graph.sharedExecutor = ThreadUtil.newSingleThreadScheduledExecutor("Effect:MultipleInputVideoGraph:Thread");
                SharedObjectsProvider objectsProvider = new SharedObjectsProvider((byte) 7);
                objectsProvider.delegate = new ProviderAction((byte) 13);
                // Orders the provider's delegate store before the provider is published into the
                // graph.
                VarHandle.storeStoreFence();
                graph.objectsProvider = objectsProvider;
                // The composition factory is a copy of parent that shares this graph's
                // objectsProvider and executor. It does not change parent.
                DefaultProcessorFactory builder = parent.buildUpon();
                builder.objectsProvider = objectsProvider;
                builder.executorService = sharedExecutor;
                graph.compositionProcessorFactory = builder.build();
                graph.compositorOutputTextures = new ArrayDeque<>();
                graph.compositorOutputReleases = new SparseArray<>();
                graph.compositorSettings = CompositorSettings.DEFAULT;
                FrozenListIterator emptyIterator = FrozenList.EMPTY_ITERATOR;
                graph.compositionEffects = ArrayFrozenList.EMPTY;
                graph.initialEntries = EmptyValue.INSTANCE;
                VarHandle.storeStoreFence();
                return graph;
            }
            default: {
                GraphCreator instance;
                try {
                    // looks the creator up reflectively and delegates to it
                    Class[] parameterTypes = {FrameProcessorFactory.class};
                    // Any reflective or cast failure is caught and rethrown as
                    // IllegalStateException wrapping the cause.
                    instance = (GraphCreator) GraphCreator.class.getConstructor(parameterTypes).newInstance((WrappedProcessorFactory) this.parent);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
                return instance.createGraph(context, colorInfo, listener, executor, initialTimestampOffsetUs, renderFramesAutomatically);
            }
        }
    }
}
