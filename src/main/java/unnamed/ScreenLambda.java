/*
 * Builds one Compose content lambda whose behaviour is picked by the byte `kind` given at
 * construction. `invoke` switches on that kind, casts the shared `first` and `second` fields and
 * reads `flag`, then either forwards them to another composable or draws a small piece of UI
 * itself. Kinds 0, 2, 3 and 4 pass fixed changed flags to the target and never read `changedArg`.
 * Kinds 1, 5 and 6, and every other value, check `changedArg` first and may skip their body.
 * Callers must set `first`, `second` and `flag` before the composer calls `invoke`.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import java.lang.invoke.VarHandle;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.material3.OutlinedTextFieldDefaults;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.runtime.FloatState;
import androidx.compose.ui.graphics.Shape;

public final class ScreenLambda implements Function2 {
    public boolean flag;
    /**
     * The types of first and second depend on kind. For example, kind 1 expects two Strings and
     * kind 2 a FloatState then an InteractionSource, so a mismatch fails with ClassCastException
     * when invoke runs, not when the fields are set.
     */
    public Object first;
    public Object second;
    /**
     * Final and set only by the constructor, so one instance always takes the same branch of
     * invoke.
     */
    public final byte kind;

    public ScreenLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        byte kind = this.kind;
        boolean fallback = false;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                {
                    VideoPlaceholder placeholder = (VideoPlaceholder) this.first;
                    boolean flag = this.flag;
                    ResultMapper callback = (ResultMapper) this.second;
                    Composer composer = (Composer) composerArg;
                    // The changed value given to the target comes from updateChangedFlags(1)
                    // rather than from changedArg. Kinds 2, 3 and 4 do the same with their own
                    // constants.
                    CloseableKt.videoPlaceholder(placeholder, flag, callback, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                    return unit;
                }
            case 1:
                {
                    boolean flag = this.flag;
                    String primaryText = (String) this.first;
                    String secondaryText = (String) this.second;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    // fallback is always false, so the first argument equals (changed & 3) != 2.
                    // For example, changed = 6 gives 6 & 3 = 2 and lets the composer skip, while
                    // changed = 1 gives 1 and runs the body. When the composer skips,
                    // skipToGroupEnd keeps the group's previous output.
                    if (composer.shouldExecute((changed & 3) != 2 ? true : fallback, changed & 1)) {
                        // flag true shows primaryText and flag false shows secondaryText. Every
                        // other argument is a default, as selected by the mask.
                        Texts.text(!flag ? secondaryText : primaryText, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 2:
                {
                    boolean flag = this.flag;
                    FloatState level = (FloatState) this.first;
                    InteractionSource border = (InteractionSource) this.second;
                    Composer composer = (Composer) composerArg;
                    ToggleRows.toggleRow(flag, level, border, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                    return unit;
                }
            case 3:
                {
                    Modifier modifier = (Modifier) this.first;
                    Function2 slot = (Function2) this.second;
                    // Panels.panel takes the boolean as an int, 1 for true and 0 for false, as its
                    // last argument.
                    int flagValue = this.flag ? 1 : 0;
                    Composer composer = (Composer) composerArg;
                    Panels.panel(modifier, slot, composer, RecomposeScopeImplKt.updateChangedFlags(49), flagValue);
                    return unit;
                }
            case 4:
                {
                    boolean flag = this.flag;
                    SelectionState selection = (SelectionState) this.first;
                    SelectionHandler handler = (SelectionHandler) this.second;
                    Composer composer = (Composer) composerArg;
                    FormatUtils.optionRow(flag, selection, handler, composer, RecomposeScopeImplKt.updateChangedFlags(519));
                    return unit;
                }
            case 5:
                {
                    boolean flag = this.flag;
                    InteractionSource border = (InteractionSource) this.first;
                    TextFieldColors colors = (TextFieldColors) this.second;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        OutlinedTextFieldDefaults instance = OutlinedTextFieldDefaults.INSTANCE;
                        // The shape is built inside its own replace group with a fixed key, so the
                        // slots it uses stay in a stable position on each recomposition.
                        composer.startReplaceGroup(1562980258);
                        Shape shape = RoundedShapes.rounded(14);
                        composer.endReplaceGroup();
                        // The third argument is the inverse of flag. The border state and colors
                        // come straight from the captured fields.
                        OutlinedFields.container(instance, true, !flag, border, null, colors, shape, 2.0F, 1.0F, composer, 114819462, 8);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 6:
                {
                    boolean flag = this.flag;
                    ResultMapper callback = (ResultMapper) this.second;
                    String label = (String) this.first;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    if (composer.shouldExecute((changed & 3) != 2 ? true : fallback, changed & 1)) {
                        boolean notFlag = !flag;
                        // The click handler is cached in the composer's slot table. It is rebuilt
                        // only when callback differs from the last composition or the slot is
                        // still EMPTY, and reused otherwise.
                        boolean callbackChanged = composer.changed(callback);
                        Object clickAction = composer.rememberedValue();
                        if (callbackChanged || clickAction == ComposeFields.EMPTY) {
                            CheckedChangeLambda callbackLambda = new CheckedChangeLambda((byte) 10);
                            clickAction = callbackLambda;
                            callbackLambda.callback = callback;
                            // The fence orders the write to the lambda's field before the lambda
                            // is handed to other code, so a reader that sees the object also sees
                            // its callback.
                            VarHandle.storeStoreFence();
                            composer.updateRememberedValue(clickAction);
                        }
                        ResultMapper clickHandler = (ResultMapper) clickAction;
                        LabelLambda labelLambda = new LabelLambda((byte) 7);
                        labelLambda.label = label;
                        VarHandle.storeStoreFence();
                        // The toggle receives the inverse of flag. The label lambda is wrapped
                        // under a fixed key, so the same composable-lambda slot is used across
                        // recompositions.
                        ButtonComposables.toggleButton(notFlag, clickHandler, null, false, null, null, ComposeForms.rememberComposableLambda(1721161477, labelLambda, composer), composer, 12582912);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            // Covers every kind not matched above, including 7 and negative bytes, and expects
            // first to be a MediaItem and second a Function0.
            default:
                {
                    MediaItem item = (MediaItem) this.first;
                    boolean flag = this.flag;
                    Function0 handler = (Function0) this.second;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        // A playable item with flag false gets the first icon and label, and
                        // anything else gets the second. Both buttons are enabled (mask 24 leaves enabled and modifier to their defaults).
                        if (item.isVideo && !flag) {
                            composer.startReplaceGroup(-1016121145);
                            DialogHelper.iconButton(2130968596, ComposeForms.stringResource(2131427425, composer), handler, false, null, composer, 0, 24);
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(-1016117429);
                            DialogHelper.iconButton(2130968581, ComposeForms.stringResource(2131427421, composer), handler, false, null, composer, 0, 24);
                            composer.endReplaceGroup();
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
        }
    }
}
