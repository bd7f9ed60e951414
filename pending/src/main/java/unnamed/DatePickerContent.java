package unnamed;

import java.time.LocalDate;
import java.util.Map;

public final class DatePickerContent implements SuspendFunction {
    public Callback onCancel;
    public int changed;
    public int changed1;
    public char defaults;
    public ScrollPosition scrollState;
    public ScrollPosition lazyListState;
    public PickerOptions options;
    public Callback onDateSelected;
    public Map dateRanges;
    public PickerColors colors;
    public LocalDate selectedDate;
    public UiModifier modifier;
    public Callback onBack;
    public boolean isEnabled;
    public SelectionState typography;
    public float elevation;
    public boolean showDialog;
    public boolean isLoading;
    public Callback onDismiss;
    public Callback onConfirm;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ScrollPosition scrollState = this.scrollState;
        ScrollPosition lazyListState = this.lazyListState;
        PickerOptions options = this.options;
        Callback onDateSelected = this.onDateSelected;
        Map dateRanges = this.dateRanges;
        PickerColors colors = this.colors;
        LocalDate selectedDate = this.selectedDate;
        UiModifier modifier = this.modifier;
        Callback onBack = this.onBack;
        int isEnabled = this.isEnabled ? 1 : 0;
        SelectionState typography = this.typography;
        float elevation = this.elevation;
        boolean showDialog = this.showDialog;
        boolean isLoading = this.isLoading;
        Callback onDismiss = this.onDismiss;
        Callback onConfirm = this.onConfirm;
        Callback onCancel = this.onCancel;
        int changed = this.changed;
        int changed1 = this.changed1;
        char defaults = this.defaults;
        UiComposer composer = (UiComposer) obj;
        ((Integer) obj2).getClass();
        ComposeHelpers.datePickerContent(scrollState, lazyListState, options, onDateSelected, dateRanges, colors, selectedDate, modifier, onBack, isEnabled, typography, elevation, showDialog, isLoading, onDismiss, onConfirm, onCancel, composer, BaseKind.updateChangedFlags(changed | 1), BaseKind.updateChangedFlags(changed1), defaults);
        return Unit.INSTANCE;
    }
}
