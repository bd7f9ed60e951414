package unnamed;

import androidx.compose.runtime.State;

public final class ValueDelegate implements State {
    public ResultMapper lambdaSource;
    public ConfigHolder config;
    public StateHolder2 state;
    public ResultMapper valueSource;

    /**
     * In immediate mode the state snaps from the mapped initial value to the target. Otherwise it
     * animates toward the target with the dispatcher mapped from the context.
     */
    public final void update(ValueContext context, Object self, UpdateCallback callback) {
        StateHolder2 state = this.state;
        Object target = this.valueSource.map(context.targetState());
        if (this.config.holder.isImmediate()) {
            state.snapTo(this.valueSource.map(context.initialState()), target, (CoroutineDispatcher2) this.lambdaSource.map(context));
        } else {
            state.animateTo(target, (CoroutineDispatcher2) this.lambdaSource.map(context), self, callback);
        }
    }

    @Override
    public final Object getValue() {
        // Every read first syncs the state with the current context, passing no self or callback,
        // and only then returns the value.
        this.update(this.config.holder.currentContext(), null, null);
        return this.state.current.getValue();
    }
}
