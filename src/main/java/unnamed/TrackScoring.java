package unnamed;

import android.text.TextUtils;

import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.util.Util;
import com.google.common.collect.Ordering;

/**
 * Scores of a track format against the selection preferences (CodecSelector).
 */
public final class TrackScoring {
    public static final Ordering order = Ordering.natural();

    private TrackScoring() {
    }

    /**
     * 4 for the same language tag, 3 when one tag starts with the other, 2 for the same main
     * language, 1 for an undetermined format language when allowUndetermined is set, else 0.
     */
    public static int languageScore(Format format, String language, boolean allowUndetermined) {
        if (!TextUtils.isEmpty(language) && language.equals(format.language)) {
            return 4;
        }
        String wanted = normalizeLanguage(language);
        String formatLanguage = normalizeLanguage(format.language);
        if (wanted == null || formatLanguage == null) {
            return allowUndetermined && formatLanguage == null ? 1 : 0;
        }
        if (formatLanguage.startsWith(wanted) || wanted.startsWith(formatLanguage)) {
            return 3;
        }
        String wantedMain = Util.splitAtFirst(wanted, "-")[0];
        String formatMain = Util.splitAtFirst(formatLanguage, "-")[0];
        return wantedMain.equals(formatMain) ? 2 : 0;
    }

    /** The normalized language tag, or null for none or undetermined ("und"). */
    public static String normalizeLanguage(String language) {
        if (TextUtils.isEmpty(language) || TextUtils.equals(language, C.LANGUAGE_UNDETERMINED)) {
            return null;
        }
        return Util.normalizeLanguageCode(language);
    }

    /**
     * Integer.MAX_VALUE when the format has exactly the preferred role flags (and some are
     * preferred), else the number of preferred flags it has.
     */
    public static int roleFlagScore(Format format, int preferredRoleFlags) {
        if (preferredRoleFlags != 0 && preferredRoleFlags == format.roleFlags) {
            return Integer.MAX_VALUE;
        }
        return Integer.bitCount(format.roleFlags & preferredRoleFlags);
    }
}
