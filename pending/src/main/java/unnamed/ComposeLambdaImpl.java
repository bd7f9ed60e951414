package unnamed;

import java.lang.invoke.VarHandle;

/**
 * The two cases are identical except for the StateRef variant they remember, 2 or 14.
 */
public final class ComposeLambdaImpl implements zi1 {
    public au2 state;
    public lc0 content;
    public final byte $caseId;

    public ComposeLambdaImpl(byte c) {
        this.$caseId = c;
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        byte b = this.$caseId;
        k15 unit = k15.a;
        gp1 factory = u32.c0;
        o15 marker = wd0.a;
        cp2 modifier = cp2.k;
        switch (b) {
            case 0:
                au2 mutableState = this.state;
                lc0 composableSlot = this.content;
                ol1 composer = (ol1) obj;
                int i = (Integer) obj2;
                // Bit 1 and the low two bits of the changed mask let the composer skip this body.
                // When it skips, a0 keeps the earlier output.
                if (composer.X(i & 1, (i & 3) != 2)) {
                    Object rememberedValue = composer.S();
                    // The StateRef is created once per slot and reused on recomposition. The fence
                    // publishes its state before it is stored.
                    if (rememberedValue == marker) {
                        StateRef stateRef = new StateRef((byte) 2);
                        rememberedValue = stateRef;
                        stateRef.state = mutableState;
                        VarHandle.storeStoreFence();
                        composer.p0(rememberedValue);
                    }
                    fp2 compositionFlow = rz4.A(modifier, (li1) rememberedValue);
                    ai2 c = qy.c(la.l, false);
                    int hashCode = Long.hashCode(composer.U);
                    u83 currentRecomposeScope = composer.m();
                    fp2 wrapInKey = Flows.wrapInKey(composer, compositionFlow);
                    composer.j0();
                    // T picks between l with the factory and s0.
                    if (composer.T) {
                        composer.l(factory);
                    } else {
                        composer.s0();
                    }
                    // These J calls run after the node is started and before the content slot is
                    // composed.
                    vv2.J(la.K, composer, c);
                    vv2.J(la.J, composer, currentRecomposeScope);
                    Integer integer = hashCode;
                    vv2.J(la.L, composer, integer);
                    vv2.E(composer);
                    vv2.J(la.I, composer, wrapInKey);
                    xh3.r(0, composableSlot, composer, true);
                } else {
                    composer.a0();
                }
                return unit;
            default:
                au2 mutableState2 = this.state;
                lc0 composableSlot2 = this.content;
                ol1 composer3 = (ol1) obj;
                int i2 = (Integer) obj2;
                if (composer3.X(i2 & 1, (i2 & 3) != 2)) {
                    Object rememberedValue2 = composer3.S();
                    if (rememberedValue2 == marker) {
                        StateRef stateRef3 = new StateRef((byte) 14);
                        rememberedValue2 = stateRef3;
                        stateRef3.state = mutableState2;
                        VarHandle.storeStoreFence();
                        composer3.p0(rememberedValue2);
                    }
                    fp2 compositionFlow2 = rz4.A(modifier, (li1) rememberedValue2);
                    ai2 c2 = qy.c(la.l, false);
                    int hashCode2 = Long.hashCode(composer3.U);
                    u83 currentRecomposeScope2 = composer3.m();
                    fp2 wrapInKey2 = Flows.wrapInKey(composer3, compositionFlow2);
                    composer3.j0();
                    if (composer3.T) {
                        composer3.l(factory);
                    } else {
                        composer3.s0();
                    }
                    vv2.J(la.K, composer3, c2);
                    vv2.J(la.J, composer3, currentRecomposeScope2);
                    Integer integer2 = hashCode2;
                    vv2.J(la.L, composer3, integer2);
                    vv2.E(composer3);
                    vv2.J(la.I, composer3, wrapInKey2);
                    xh3.r(0, composableSlot2, composer3, true);
                } else {
                    composer3.a0();
                }
                return unit;
        }
    }
}
