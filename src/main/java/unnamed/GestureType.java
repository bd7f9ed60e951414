package unnamed;

import android.view.MotionEvent;
import androidx.compose.ui.input.pointer.InternalPointerEvent;

/** Touchpad gesture carried by a pointer event: a two-finger swipe pans, a pinch zooms. */
public enum GestureType {
    Pan,
    Pinch;

    /** The gesture of the event's MotionEvent classification, or null for anything else. */
    public static GestureType of(InternalPointerEvent event) {
        MotionEvent motionEvent = event.getMotionEvent();
        if (motionEvent == null) return null;
        switch (motionEvent.getClassification()) {
            case MotionEvent.CLASSIFICATION_TWO_FINGER_SWIPE:
                return Pan;
            case MotionEvent.CLASSIFICATION_PINCH:
                return Pinch;
            default:
                return null;
        }
    }
}
