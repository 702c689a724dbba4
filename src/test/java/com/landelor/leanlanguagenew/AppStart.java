package com.landelor.leanlanguagenew;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in Robolectric the way the system does (not a test): the launcher activity from the
 * manifest, then each activity it hands over to, until the screen settles. Prints the texts that the
 * last screen shows and saves a PNG of it to target/main-screen.png.
 * Run: mvn -q test-compile exec:exec@start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    public static void main(String[] args) {
        // Runs this class through JUnit so it can be started from the command line. Failure traces
        // go to stderr.
        Result result = JUnitCore.runClasses(AppStart.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        // The exit code is 0 only when the run succeeded, so a caller can check it.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        // The host has no codecs: every data source plays for one second.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = null;
        while (intent != null) {
            // The class is taken from the intent's component. asSubclass() throws if that class is
            // not an Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            // Gives the window focus as the system would, so that work waiting for focus also runs
            // here.
            controller.windowFocusChanged(true);
            screen = controller.get();
            // The loop ends once settle() returns null, meaning no further activity was started.
            intent = settle(app);
        }
        View root = screen.getWindow().getDecorView();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        printTexts(root);
        // 720 x 1280 px is the 360 x 640 dp of the @Config qualifiers at xhdpi (2 px per dp).
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/main-screen.png");
    }

    /**
     * Runs the main looper until the app's background loads (single-thread executors) have finished and
     * posted their results (at most ten seconds); returns the next activity started, if any.
     */
    static Intent settle(Application app) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        // quiet counts consecutive rounds with no pool thread alive. Four rounds of at least 25 ms
        // each (at least 100 ms of calm) end the wait. Any live pool thread resets the count to 0.
        for (int quiet = 0; quiet < 4 && System.currentTimeMillis() < deadline; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            // "pool-" is the thread name prefix of the Executors default thread factory, which the
            // background loads use.
            boolean loading = Thread.getAllStackTraces().keySet().stream()
                    .anyMatch(thread -> thread.getName().startsWith("pool-") && thread.isAlive());
            quiet = loading ? 0 : quiet + 1;
            Thread.sleep(25);
        }
        return null;
    }

    /** A step that must end: one still running after a minute (a loop that never ends) is stopped and fails. */
    @SuppressWarnings("removal")
    static void endsWithinAMinute(Step step) throws Exception {
        Thread test = Thread.currentThread();
        // Daemon, so it never keeps the JVM alive. It is interrupted once the step returns or
        // throws, which ends its sleep so it cannot stop the thread later.
        Thread watchdog = new Thread(() -> {
            try {
                Thread.sleep(60000);
                test.stop();
            } catch (InterruptedException ended) {
            }
        });
        watchdog.setDaemon(true);
        watchdog.start();
        try {
            step.run();
        } finally {
            watchdog.interrupt();
        }
    }

    interface Step {
        void run() throws Exception;
    }

    static void printTexts(View view) {
        // Hidden subtrees are skipped, so only texts actually on screen are printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
