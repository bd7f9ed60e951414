/*
 * Sorts one pointer event into a gesture kind byte and copies the classification, button state and
 * meta state of its MotionEvent. When a MotionEvent exists, the kind comes from its masked action
 * and from whether the gesture state is a pan or a pinch. Without one, the kind comes from the
 * first pointer change that went up or down. Every value is fixed in the constructor.
 */
package unnamed;

import android.view.MotionEvent;
import androidx.compose.ui.input.pointer.InternalPointerEvent;
import androidx.compose.ui.input.pointer.PointerEventKt;
import androidx.compose.ui.input.pointer.PointerInputChange;

import java.util.List;

/** Classifies the current pointer event into a gesture kind and captures its MotionEvent state. */
public final class PointerEventClassifier {
  public final List pointers;
  public final InternalPointerEvent gestureState;
  public final int classification;
  public final int buttonState;
  public final int metaState;
  public byte gestureKind;

  /**
   * A null gesture state means no MotionEvent is available, so all three copied states are 0 and
   * the kind comes from the pointer list.
   */
  public PointerEventClassifier(List pointers, InternalPointerEvent gestureState) {
    this.pointers = pointers;
    this.gestureState = gestureState;

    MotionEvent event = currentMotionEvent();
    int kind = 0;
    this.classification = event != null ? event.getClassification() : 0;

    MotionEvent buttonEvent = currentMotionEvent();
    this.buttonState = buttonEvent != null ? buttonEvent.getButtonState() : 0;

    MotionEvent metaEvent = currentMotionEvent();
    this.metaState = metaEvent != null ? metaEvent.getMetaState() : 0;

    MotionEvent actionEvent = currentMotionEvent();
    // Each labelled block ends by setting one kind. Leaving done skips every later assignment.
    // Leaving moved gives 3. Leaving released gives 2 and falls through to done.
    done: {
      moved: {
        released: {
          if (actionEvent != null) {
            boolean isPan =
                (gestureState != null ? GestureType.of(gestureState) : null) == GestureType.Pan;
            boolean isPinch =
                (gestureState != null ? GestureType.of(gestureState) : null) == GestureType.Pinch;
            // Masked actions used here are DOWN 0, UP 1, MOVE 2, POINTER_DOWN 5, POINTER_UP 6,
            // HOVER_MOVE 7, SCROLL 8, HOVER_ENTER 9 and HOVER_EXIT 10; any other action keeps kind
            // 0.
            int actionMasked = actionEvent.getActionMasked();
            panStarted: {
              if (actionMasked != 0) {
                panEnded: {
                  if (actionMasked != 1) {
                    pinchMoved: {
                      if (actionMasked != 2) {
                        switch (actionMasked) {
                          // Secondary pointer down gives 10 during a pan, 8 during a pinch, and 1
                          // otherwise, the same as a first down when no gesture is active.
                          case 5:
                            if (!isPan) {
                              if (isPinch) {
                                break pinchMoved;
                              }
                              kind = 1;
                              break done;
                            }
                            break panStarted;
                          // Secondary pointer up gives 12 during a pan, 8 during a pinch, and 2
                          // otherwise.
                          case 6:
                            if (!isPan) {
                              if (isPinch) {
                                break pinchMoved;
                              }
                              break released;
                            }
                            break panEnded;
                          // Hover move leaves the switch and is handled like MOVE: 11 during a
                          // pan, 8 during a pinch, and 3 otherwise.
                          case 7:
                            break;
                          case 8:
                            kind = 6;
                            break done;
                          case 9:
                            kind = 4;
                            break done;
                          case 10:
                            kind = 5;
                            break done;
                          default:
                            break done;
                        }
                      }
                      if (isPan) {
                        kind = 11;
                        break done;
                      }
                      if (!isPinch) {
                        break moved;
                      }
                    }
                    kind = 8;
                    break done;
                  }
                  // Reached for UP: 9 during a pinch and 2 otherwise; a pan skips to the kind 12
                  // below.
                  if (!isPan) {
                    if (isPinch) {
                      kind = 9;
                      break done;
                    }
                    break released;
                  }
                }
                kind = 12;
                break done;
              }
              // Reached for DOWN: 7 during a pinch and 1 otherwise; a pan skips to the kind 10
              // below.
              if (!isPan) {
                if (isPinch) {
                  kind = 7;
                  break done;
                }
                kind = 1;
                break done;
              }
            }
            kind = 10;
            break done;
          }

          // No MotionEvent: derive the kind from the pointer changes.
          int size = pointers.size();
          // Only the first pointer whose state changed decides: a change to up gives 2 and a
          // change to down gives 1. When no pointer changed, including an empty list, the kind is
          // 3.
          int index = 0;
          while (true) {
            if (index >= size) {
              break moved;
            }
            PointerInputChange pointer = (PointerInputChange) pointers.get(index);
            if (PointerEventKt.changedToUp(pointer)) {
              break;
            }
            if (PointerEventKt.changedToDown(pointer)) {
              kind = 1;
              break done;
            }
            index++;
          }
        }
        kind = 2;
        break done;
      }
      kind = 3;
    }
    this.gestureKind = (byte) kind;
  }

  /**
   * Called once per copied value in the constructor; returns null whenever there is no gesture
   * state.
   */
  public final MotionEvent currentMotionEvent() {
    InternalPointerEvent gestureState = this.gestureState;
    if (gestureState != null) {
      return gestureState.getMotionEvent();
    }
    return null;
  }
}
