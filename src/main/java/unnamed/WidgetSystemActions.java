package unnamed;

import android.content.Intent;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * System broadcasts after which the widgets are drawn again: a new day, clock or zone changes, a
 * restart or an app update (all of these also re-plan the daily job), and a locale change (which
 * only redraws the texts).
 */
public final class WidgetSystemActions {
    public static final List<String> ACTIONS = CollectionsKt.listOf(
            Intent.ACTION_BOOT_COMPLETED,
            Intent.ACTION_MY_PACKAGE_REPLACED,
            Intent.ACTION_DATE_CHANGED,
            Intent.ACTION_TIME_CHANGED,
            Intent.ACTION_TIMEZONE_CHANGED,
            Intent.ACTION_LOCALE_CHANGED);
}
