/*
 * Holds a dialog's title, text and confirm label plus a list of items, with value equality over
 * all four fields.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class DialogContent {
    public final String title;

    public final String text;

    public final String confirmText;

    public final List items;

    public DialogContent(String title, String text, String confirmText, List list) {
        // The three strings are checked for null through getClass; the list is stored unchecked.
        title.getClass();
        this.title = title;
        text.getClass();
        this.text = text;
        confirmText.getClass();
        this.confirmText = confirmText;
        this.items = list;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DialogContent)) {
            return false;
        }
        DialogContent dialogContent = (DialogContent) obj;
        return Intrinsics.areEqual(title, dialogContent.title) && Intrinsics.areEqual(text, dialogContent.text) && Intrinsics.areEqual(confirmText, dialogContent.confirmText) && items.equals(dialogContent.items);
    }

    @Override
    public final int hashCode() {
        // Folds title, then text, then confirmText through HashUtils.combine with factor 31, and
        // adds the items' hash code last.
        return items.hashCode() + HashUtils.combine(HashUtils.combine(title.hashCode() * 31, 31, text), 31, confirmText);
    }

    @Override
    public final String toString() {
        return StringUtils.startBuilder("Quad(title=", title, ", text=", text, ", confirm=").append(confirmText).append(", items=").append(items).append(")")
                .toString();
    }
}
