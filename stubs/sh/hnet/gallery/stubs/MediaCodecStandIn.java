// Stand-in for the device's video codec, which Robolectric lacks: an H.263 decoder that hands its input on as its output.
package sh.hnet.gallery.stubs;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import androidx.media3.common.MimeTypes;
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;

import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;

/**
 * The device's H.263 video decoder, played by Robolectric's MediaCodec shadow: it lists a decoder
 * for "video/3gpp" and each buffer it is given comes out unchanged, so a player over an MP4 of
 * H.263 samples plays on (its position moves, its frames are rendered) and Media3's Transformer
 * can open it. Installed by the start command's {@code --media} or a test's {@link #install()}.
 */
public final class MediaCodecStandIn {
    public static final String DECODER = "standin.h263.decoder";

    private MediaCodecStandIn() {
    }

    /** Lists the decoder with the device's codecs and gives it its pass-through body. */
    public static void install() {
        MediaFormat format = new MediaFormat();
        format.setString(MediaFormat.KEY_MIME, MimeTypes.VIDEO_H263);
        MediaCodecInfo.CodecCapabilities capabilities = MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
            .setMediaFormat(format).setIsEncoder(false).setProfileLevels(new MediaCodecInfo.CodecProfileLevel[0])
            .setColorFormats(new int[] {MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible}).build();
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName(DECODER).setIsEncoder(false)
            .setCapabilities(capabilities).build());
        ShadowMediaCodec.addDecoder(DECODER, new ShadowMediaCodec.CodecConfig(100_000, 100_000, (input, output) -> output.put(input)));
        // Media3 keeps the decoders it found for a type; an earlier look in this process found none.
        MediaCodecUtil.clearDecoderInfoCache();
    }
}
