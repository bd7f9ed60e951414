package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** The coroutine CaseLambda kind 4 launches with the clicked value, chosen by kind (1). Only the members CaseLambda kind 4 uses; nothing in the build constructs that kind yet. */
public final class SettingLaunchLambda implements Function2 {
    public Object l;
    public int m;
    public Object n;
    public Object o;

    public final byte kind;

    public SettingLaunchLambda(Object repository, int value, Object availability, Object colors, Continuation completion, byte kind) {
        this.l = repository;
        this.m = value;
        this.n = availability;
        this.o = colors;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        throw new IllegalStateException("SettingLaunchLambda kind " + this.kind + " is not in the build");
    }
}
