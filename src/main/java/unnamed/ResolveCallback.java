package unnamed;

import android.content.ContentValues;
import android.content.Context;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

/**
 * Write-consent callbacks chosen by kind. Kind 4 (UiActionLambda default kind): once the item is
 * writable, its MediaStore display name is set to text, off the main thread; a failure shows the
 * same "could not rename" message as a failed write request.
 */
public final class ResolveCallback implements Function0, Function2 {
    public CoroutineScope scope;
    public Object context;
    public MediaWriteRequestHelper resolver;
    public MediaItem item;
    public MediaActionHandler messages;
    public String text;
    public final byte kind;

    public ResolveCallback(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        Async.launch(this.scope, Dispatchers.getIO(), this, 2);
        return Unit.INSTANCE;
    }

    /** The launched block: runs the update and reports a failure. */
    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        boolean renamed;
        try {
            ContentValues values = new ContentValues();
            values.put("_display_name", this.text);
            renamed = this.resolver.resolver.update(this.item.contentUri(), values, null, null) > 0;
        } catch (Exception e) {
            renamed = false;
        }
        if (!renamed) {
            String message = ((Context) this.context).getString(2131427548, this.item.displayName);
            this.messages.showMessage(message, null);
        }
        return Unit.INSTANCE;
    }
}
