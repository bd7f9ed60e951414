/*
 * A recomposition restart lambda. When Compose invokes it with a composer, it calls
 * ComposeHelpers.datePickerContent again with every argument captured in its fields. The second
 * argument, an Integer, is only checked for null and is otherwise ignored. The saved flag words
 * are passed through updateChangedFlags before the call.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import java.time.LocalDate;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.material3.DatePickerColors;
import androidx.compose.material3.DatePickerState;

public final class DatePickerContent implements Function2 {
    public Function0 onCancel;
    /**
     * The first changed-flags word recorded for the original call. It is passed on with its low
     * bit forced on.
     */
    public int changed;
    public int changed1;
    /**
     * Passed unchanged as the last argument of datePickerContent.
     */
    public char defaults;
    public GridScrollState scrollState;
    public GridScrollState lazyListState;
    public DatePickerState options;
    public Function1 onDateSelected;
    public Map dateRanges;
    public DatePickerColors colors;
    public LocalDate selectedDate;
    public Modifier modifier;
    public Function0 onBack;
    public boolean isEnabled;
    public SelectionState typography;
    public float elevation;
    public boolean showDialog;
    public boolean isLoading;
    public Function0 onDismiss;
    public Function0 onConfirm;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        GridScrollState scrollState = this.scrollState;
        GridScrollState lazyListState = this.lazyListState;
        DatePickerState options = this.options;
        Function1 onDateSelected = this.onDateSelected;
        Map dateRanges = this.dateRanges;
        DatePickerColors colors = this.colors;
        LocalDate selectedDate = this.selectedDate;
        Modifier modifier = this.modifier;
        Function0 onBack = this.onBack;
        // The boolean is passed on as 1 or 0, because datePickerContent takes an int at this
        // position.
        int isEnabled = this.isEnabled ? 1 : 0;
        SelectionState typography = this.typography;
        float elevation = this.elevation;
        boolean showDialog = this.showDialog;
        boolean isLoading = this.isLoading;
        Function0 onDismiss = this.onDismiss;
        Function0 onConfirm = this.onConfirm;
        Function0 onCancel = this.onCancel;
        int changed = this.changed;
        int changed1 = this.changed1;
        char defaults = this.defaults;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Setting bit 1 in changed marks the restarted call as forced, so it runs again rather
        // than skipping. changed1 is passed through updateChangedFlags without that bit.
        ComposeHelpers.datePickerContent(scrollState, lazyListState, options, onDateSelected, dateRanges, colors, selectedDate, modifier, onBack, isEnabled, typography, elevation, showDialog, isLoading, onDismiss, onConfirm, onCancel, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), RecomposeScopeImplKt.updateChangedFlags(changed1), defaults);
        return Unit.INSTANCE;
    }
}
