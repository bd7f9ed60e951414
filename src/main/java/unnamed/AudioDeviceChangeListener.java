/*
 * Keeps an AudioDeviceManager in step with the system's audio devices. Each batch of added or
 * removed devices triggers a refresh of the manager. Before refreshing after a removal, it clears
 * the manager's preferred device if that device is in the removed batch.
 */
package unnamed;

import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;
import androidx.media3.common.util.Util;

import java.util.Objects;

public final class AudioDeviceChangeListener extends AudioDeviceCallback {
    public final AudioDeviceManager manager;

    public AudioDeviceChangeListener(AudioDeviceManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public final void onAudioDevicesAdded(AudioDeviceInfo[] audioDevices) {
        manager.refresh();
    }

    @Override
    public final void onAudioDevicesRemoved(AudioDeviceInfo[] audioDevices) {
        AudioDeviceManager existingInput = this.manager;
        AudioDeviceInfo currentInput = (AudioDeviceInfo) existingInput.preferredDevice;
        String deviceInfo = Util.DEVICE_DEBUG_INFO;
        // Forget the preferred device if it was among the removed ones
        for (AudioDeviceInfo current : audioDevices) {
            // The preference is cleared before refresh() runs, so the refresh never starts from a
            // device that has just gone away. When no preference is set, no non-null element can
            // match.
            if (Objects.equals(current, currentInput)) {
                existingInput.preferredDevice = null;
                break;
            }
        }

        existingInput.refresh();
    }
}
