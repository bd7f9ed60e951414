package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import sh.hnet.gallery.GalleryApplication

/**
 * Registered at runtime by GalleryApplication for Intent.ACTION_SCREEN_OFF: a screen going off
 * locks the vault at once, whatever the lock delay.
 */
class ScreenOffReceiver(private val owner: Any?, private val kind: Byte) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        (owner as GalleryApplication).getExecutor().lockVault()
    }
}
