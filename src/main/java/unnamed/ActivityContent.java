package unnamed;

import androidx.activity.ComponentActivity;
import androidx.activity.compose.ComponentActivityKt;
import kotlin.jvm.functions.Function2;

/**
 * setContent(activity, content) as the activities call it: hands on to activity-compose's
 * ComponentActivity.setContent, with no parent composition.
 */
public final class ActivityContent {

    public static void setContent(ComponentActivity activity, Function2 content) {
        ComponentActivityKt.setContent(activity, null, content);
    }

    private ActivityContent() {
    }
}
