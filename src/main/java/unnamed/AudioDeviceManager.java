package unnamed;

import android.content.Context;
import android.media.AudioDeviceInfo;
import androidx.media3.common.AudioAttributes;
import androidx.media3.exoplayer.audio.AudioCapabilities;
import androidx.media3.exoplayer.audio.AudioCapabilitiesReceiver;

/**
 * The device side of media3's AudioCapabilitiesReceiver as AudioDeviceChangeListener drives it: the
 * device the audio is routed to, and a refresh that recomputes the capabilities for that device and
 * hands them to the receiver.
 */
public final class AudioDeviceManager {
    public Context context;
    public AudioAttributes audioAttributes = AudioAttributes.DEFAULT;
    public AudioCapabilitiesReceiver receiver;
    public Object preferredDevice;

    public final void refresh() {
        this.receiver.overrideCapabilities(AudioCapabilities.getCapabilities(this.context, this.audioAttributes, (AudioDeviceInfo) this.preferredDevice));
    }
}
