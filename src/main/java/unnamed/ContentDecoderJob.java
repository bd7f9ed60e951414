/*
 * Runs one of two media probes for a MediaItem as a coroutine body. The constructor overload picks
 * the probe and stores it in variant, so create can rebuild the same kind. invoke makes a fresh
 * copy through create and runs invokeSuspend at once; neither branch suspends. Variant 0 reads the
 * image's EXIF orientation, then opens a BitmapRegionDecoder on a second descriptor and returns a
 * RegionDecoderHandle or null. Variant 1 finds the first video track and asks a matching decoder
 * whether it keeps a color-transfer request, sharing answers through HdrSupportCache.results keyed
 * by MIME type and profile.
 */
package unnamed;

import android.content.ContentResolver;
import androidx.exifinterface.media.ExifInterface;
import android.graphics.BitmapRegionDecoder;
import android.media.MediaCodec;
import android.media.MediaCodecList;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.ParcelFileDescriptor;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.io.CloseableKt;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

public final class ContentDecoderJob extends SuspendLambdaBase implements Function2<Object, Object, Object> {
    /**
     * Selects the branch in invoke, create and invokeSuspend: 0 for the region decoder, any other
     * value for the transfer check.
     */
    public final byte variant;
    public final ContentResolver resolver;
    public final MediaItem uri;

    // Variant 0: opens a region decoder for the image behind the item.
    public ContentDecoderJob(MediaItem uri, ContentResolver resolver, Continuation continuation) {
        super(2, continuation);
        this.variant = 0;
        this.uri = uri;
        this.resolver = resolver;
    }

    // Variant 1: checks whether a decoder for the item's video track accepts a color transfer request.
    public ContentDecoderJob(ContentResolver resolver, MediaItem uri, Continuation continuation) {
        super(2, continuation);
        this.variant = 1;
        this.resolver = resolver;
        this.uri = uri;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                // Both branches run a new instance from create rather than this one; create
                // ignores the scope argument and copies only the item and resolver.
                return ((ContentDecoderJob) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((ContentDecoderJob) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Continuation create(Continuation continuation, Object scope) {
        switch (this.variant) {
            case 0:
                return new ContentDecoderJob(this.uri, this.resolver, continuation);
            default:
                return new ContentDecoderJob(this.resolver, this.uri, continuation);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.variant) {
            case 0: {
                CoroutineSingletons dual = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows a failure passed in as the resume value; everything after this runs
                // synchronously.
                ResultKt.throwOnFailure(result);
                MediaItem item = this.uri;
                RegionDecoderHandle decoder = null;
                // Videos get no region decoder: the method returns null for them without opening
                // anything.
                if (!item.isVideo) {
                    ContentResolver cr = this.resolver;
                    int orientationValue;
                    try {
                        // The orientation is read through its own descriptor, which is closed
                        // before the decoder's descriptor is opened; a null descriptor falls back
                        // to the EXIF default 1, which maps to IDENTITY below.
                        ParcelFileDescriptor orientationDescriptor = cr.openFileDescriptor(item.contentUri(), "r");
                        if (orientationDescriptor == null) {
                            orientationValue = 1;
                        } else {
                            try {
                                orientationValue = new ExifInterface(orientationDescriptor.getFileDescriptor())
                                        .getAttributeInt("Orientation", 1);
                            } catch (Throwable t) {
                                // closeFinally closes the descriptor while keeping the original
                                // throwable as the one rethrown; the outer catch then turns any
                                // Exception into a null result.
                                CloseableKt.closeFinally(orientationDescriptor, t);
                                throw t;
                            }
                            orientationDescriptor.close();
                        }
                    } catch (Exception e) {
                        return null;
                    }
                    try {
                        ParcelFileDescriptor descriptor = cr.openFileDescriptor(item.contentUri(), "r");
                        // A null descriptor leaves decoder null, so the method returns null.
                        if (descriptor != null) {
                            try {
                                BitmapRegionDecoder newInstance = BitmapRegionDecoder.newInstance(descriptor);
                                // Maps EXIF orientation tags to a rotation in degrees and a mirror
                                // flag: for example, tag 6 becomes 90 degrees unmirrored and tag 5
                                // becomes 90 degrees mirrored, while 1 and unknown values give
                                // IDENTITY.
                                Orientation m = switch (orientationValue) {
                                    case 2 -> new Orientation(0, true);
                                    case 3 -> new Orientation(180, false);
                                    case 4 -> new Orientation(180, true);
                                    case 5 -> new Orientation(90, true);
                                    case 6 -> new Orientation(90, false);
                                    case 7 -> new Orientation(270, true);
                                    case 8 -> new Orientation(270, false);
                                    default -> Orientation.IDENTITY;
                                };
                                RegionDecoderHandle handle = new RegionDecoderHandle();
                                // On success the descriptor is not closed here; the handle keeps
                                // it open alongside the decoder that reads from it.
                                handle.descriptor = descriptor;
                                handle.decoder = newInstance;
                                handle.orientation = m;
                                float width = newInstance.getWidth();
                                float height = newInstance.getHeight();
                                handle.size = new FloatSize(width, height);
                                // Orders the stores to the handle's fields before the store that
                                // publishes it through decoder.
                                VarHandle.storeStoreFence();
                                decoder = handle;
                            } catch (Exception e) {
                                // If decoding or building the handle fails, the descriptor is
                                // closed here because no handle owns it, and null is returned.
                                descriptor.close();
                            }
                        }
                    } catch (Exception e) {
                        // The content cannot be opened or decoded; no decoder is returned.
                    }
                }
                return decoder;
            }

            default: {
                CoroutineSingletons dual2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                MediaExtractor extractor;
                try {
                    // If the extractor cannot be created, the method returns false before any
                    // descriptor is opened.
                    extractor = new MediaExtractor();
                } catch (Exception e) {
                    return false;
                }
                try {
                    try {
                        // The descriptor only feeds setDataSource and is closed right after; the
                        // finally below releases the extractor on every path out of this block,
                        // including the early FALSE returns.
                        ParcelFileDescriptor descriptor = this.resolver.openFileDescriptor(this.uri.contentUri(), "r");
                        if (descriptor == null) {
                            return Boolean.FALSE;
                        }
                        try {
                            extractor.setDataSource(descriptor.getFileDescriptor());
                        } catch (Throwable t) {
                            CloseableKt.closeFinally(descriptor, t);
                            throw t;
                        }
                        descriptor.close();

                        // Collects every track's MediaFormat in index order; with zero tracks the
                        // list is empty and the search below yields FALSE.
                        IntRange tracks = RangesKt.until(0, extractor.getTrackCount());
                        ArrayList<MediaFormat> formats = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tracks, 10));
                        Iterator<?> iterator = tracks.iterator();
                        while (((IntIterator) iterator).hasNext()) {
                            formats.add(extractor.getTrackFormat(((IntIterator) iterator).nextInt()));
                        }

                        // First video track, if any.
                        MediaFormat format = null;
                        int count = formats.size();
                        for (int i = 0; i < count; i++) {
                            MediaFormat candidate = formats.get(i);
                            String candidateMime = candidate.getString("mime");
                            if (candidateMime != null && candidateMime.startsWith("video/")) {
                                format = candidate;
                                break;
                            }
                        }
                        if (format == null) {
                            return Boolean.FALSE;
                        }
                        String mime = format.getString("mime");
                        if (mime == null) {
                            return Boolean.FALSE;
                        }
                        // The cache key is the MIME type plus the profile, with -1 when the format
                        // has no profile, e.g. "video/hevc/2" or "video/avc/-1"; tracks with equal
                        // MIME type and profile share one answer.
                        String key = mime + "/" + (format.containsKey("profile") ? format.getInteger("profile") : -1);
                        ConcurrentHashMap cache = HdrSupportCache.results;
                        Boolean cached = (Boolean) cache.get(key);
                        if (cached != null) {
                            return cached;
                        }
                        String codecName = new MediaCodecList(MediaCodecList.REGULAR_CODECS)
                                .findDecoderForFormat(format);
                        if (codecName == null) {
                            // A format with no matching decoder is cached as unsupported.
                            cache.put(key, Boolean.FALSE);
                            return Boolean.FALSE;
                        }
                        MediaCodec codec = MediaCodec.createByCodecName(codecName);
                        int transfer;
                        try {
                            // 3 requests the SDR video transfer; the codec keeps it only when it can convert.
                            format.setInteger("color-transfer-request", 3);
                            codec.configure(format, null, null, 0);
                            // Reads the request back from the configured input format, taking 0
                            // when the key is absent.
                            transfer = codec.getInputFormat().getInteger("color-transfer-request", 0);
                        } catch (Throwable t) {
                            // Releases the codec before rethrowing, so a failed configure does not
                            // leave it allocated; the exception then reaches the outer catch.
                            codec.release();
                            throw t;
                        }
                        boolean supported = transfer == 3;
                        codec.release();
                        // Only completed checks are cached; an exception anywhere returns false
                        // without caching, so a later call tries again.
                        cache.put(key, supported);
                        return supported;
                    } finally {
                        extractor.release();
                    }
                } catch (Exception e) {
                    return false;
                }
            }
        }
    }
}
