/*
 * Runs as a JUnit test but acts as a command for viewing one screen. It installs and boots the
 * host, builds the chosen activity with extras parsed from system properties, lets pending work
 * settle, then measures, lays out and draws the window itself. The result is saved as a PNG and
 * the visible texts are printed. putExtra decides each extra's type, and printTexts walks the
 * drawn view tree.
 */
package com.peltebex.careoslauncher;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Insets;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: starts the launcher activity (or -Dstart.activity=<class name from the
 * manifest>, extras as -Dstart.extras=key=value,...; 12 is an int, 12L a long, true/false a
 * boolean, anything else a string) on a 720x1280 phone screen, writes target/screen.png and
 * prints the texts on the screen. The phone boots first (Host.boot).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Host.install();
        Host.boot();
        // With the property empty the Launcher is used. A leading dot is resolved against the app
        // package, so ".LauncherSettingActivity" becomes
        // "com.peltebex.careoslauncher.LauncherSettingActivity".
        String name = System.getProperty("start.activity", "").trim();
        if (name.isEmpty()) {
            name = Launcher.class.getName();
        } else if (name.startsWith(".")) {
            name = "com.peltebex.careoslauncher" + name;
        }
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), name);
        // Pairs without '=', or with '=' at index 0 and so no key, are skipped; an unset property
        // yields one empty pair, which is skipped as well. A value cannot contain a comma, since
        // the list is split on commas.
        for (String pair : System.getProperty("start.extras", "").split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                putExtra(intent, pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
            }
        }
        // The class is loaded by name, so a name that is not on the classpath fails here with
        // ClassNotFoundException.
        Activity activity = Robolectric.buildActivity(
                (Class<? extends Activity>) Class.forName(name), intent).setup().get();
        // a second for background work (fetches, queries) to post its results to the screen
        for (int i = 0; i < 10; i++) {
            // The real sleep gives work on other threads time to finish, while idleFor moves the
            // paused main looper's clock by the same 100 ms. Ten rounds make about one second.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        View decor = activity.getWindow().getDecorView();
        // 720x1280 pixels matches the w360dp-h640dp xhdpi qualifiers at 2 pixels per dp.
        int width = 720;
        int height = 1280;
        // the phone's status bar, which the screens' translucent bars leave room for
        int statusBar = activity.getResources().getDimensionPixelSize(activity.getResources()
                .getIdentifier("status_bar_height", "dimen", "android"));
        // Only a top inset is applied, so views that fit system windows get their padding below
        // the status bar.
        decor.dispatchApplyWindowInsets(new WindowInsets.Builder()
                .setSystemWindowInsets(Insets.of(0, statusBar, 0, 0)).build());
        // Measure and layout are called by hand because no real window drives them here.
        decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // folder is missing.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen of " + name + " written to target/screen.png; texts on it:");
        printTexts(decor);
    }

    private static void putExtra(Intent intent, String key, String value) {
        // The forms are tried in order. "12" becomes an int, "-3L" a long, "true" a boolean, and
        // "1.5" or "12l" stay strings. A digit run beyond int range, such as "3000000000", throws
        // NumberFormatException instead of falling through to a long.
        if (value.matches("-?\\d+")) {
            intent.putExtra(key, Integer.parseInt(value));
        } else if (value.matches("-?\\d+L")) {
            intent.putExtra(key, Long.parseLong(value.substring(0, value.length() - 1)));
        } else if (value.equals("true") || value.equals("false")) {
            intent.putExtra(key, Boolean.parseBoolean(value));
        } else {
            intent.putExtra(key, value);
        }
    }

    private static void printTexts(View view) {
        // A view that is hidden or lies wholly off-screen is skipped together with its whole
        // subtree.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Blank texts are left out; the rest are printed indented, in depth-first order.
            if (text != null && text.toString().trim().length() > 0) {
                System.out.println("  " + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
