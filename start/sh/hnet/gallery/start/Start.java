package sh.hnet.gallery.start;

import android.app.Activity;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.service.chooser.ChooserAction;
import android.view.PixelCopy;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.semantics.SemanticsPropertyKey;
import androidx.compose.ui.text.AnnotatedString;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowJobService;
import org.robolectric.shadows.ShadowLooper;

import sh.hnet.gallery.stubs.AndroidKeyStoreStandIn;
import sh.hnet.gallery.stubs.BiometricPromptStandIn;
import sh.hnet.gallery.stubs.DocumentsStandIn;
import sh.hnet.gallery.stubs.MediaCodecStandIn;
import sh.hnet.gallery.stubs.MediaStoreStandIn;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The start command: plays the device for the app under Robolectric. It starts an activity from an
 * intent given on the command line (the launcher activity by default), delivers a broadcast to a
 * receiver, or calls a content provider's query or openFile; lets the main looper settle; prints
 * the texts on screen (every window's, topmost first); and writes a screenshot to target/. With --media DIR the
 * MediaStore stand-in serves the image and video files below DIR as the device's media, and the codec stand-in
 * decodes its H.263 videos.
 *
 * <pre>
 * --activity CLASS | --receiver CLASS | --provider-query URI | --provider-open URI
 * --action A  --data URI  --type MIME  --category C
 * --es KEY STRING  --el KEY LONG  --ela KEY L1,L2,...  --ei KEY INT  --ez KEY BOOLEAN
 * --media DIR  --settle MILLIS (default 3000)  --shot NAME (default start)
 * --pref FILE KEY VALUE  --widget ID  --job ID  --vault-import FILE [--vault-lock] ({item} in a provider URI names it)
 * --screen-lock (the device has a secure screen lock, and the user passes the biometric prompts)
 * --tap TEXT  --tap-cell N  --long-tap-cell N  --text TEXT  --chooser-action  --swipe (the user's steps, in order)
 * --allow (answer the MediaStore consents asked for with allow)  --document PATH (answer the document pickers)
 * --updated (the package updated after its install)
 * </pre>
 */
public final class Start {
    public static void main(String[] args) {
        System.setProperty("start.args", String.join("\u0001", args));
        Result result = new JUnitCore().run(Run.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static final class Run {
        private static final List<String> DOCUMENT_ACTIONS = List.of(Intent.ACTION_CREATE_DOCUMENT,
                Intent.ACTION_OPEN_DOCUMENT, Intent.ACTION_OPEN_DOCUMENT_TREE);
        private final Intent intent = new Intent();
        private String activity, receiver, query, open, media, shot = "start";
        private long settle = 3000;
        private final List<String[]> prefs = new ArrayList<>();
        private int widget = -1;
        /** The app's scheduled jobs to run after the broadcast, in order. */
        private final List<Integer> jobs = new ArrayList<>();
        private String vaultImport;
        /**
         * The user's steps after the first settle, in order: {"text", label}, {"cell", index},
         * {"long-cell", index}, {"type", text} or {"chooser-action"}.
         */
        private final List<String[]> taps = new ArrayList<>();
        private boolean allow;
        /** The files and folders the document pickers answer with, in order (the last one answers every later request). */
        private final List<String> documents = new ArrayList<>();
        private MediaStoreStandIn standIn;
        private boolean vaultLock;
        private boolean screenLock;
        /** The package was updated after its install (--updated), as after an update from the store. */
        private boolean updated;
        /** The activity on screen; the device goes on to another of the app's activities as one starts it. */
        private ActivityController<? extends Activity> controller;
        /** The last share sheet the app started, whose own action --chooser-action takes. */
        private Intent chooser;

        @Test
        public void run() throws Exception {
            parse(System.getProperty("start.args", ""));
            if (!jobs.isEmpty() && receiver == null) {
                throw new IllegalArgumentException("--job runs the app's scheduled job after a broadcast: name the receiver with --receiver");
            }
            AndroidKeyStoreStandIn.install();
            // Robolectric's native runtime resolves its JNI classes (the java.nio buffers among
            // them) on first use; a first use on a worker thread cannot see them, so the main
            // thread copies pixels into a buffer once first.
            Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(java.nio.ByteBuffer.allocate(4));
            Application app = RuntimeEnvironment.getApplication();
            System.out.println("application: " + app.getClass().getName());
            if (media != null) {
                standIn = MediaStoreStandIn.install(new File(media));
                MediaCodecStandIn.install();
                // The user has allowed the app to read the photos and videos.
                Shadows.shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES",
                        "android.permission.READ_MEDIA_VIDEO", "android.permission.ACCESS_MEDIA_LOCATION");
            }
            if (!documents.isEmpty()) {
                DocumentsStandIn.install();
            }
            if (screenLock) {
                Shadows.shadowOf(app.getSystemService(android.app.KeyguardManager.class)).setIsDeviceSecure(true);
                BiometricPromptStandIn.accept = true;
            }
            if (vaultImport != null) {
                String item = VaultPlay.importFile((sh.hnet.gallery.GalleryApplication) app, new File(vaultImport));
                System.out.println("vault item: content://sh.hnet.gallery.vault/" + item);
                query = query == null ? null : query.replace("{item}", item);
                open = open == null ? null : open.replace("{item}", item);
                if (vaultLock) {
                    ((sh.hnet.gallery.GalleryApplication) app).getExecutor().lockVault();
                    System.out.println("vault locked");
                }
            }
            // As on a device, the app has not been allowed to manage media (MediaStore.canManageMedia).
            Shadows.shadowOf(app.getSystemService(android.app.AppOpsManager.class)).setMode(android.app.AppOpsManager.permissionToOp(
                    android.Manifest.permission.MANAGE_MEDIA), app.getApplicationInfo().uid, app.getPackageName(), android.app.AppOpsManager.MODE_DEFAULT);
            if (updated) {
                android.content.pm.PackageInfo info = Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
                info.lastUpdateTime = info.firstInstallTime + TimeUnit.DAYS.toMillis(1);
            }
            for (String[] pref : prefs) {
                app.getSharedPreferences(pref[0], android.content.Context.MODE_PRIVATE).edit().putString(pref[1], pref[2]).commit();
            }
            if (receiver != null) {
                intent.setComponent(new ComponentName(app, receiver));
                android.appwidget.AppWidgetManager widgets = android.appwidget.AppWidgetManager.getInstance(app);
                if (widget >= 0) {
                    // The launcher has placed this widget of the receiver's provider.
                    Shadows.shadowOf(widgets).bindAppWidgetId(widget, intent.getComponent());
                    intent.putExtra(android.appwidget.AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {widget});
                }
                app.sendBroadcast(intent);
                settle();
                System.out.println("broadcast delivered to " + receiver);
                printWidget(widgets);
                printJobs(app);
                for (int job : jobs) {
                    runJob(app, job);
                    printWidget(widgets);
                    printJobs(app);
                }
                View shown = widget >= 0 ? Shadows.shadowOf(widgets).getViewFor(widget) : null;
                if (shown != null) {
                    draw(shown, 400, 400);
                }
            } else if (query != null) {
                try (Cursor cursor = app.getContentResolver().query(Uri.parse(query), null, null, null, null)) {
                    settle();
                    printCursor(cursor);
                }
            } else if (open != null) {
                try (ParcelFileDescriptor fd = app.getContentResolver().openFileDescriptor(Uri.parse(open), "r");
                     InputStream in = new FileInputStream(fd.getFileDescriptor())) {
                    System.out.println("opened " + open + ": " + in.readAllBytes().length + " bytes");
                }
            } else {
                if (activity != null) {
                    intent.setComponent(new ComponentName(app, activity));
                } else {
                    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
                    if (launch == null) {
                        throw new IllegalStateException("the manifest declares no launcher activity yet; name one with --activity");
                    }
                    intent.setComponent(launch.getComponent());
                    if (intent.getAction() == null) {
                        intent.setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
                    }
                }
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                controller = Robolectric.buildActivity(type, intent).setup();
                settle();
                answerRequests();
                followStarted(app);
                for (String[] tap : taps) {
                    step(tap);
                    settle();
                    answerRequests();
                    followStarted(app);
                    applyLocales(app);
                }
                printActivity(controller.get());
                List<View> windows = windows();
                System.out.println("texts on screen, topmost window first:");
                for (View window : windows) {
                    System.out.println("  window: " + describe(window));
                    List<String> texts = new ArrayList<>();
                    collectTexts(window, texts);
                    for (String text : texts) {
                        System.out.println("    " + text);
                    }
                }
                screenshot(controller.get(), windows.isEmpty() ? null : windows.get(0));
            }
        }

        private void parse(String joined) {
            String[] a = joined.isEmpty() ? new String[0] : joined.split("\u0001", -1);
            for (int i = 0; i < a.length; i++) {
                switch (a[i]) {
                    case "--activity": activity = a[++i]; break;
                    case "--receiver": receiver = a[++i]; break;
                    case "--provider-query": query = a[++i]; break;
                    case "--provider-open": open = a[++i]; break;
                    case "--media": media = a[++i]; break;
                    case "--action": intent.setAction(a[++i]); break;
                    case "--category": intent.addCategory(a[++i]); break;
                    case "--data": intent.setDataAndType(Uri.parse(a[++i]), intent.getType()); break;
                    case "--type": intent.setDataAndType(intent.getData(), a[++i]); break;
                    case "--es": intent.putExtra(a[++i], a[++i]); break;
                    case "--el": intent.putExtra(a[++i], Long.parseLong(a[++i])); break;
                    case "--ei": intent.putExtra(a[++i], Integer.parseInt(a[++i])); break;
                    case "--ez": intent.putExtra(a[++i], Boolean.parseBoolean(a[++i])); break;
                    case "--ela": {
                        String key = a[++i];
                        String[] parts = a[++i].split(",");
                        long[] values = new long[parts.length];
                        for (int k = 0; k < parts.length; k++) {
                            values[k] = Long.parseLong(parts[k].trim());
                        }
                        intent.putExtra(key, values);
                        break;
                    }
                    case "--settle": settle = Long.parseLong(a[++i]); break;
                    case "--shot": shot = a[++i]; break;
                    case "--pref": prefs.add(new String[] {a[++i], a[++i], a[++i]}); break;
                    case "--widget": widget = Integer.parseInt(a[++i]); break;
                    case "--job": jobs.add(Integer.parseInt(a[++i])); break;
                    case "--vault-import": vaultImport = a[++i]; break;
                    case "--vault-lock": vaultLock = true; break;
                    case "--screen-lock": screenLock = true; break;
                    case "--tap": taps.add(new String[] {"text", a[++i]}); break;
                    case "--tap-cell": taps.add(new String[] {"cell", a[++i]}); break;
                    case "--long-tap-cell": taps.add(new String[] {"long-cell", a[++i]}); break;
                    case "--text": taps.add(new String[] {"type", a[++i]}); break;
                    case "--chooser-action": taps.add(new String[] {"chooser-action"}); break;
                    case "--swipe": taps.add(new String[] {"swipe"}); break;
                    case "--allow": allow = true; break;
                    case "--updated": updated = true; break;
                    case "--document": documents.add(a[++i]); break;
                    default: throw new IllegalArgumentException("unknown option " + a[i]);
                }
            }
        }

        /** Runs the main looper in steps of simulated time, giving background threads real time too. */
        private void settle() throws InterruptedException {
            // Frames wait for the simulated time, so a popup that keeps asking for frames can't
            // keep the looper busy for good.
            org.robolectric.shadows.ShadowChoreographer.setPaused(true);
            for (long spent = 0; spent < settle; spent += 100) {
                step();
                Thread.sleep(20);
            }
        }

        /** 100 ms of the main looper, then the windows on screen are drawn. */
        private void step() {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            for (View window : windows()) {
                if (window.getWidth() > 0 && window.getHeight() > 0) {
                    // Robolectric runs no draw pass for an invalidated view; Compose measures
                    // and lays out its content there.
                    window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
                }
            }
        }

        /** One of the user's steps: a tap, a long press, typing, or the share sheet's own action. */
        private void step(String[] tap) throws Exception {
            switch (tap[0]) {
                case "type": type(tap[1]); break;
                case "chooser-action": chooserAction(); break;
                case "swipe": swipe(); break;
                default: tap(tap);
            }
        }

        /**
         * Taps the first enabled clickable node with that text or description (a lazy list of the window on
         * top that has not composed it yet is scrolled until it has), or the index-th one without any (a
         * grid cell), which a "long-cell" step presses long.
         */
        private void tap(String[] tap) throws InterruptedException {
            SemanticsNode found = find(tap);
            if (found == null && tap[0].equals("text") && !windows().isEmpty()) {
                // The user scrolls what is on top.
                found = scrollTo(windows().get(0), tap);
            }
            if (found == null) {
                throw new IllegalStateException("nothing to tap: " + tap[1]);
            }
            boolean longPress = tap[0].equals("long-cell");
            SemanticsPropertyKey<AccessibilityAction<kotlin.jvm.functions.Function0<Boolean>>> action = longPress
                    ? SemanticsActions.INSTANCE.getOnLongClick() : SemanticsActions.INSTANCE.getOnClick();
            if (!found.getConfig().contains(action)) {
                throw new IllegalStateException("nothing to press long: cell " + tap[1]);
            }
            found.getConfig().get(action).getAction().invoke();
            System.out.println((longPress ? "long-tapped " : "tapped ") + (tap[0].equals("text") ? tap[1] : "cell " + tap[1]));
        }

        /** The node a tap takes among the windows' enabled clickable nodes, topmost window first. */
        private SemanticsNode find(String[] tap) {
            // A popup or dialog on top (its own window) is tapped before the windows below it.
            int cells = 0;
            for (SemanticsNode node : nodes(SemanticsActions.INSTANCE.getOnClick(), true)) {
                List<String> texts = new ArrayList<>();
                textsOf(node, texts);
                if (tap[0].equals("text") ? texts.contains(tap[1]) || texts.contains("(" + tap[1] + ")")
                        : texts.isEmpty() && cells++ == Integer.parseInt(tap[1])) {
                    return node;
                }
            }
            return null;
        }

        /** Scrolls the window's lazy lists item by item, from their first, until the tap finds its node. */
        private SemanticsNode scrollTo(View window, String[] tap) {
            ViewRootForTest root = composeRoot(window);
            List<SemanticsNode> lists = new ArrayList<>();
            if (root != null) {
                collect(root.getSemanticsOwner().getRootSemanticsNode(), SemanticsActions.INSTANCE.getScrollToIndex(), false, lists);
            }
            for (SemanticsNode list : lists) {
                kotlin.jvm.functions.Function1<Integer, Boolean> scroll = list.getConfig().get(SemanticsActions.INSTANCE.getScrollToIndex()).getAction();
                for (int index = 0; ; index++) {
                    try {
                        scroll.invoke(index);
                    } catch (IllegalArgumentException pastTheEnd) {
                        break;
                    }
                    step();
                    step();
                    SemanticsNode found = find(tap);
                    if (found != null) {
                        return found;
                    }
                }
            }
            return null;
        }

        /** Sets the text of the focused text field, topmost window first, else of the first text field. */
        private void type(String text) {
            List<SemanticsNode> fields = nodes(SemanticsActions.INSTANCE.getSetText(), true);
            if (fields.isEmpty()) {
                throw new IllegalStateException("no text field to type into: " + text);
            }
            SemanticsNode field = fields.get(0);
            for (SemanticsNode candidate : fields) {
                if (Boolean.TRUE.equals(candidate.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getFocused(), () -> null))) {
                    field = candidate;
                    break;
                }
            }
            field.getConfig().get(SemanticsActions.INSTANCE.getSetText()).getAction()
                    .invoke(new AnnotatedString(text, java.util.Collections.emptyList(), java.util.Collections.emptyList()));
            System.out.println("typed " + text);
        }

        /** The user swipes the first pager of the topmost window that has one on to its next page, if it has one. */
        private void swipe() {
            List<SemanticsNode> pagers = nodes(SemanticsActions.INSTANCE.getPageRight(), false);
            if (pagers.isEmpty()) {
                throw new IllegalStateException("nothing to swipe");
            }
            boolean paged = pagers.get(0).getConfig().get(SemanticsActions.INSTANCE.getPageRight()).getAction().invoke();
            System.out.println(paged ? "swiped to the next page" : "swiped: no next page");
        }

        /** The user takes the own action of the last share sheet the app started (its first custom action). */
        private void chooserAction() throws Exception {
            ChooserAction[] actions = chooser == null ? null
                    : chooser.getParcelableArrayExtra(Intent.EXTRA_CHOOSER_CUSTOM_ACTIONS, ChooserAction.class);
            if (actions == null || actions.length == 0) {
                throw new IllegalStateException("no share sheet with an action of its own was started");
            }
            actions[0].getAction().send();
            System.out.println("took the share sheet's action: " + actions[0].getLabel());
        }

        /** The app's windows of the activity on screen, topmost first: popups and dialogs, then the activity's. */
        @SuppressWarnings("unchecked")
        private List<View> windows() {
            List<View> windows = new ArrayList<>();
            if (controller == null) {
                return windows;
            }
            Activity shown = controller.get();
            try {
                Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
                java.lang.reflect.Field views = global.getClass().getDeclaredField("mViews");
                views.setAccessible(true);
                for (View window : (List<View>) views.get(global)) {
                    if (window == shown.getWindow().getDecorView() || activityOf(window.getContext()) == shown) {
                        windows.add(0, window);
                    }
                }
                return windows;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }

        private static Activity activityOf(Context context) {
            for (; context instanceof ContextWrapper; context = ((ContextWrapper) context).getBaseContext()) {
                if (context instanceof Activity) {
                    return (Activity) context;
                }
            }
            return null;
        }

        /** Names a window: the activity's own, or a dialog or popup over it. */
        private String describe(View window) {
            Activity shown = controller.get();
            if (window == shown.getWindow().getDecorView()) {
                return "activity " + shown.getClass().getName();
            }
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
            boolean popup = params.type >= WindowManager.LayoutParams.FIRST_SUB_WINDOW && params.type <= WindowManager.LayoutParams.LAST_SUB_WINDOW;
            return popup ? "popup" : "dialog";
        }

        /** The Compose nodes of every window, topmost window first, that have this action (enabled ones alone where asked). */
        private List<SemanticsNode> nodes(SemanticsPropertyKey<?> action, boolean enabledOnly) {
            List<SemanticsNode> nodes = new ArrayList<>();
            for (View window : windows()) {
                ViewRootForTest root = composeRoot(window);
                if (root != null) {
                    collect(root.getSemanticsOwner().getRootSemanticsNode(), action, enabledOnly, nodes);
                }
            }
            return nodes;
        }

        private static void collect(SemanticsNode node, SemanticsPropertyKey<?> action, boolean enabledOnly, List<SemanticsNode> out) {
            if (node.getConfig().contains(action)
                    && !(enabledOnly && node.getConfig().contains(SemanticsProperties.INSTANCE.getDisabled()))) {
                out.add(node);
            }
            for (SemanticsNode child : node.getChildren()) {
                collect(child, action, enabledOnly, out);
            }
        }

        private static ViewRootForTest composeRoot(View view) {
            if (view instanceof ViewRootForTest) {
                return (ViewRootForTest) view;
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    ViewRootForTest found = composeRoot(((ViewGroup) view).getChildAt(i));
                    if (found != null) {
                        return found;
                    }
                }
            }
            return null;
        }

        /**
         * What the activity on screen asked for a result: a MediaStore consent (with --allow the user allows it, else
         * declines) or a document picker (answered with the next --document, else backed out of).
         */
        private void answerRequests() throws InterruptedException {
            Activity activity = controller.get();
            for (org.robolectric.shadows.ShadowActivity.IntentForResult started;
                    (started = Shadows.shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
                if (MediaStoreStandIn.CONSENT.equals(started.intent.getAction())) {
                    if (allow) {
                        standIn.grant(started.intent);
                    }
                    Shadows.shadowOf(activity).receiveResult(started.intent, allow ? Activity.RESULT_OK : Activity.RESULT_CANCELED, new Intent());
                    System.out.println("consent " + (allow ? "allowed" : "declined") + ": " + started.intent.getStringExtra("method") + " " + started.intent.getParcelableArrayListExtra("uris", Uri.class));
                } else if (started.intent.getAction() != null && DOCUMENT_ACTIONS.contains(started.intent.getAction())) {
                    answerDocument(activity, started.intent);
                } else {
                    continue;
                }
                settle();
            }
        }

        /**
         * The document picker's answer, as the system's picker gives it: the chosen file's document (created
         * first for CreateDocument, also as clip data when several may be chosen) or the chosen folder's tree.
         */
        private void answerDocument(Activity activity, Intent request) {
            String asked = request.getAction().substring("android.intent.action.".length())
                    + (request.getType() != null ? " " + request.getType() : "")
                    + (request.hasExtra(Intent.EXTRA_MIME_TYPES) ? " " + java.util.Arrays.toString(request.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)) : "")
                    + (request.hasExtra(Intent.EXTRA_TITLE) ? " \"" + request.getStringExtra(Intent.EXTRA_TITLE) + "\"" : "")
                    + (request.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false) ? " (several)" : "");
            if (documents.isEmpty()) {
                Shadows.shadowOf(activity).receiveResult(request, Activity.RESULT_CANCELED, new Intent());
                System.out.println("document picker asked: " + asked + "; backed out of");
                return;
            }
            File file = new File(documents.size() > 1 ? documents.remove(0) : documents.get(0)).getAbsoluteFile();
            Intent answer = new Intent();
            if (Intent.ACTION_OPEN_DOCUMENT_TREE.equals(request.getAction())) {
                answer.setData(DocumentsStandIn.tree(file));
            } else {
                if (Intent.ACTION_CREATE_DOCUMENT.equals(request.getAction())) {
                    try {
                        file.getParentFile().mkdirs();
                        file.createNewFile();
                    } catch (java.io.IOException e) {
                        throw new java.io.UncheckedIOException(e);
                    }
                }
                answer.setData(DocumentsStandIn.document(file));
                if (request.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)) {
                    answer.setClipData(ClipData.newRawUri(null, answer.getData()));
                }
            }
            Shadows.shadowOf(activity).receiveResult(request, Activity.RESULT_OK, answer);
            System.out.println("document picker asked: " + asked + "; answered " + answer.getData());
        }

        /**
         * The activities the app started, printed with what they carry; one of the app's own the device shows:
         * handed to the activity on screen when it is that one and single-top, else started over it (in place of
         * it when it has finished).
         */
        private void followStarted(Application app) throws Exception {
            for (Intent started; (started = Shadows.shadowOf(app).getNextStartedActivity()) != null; ) {
                printStarted(started);
                ComponentName target = started.getComponent();
                if (target == null || !target.getPackageName().equals(app.getPackageName())) {
                    continue;
                }
                Activity shown = controller.get();
                Class<? extends Activity> type = Class.forName(target.getClassName()).asSubclass(Activity.class);
                boolean singleTop = (started.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0
                        || app.getPackageManager().getActivityInfo(target, PackageManager.ComponentInfoFlags.of(0)).launchMode == ActivityInfo.LAUNCH_SINGLE_TOP;
                if (type == shown.getClass() && !shown.isFinishing() && singleTop) {
                    controller.newIntent(started);
                    System.out.println("new intent to " + type.getName());
                } else {
                    if (shown.isFinishing()) {
                        printActivity(shown);
                        controller.pause().stop().destroy();
                    } else {
                        controller.pause().stop();
                    }
                    controller = Robolectric.buildActivity(type, started).setup();
                    System.out.println("went on to " + type.getName());
                }
                settle();
                answerRequests();
            }
        }

        /**
         * The app's own locales (LocaleManager.setApplicationLocales), which Robolectric only keeps, applied
         * as the system does: the app's configuration takes the first one and the activity on screen is recreated.
         */
        private void applyLocales(Application app) throws InterruptedException {
            android.os.LocaleList locales = app.getSystemService(android.app.LocaleManager.class).getApplicationLocales();
            if (!locales.isEmpty() && !locales.get(0).equals(app.getResources().getConfiguration().getLocales().get(0))) {
                RuntimeEnvironment.setQualifiers("+" + locales.get(0).toLanguageTag());
                Bundle saved = new Bundle();
                controller.pause().stop().saveInstanceState(saved).destroy();
                controller = Robolectric.buildActivity(controller.get().getClass(), controller.get().getIntent()).setup(saved);
                System.out.println("app locales " + locales.toLanguageTags() + ": " + controller.get().getClass().getName() + " recreated");
                settle();
            }
        }

        /** A started activity with the intent it carries and its stream (a share sheet also with its own actions). */
        private void printStarted(Intent started) {
            System.out.println("started: " + started.toUri(0));
            Intent inner = started.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
            if (inner != null) {
                System.out.println("  carrying: " + inner.toUri(0));
                Uri stream = inner.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
                if (stream != null) {
                    System.out.println("  stream: " + stream);
                }
            }
            if (Intent.ACTION_CHOOSER.equals(started.getAction())) {
                chooser = started;
                ChooserAction[] actions = started.getParcelableArrayExtra(Intent.EXTRA_CHOOSER_CUSTOM_ACTIONS, ChooserAction.class);
                for (ChooserAction action : actions != null ? actions : new ChooserAction[0]) {
                    System.out.println("  action of its own: " + action.getLabel());
                }
            }
        }

        /** The activity's line: its name, and if it has finished its result code and result intent. */
        private static void printActivity(Activity activity) {
            if (!activity.isFinishing()) {
                System.out.println("activity: " + activity.getClass().getName());
                return;
            }
            org.robolectric.shadows.ShadowActivity shadow = Shadows.shadowOf(activity);
            System.out.println("activity: " + activity.getClass().getName() + " (finished, result " + shadow.getResultCode() + ")");
            Intent result = shadow.getResultIntent();
            if (result == null) {
                return;
            }
            if (result.getData() != null) {
                System.out.println("  result data: " + result.getData());
            }
            ClipData clip = result.getClipData();
            for (int i = 0; clip != null && i < clip.getItemCount(); i++) {
                System.out.println("  result clip: " + clip.getItemAt(i).getUri());
            }
            Bundle extras = result.getExtras();
            for (String key : extras != null ? new java.util.TreeSet<>(extras.keySet()) : java.util.Collections.<String>emptySet()) {
                System.out.println("  result extra: " + key + " = " + extras.get(key));
            }
        }

        /** What the placed widget shows. */
        private void printWidget(android.appwidget.AppWidgetManager widgets) {
            View shown = widget >= 0 ? Shadows.shadowOf(widgets).getViewFor(widget) : null;
            if (shown != null) {
                List<String> texts = new ArrayList<>();
                collectTexts(shown, texts);
                System.out.println("widget " + widget + " shows:");
                for (String text : texts) {
                    System.out.println("  " + text);
                }
            }
        }

        /** The jobs the app has scheduled with the device's job scheduler. */
        private static void printJobs(Application app) {
            List<JobInfo> pending = app.getSystemService(JobScheduler.class).getAllPendingJobs();
            System.out.println("scheduled jobs:" + (pending.isEmpty() ? " none" : ""));
            for (JobInfo job : pending) {
                System.out.println("  job " + job.getId() + ": " + job.getService().getClassName()
                        + (job.isPeriodic() ? ", every " + job.getIntervalMillis() + " ms" : ", after " + job.getMinLatencyMillis() + " ms")
                        + (job.isPersisted() ? ", persisted" : ""));
            }
        }

        /** Runs the app's scheduled job as the system does: it leaves the pending jobs (unless periodic) and its service starts it. */
        private void runJob(Application app, int id) throws Exception {
            JobScheduler scheduler = app.getSystemService(JobScheduler.class);
            JobInfo job = scheduler.getPendingJob(id);
            if (job == null) {
                throw new IllegalStateException("no job " + id + " is scheduled");
            }
            if (!job.isPeriodic()) {
                scheduler.cancel(id);
            }
            JobService service = Robolectric.buildService(Class.forName(job.getService().getClassName()).asSubclass(JobService.class)).create().get();
            JobParameters parameters = new JobParameters(null, null, id, job.getExtras(), job.getTransientExtras(), job.getClipData(),
                    0, false, false, false, null, null, null);
            boolean going = service.onStartJob(parameters);
            settle();
            ShadowJobService shadow = Shadow.extract(service);
            System.out.println("ran job " + id + ": " + (!going || shadow.getIsJobFinished() ? "finished" : "still running")
                    + (shadow.getIsRescheduleNeeded() ? ", asks to be run again" : ""));
        }

        private static void collectTexts(View view, List<String> out) {
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            if (view instanceof TextView) {
                CharSequence text = ((TextView) view).getText();
                if (text != null && text.length() > 0) {
                    out.add(text.toString());
                }
            }
            if (view instanceof ViewRootForTest) {
                collectSemantics(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), out);
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    collectTexts(group.getChildAt(i), out);
                }
            }
        }

        private static void collectSemantics(SemanticsNode node, List<String> out) {
            textsOf(node, out);
            for (SemanticsNode child : node.getChildren()) {
                collectSemantics(child, out);
            }
        }

        /** The node's own texts, and its descriptions in brackets. */
        private static void textsOf(SemanticsNode node, List<String> out) {
            for (Map.Entry<? extends SemanticsPropertyKey<?>, ?> entry : node.getConfig()) {
                String name = entry.getKey().getName();
                if (name.equals("Text") || name.equals("EditableText") || name.equals("ContentDescription")) {
                    Object value = entry.getValue();
                    String text = value instanceof List ? String.join(" ", ((List<?>) value).stream().map(String::valueOf).toArray(String[]::new)) : String.valueOf(value);
                    out.add(name.equals("ContentDescription") ? "(" + text + ")" : text);
                }
            }
        }

        /** The activity's window as the display shows it, with the window on top of it (a dialog or popup, dimming it if it asks to) drawn over it. */
        private void screenshot(Activity activity, View top) throws Exception {
            View root = activity.getWindow().getDecorView();
            if (root.getWidth() == 0 || root.getHeight() == 0) {
                System.out.println("no screenshot: the window has no size");
                return;
            }
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            int[] copied = {-1};
            PixelCopy.request(activity.getWindow(), bitmap, code -> copied[0] = code, new Handler(Looper.getMainLooper()));
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            if (copied[0] != PixelCopy.SUCCESS) {
                System.out.println("no screenshot: PixelCopy answered " + copied[0]);
                return;
            }
            if (top != null && top != root && top.getWidth() > 0 && top.getHeight() > 0) {
                Canvas canvas = new Canvas(bitmap);
                WindowManager.LayoutParams params = (WindowManager.LayoutParams) top.getLayoutParams();
                if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                    canvas.drawColor(Color.argb(Math.round(params.dimAmount * 255), 0, 0, 0));
                }
                // Placed on the display by its gravity and offsets, as the window manager places it.
                android.graphics.Rect frame = new android.graphics.Rect();
                android.view.Gravity.apply(params.gravity, top.getWidth(), top.getHeight(),
                        new android.graphics.Rect(0, 0, root.getWidth(), root.getHeight()), params.x, params.y, frame, View.LAYOUT_DIRECTION_LTR);
                canvas.translate(frame.left, frame.top);
                top.draw(canvas);
            }
            save(bitmap);
        }

        /** Lays a widget's view out at the given size and draws it into the screenshot file. */
        private void draw(View view, int width, int height) throws Exception {
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, width, height);
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            save(bitmap);
        }

        private void save(Bitmap bitmap) throws Exception {
            File file = new File(System.getProperty("start.dir", "target"), shot + ".png");
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + file.getAbsolutePath());
        }

        private static void printCursor(Cursor cursor) {
            if (cursor == null) {
                System.out.println("query answered null");
                return;
            }
            System.out.println(String.join(" | ", cursor.getColumnNames()));
            while (cursor.moveToNext()) {
                List<String> row = new ArrayList<>();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    row.add(cursor.getType(i) == Cursor.FIELD_TYPE_BLOB ? "<blob>" : cursor.getString(i));
                }
                System.out.println(String.join(" | ", row));
            }
        }
    }
}
