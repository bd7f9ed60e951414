package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.media3.common.util.Log;
import kotlin.jvm.functions.Function2;

/**
 * StringUtils - String building shared by toString and message code, and a few small steps the
 * compiled code repeats.
 */
public final class StringUtils {

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static String concat(String first, String second, String third, String fourth, String fifth) {
        return first + second + third + fourth + fifth;
    }

    /** Appends the two parts to builder and returns the whole text. */
    public static String concat(StringBuilder builder, String second, String third) {
        builder.append(second);
        builder.append(third);
        return builder.toString();
    }

    public static String concat(StringBuilder builder, int value, String tail) {
        builder.append(value);
        builder.append(tail);
        return builder.toString();
    }

    /** prefix, then value, then suffix. */
    public static String describe(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    /** A builder holding the five parts, for the caller to go on appending. */
    public static StringBuilder startBuilder(String first, String second, String third, String fourth, String fifth) {
        StringBuilder builder = new StringBuilder(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
        builder.append(fifth);
        return builder;
    }

    public static StringBuilder startBuilder(String first, float second, String third, float fourth, String fifth) {
        StringBuilder builder = new StringBuilder(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
        builder.append(fifth);
        return builder;
    }

    public static void append(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
    }

    /** Logs a warning made of message and the value. */
    public static void warnWithValue(int value, String message, String tag) {
        Log.w(tag, message + value);
    }

    /** Enum values passed as ordinal + 1 (0 stands for null) back to the ordinal. */
    public static int toOrdinal(int value) {
        return value - 1;
    }

    /**
     * Copies an android.graphics.Matrix (3x3) into a Compose 4x4 column-major matrix: x, y and
     * the perspective row keep their places, z stays identity.
     */
    public static void fillFromMatrix(android.graphics.Matrix matrix, float[] values) {
        float[] m = new float[9];
        matrix.getValues(m);
        values[0] = m[android.graphics.Matrix.MSCALE_X];
        values[1] = m[android.graphics.Matrix.MSKEW_Y];
        values[2] = 0.0f;
        values[3] = m[android.graphics.Matrix.MPERSP_0];
        values[4] = m[android.graphics.Matrix.MSKEW_X];
        values[5] = m[android.graphics.Matrix.MSCALE_Y];
        values[6] = 0.0f;
        values[7] = m[android.graphics.Matrix.MPERSP_1];
        values[8] = 0.0f;
        values[9] = 0.0f;
        values[10] = 1.0f;
        values[11] = 0.0f;
        values[12] = m[android.graphics.Matrix.MTRANS_X];
        values[13] = m[android.graphics.Matrix.MTRANS_Y];
        values[14] = 0.0f;
        values[15] = m[android.graphics.Matrix.MPERSP_2];
    }

    /**
     * The node's composite key hash, set only when the node is new or the hash changed (what
     * Updater.set does for ComposeUiNode.SetCompositeKeyHash).
     */
    public static void setCompositeKeyHash(int hash, Composer composer, Function2 setter, Composer updater) {
        if (updater.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(updater.rememberedValue(), Integer.valueOf(hash))) {
            updater.updateRememberedValue(Integer.valueOf(hash));
            composer.apply(Integer.valueOf(hash), setter);
        }
    }

    /** stringResource(resId) inside its own replaceable group. */
    public static String groupString(Composer composer, int key, int resId, Composer group, boolean isNode) {
        composer.startReplaceGroup(key);
        String text = StringResources_androidKt.stringResource(resId, group, 0);
        group.endReplaceGroup();
        return text;
    }

    private StringUtils() {
    }
}
