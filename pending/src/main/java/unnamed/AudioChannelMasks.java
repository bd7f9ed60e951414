package unnamed;

import android.media.AudioDeviceInfo;
import android.media.AudioProfile;

import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;

public abstract class AudioChannelMasks {
    public static final MaskSet DEFAULT_MASKS = ChannelMaskSet.create(12);

    public static ChannelMaskSet supportedChannelMasks(AudioDeviceInfo deviceInfo) {
        List<AudioProfile> audioProfiles = deviceInfo.getAudioProfiles();
        // Masks are ordered by channel count, highest first. Masks with equal bit counts compare
        // equal, so only the first one seen is kept.
        TreeSet channelMasks = new TreeSet<>(Comparator.comparing(new BitCountFunction()).reversed());
        for (AudioProfile audioProfile : audioProfiles) {
            // Profiles with encapsulation type 1 or an unsupported format add nothing. No matching
            // profile gives an empty set.
            if (audioProfile.getEncapsulationType() != 1 && AudioFormatUtils.isSupportedFormat(audioProfile.getFormat())) {
                int[] masks = audioProfile.getChannelMasks();
                for (int mask : masks) {
                    channelMasks.add(mask);
                }
            }
        }
        return ChannelMaskSet.fromSorted(channelMasks);
    }
}
