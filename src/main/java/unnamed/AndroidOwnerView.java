package unnamed;

import android.view.MotionEvent;
import android.view.View;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.node.Owner;
import java.util.ArrayDeque;

/**
 * The project's copy of the AndroidComposeView state OwnerRunnable works on (the library keeps
 * these members private): the out-of-frame tasks, the pending hover exit and its event, the root
 * node. The hover dispatch hands on to the compose view it stands for, the measure pass to the
 * root's owner.
 */
public final class AndroidOwnerView {
    public final View view;
    private final LayoutNode root;
    public final ArrayDeque outOfFrameExecutors = new ArrayDeque();
    public boolean hoverExitPending;
    public MotionEvent lastHoverEvent;

    public AndroidOwnerView(View view, LayoutNode root) {
        this.view = view;
        this.root = root;
    }

    public LayoutNode getRoot() {
        return root;
    }

    /** Hands the stored hover exit to the view's motion dispatch, which routes it to hover handling. */
    public void sendHoverExit(MotionEvent event) {
        view.dispatchGenericMotionEvent(event);
    }

    /** Plays a View sound effect (a SoundEffectConstants id) through the compose view. */
    public void playSoundEffect(int soundConstant) {
        view.playSoundEffect(soundConstant);
    }

    /** Measures and lays out the tree under root now, through its owner (none while detached). */
    public static void measureRoot(LayoutNode root) {
        Owner owner = root.getOwner$ui_release();
        if (owner != null) {
            owner.measureAndLayout(true);
        }
    }
}
