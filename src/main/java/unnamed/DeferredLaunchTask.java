/*
 * Packages the six arguments of GalleryComposablesKt.finishDismissGesture so the call can run
 * later as a Function0, and invoke makes that call with the stored fields and returns Unit. The
 * fields are public and mutable, so they can be set or replaced after construction. The
 * no-argument constructor leaves all six null, and invoke passes them as they stand.
 */
package unnamed;

import androidx.compose.runtime.LongState;
import androidx.compose.ui.unit.Density;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

/**
 * Deferred call to finishDismissGesture with captured drag state.
 */
public final class DeferredLaunchTask implements Function0 {
    /**
     * Chooses a branch in invoke, but every branch makes the same call, so its value does not
     * change what runs.
     */
    public final byte kind;
    public DismissState source;
    public Function2 target;
    public Density config;
    public CoroutineScope scope;
    public LongState holder;
    public Function0 delegate;

    public DeferredLaunchTask(DismissState dragController, Function2 suspendBlock, Density densityScale, CoroutineScope coroutineScope, LongState dragState, Function0 eventAction, byte b) {
        this.kind = b;
        this.source = dragController;
        this.target = suspendBlock;
        this.config = densityScale;
        this.scope = coroutineScope;
        this.holder = dragState;
        this.delegate = eventAction;
    }

    public DeferredLaunchTask() {
        this.kind = 2;
    }

    @Override
    public final Object invoke() {
        byte b = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (b) {
            case 0:
                GalleryComposablesKt.finishDismissGesture(this.source, this.target, this.config, this.scope, this.holder, this.delegate);
                return unit;
            case 1:
                GalleryComposablesKt.finishDismissGesture(this.source, this.target, this.config, this.scope, this.holder, this.delegate);
                return unit;
            default:
                GalleryComposablesKt.finishDismissGesture(this.source, this.target, this.config, this.scope, this.holder, this.delegate);
                return unit;
        }
    }
}
