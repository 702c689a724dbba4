/*
 * Covers what starting the app sets up, reading the results from WorkManager, the notification
 * manager, the settings store and the activities Robolectric starts. Calling the application's
 * onCreate again runs its start code, which on a first launch enqueues the unique work "Alarm"
 * running NotificationWorker every hour. The worker's doWork is also called directly to check the
 * notification it posts. The splash tests cover what SplashActivity stores on start, how it
 * ignores back, and when it hands over to MainActivity, depending on the premium flag and the
 * network. Before each test, WorkManagerImpl's static instance is cleared by reflection, so every
 * WorkManager.getInstance call in that test binds to a new instance.
 */
package com.landelor.leanlanguagenew;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;

import com.landelor.leanlanguagenew.service.NotificationWorker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import core.SettingsStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The study reminder that app start schedules, and the splash handing over to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartAndSplashTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * WorkManager is a singleton that outlives a test in Robolectric's shared sandbox, bound to the previous test's
     * database; every test starts from a fresh one, as a new process does.
     */
    @Before
    public void freshWorkManager() throws Exception {
        Field workManager = WorkManagerImpl.class.getDeclaredField("sDefaultInstance");
        workManager.setAccessible(true);
        workManager.set(null, null);
        // The delegate is cleared as well, so getInstance does not return a substitute left set by
        // an earlier test.
        WorkManagerImpl.setDelegate(null);
    }

    private List<WorkInfo> alarm() throws Exception {
        // The lookup returns a ListenableFuture, and get blocks until the unique work's states are
        // read.
        return WorkManager.getInstance(app).getWorkInfosForUniqueWork("Alarm").get();
    }

    @Test
    public void firstLaunchSchedulesAnHourlyReminderWhoseNotificationOpensTheLauncher() throws Exception {
        app.onCreate();
        List<WorkInfo> work = alarm();
        assertEquals(1, work.size());
        assertEquals(WorkInfo.State.ENQUEUED, work.get(0).getState());
        String id = work.get(0).getId().toString();
        // The WorkSpec row is read on a separate single thread, and get waits for it.
        WorkSpec spec = Executors.newSingleThreadExecutor().submit(() ->
                WorkManagerImpl.getInstance(app).getWorkDatabase().workSpecDao().getWorkSpec(id)).get();
        assertEquals(NotificationWorker.class.getName(), spec.workerClassName);
        // Sixty minutes is 3,600,000 ms, used for both the repeat interval and the first delay, so
        // the first reminder comes an hour after start.
        assertEquals(TimeUnit.MINUTES.toMillis(60), spec.intervalDuration);
        assertEquals(TimeUnit.MINUTES.toMillis(60), spec.initialDelay);

        // The work runs: the worker posts the reminder, and its tap opens the launcher activity.
        NotificationWorker worker = new NotificationWorker(app, new androidx.work.WorkerParameters(UUID.randomUUID(),
                androidx.work.Data.EMPTY, Collections.emptyList(), null, 0, Executors.newSingleThreadExecutor(),
                null, null, null, null));
        assertEquals(ListenableWorker.Result.success(), worker.doWork());
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        assertEquals(1, posted.size());
        // The saved intent behind the notification's PendingIntent must target the same component
        // as the package's launch intent.
        Intent tap = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(launcher.getComponent(), tap.getComponent());
    }

    @Test
    public void firstCategoryLoadClearsTheFirstLaunchFlagSoLaterStartsScheduleNoReminder() throws Exception {
        SettingsStore store = SettingsStore.getInstance(app);
        // A fresh install reads the first-launch flag as true.
        assertTrue(store.getBoolean("com.landelor.learngerman:f_launch"));
        Robolectric.buildActivity(MainActivity.class).setup();
        AppStart.settle(app);
        // Loading the main screen's categories clears the flag.
        assertFalse(store.getBoolean("com.landelor.learngerman:f_launch"));

        // With no pending "Alarm" left, a start that scheduled one would enqueue a new one.
        WorkManager.getInstance(app).cancelUniqueWork("Alarm").getResult().get();
        app.onCreate();
        for (WorkInfo info : alarm()) {
            assertEquals(WorkInfo.State.CANCELLED, info.getState());
        }
    }

    @Test
    @Config(qualifiers = "de")
    public void launcherSplashStoresTheSystemLanguageFadesInAndOpensMainOnlyAfterTheAdReportsBack() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        assertEquals("german", PreferenceManager.getDefaultSharedPreferences(app).getString("language_native", null));

        // Back is ignored while the splash shows.
        splash.get().onBackPressed();
        assertFalse(splash.get().isFinishing());

        // Online and unpaid: the interstitial is loaded first; the stand-in's failure report opens the main screen.
        splash.get().onWindowFocusChanged(true);
        // Nothing starts while the ad load is pending. Settling delivers the load result, and
        // settle returns the intent that starts MainActivity.
        assertNull(shadowOf(app).getNextStartedActivity());
        Intent next = AppStart.settle(app);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());

        // Three seconds lets the title's animations finish: both parts fully opaque, and the first
        // part moved upward.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        ViewGroup title = splash.get().findViewById(R.id.splashText);
        assertEquals(1f, title.getChildAt(0).getAlpha(), 0.001f);
        assertEquals(1f, title.getChildAt(1).getAlpha(), 0.001f);
        assertTrue(title.getChildAt(0).getTranslationY() < 0);

        // The main screen then shows the shipped categories, titled in the stored native language.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        AppStart.settle(app);
        RecyclerView grid = main.findViewById(R.id.recyclerView);
        // A RecyclerView creates child views only once it has been measured and laid out, so
        // getChildAt can then reach the first and third cards.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals("Begrüßungen", ((TextView) grid.getChildAt(0).findViewById(R.id.txt_title)).getText().toString());
        assertEquals("Reisen", ((TextView) grid.getChildAt(2).findViewById(R.id.txt_title)).getText().toString());
    }

    @Test
    public void savedNativeLanguageCodeBecomesTheLocale() {
        // The default locale is shared by the whole process, so it is restored in finally for the
        // tests that follow.
        Locale before = Locale.getDefault();
        try {
            // commit writes the code before the splash is built and reads it.
            SettingsStore.getInstance(app).editor.putString("language_native_code", "de").commit();
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            assertEquals("de", Locale.getDefault().getLanguage());
            assertEquals("de", splash.getResources().getConfiguration().locale.getLanguage());
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void premiumOrOfflineOpensMainAtOnce() {
        // With premium set, focus opens the next activity at once and the splash finishes.
        SettingsStore.getInstance(app).putBoolean("com.landelor.learngerman:premium", true);
        ActivityController<SplashActivity> premium = Robolectric.buildActivity(SplashActivity.class).setup();
        premium.get().onWindowFocusChanged(true);
        assertNotNull(shadowOf(app).getNextStartedActivity());
        assertTrue(premium.get().isFinishing());

        SettingsStore.getInstance(app).putBoolean("com.landelor.learngerman:premium", false);
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device offline, which also skips the ad and opens
        // MainActivity at once.
        shadowOf(network).setActiveNetworkInfo(null);
        ActivityController<SplashActivity> offline = Robolectric.buildActivity(SplashActivity.class).setup();
        offline.get().onWindowFocusChanged(true);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
