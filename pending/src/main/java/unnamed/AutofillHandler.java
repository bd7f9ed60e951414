package unnamed;

import kotlin.jvm.functions.Function1;
import android.view.autofill.AutofillValue;

/**
 * Behaviour is chosen by kind, which is fixed at construction. Kinds above 1 take the last branch.
 * Every kind returns false and does nothing while inactive.
 */
public final class AutofillHandler implements Function1 {
    public final byte kind;
    public boolean active;
    public fm4 owner;
    
    public AutofillHandler(byte b) {
        this.kind = b;
    }
    
    @Override
    public final Object invoke(Object obj) {
        byte kind = this.kind;
        switch (kind) {
            case 0:
                boolean active = this.active;
                fm4 owner = this.owner;
                me autofillEvent = (me) obj;
                CharSequence textValue = null;
                if (!active) {
                    return false;
                }
                AutofillValue autofillValue = autofillEvent.a;
                // Non-text autofill values skip the text update, but the remaining steps still run
                // and true is returned.
                if (autofillValue.isText()) {
                    textValue = autofillValue.getTextValue();
                }
                if (textValue != null) {
                    owner.A.j(textValue);
                }
                owner.T.setValue(true);
                bm4 task = new bm4(owner, null, (byte) 3);
                Async.launch(owner.S0(), null, task, 3);
                return true;
            case 1:
                boolean active2 = this.active;
                fm4 owner2 = this.owner;
                ck text = (ck) obj;
                if (!active2) {
                    return false;
                }
                owner2.A.j(text);
                return true;
            default:
                boolean active3 = this.active;
                fm4 owner3 = this.owner;
                ck text2 = (ck) obj;
                if (!active3) {
                    return false;
                }
                vw4.k(owner3.A, text2, false, false, 28);
                return true;
        }
    }
}
