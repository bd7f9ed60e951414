/*
 * Renders one of twenty-nine numbered Compose bodies, or a default, chosen by the screenType byte
 * fixed at construction. It is invoked as a composable lambda with an argument, a Composer and an
 * int of change flags. Most branches ignore the argument and emit text, icons or boxes from
 * resource ids. Cases 10, 13, 16 and 24 to 27 cast the argument to a type specific to that case
 * and fold its change state into the flags before deciding whether to run. Every branch either
 * emits its content or calls skipToGroupEnd, then returns Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.SliderState;
import androidx.compose.material3.SnackbarData;

/**
 * Implements Function3 so that one class can serve as many content lambdas; each instance's
 * screenType decides which body runs.
 */
public final class ScreenContentLambda implements Function3 {

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        // Throws ClassCastException if p2 is not a Composer; p3 is unboxed from an Integer, so a
        // null flags value throws NullPointerException.
        Composer composer = (Composer) p2;
        int n = (int) p3;
        // Each instance renders the composable body selected by its screen type
        switch (screenType) {
            case 0: {
                // The first argument to shouldExecute is false only when the 16 bit is set and the
                // 1 bit is clear. So n = 16 lets the composer skip the body, while n = 0 or 17
                // makes it run. When it skips, skipToGroupEnd must run instead so the composer's
                // group stays balanced; every branch below has this shape.
                if (composer.shouldExecute((n & 17) != 16, n & 1)) {
                    // Emits an 18-size icon, a spacer with 8 padding and a text, in that order,
                    // into whatever layout calls this lambda.
                    CardFactory.Icon(ComposeForms.painterResource(2130968684, 0, composer), null, ModifierFactory.size(Modifier.Companion, 18f), 0L, composer, 440, 8);
                    SpacerKt.Spacer(ModifierFactory.padding(Modifier.Companion, 8f), composer, 0);
                    TextComposables.text(ComposeForms.stringResource(2131427370, composer), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                // Returns Unit whether the body ran or was skipped.
                return Unit.INSTANCE;
            }
            case 1: {
                if (composer.shouldExecute((n & 17) != 16, n & 1)) {
                    // Cases 1 to 5 each emit one text from a string resource with every optional
                    // argument left at zero or null; only the resource id differs.
                    TextComposables.text(ComposeForms.stringResource(2131427366, composer), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                if (composer.shouldExecute((n & 17) != 16, n & 1)) {
                    TextComposables.text(ComposeForms.stringResource(2131427389, composer), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                if (composer.shouldExecute((n & 17) != 16, n & 1)) {
                    TextComposables.text(ComposeForms.stringResource(2131427371, composer), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                if (composer.shouldExecute((n & 17) != 16, n & 1)) {
                    TextComposables.text(ComposeForms.stringResource(2131427367, composer), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 5: {
                if (composer.shouldExecute((n & 17) != 16, n & 1)) {
                    TextComposables.text(ComposeForms.stringResource(2131427380, composer), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 6: {
                if (composer.shouldExecute((n & 17) != 16, n & 1)) {
                    String text = ComposeForms.stringResource(2131427633, composer);
                    // Typography and color scheme are read from MaterialTheme during composition,
                    // so this text follows the theme in scope: bodyMedium style in the primary
                    // color.
                    TextStyle bodyStyle = MaterialTheme.INSTANCE.getTypography(composer, 6).getBodyMedium();
                    long primary = ThemeColors.primary(MaterialTheme.INSTANCE.getColorScheme(composer, 6));
                    TextComposables.text(text, ModifierExtensions.padding(Modifier.Companion, 0f, 16f, 0f, 8f, 5), primary, 0L, 0L, null, 0L, 0, false, 0, 0, bodyStyle, composer, 48, 0, 131064);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 7: {
                if (composer.shouldExecute((n & 17) != 16, n & 1)) {
                    // Passes a drawable id, a string resource and a modifier with height 240 to
                    // ScreenParts.illustration.
                    ScreenParts.illustration(2130968637, ComposeForms.stringResource(2131427798, composer), SizeModifiers.height(Modifier.Companion, 240f), 0f, null, composer, 384, 24);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 8: {
                if (composer.shouldExecute((n & 17) != 16, n & 1)) {
                    // Cases 8 and 9 emit only an empty Box that fills the available space.
                    BoxKt.Box(ModifierExtensions.fillMaxSize(Modifier.Companion), composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 9: {
                if (composer.shouldExecute((n & 17) != 16, n & 1)) {
                    BoxKt.Box(ModifierExtensions.fillMaxSize(Modifier.Companion), composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 10: {
                // Only case 10 reads p1 as a SliderState; an argument of any other type throws
                // ClassCastException.
                SliderState state = (SliderState) p1;
                // The bits in 6 carry the caller's change state for p1. When both are clear, the
                // lambda asks the composer itself and adds 4 if p1 changed or 2 if it did not. The
                // 8 bit picks the test: changed (equality) when clear, changedInstance (identity)
                // when set. For example, n = 16 with an unchanged slider gives mask 18.
                int mask = n | ((n & 6) == 0 ? (((n & 8) == 0 ? composer.changed(state) : composer.changedInstance(state)) ? 4 : 2) : 0);
                // (mask & 19) != 18 is false only when the 16 bit is set, the argument is
                // unchanged and the force bit is clear: mask 18 may skip, while mask 20 (changed)
                // gives 16 and runs.
                if (composer.shouldExecute((mask & 19) != 18, mask & 1)) {
                    // mask & 14 passes p1's change bits on to track, and 0x30 supplies fixed flags
                    // for its second argument, the height modifier.
                    SliderTracks.track(state, SizeModifiers.height(Modifier.Companion, 16f), composer, 0x30 | mask & 14);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 11: {
                if (composer.shouldExecute((n & 17) != 16, n & 1)) {
                    TextComposables.text(ComposeForms.stringResource(2131427392, composer), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 12: {
                if (composer.shouldExecute((n & 17) != 16, n & 1)) {
                    TextComposables.text(ComposeForms.stringResource(2131427368, composer), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 13: {
                Function2 content = (Function2) p1;
                // Case 13 treats p1 as composable content and always compares it with
                // changedInstance, so only a new lambda instance counts as a change.
                int mask = n | ((n & 6) == 0 ? (composer.changedInstance(content) ? 4 : 2) : 0);
                if (composer.shouldExecute((mask & 19) != 18, mask & 1)) {
                    // The content gets the same composer and receives p1's change bits as its own
                    // flags.
                    content.invoke(composer, mask & 14);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 14: {
                if (composer.shouldExecute((n & 17) != 16, n & 1)) {
                    // Cases 14 and 15 tint both the icon and the label with one scheme color,
                    // secondary here and tertiary in case 15, read separately for each call; the
                    // label's padding modifier starts with 8.
                    CardFactory.Icon(ComposeForms.painterResource(2130968665, 0, composer), null, ModifierFactory.size(Modifier.Companion, 18f), ThemeColors.secondary(MaterialTheme.INSTANCE.getColorScheme(composer, 6)), composer, 440, 0);
                    TextComposables.text(ComposeForms.stringResource(2131427347, composer), ModifierExtensions.padding(Modifier.Companion, 8f, 0f, 0f, 0f, 14), ThemeColors.secondary(MaterialTheme.INSTANCE.getColorScheme(composer, 6)), 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 48, 0, 262136);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 15: {
                if (composer.shouldExecute((n & 17) != 16, n & 1)) {
                    CardFactory.Icon(ComposeForms.painterResource(2130968605, 0, composer), null, ModifierFactory.size(Modifier.Companion, 18f), ThemeColors.tertiary(MaterialTheme.INSTANCE.getColorScheme(composer, 6)), composer, 440, 0);
                    TextComposables.text(ComposeForms.stringResource(2131427332, composer), ModifierExtensions.padding(Modifier.Companion, 8f, 0f, 0f, 0f, 14), ThemeColors.tertiary(MaterialTheme.INSTANCE.getColorScheme(composer, 6)), 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 48, 0, 262136);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 16: {
                // p1 is cast to SnackbarData and compared with changed, so a new instance that is
                // equal to the previous one counts as unchanged.
                SnackbarData score = (SnackbarData) p1;
                int mask = n | ((n & 6) == 0 ? (composer.changed(score) ? 4 : 2) : 0);
                if (composer.shouldExecute((mask & 19) != 18, mask & 1)) {
                    Snackbars.snackbar(score, composer, mask & 14);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 17: {
                if (composer.shouldExecute((n & 17) != 16, n & 1)) {
                    // Cases 12, 17, 20 and 22 use the same string resource id, so changing the
                    // text of one case means editing that case alone.
                    TextComposables.text(ComposeForms.stringResource(2131427368, composer), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 18: {
                if (composer.shouldExecute((n & 17) != 16, n & 1)) {
                    // Emits only a loading indicator, passing 0 as its change flags.
                    LoadingViews.loadingIndicator(composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 19: {
                if (composer.shouldExecute((n & 17) != 16, n & 1)) {
                    TextComposables.text(ComposeForms.stringResource(2131427383, composer), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 20: {
                if (composer.shouldExecute((n & 17) != 16, n & 1)) {
                    TextComposables.text(ComposeForms.stringResource(2131427368, composer), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 21: {
                if (composer.shouldExecute((n & 17) != 16, n & 1)) {
                    TextComposables.text(ComposeForms.stringResource(2131427369, composer), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 22: {
                if (composer.shouldExecute((n & 17) != 16, n & 1)) {
                    TextComposables.text(ComposeForms.stringResource(2131427368, composer), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 23: {
                if (composer.shouldExecute((n & 17) != 16, n & 1)) {
                    // Same icon-then-text layout as cases 14 and 15, but colors are left at 0L
                    // instead of a scheme color.
                    CardFactory.Icon(ComposeForms.painterResource(2130968618, 0, composer), null, ModifierFactory.size(Modifier.Companion, 18f), 0L, composer, 440, 8);
                    TextComposables.text(ComposeForms.stringResource(2131427405, composer), ModifierExtensions.padding(Modifier.Companion, 8f, 0f, 0f, 0f, 14), 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 48, 0, 262140);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 24: {
                ColorPalette colorPalette = (ColorPalette) p1;
                // Cases 24 to 27 share this shape: p1 as a ColorPalette compared with changed,
                // then renderIcon with three resource ids that differ per case, with mask & 14
                // passing on the palette's change bits.
                int mask = n | ((n & 6) == 0 ? (composer.changed(colorPalette) ? 4 : 2) : 0);
                if (composer.shouldExecute((mask & 19) != 18, mask & 1)) {
                    SettingTiles.renderIcon(colorPalette, 2130968585, 2131427947, 2131427527, composer, mask & 14);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 25: {
                ColorPalette colorPalette = (ColorPalette) p1;
                int mask = n | ((n & 6) == 0 ? (composer.changed(colorPalette) ? 4 : 2) : 0);
                if (composer.shouldExecute((mask & 19) != 18, mask & 1)) {
                    SettingTiles.renderIcon(colorPalette, 2130968604, 2131427950, 2131427530, composer, mask & 14);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 26: {
                ColorPalette colorPalette = (ColorPalette) p1;
                int mask = n | ((n & 6) == 0 ? (composer.changed(colorPalette) ? 4 : 2) : 0);
                if (composer.shouldExecute((mask & 19) != 18, mask & 1)) {
                    SettingTiles.renderIcon(colorPalette, 2130968641, 2131427949, 2131427529, composer, mask & 14);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 27: {
                ColorPalette colorPalette = (ColorPalette) p1;
                int mask = n | ((n & 6) == 0 ? (composer.changed(colorPalette) ? 4 : 2) : 0);
                if (composer.shouldExecute((mask & 19) != 18, mask & 1)) {
                    SettingTiles.renderIcon(colorPalette, 2130968632, 2131427948, 2131427528, composer, mask & 14);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 28: {
                if (composer.shouldExecute((n & 17) != 16, n & 1)) {
                    // Emits a titleMedium title in the onSurface color, then a bodyMedium text,
                    // then the dispatch element below.
                    String text = ComposeForms.stringResource(2131427525, composer);
                    TextStyle titleStyle = MaterialTheme.INSTANCE.getTypography(composer, 6).getTitleMedium();
                    TextComposables.text(text, null, ThemeColors.onSurface(MaterialTheme.INSTANCE.getColorScheme(composer, 6)), 0L, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 0, 0, 131066);
                    TextComposables.text(ComposeForms.stringResource(2131427596, composer), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, MaterialTheme.INSTANCE.getTypography(composer, 6).getBodyMedium(), composer, 0, 0, 131070);
                    // rememberedValue returns the Empty marker the first time this slot is
                    // composed, so DispatchAction(6) is built once and stored. Later
                    // recompositions reuse that instance, so dispatch never receives a new
                    // function object.
                    Object event = composer.rememberedValue();
                    if (event == Composer.Companion.getEmpty()) {
                        event = new DispatchAction((byte) 6);
                        composer.updateRememberedValue(event);
                    }
                    ScreenParts.dispatch(null, (Function1) event, composer, 48, 1);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                if (composer.shouldExecute((n & 17) != 16, n & 1)) {
                    // Reached for any screenType outside 0 to 28, including negative bytes; emits
                    // one text in the onSurfaceVariant color.
                    TextComposables.text(ComposeForms.stringResource(2131427378, composer), null, ThemeColors.onSurfaceVariant(MaterialTheme.INSTANCE.getColorScheme(composer, 6)), 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Set once in the constructor and final, so an instance always renders the same branch.
     */
    public final byte screenType;

    public ScreenContentLambda(byte type) {
        this.screenType = type;
    }
}
