package com.alvolor.languagetranslator.freetranslation;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.alvolor.languagetranslator.freetranslation.activities.BackActivity;
import com.google.mlkit.samples.codescanner.kotlin.CodeScannerActivity;
import com.google.mlkit.showcase.translate.ImageTranslateActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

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
 * device would (Robolectric runs none), starts the app's screens and writes a PNG and the view tree
 * of each to target/screens/. Until Home is in the build, each screen is started by its activity.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartRunner {
    private static final List<Class<? extends Activity>> SCREENS = Arrays.asList(
            ImageTranslateActivity.class, CodeScannerActivity.class, BackActivity.class);
    private final File out = new File("target/screens");

    @Test
    public void start() throws Exception {
        HttpServer server = StandInServer.start(0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty("translate.base.url", base);
        System.setProperty("geolocation.base.url", base);
        try {
            setUpProviders();
            out.mkdirs();
            for (Class<? extends Activity> screen : SCREENS) {
                show(Robolectric.buildActivity(screen).setup().get());
            }
        } finally {
            server.stop(0);
        }
    }

    /** Creates each provider of the manifest, which a device does before the app starts. */
    private static void setUpProviders() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        ProviderInfo[] providers = pm.getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(),
                PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo provider : providers) {
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(android.content.ContentProvider.class),
                    provider.authority);
        }
    }

    /** Lets the screen settle, then writes its picture and its view tree. */
    private void show(Activity activity) throws Exception {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        String name = activity.getClass().getSimpleName();
        View root = activity.getWindow().getDecorView();
        int width = 720;
        int height = 1280;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream png = new FileOutputStream(new File(out, name + ".png"))) {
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
                tree.append(" @").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Exception noName) {
                tree.append(" #").append(view.getId());
            }
        }
        if (view.getVisibility() != View.VISIBLE) {
            tree.append(view.getVisibility() == View.GONE ? " (gone)" : " (invisible)");
        }
        if (view instanceof CompoundButton) {
            tree.append(((CompoundButton) view).isChecked() ? " [on]" : " [off]");
        }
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
