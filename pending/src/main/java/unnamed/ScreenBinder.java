package unnamed;

/**
 * This is a composable body that forwards every field to DetailsPanel. The arguments are
 * positional and follow DetailsPanel's signature, not the field declaration order.
 */
public final class ScreenBinder implements SuspendFunction2 {
    public boolean enabled;
    public ResultMapper factory;
    public String label;
    public ActionHandler onChange;
    public ActionHandler onClick;
    public ActionHandler onFocus;
    public ActionHandler onLongClick;
    public ActionHandler onDrag;
    public ActionHandler onSwipe;
    public ActionHandler onScroll;
    public ActionHandler onZoom;
    public ActionHandler onHover;
    public ActionHandler onKey;
    public ActionHandler onResize;
    public ActionHandler onDismiss;
    public MediaItem scope;
    public ActionHandler state;

    @Override
    public final Object bind(Object obj, Object obj2) {
        MediaItem itemContoller = this.scope;
        ActionHandler field8 = this.state;
        boolean z = this.enabled;
        ResultMapper resultMapper = this.factory;
        ActionHandler field7 = this.onChange;
        ActionHandler field6 = this.onClick;
        ActionHandler field5 = this.onFocus;
        ActionHandler field4 = this.onLongClick;
        ActionHandler field3 = this.onDrag;
        String str = this.label;
        ActionHandler field2 = this.onSwipe;
        ActionHandler field = this.onScroll;
        ActionHandler field9 = this.onZoom;
        ActionHandler field10 = this.onHover;
        ActionHandler field11 = this.onKey;
        ActionHandler field12 = this.onResize;
        ActionHandler field13 = this.onDismiss;
        Composer composer2 = (Composer) obj;
        ((Integer) obj2).intValue();
        // Note that label is passed tenth, between onDrag and onSwipe.
        GalleryComposablesKt.DetailsPanel(itemContoller, field8, z, resultMapper, field7, field6, field5, field4, field3, str, field2, field, field9, field10, field11, field12, field13, composer2, Pixels.updateFlags(1));
        return Unit.INSTANCE;
    }
}
