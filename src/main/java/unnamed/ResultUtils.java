package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.Arrays;

import sh.hnet.gallery.R;

public final class ResultUtils {

    /** The words of a search query, split at whitespace, without empty ones. */
    public static java.util.List<String> splitWords(String query) {
        java.util.ArrayList<String> words = new java.util.ArrayList<>();
        for (String word : query.trim().split("\\s+")) {
            if (!word.isEmpty()) {
                words.add(word);
            }
        }
        return words;
    }

    /**
     * The recording date MediaMetadataRetriever gives (METADATA_KEY_DATE, UTC, e.g.
     * "20230515T123456.000Z", sometimes without the milliseconds) in epoch ms, or null when it
     * does not parse.
     */
    public static Long parseDate(String text) {
        for (String format : new String[]{"yyyyMMdd'T'HHmmss.SSS'Z'", "yyyyMMdd'T'HHmmss"}) {
            java.text.SimpleDateFormat parser = new java.text.SimpleDateFormat(format, java.util.Locale.ROOT);
            parser.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
            java.util.Date date = parser.parse(text, new java.text.ParsePosition(0));
            if (date != null) {
                return date.getTime();
            }
        }
        return null;
    }

    /**
     * The installed version's name and release notes (string array whats_new), or null when the
     * package or its version name cannot be read.
     */
    public static WhatsNewInfo loadWhatsNew(Context context) {
        String versionName;
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.PackageInfoFlags.of(0L));
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        if (versionName == null) {
            return null;
        }
        String[] notes = context.getResources().getStringArray(R.array.whats_new);
        return new WhatsNewInfo(versionName, new VersionInfo(Arrays.asList(notes)));
    }

    /** Map equality by entry sets: obj equals map when it is a Map with the same entries. */
    public static boolean mapEquals(Object obj, java.util.Map map) {
        if (obj == map) {
            return true;
        }
        return obj instanceof java.util.Map && map.entrySet().equals(((java.util.Map) obj).entrySet());
    }

    /** Throws IllegalArgumentException naming the value when it is negative; returns it. */
    public static int checkNonnegative(String name, int value) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        return value;
    }
}
