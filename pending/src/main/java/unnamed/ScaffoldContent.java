/*
 * Composable body that builds a scaffold-style screen from public fields, which the caller fills
 * before invoking it with a Composer and a changed-flags Integer. When the group must run, it
 * wraps the bottom bar, the body and the floating action content in three composable lambdas from
 * rememberLambda, each fed a small bundle of field values. It also remembers a Function0 tied to
 * the theme config and hands all of these, with the top bar and the config's target, to
 * EmptySerializers.render. Otherwise it skips the group and keeps the earlier output.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import java.lang.invoke.VarHandle;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.ComposableLambda;

public final class ScaffoldContent implements Function2 {
    public ThemeConfig config;
    public float elevation;
    public float alpha;
    public ComposableLambda leading;
    public ComposableLambda fab;
    public ComposableLambda topBar;
    public ComposableLambda bottomBar;
    public float offset;
    public boolean enabled;
    public ShapeSpec shape;
    public long duration;
    public long delay;
    public ComposableLambda trailing;

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        ThemeConfig themeConfig = this.config;
        ComposableLambda topBar = this.topBar;
        ComposableLambda bottomBar = this.bottomBar;
        float elevation = this.elevation;
        float offset = this.offset;
        boolean enabled = this.enabled;
        ShapeSpec shapeSpec = this.shape;
        long duration = this.duration;
        long delay = this.delay;
        float alpha = this.alpha;
        ComposableLambda leading = this.leading;
        ComposableLambda trailing = this.trailing;
        ComposableLambda fab = this.fab;
        Composer composer = (Composer) composerObject;
        // shouldExecute gets whether the low two bits of the changed mask differ from 2, plus bit
        // 0; when it returns false, skipToGroupEnd keeps this group's previous composition.
        if (composer.shouldExecute((((Integer) changedObject) & 3) != 2, ((Integer) changedObject) & 1)) {
            AnimationTarget animationTarget = themeConfig.target;
            PropertyBundleA contentBundle = new PropertyBundleA((byte) 1);
            contentBundle.content = bottomBar;
            contentBundle.elevation = elevation;
            // The fence stops the field stores above it from being reordered after later stores,
            // so each bundle is fully filled before rememberLambda receives it; the same holds at
            // every fence below.
            VarHandle.storeStoreFence();
            ComposableLambda bottomContent = ComposeForms.rememberLambda(-519581786, contentBundle, composer);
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
            ComposableLambda bodyContent = ComposeForms.rememberLambda(-815624571, bodyBundle, composer);
            PropertyBundleC fabBundle = new PropertyBundleC((byte) 7);
            fabBundle.content = fab;
            fabBundle.config = themeConfig;
            VarHandle.storeStoreFence();
            ComposableLambda fabContent = ComposeForms.rememberLambda(-1111667356, fabBundle, composer);
            // changed runs on every execution because it also records themeConfig in the
            // composer's slots for the next comparison; a new EmptyState is built when the config
            // differs from last time or nothing has been remembered yet.
            boolean changed = composer.changed(themeConfig);
            Object remembered = composer.rememberedValue();
            if (changed || remembered == ComposeFields.EMPTY) {
                EmptyState emptyState = new EmptyState((byte) 0);
                remembered = emptyState;
                emptyState.config = themeConfig;
                VarHandle.storeStoreFence();
                composer.updateRememberedValue(remembered);
            }
            // remembered is cast to Function0, so whatever is stored in this remembered slot must
            // implement Function0.
            EmptySerializers.render(topBar, bottomContent, bodyContent, fabContent, (Function0) remembered, animationTarget, composer, 3504);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
