/*
 * Runs the whole app under Robolectric as a screen dump. It points the three base-URL properties
 * at one StandInServer, creates the manifest's providers, grants the camera, launches from the
 * launcher intent, and after the splash delay presses each Home target. Every started activity
 * goes through start(Intent), which builds it with the intent it was sent and passes it to show().
 * show() idles, lays the decor view out at 720x1280, draws it to a PNG and writes an indented view
 * tree. The output directory must exist before the first show().
 */
package com.alvolor.languagetranslator.freetranslation;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.alvolor.language.all.speech.text.gpt.R;
import com.alvolor.languagetranslator.freetranslation.activities.home.HomeActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import standin.StandInServer;

/**
 * The README's start command: starts the stand-in server, sets up the manifest's providers as a
 * device would (Robolectric runs none), starts the app from its launcher intent, lets the splash run
 * into Home, opens each screen from Home's tiles and drawer rows and from Back, and writes a PNG and
 * the view tree of each screen to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartRunner {
    /** Home's tiles and drawer rows, in the order the runner presses them. */
    private static final int[] HOME_TARGETS = {
            R.id.holder_translate, R.id.holder_camera, R.id.holder_conversation, R.id.holder_dictionary,
            R.id.holder_live_translation, R.id.holder_code_scanner, R.id.nav_translation_history,
            R.id.nav_bookmark, R.id.nav_saved_chat};
    /**
     * Resolved against the working directory the tests run in. Every PNG and tree file lands here,
     * named after the screen's simple class name or a given label.
     */
    private final File out = new File("target/screens");

    @Test
    public void start() throws Exception {
        HttpServer server = StandInServer.start(0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        // One server answers all three services, so translation, geolocation and dictionary
        // requests share a base URL.
        System.setProperty("translate.base.url", base);
        System.setProperty("geolocation.base.url", base);
        System.setProperty("dictionary.base.url", base);
        try {
            Application app = RuntimeEnvironment.getApplication();
            // The providers are created before the launch, so any screen that relies on them finds
            // them.
            setUpProviders();
            // The user allows the camera when Home's camera tile asks.
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
            // mkdirs returns false when the directory already exists, and that result is ignored.
            out.mkdirs();

            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity splash = start(launch);
            // Three seconds of looper time cover the splash's delayed start of Home. The intent it
            // started is then built as Home, and the cast fails if it names any other screen.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            HomeActivity home = (HomeActivity) start(shadowOf(splash).getNextStartedActivity());

            // Only Home's started intents are read. A target that starts nothing leaves
            // getNextStartedActivity returning null, and start() fails on it.
            for (int target : HOME_TARGETS) {
                home.findViewById(target).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                start(shadowOf(home).getNextStartedActivity());
            }
            DrawerLayout drawer = home.findViewById(R.id.drawer_home);
            // Opening without animation lets show() capture the drawer fully open. It is closed
            // the same way before Back.
            drawer.openDrawer(GravityCompat.START, false);
            show(home, "HomeActivity-drawer");
            drawer.closeDrawer(GravityCompat.START, false);
            // Back on Home starts one more screen, which is captured like the others.
            home.onBackPressed();
            start(shadowOf(home).getNextStartedActivity());
        } finally {
            // The server stops even when a screen fails, which frees its port.
            server.stop(0);
        }
    }

    /** Starts the screen the intent names, as the system would, and shows it. */
    private Activity start(Intent intent) throws Exception {
        // The class comes from the intent's component name. An intent without a component, or one
        // naming a non-Activity class, throws here.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives create, start, postCreate, resume and visible, and the intent becomes the
        // activity's getIntent().
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        show(activity, screen.getSimpleName());
        return activity;
    }

    /** Creates each provider of the manifest, which a device does before the app starts. */
    private static void setUpProviders() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        ProviderInfo[] providers = pm.getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(),
                PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo provider : providers) {
            // Each provider is registered under its manifest authority, so the app's content URIs
            // resolve to it.
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(android.content.ContentProvider.class),
                    provider.authority);
        }
    }

    /** Lets the screen settle, then writes its picture and its view tree. */
    private void show(Activity activity, String name) throws Exception {
        // Twenty rounds of idling with 50 ms sleeps, about a second of real time, let background
        // threads post their results before the picture is taken.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        View root = activity.getWindow().getDecorView();
        // 720x1280 pixels is the w360dp-h640dp screen from the Config qualifiers at the xhdpi
        // factor of two.
        int width = 720;
        int height = 1280;
        // The decor view is measured and laid out by hand so it has a fixed size and the draw
        // fills the whole bitmap.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream png = new FileOutputStream(new File(out, name + ".png"))) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        StringBuilder tree = new StringBuilder();
        describe(root, "", tree);
        Files.write(new File(out, name + ".txt").toPath(), tree.toString().getBytes(StandardCharsets.UTF_8));
        System.out.println("Screen " + name + ": target/screens/" + name + ".png and .txt");
    }

    private static void describe(View view, String indent, StringBuilder tree) {
        tree.append(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                // An id with no resource entry, such as one made at runtime, makes
                // getResourceEntryName throw, and the raw number is printed instead.
                tree.append(" @").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Exception noName) {
                tree.append(" #").append(view.getId());
            }
        }
        if (view.getVisibility() != View.VISIBLE) {
            // Only non-visible states are marked, so an unmarked line means VISIBLE.
            tree.append(view.getVisibility() == View.GONE ? " (gone)" : " (invisible)");
        }
        if (view instanceof CompoundButton) {
            tree.append(((CompoundButton) view).isChecked() ? " [on]" : " [off]");
        }
        // CompoundButton extends TextView, so a button's text follows its on or off mark.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            tree.append(" \"").append(((TextView) view).getText()).append('"');
        }
        tree.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), indent + "  ", tree);
            }
        }
    }
}
