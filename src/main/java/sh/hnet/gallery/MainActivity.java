/*
 * Routes launch intents into request flows held by the application and records which app version
 * last ran, so that a what's-new notice is flagged once after an update. It also schedules or
 * cancels vault locking as the activity leaves and returns to the foreground. onCreate starts the
 * application's workers, runs the version check only on a fresh start, sets the Compose content
 * and then hands the launch intent to handleIntent; onNewIntent sends later intents to the same
 * method. onStop starts a lock job or locks at once, and onStart cancels whatever job onStop left
 * in the executor's eventSink field.
 */
package sh.hnet.gallery;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;

import java.lang.invoke.VarHandle;
import java.util.List;

import androidx.activity.compose.ComponentActivityKt;
import unnamed.Async;
import androidx.activity.ComponentActivity;
import androidx.activity.EdgeToEdge;
import unnamed.DispatchCoroutine;
import kotlinx.coroutines.Job;
import unnamed.ProfileUtils;
import unnamed.ResultUtils;
import unnamed.ShareAgain;
import unnamed.ShareSession;
import unnamed.StringUtils;
import unnamed.VaultStorage;
import unnamed.VersionInfo;
import unnamed.WhatsNewInfo;
import unnamed.WidgetUpdater;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.ArraysKt;

public final class MainActivity extends ComponentActivity {
    public static final int NONE = 0x0;

    /**
     * Publishes either a folder name or a share-toggle request to flows held by
     * GalleryApplication. It then replaces the activity's intent with an empty one, so a later
     * getIntent() carries no action and the same request is not published twice. A null intent or
     * any other action does nothing.
     */
    public final void handleIntent(Intent intent) {
        String action = intent != null ? intent.getAction() : null;
        if (Intrinsics.areEqual(action, "sh.hnet.gallery.OPEN_FOLDER")) {
            String folder = intent.getStringExtra("sh.hnet.gallery.FOLDER");
            if (folder != null) {
                Application application = getApplication();
                MutableStateFlow folderRequests = ((GalleryApplication) application).folderRequests;
                folderRequests.setValue(folder);
            }
            setIntent(new Intent());
        } else {
            String action2 = intent != null ? intent.getAction() : null;
            if (Intrinsics.areEqual(action2, "sh.hnet.gallery.share.TOGGLE")) {
                String token = intent.getStringExtra("sh.hnet.gallery.share.TOKEN");
                // Only accept toggles carrying this process's share token
                if (!Intrinsics.areEqual(token, ShareSession.token)) {
                    // A toggle with a missing or different token is dropped, and the intent is
                    // cleared so it is not examined again.
                    setIntent(new Intent());
                } else {
                    long[] ids = intent.getLongArrayExtra("sh.hnet.gallery.share.IDS");
                    // If the IDS extra is absent, nothing is published and the intent is left as
                    // it is.
                    if (ids != null) {
                        List idList = ArraysKt.asList(ids);
                        Application application = getApplication();
                        MutableStateFlow shareToggleRequests = ((GalleryApplication) application).shareToggleRequests;
                        // REMOVE defaults to true when the extra is missing from the intent.
                        boolean remove = intent.getBooleanExtra("sh.hnet.gallery.share.REMOVE", true);
                        ShareAgain request = new ShareAgain();
                        request.ids = idList;
                        request.removeLocation = remove;
                        // The fence makes ids and removeLocation visible before the request is
                        // handed to the store, so a reader on another thread never sees a
                        // half-filled request.
                        VarHandle.storeStoreFence();
                        shareToggleRequests.setValue(request);
                        setIntent(new Intent());
                    }
                }
            }
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Edge-to-edge is applied again whenever a configuration change is delivered here instead
        // of recreating the activity.
        EdgeToEdge.enable(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);

        Application application = getApplication();
        ((GalleryApplication) application).startWorkers();

        // The version check runs only on a fresh start; recreation with saved state skips it
        // entirely.
        if (savedInstanceState == null) {
            SharedPreferences prefs = getSharedPreferences("WhatsNewPrefs", Context.MODE_PRIVATE);
            int lastRunVersion = prefs.getInt("lastRunVersionCode", 0);
            // versionCode is fixed at 4, and lastRunVersionCode is rewritten to it below, so this
            // block runs once per change of the stored value.
            int versionCode = 4;
            if (lastRunVersion != versionCode) {
                boolean hasExistingData = false;
                if (lastRunVersion == 0) {
                    // First run of this tracking: treat as an update if the app was updated since install
                    try {
                        PackageManager pm = getPackageManager();
                        String packageName = getPackageName();
                        PackageManager.PackageInfoFlags flags = PackageManager.PackageInfoFlags.of(0L);
                        PackageInfo info = pm.getPackageInfo(packageName, flags);
                        // Equal install and update times mean the package was never updated, so a
                        // fresh install is assumed. Example: a new install has lastRunVersion 0
                        // and equal times, so seenVersionCode becomes 4 and no notice is flagged.
                        hasExistingData = info.lastUpdateTime != info.firstInstallTime;
                    } catch (Exception ignored) {
                        // Any failure to read the package info is treated as a fresh install.
                        hasExistingData = false;
                    }
                } else {
                    // A nonzero stored version other than 4 means an earlier version already ran
                    // here.
                    hasExistingData = true;
                }

                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("lastRunVersionCode", versionCode);

                if (!hasExistingData) {
                    editor.putInt("seenVersionCode", versionCode);
                } else {
                    // Example: upgrading from a run that stored 3, with seenVersionCode still 3,
                    // loads the what's-new data and writes noticeVersionCode 4 only if its version
                    // info counts at least one item.
                    int seenVersionCode = prefs.getInt("seenVersionCode", 0);
                    if (seenVersionCode != versionCode) {
                        WhatsNewInfo whatsNew = ResultUtils.loadWhatsNew(this);
                        int noticeCount = 0;
                        if (whatsNew != null) {
                            VersionInfo info2 = whatsNew.versionInfo;
                            if (info2 != null) {
                                noticeCount = info2.count();
                            }
                        }
                        if (noticeCount > 0) {
                            editor.putInt("noticeVersionCode", versionCode);
                        }

                    }
                }
                // apply() commits the queued keys together and writes them to disk asynchronously.
                editor.apply();
            }
        }

        ComponentActivityKt.setContent(this, null, (Function2) ProfileUtils.cardKey);
        // The launch intent is handled only after the content has been set.
        handleIntent(getIntent());
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    public final void onStart() {
        super.onStart();
        Application application = getApplication();
        VaultStorage executor = ((GalleryApplication) application).getExecutor();
        // Cancels the job that onStop may have launched and clears the field, so returning to the
        // foreground stops that pending job.
        Job job = executor.eventSink;
        if (job != null) {
            job.cancel(null);
        }
        executor.eventSink = null;
    }

    @Override
    public final void onStop() {
        super.onStop();
        Application app = getApplication();
        GalleryApplication application = (GalleryApplication) app;

        // Skipped during configuration changes, so a rotation does not schedule or trigger a lock.
        if (!isChangingConfigurations()) {
            VaultStorage executor = application.getExecutor();
            boolean locked = application.getExecutor().locked;
            VaultStorage current = application.getExecutor();
            // When locked, wait at least five minutes before locking the vault
            long timeout = locked ? Math.max(current.lastTouched, 300000L) : current.lastTouched;
            // Example: with lastTouched 60000, timeout is 300000 when locked is true and 60000
            // when it is false; lastTouched 0 with locked false locks at once.
            Job job = executor.eventSink;
            if (job != null) {
                job.cancel(null);
            }
            // Nothing is locked or scheduled unless keyBytes is set.
            if (executor.keyBytes != null) {
                if (timeout <= 0L) {
                    Job job2 = executor.eventSink;
                    if (job2 != null) {
                        job2.cancel(null);
                    }
                    executor.lockVault();
                } else {
                    // The new job is stored in eventSink so that onStart or the next onStop can
                    // cancel it.
                    executor.eventSink =
                            Async.launch(executor.scopeHolder, null, new DispatchCoroutine(timeout, executor, (byte) 5), 0x3);
                }
            }
        }

        // The widget refresh is also skipped for configuration changes.
        if (!isChangingConfigurations()) {
            WidgetUpdater widgetUpdater = WidgetUpdater.INSTANCE;
            WidgetUpdater.requestRefresh(this, null);
        }
    }
}
