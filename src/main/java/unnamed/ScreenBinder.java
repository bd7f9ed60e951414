/*
 * Adapts caller-assigned fields to a Function2 that Compose invokes with a Composer and an Integer
 * of changed flags, and returns Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * This is a composable body that forwards every field to MediaBottomBar. The arguments are
 * positional and follow MediaBottomBar's signature, not the field declaration order.
 */
public final class ScreenBinder implements Function2 {
    public boolean enabled;
    public ResultMapper factory;
    public String label;
    public Function0 onChange;
    public Function0 onClick;
    public Function0 onFocus;
    public Function0 onLongClick;
    public Function0 onDrag;
    public Function0 onSwipe;
    public Function0 onScroll;
    public Function0 onZoom;
    public Function0 onHover;
    public Function0 onKey;
    public Function0 onResize;
    public Function0 onDismiss;
    public MediaItem scope;
    public Function0 state;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each field is read once into a local before the call, so MediaBottomBar sees one
        // snapshot of them.
        MediaItem itemContoller = this.scope;
        Function0 field8 = this.state;
        boolean z = this.enabled;
        ResultMapper resultMapper = this.factory;
        Function0 field7 = this.onChange;
        Function0 field6 = this.onClick;
        Function0 field5 = this.onFocus;
        Function0 field4 = this.onLongClick;
        Function0 field3 = this.onDrag;
        String str = this.label;
        Function0 field2 = this.onSwipe;
        Function0 field = this.onScroll;
        Function0 field9 = this.onZoom;
        Function0 field10 = this.onHover;
        Function0 field11 = this.onKey;
        Function0 field12 = this.onResize;
        Function0 field13 = this.onDismiss;
        Composer composer2 = (Composer) obj;
        ((Integer) obj2).intValue();
        // The arguments run scope, state, enabled, factory, onChange, onClick, onFocus,
        // onLongClick, onDrag, label, onSwipe, onScroll, onZoom, onHover, onKey, onResize and
        // onDismiss, then the composer and the flags. label is tenth, between onDrag and onSwipe.
        GalleryComposablesKt.MediaBottomBar(itemContoller, field8, z, resultMapper, field7, field6, field5, field4, field3, str, field2, field, field9, field10, field11, field12, field13, composer2, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
