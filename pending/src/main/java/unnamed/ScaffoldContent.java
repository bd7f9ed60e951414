package unnamed;

import java.lang.invoke.VarHandle;

public final class ScaffoldContent implements Lambda2 {
    public ThemeConfig config;
    public float elevation;
    public float alpha;
    public ComposableSlot leading;
    public ComposableSlot fab;
    public ComposableSlot topBar;
    public ComposableSlot bottomBar;
    public float offset;
    public boolean enabled;
    public ShapeSpec shape;
    public long duration;
    public long delay;
    public ComposableSlot trailing;

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // All fields are read once into locals, so every slot built below sees the same values for
        // this call.
        ThemeConfig themeConfig = this.config;
        ComposableSlot topBar = this.topBar;
        ComposableSlot bottomBar = this.bottomBar;
        float elevation = this.elevation;
        float offset = this.offset;
        boolean enabled = this.enabled;
        ShapeSpec shapeSpec = this.shape;
        long duration = this.duration;
        long delay = this.delay;
        float alpha = this.alpha;
        ComposableSlot leading = this.leading;
        ComposableSlot trailing = this.trailing;
        ComposableSlot fab = this.fab;
        UiComposer composer = (UiComposer) composerObject;
        // Skips to the group end when the changed flags allow skipping. In that case no slots are
        // rebuilt.
        if (composer.shouldRender(((Integer) changedObject) & 1, (((Integer) changedObject) & 3) != 2)) {
            AnimationTarget animationTarget = themeConfig.target;
            // Each bundle is filled and fenced before being passed to ComposableFactory.create, so
            // the slot never sees a half-set bundle.
            PropertyBundleA contentBundle = new PropertyBundleA((byte) 1);
            contentBundle.content = bottomBar;
            contentBundle.elevation = elevation;
            VarHandle.storeStoreFence();
            ComposableSlot bottomContent = ComposableFactory.create(-519581786, contentBundle, composer);
            PropertyBundleB bodyBundle = new PropertyBundleB((byte) 1);
            bodyBundle.config = themeConfig;
            bodyBundle.elevation = elevation;
            bodyBundle.offset = offset;
            bodyBundle.enabled = enabled;
            bodyBundle.shape = shapeSpec;
            bodyBundle.duration = duration;
            bodyBundle.delay = delay;
            bodyBundle.alpha = alpha;
            bodyBundle.leading = leading;
            bodyBundle.trailing = trailing;
            VarHandle.storeStoreFence();
            ComposableSlot bodyContent = ComposableFactory.create(-815624571, bodyBundle, composer);
            PropertyBundleC fabBundle = new PropertyBundleC((byte) 7);
            fabBundle.content = fab;
            fabBundle.config = themeConfig;
            VarHandle.storeStoreFence();
            ComposableSlot fabContent = ComposableFactory.create(-1111667356, fabBundle, composer);
            // The handler is rebuilt only when themeConfig changed or nothing is remembered yet.
            // Otherwise the same remembered instance is reused across calls.
            boolean changed = composer.changed(themeConfig);
            Object remembered = composer.rememberedValue();
            if (changed || remembered == EmptyMarkers.EMPTY) {
                EmptyState emptyState = new EmptyState((byte) 0);
                remembered = emptyState;
                emptyState.config = themeConfig;
                VarHandle.storeStoreFence();
                composer.updateRememberedValue(remembered);
            }
            EmptySerializers.render(topBar, bottomContent, bodyContent, fabContent, (ActionHandler) remembered, animationTarget, composer, 3504);
        } else {
            composer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
