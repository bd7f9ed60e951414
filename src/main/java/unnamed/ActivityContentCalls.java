package unnamed;

import androidx.activity.ComponentActivity;
import androidx.activity.compose.ComponentActivityKt;
import kotlin.jvm.functions.Function2;

/**
 * activity-compose's ComponentActivity.setContent with no parent composition, taking the activity
 * and its content alone, the form PickerActivity and FrameConfigActivity call it in.
 */
public final class ActivityContentCalls {
    private ActivityContentCalls() {
    }

    public static void setContent(ComponentActivity activity, Function2 content) {
        ComponentActivityKt.setContent(activity, null, content);
    }
}
