/*
 * Composable lambda bodies for slideshow option controls, with the variant choosing which one. The
 * state fields and onClick are assigned after construction and read on each call. Variant 0 draws
 * a locale icon button and a close button in a row. Variant 1 draws a settings row showing the
 * interval and the transition name, and the remaining variants draw a lock row that summarises the
 * lock state. Each body runs only when composer.shouldExecute allows it and otherwise skips to the
 * end of its group.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import android.content.res.Configuration;

import java.lang.invoke.VarHandle;
import java.util.Locale;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import sh.hnet.gallery.R;

public final class SlideshowOptionsComposable implements Function3 {
    public final byte variant;
    /**
     * The value types depend on the variant. In variant 0 firstState goes to the remembered action
     * and secondState holds a GalleryResult. In variant 1 they hold a TransitionType and a Number,
     * and in the others an UnlockState and a DelayOption.
     */
    public MutableState firstState;
    public Function0 onClick;
    public MutableState secondState;

    public SlideshowOptionsComposable(byte b) {
        this.variant = b;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        byte b = this.variant;
        Unit result = null;
        // 4 is or-ed into the flags when composer reports that the scope changed, and 2 when it
        // did not.
        int changedFlag = 4;
        Unit unit = Unit.INSTANCE;
        switch (b) {
            case 0: {
                MutableState firstState = this.firstState;
                Function0 onClick = this.onClick;
                State secondState = this.secondState;
                RowScope receiver = (RowScope) obj;
                Composer composer = (Composer) obj2;
                int iIntValue = (Integer) obj3;
                receiver.getClass();
                // shouldExecute decides from the changed bits and the low bit whether to compose
                // the buttons or skip them.
                if (composer.shouldExecute((iIntValue & 0x11) != 16, iIntValue & 1)) {
                    String label = ComposeForms.stringResource(R.string.menu_locale, composer);
                    // The click action is remembered and is rebuilt only when firstState changes
                    // or nothing has been remembered yet. Recompositions otherwise reuse the same
                    // ActionLambda.
                    boolean zChanged = composer.changed(firstState);
                    Object objS = composer.rememberedValue();
                    if (zChanged || objS == Composer.Companion.getEmpty()) {
                        ActionLambda action = new ActionLambda((byte) 14);
                        objS = action;
                        action.target = firstState;
                        VarHandle.storeStoreFence();
                        composer.updateRememberedValue(objS);
                    }
                    // For the locale button the fourth argument is true only when the gallery
                    // permission level is not NONE. The close button always passes false in that
                    // position.
                    DialogHelper.iconButton(R.drawable.options_locale, label, (Function0) objS, ((GalleryResult) secondState.getValue()).permissionLevel != PermissionLevel.NONE, null, composer, 0, 16);
                    DialogHelper.iconButton(R.drawable.options_close, ComposeForms.stringResource(R.string.slideshow_close, composer), onClick, false, null, composer, 0, 24);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                Function0 onClick = this.onClick;
                State firstState = this.firstState;
                State secondState = this.secondState;
                LazyItemScope scope = (LazyItemScope) obj;
                Composer composer2 = (Composer) obj2;
                int iIntValue2 = (Integer) obj3;
                scope.getClass();
                // When the caller supplied no scope bits (bits 1–2 clear), they are worked out
                // here from composer.changed(scope).
                if ((iIntValue2 & 6) == 0) {
                    iIntValue2 |= !composer2.changed(scope) ? 2 : changedFlag;
                }
                if (composer2.shouldExecute((iIntValue2 & 0x13) != 18, iIntValue2 & 1)) {
                    // The first locale of the local Configuration is used to lower-case the fade
                    // name.
                    Locale locale = ((Configuration) composer2.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration())).getLocales().get(0);
                    TransitionType transitionType = (TransitionType) firstState.getValue();
                    String transitionName;
                    // Only CROSSFADE and KEN_BURNS have labels. Any other value opens and closes
                    // an empty group, calls noWhenBranchMatched and returns null.
                    switch (transitionType) {
                        case CROSSFADE: {
                            composer2.startReplaceGroup(-1130569867);
                            String fadeName = ComposeForms.stringResource(R.string.slideshow_transition_fade, composer2);
                            locale.getClass();
                            // Only the fade name is lower-cased. The Ken Burns name is used
                            // exactly as groupString returns it.
                            transitionName = fadeName.toLowerCase(locale);
                            transitionName.getClass();
                            composer2.endReplaceGroup();
                            break;
                        }
                        case KEN_BURNS:
                            transitionName = StringUtils.groupString(composer2, -1130567695, R.string.slideshow_transition_kenburns, composer2, false);
                            break;
                        default:
                            composer2.startReplaceGroup(-1130573474);
                            composer2.endReplaceGroup();
                            Failures.noWhenBranchMatched();
                            return result;
                    }
                    // The summary formats the current number and the transition name into
                    // slideshow_settings_current. Only the scope bits (mask 0xe) of the flags are
                    // passed on.
                    OptionRows.optionRow(scope, R.drawable.options_slideshow, ComposeForms.stringResource(R.string.slideshow_settings_title, composer2),
                            ComposeForms.stringResource(R.string.slideshow_settings_current, new Object[]{((Number) secondState.getValue()).intValue(), transitionName}, composer2), null, false,
                            onClick, composer2, iIntValue2 & 0xe, 48);
                } else {
                    composer2.skipToGroupEnd();
                }
                result = unit;
                return result;
            }
            default: {
                Function0 onClick = this.onClick;
                State firstState = this.firstState;
                State secondState = this.secondState;
                LazyItemScope scope = (LazyItemScope) obj;
                Composer composer3 = (Composer) obj2;
                int iIntValue3 = (Integer) obj3;
                scope.getClass();
                if ((iIntValue3 & 6) == 0) {
                    iIntValue3 |= !composer3.changed(scope) ? 2 : changedFlag;
                }
                if (composer3.shouldExecute((iIntValue3 & 0x13) != 18, iIntValue3 & 1)) {
                    String title = ComposeForms.stringResource(R.string.menu_lock, composer3);
                    UnlockState unlockState = (UnlockState) firstState.getValue();
                    DelayOption syncInterval = (DelayOption) secondState.getValue();
                    unlockState.getClass();
                    syncInterval.getClass();
                    int groupKey;
                    int resId;
                    String summary;
                    // A LockedState gets the locked text and an UnlockedState gets the unlocked
                    // text. Any other state gets a timeout text chosen from the DelayOption.
                    if (unlockState.equals(LockedState.INSTANCE)) {
                        groupKey = 1349140743;
                        resId = R.string.slideshow_lock_state_locked;
                        summary = StringUtils.groupString(composer3, groupKey, resId, composer3, false);
                    } else if (!(unlockState instanceof UnlockedState)) {
                        composer3.startReplaceGroup(1349145442);
                        int timeoutRes;
                        // Each of the three delay options maps to its own string resource. Any
                        // other value calls noWhenBranchMatched and returns null.
                        switch (syncInterval) {
                            case AT_ONCE:
                                timeoutRes = 2131427852;
                                break;
                            case ONE_MINUTE:
                                timeoutRes = 2131427850;
                                break;
                            case FIVE_MINUTES:
                                timeoutRes = 2131427851;
                                break;
                            default:
                                Failures.noWhenBranchMatched();
                                return result;
                        }
                        summary = ComposeForms.stringResource(timeoutRes, composer3);
                        composer3.endReplaceGroup();
                    } else {
                        groupKey = 1349143238;
                        resId = R.string.slideshow_lock_state_unlocked;
                        summary = StringUtils.groupString(composer3, groupKey, resId, composer3, false);
                    }
                    // The sixth argument is true only while the state is an UnlockedState; it is
                    // read again from firstState here.
                    OptionRows.optionRow(scope, R.drawable.options_lock, title, summary, null, (UnlockState) firstState.getValue() instanceof UnlockedState, onClick, composer3, iIntValue3 & 0xe, 16);
                } else {
                    composer3.skipToGroupEnd();
                }
                result = unit;
                return result;
            }
        }
    }
}
