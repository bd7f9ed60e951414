package unnamed;

import androidx.compose.foundation.text.KeyboardActions;

/** The keyboard actions of a time field (FieldComposables.field). */
public interface InputActions {
    KeyboardActions toKeyboardActions();
}
