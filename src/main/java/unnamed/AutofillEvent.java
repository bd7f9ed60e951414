package unnamed;

import android.view.autofill.AutofillValue;

/**
 * A fill that autofill delivers to a text field (AutofillHandler kind 0): the platform value,
 * which may be a text or some other kind.
 */
public final class AutofillEvent {
    public final AutofillValue value;

    public AutofillEvent(AutofillValue value) {
        this.value = value;
    }
}
