/*
 * Gathers the channel masks of every linear-PCM, non-encapsulation-type-1 profile of a device into
 * one immutable list. The list is ordered by the BitCountFunction key, largest first. Because the
 * TreeSet compares by that key alone, a mask whose key equals one already added is dropped.
 */
package unnamed;

import android.media.AudioDeviceInfo;
import android.media.AudioProfile;
import androidx.media3.common.util.Util;
import com.google.common.collect.ImmutableList;

import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;

public abstract class AudioChannelMasks {
    /**
     * An immutable list holding the single value 12.
     */
    public static final ImmutableList DEFAULT_MASKS = ImmutableList.of(12);

    public static ImmutableList supportedChannelMasks(AudioDeviceInfo deviceInfo) {
        List<AudioProfile> audioProfiles = deviceInfo.getAudioProfiles();
        TreeSet channelMasks = new TreeSet<>(Comparator.comparing(new BitCountFunction()).reversed());
        for (AudioProfile audioProfile : audioProfiles) {
            // Skips any profile with encapsulation type 1 or with a format that is not linear PCM.
            if (audioProfile.getEncapsulationType() != 1 && Util.isEncodingLinearPcm(audioProfile.getFormat())) {
                int[] masks = audioProfile.getChannelMasks();
                for (int mask : masks) {
                    channelMasks.add(mask);
                }
            }
        }
        return ImmutableList.copyOf(channelMasks);
    }
}
