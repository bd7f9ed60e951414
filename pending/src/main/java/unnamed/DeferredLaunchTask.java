package unnamed;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

/**
 * Deferred call to runDismissAnimation with captured drag state.
 */
public final class DeferredLaunchTask implements Function0 {
    public final byte kind;
    public DragController source;
    public SuspendBlock target;
    public DensityScale config;
    public CoroutineScope scope;
    public DragState holder;
    public Function0 delegate;

    public DeferredLaunchTask(DragController dragController, SuspendBlock suspendBlock, DensityScale densityScale, CoroutineScope coroutineScope, DragState dragState, Function0 eventAction, byte b) {
        this.kind = b;
        this.source = dragController;
        this.target = suspendBlock;
        this.config = densityScale;
        this.scope = coroutineScope;
        this.holder = dragState;
        this.delegate = eventAction;
    }

    /**
     * This constructor leaves every captured field null. They must be assigned before invoke,
     * which passes them on unchanged.
     */
    public DeferredLaunchTask() {
        this.kind = 2;
    }

    @Override
    public final Object invoke() {
        byte b = this.kind;
        Unit unit = Unit.INSTANCE;
        // Every kind makes the same call with the same arguments, so kind does not change what
        // runs.
        switch (b) {
            case 0:
                GalleryComposablesKt.runDismissAnimation(this.source, this.target, this.config, this.scope, this.holder, this.delegate);
                return unit;
            case 1:
                GalleryComposablesKt.runDismissAnimation(this.source, this.target, this.config, this.scope, this.holder, this.delegate);
                return unit;
            default:
                GalleryComposablesKt.runDismissAnimation(this.source, this.target, this.config, this.scope, this.holder, this.delegate);
                return unit;
        }
    }
}
