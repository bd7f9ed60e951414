package sh.hnet.gallery.start;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.view.PixelCopy;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsPropertyKey;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import sh.hnet.gallery.stubs.AndroidKeyStoreStandIn;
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
 * the texts on screen; and writes a screenshot to target/. With --media DIR the MediaStore stand-in serves the
 * image and video files below DIR as the device's media.
 *
 * <pre>
 * --activity CLASS | --receiver CLASS | --provider-query URI | --provider-open URI
 * --action A  --data URI  --type MIME  --category C
 * --es KEY STRING  --el KEY LONG  --ela KEY L1,L2,...  --ei KEY INT  --ez KEY BOOLEAN
 * --media DIR  --settle MILLIS (default 3000)  --shot NAME (default start)
 * --pref FILE KEY VALUE  --widget ID  --vault-import FILE [--vault-lock] ({item} in a provider URI names it)
 * --tap TEXT  --tap-cell N  --allow (answer the MediaStore consents asked for with allow)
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
        private final Intent intent = new Intent();
        private String activity, receiver, query, open, media, shot = "start";
        private long settle = 3000;
        private final List<String[]> prefs = new ArrayList<>();
        private int widget = -1;
        private String vaultImport;
        /** Taps after the first settle, in order: {"text", label} or {"cell", index}. */
        private final List<String[]> taps = new ArrayList<>();
        private boolean allow;
        private MediaStoreStandIn standIn;
        private boolean vaultLock;
        /** The window on screen while the looper settles; each step draws it, as the display would. */
        private View screen;

        @Test
        public void run() throws Exception {
            parse(System.getProperty("start.args", ""));
            AndroidKeyStoreStandIn.install();
            // Robolectric's native runtime resolves its JNI classes (the java.nio buffers among
            // them) on first use; a first use on a worker thread cannot see them, so the main
            // thread copies pixels into a buffer once first.
            Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(java.nio.ByteBuffer.allocate(4));
            Application app = RuntimeEnvironment.getApplication();
            System.out.println("application: " + app.getClass().getName());
            if (media != null) {
                standIn = MediaStoreStandIn.install(new File(media));
                // The user has allowed the app to read the photos and videos.
                Shadows.shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES",
                        "android.permission.READ_MEDIA_VIDEO", "android.permission.ACCESS_MEDIA_LOCATION");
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
                View shown = widget >= 0 ? Shadows.shadowOf(widgets).getViewFor(widget) : null;
                if (shown != null) {
                    List<String> texts = new ArrayList<>();
                    collectTexts(shown, texts);
                    System.out.println("widget " + widget + " shows:");
                    for (String text : texts) {
                        System.out.println("  " + text);
                    }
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
                Activity started = Robolectric.buildActivity(type, intent).setup().get();
                screen = started.getWindow().getDecorView();
                settle();
                for (String[] tap : taps) {
                    tap(started, tap);
                    settle();
                    answerConsent(started);
                }
                printStarted(app);
                System.out.println("activity: " + type.getName() + (started.isFinishing() ? " (finished, result " + resultOf(started) + ")" : ""));
                View root = started.getWindow().getDecorView();
                List<String> texts = new ArrayList<>();
                collectTexts(root, texts);
                System.out.println("texts on screen:");
                for (String text : texts) {
                    System.out.println("  " + text);
                }
                screenshot(started);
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
                    case "--vault-import": vaultImport = a[++i]; break;
                    case "--vault-lock": vaultLock = true; break;
                    case "--tap": taps.add(new String[] {"text", a[++i]}); break;
                    case "--tap-cell": taps.add(new String[] {"cell", a[++i]}); break;
                    case "--allow": allow = true; break;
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
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                if (screen != null && screen.getWidth() > 0 && screen.getHeight() > 0) {
                    // Robolectric runs no draw pass for an invalidated view; Compose measures
                    // and lays out its content there.
                    screen.draw(new android.graphics.Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
                }
                Thread.sleep(20);
            }
        }

        /** Taps the first clickable node with that text or description, or the index-th one without any (a grid cell). */
        private void tap(Activity activity, String[] tap) {
            List<SemanticsNode> nodes = new ArrayList<>();
            // A popup or dialog on top (its own window) is tapped before the windows below it.
            for (View window : windows()) {
                ViewRootForTest root = composeRoot(window);
                if (root != null) {
                    collectClickable(root.getSemanticsOwner().getRootSemanticsNode(), nodes);
                }
            }
            SemanticsNode found = null;
            int cells = 0;
            for (SemanticsNode node : nodes) {
                List<String> texts = new ArrayList<>();
                textsOf(node, texts);
                if (tap[0].equals("text") ? texts.contains(tap[1]) || texts.contains("(" + tap[1] + ")")
                        : texts.isEmpty() && cells++ == Integer.parseInt(tap[1])) {
                    found = node;
                    break;
                }
            }
            if (found == null) {
                throw new IllegalStateException("nothing to tap: " + tap[1]);
            }
            ((kotlin.jvm.functions.Function0<?>) found.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction()).invoke();
            System.out.println("tapped " + (tap[0].equals("text") ? tap[1] : "cell " + tap[1]));
        }

        /** The app's windows, topmost first: popups and dialogs, then the activity. */
        @SuppressWarnings("unchecked")
        private static List<View> windows() {
            try {
                Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
                java.lang.reflect.Field views = global.getClass().getDeclaredField("mViews");
                views.setAccessible(true);
                List<View> windows = new ArrayList<>((List<View>) views.get(global));
                java.util.Collections.reverse(windows);
                return windows;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }

        private static void collectClickable(SemanticsNode node, List<SemanticsNode> out) {
            if (node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
                out.add(node);
            }
            for (SemanticsNode child : node.getChildren()) {
                collectClickable(child, out);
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

        /** A MediaStore consent the app asked for after a tap: with --allow the user allows it, else declines. */
        private void answerConsent(Activity activity) throws InterruptedException {
            for (org.robolectric.shadows.ShadowActivity.IntentForResult started;
                    (started = Shadows.shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
                if (!MediaStoreStandIn.CONSENT.equals(started.intent.getAction())) {
                    continue;
                }
                if (allow) {
                    standIn.grant(started.intent);
                }
                Shadows.shadowOf(activity).receiveResult(started.intent, allow ? Activity.RESULT_OK : Activity.RESULT_CANCELED, new Intent());
                System.out.println("consent " + (allow ? "allowed" : "declined") + ": " + started.intent.getStringExtra("method") + " " + started.intent.getParcelableArrayListExtra("uris", Uri.class));
                settle();
            }
        }

        /** The activities the app started for the user (a share sheet, another app), with what they carry. */
        private static void printStarted(Application app) {
            for (Intent started; (started = Shadows.shadowOf(app).getNextStartedActivity()) != null; ) {
                System.out.println("started: " + started.toUri(0));
                Intent inner = started.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
                if (inner != null) {
                    System.out.println("  carrying: " + inner.toUri(0));
                    Uri stream = inner.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
                    if (stream != null) {
                        System.out.println("  stream: " + stream);
                    }
                }
            }
        }

        private static String resultOf(Activity activity) {
            return String.valueOf(Shadows.shadowOf(activity).getResultCode());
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

        private void screenshot(Activity activity) throws Exception {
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
            save(bitmap);
        }

        /** Lays a widget's view out at the given size and draws it into the screenshot file. */
        private void draw(View view, int width, int height) throws Exception {
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, width, height);
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            view.draw(new android.graphics.Canvas(bitmap));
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
