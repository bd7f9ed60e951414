/*
 * Six-argument suspend lambda that packs its first five arguments into a ResultState. invoke casts
 * them, builds a fresh instance bound to the sixth argument as its continuation, stores them in
 * fields and runs invokeSuspend at once; invokeSuspend never suspends and returns the new
 * ResultState directly.
 */
package unnamed;

import java.lang.invoke.VarHandle;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function6;

public final class SuspendCollector extends SuspendLambdaBase implements Function6<Object, Object, Object, Object, Object, Object, Object> {
    public Map cache;
    public boolean enabled;
    public Set keys;
    public List items;
    public List children;

    public SuspendCollector(Continuation completion) {
        super(6, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6) {
        Map map = (Map)p1;
        // Unboxing p2 requires a Boolean here; the other casts require a Map, a Set and two Lists.
        boolean flag = (Boolean)p2;
        Set set = (Set)p3;
        List list = (List)p4;
        List childList = (List)p5;
        Continuation completion = (Continuation)p6;
        SuspendCollector sus = new SuspendCollector(completion);

        sus.cache = map;
        sus.enabled = flag;
        sus.keys = set;
        sus.items = list;
        sus.children = childList;

        return sus.invokeSuspend((Object)Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Map cache = this.cache;
        boolean enabled = this.enabled;
        Set keys = this.keys;
        List items = this.items;
        List children = this.children;
        Object state = CoroutineSingletons.COROUTINE_SUSPENDED;

        // Rethrows when the resumed result carries a failure, before any work is done.
        ResultKt.throwOnFailure(result);

        // getClass dereferences keys, so a null set raises NullPointerException before any
        // ResultState is built.
        keys.getClass();

        ResultState res = new ResultState();

        {
            res.cache = cache;
            res.enabled = enabled;
            res.keys = keys;
            res.items = items;
            res.children = children;

            // The fence orders the ResultState field stores ahead of returning it.
            VarHandle.storeStoreFence();
        }

        return res;
    }
}
