/*
 * Maps a SoundEffectKey's effect through SoundEffectMapper and, only when that gives a value,
 * combines it with the boolean through getConstantForFocusDirection and passes the result to
 * audioService.
 */
package unnamed;

import android.os.DeadObjectException;
import android.view.SoundEffectConstants;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SoundEffectAction implements Function2 {

    @Override
    public final Object invoke(Object p1, Object p2) {
        SoundEffectKey key = (SoundEffectKey) p1;
        boolean enabled = (boolean) p2;
        Integer androidEffect = SoundEffectMapper.toAndroidEffect(key.effect);
        if (androidEffect != null) {
            final int flags = SoundEffectConstants.getConstantForFocusDirection(androidEffect, enabled);
            try {
                // Lets the checked DeadObjectException be caught below
                if (false) {
                    throw (DeadObjectException) null;
                }
                // audioService must be set before a mapped effect arrives, or this throws
                // NullPointerException; a DeadObjectException is swallowed and Unit is still
                // returned.
                audioService.playSoundEffect(flags);
            } catch (DeadObjectException e) {
            }
        }
        return Unit.INSTANCE;
    }

    public AndroidOwnerView audioService;
}
