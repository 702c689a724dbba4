/*
 * Static helpers used across the app. They cover swapping fragments in the main_content container,
 * a soft-reference font cache, and bookkeeping of goal-completion day stamps stored in
 * SettingsStore. They also cover launching BackgroundTask on a throwaway executor, scheduling the
 * periodic reminder worker, a tile pulse animation, a fuzzy string match and opening the store
 * listing. The helpers share no state except typefaceCache.
 */
package app.util;

import androidx.core.content.ContextCompat;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.landelor.leanlanguagenew.R;
import com.landelor.leanlanguagenew.dto.BaseData;
import com.landelor.leanlanguagenew.dto.DetailDTO;
import com.landelor.leanlanguagenew.service.NotificationWorker;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import core.SettingsStore;

public abstract class AppUtils {
    /**
     * Maps a font file name to a SoftReference, so the garbage collector may reclaim a Typeface
     * under memory pressure. Access is synchronized on the table itself.
     */
    public static final Hashtable typefaceCache = new Hashtable();
    /**
     * With addToBackStack the current fragment is only hidden and the new one added on top, so
     * pressing back shows it again with its state intact. Without it, replace removes the current
     * fragment. The four animations are enter, exit, pop enter and pop exit, in that order.
     */
    public static void replaceFragment(FragmentActivity activity, Fragment fragment, boolean animate, boolean addToBackStack) {
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        if (animate) {
            transaction.setCustomAnimations(R.anim.easein, R.anim.easeout, R.anim.fadein, R.anim.fadeout);
        }
        Fragment current = supportFragmentManager.findFragmentById(R.id.main_content);
        if (addToBackStack) {
            if (current != null) {
                transaction.hide(current);
            }
            transaction.add(R.id.main_content, fragment);
            transaction.addToBackStack(null);
        } else {
            transaction.replace(R.id.main_content, fragment);
        }
        transaction.commit();
    }

    /**
     * For example (3, 7) gives "3/7".
     */
    public static String pairKey(int i, int i2) {
        return i + "/" + i2;
    }


    /**
     * Reads the field named key on data's runtime class. getDeclaredField does not search
     * superclasses, and setAccessible is never called. Any failure, including a missing field, an
     * inaccessible field or a non-String value, leaves the value argument as the fallback. null
     * becomes "" and other results are trimmed.
     */
    public static String getFieldValue(String key, String value, BaseData data) {
        try {
            value = (String) data.getClass().getDeclaredField(key).get(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value == null ? "" : value.trim();
    }

    public static String getDateStamp() {
        // Two-digit year, month and day form a six-digit number, so stamps compare in calendar
        // order as longs; getCompletedGoals relies on this.
        return new SimpleDateFormat("yyMMdd", Locale.US).format(Calendar.getInstance().getTime());
    }

    public static DisplayMetrics getDisplayMetrics(Context mContext) {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm;
    }

    public static Typeface loadTypeface(Context context, String name) {
        Typeface tf;
        synchronized (typefaceCache) {
            if (typefaceCache.get(name) != null) {
                SoftReference ref = (SoftReference) typefaceCache.get(name);
                // A cleared soft reference means the Typeface was collected, so it is reloaded
                // from assets/fonts and cached again.
                if (ref == null || ref.get() == null) {
                    tf = Typeface.createFromAsset(context.getAssets(), "fonts/" + name);
                    typefaceCache.put(name, new SoftReference(tf));
                } else {
                    tf = (Typeface) ref.get();
                }
            } else {
                tf = Typeface.createFromAsset(context.getAssets(), "fonts/" + name);
                typefaceCache.put(name, new SoftReference(tf));
            }
        }
        return tf;
    }

    /**
     * Works on a comma-separated list of day stamps. With no stored list, it returns null on
     * first, otherwise just today's stamp. If today's stamp already appears, stamps up to today
     * are kept, and any later stamp is dropped with its goal count reset to 0. Otherwise the
     * stored list is returned unchanged on first, or with today's stamp appended.
     */
    public static String getCompletedGoals(FragmentActivity context, boolean first) {
        SettingsStore pref = SettingsStore.getInstance(context);
        String goalCompleted = pref.getString("com.landelor.learngerman:goal_complete");
        String dateStamp = getDateStamp();
        if (goalCompleted == null) {
            if (first) {
                return null;
            }
            return dateStamp;
        }
        StringBuilder b = new StringBuilder();
        if (goalCompleted.contains(dateStamp)) {
            String[] days = goalCompleted.split(",");
            long today = Long.parseLong(getDateStamp());
            for (String day : days) {
                if (today >= Long.parseLong(day)) {
                    b.append(day).append(",");
                } else {
                    pref.putInt("com.landelor.learngerman:goal_count_" + day, 0);
                }
            }
            // Removes the trailing comma. b is never empty here, because today's stamp itself
            // passes the today >= day test.
            b.deleteCharAt(b.length() - 1);
            return b.toString();
        }
        b.append(goalCompleted);
        if (first) {
            return b.toString();
        }
        b.append(",").append(dateStamp);
        return b.toString();
    }

    /**
     * Returns the position of the first DetailDTO whose id equals i, or -1. -1 also comes back
     * when list is null or an element is not a DetailDTO, since the exception is caught.
     */
    public static int findIndexById(ArrayList list, int i) {
        try {
            for (int i2 = 0; i2 < list.size(); i2++) {
                if (i == ((DetailDTO) list.get(i2)).id) {
                    return i2;
                }
            }
            return -1;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static boolean isEmptyString(String s) {
        try {
            // The literal text "null" also counts as empty.
            return s == null || "".equals(s) || "null".equals(s);
        } catch (Exception e) {
            return true;
        }
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, which yields false.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Runs a BackgroundTask on a single-thread executor
     *
     * @param myContext  current context
     * @param listener   listener handed to the task
     * @param contentkey key handed to the task
     */
    public static void runInBackground(Context myContext, DataListener listener, int contentkey) {
        // A fresh single-thread executor is made per call. shutdown still lets the already
        // submitted task run, then the thread ends.
        ExecutorService backEx = Executors.newSingleThreadExecutor();
        BackgroundTask task = new BackgroundTask(myContext);
        task.contentKey = contentkey;
        task.listener = listener;
        backEx.execute(task);
        backEx.shutdown();
    }

    public static void runInBackgroundWithExtra(Context myContext, DataListener listener, int contentkey, int extra) {
        ExecutorService backEx = Executors.newSingleThreadExecutor();
        // Unlike runInBackground, the task gets the application context rather than the caller's
        // context.
        BackgroundTask task = new BackgroundTask(myContext.getApplicationContext());
        task.contentKey = contentkey;
        task.extra = extra;
        task.listener = listener;
        backEx.execute(task);
        backEx.shutdown();
    }


    // periodic NotificationWorker every `minutes` (at least 15 min), first run delayed by `minutes`, enqueued as "Alarm"
    public static void scheduleReminder(Context cxt, int minutes) {
        long duration = minutes;
        TimeUnit timeUnit = TimeUnit.MINUTES;
        PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(NotificationWorker.class, duration, timeUnit)
                .setInitialDelay(duration, timeUnit).addTag("Alarm").build();
        // With KEEP, an already enqueued "Alarm" work stays as it is and this request is dropped,
        // so a new interval only applies once the old work is gone.
        WorkManager.getInstance(cxt).enqueueUniquePeriodicWork("Alarm", ExistingPeriodicWorkPolicy.KEEP, request);
    }


    public static int getColorCompat(Context context, int id) {
        final int version = Build.VERSION.SDK_INT;
        final Resources resources = context.getResources();
        // API 23 and above use ContextCompat; older versions use the deprecated
        // Resources.getColor.
        if (version >= Build.VERSION_CODES.M)
            return ContextCompat.getColor(context, id);
        else
            return resources.getColor(id);
    }

    public static void pulseView(View view, float size) {
        // The text size goes from size up to 28 and back to size. TextView.setTextSize(float)
        // treats the value as sp.
        ValueAnimator anim = ValueAnimator.ofFloat(size, 28.0F, size);
        anim.setDuration(200);
        anim.addUpdateListener(new ViewAnimationUpdater(0, view));

        anim.addListener(new AnimatorCallbackAdapter(0, view));

        // One repeat makes the pulse play twice, 400 ms in total, before the adapter's end
        // callback restores the normal tile.
        anim.setRepeatCount(1);
        anim.start();
    }


    /*checks if two strings are similar*/
    public static boolean isSimilar(String s1, String s2) {
        //make s1 the longer string
        if (s1.length() < s2.length()) {
            String temp = s1;
            s1 = s2;
            s2 = temp;
        }
        int longerLength = s1.length();
        if (longerLength == 0) {
            return false;
        }
        s1 = s1.toLowerCase();
        s2 = s2.toLowerCase();
        int[] costs = new int[s2.length() + 1];
        for (int i = 0; i <= s1.length(); i++) {
            // lastValue holds the current row's value to the left of column j, while costs[j]
            // still holds the previous row until it is overwritten.
            int lastValue = i;
            for (int j = 0; j <= s2.length(); j++) {
                if (i == 0)
                    costs[j] = j;
                else {
                    if (j > 0) {
                        int newValue = costs[j - 1];
                        if (s1.charAt(i - 1) != s2.charAt(j - 1))
                            newValue = Math.min(Math.min(newValue, lastValue),
                                    costs[j]) + 1;
                        // Column j-1 is written only after its old value was read as the diagonal,
                        // which keeps a single array enough.
                        costs[j - 1] = lastValue;
                        lastValue = newValue;
                    }
                }
            }
            if (i > 0)
                costs[s2.length()] = lastValue;
        }
        double score = (double) (longerLength - costs[s2.length()]) / longerLength;
        return score >= 0.7;
    }

    public static void openPlayStore(Context context, String packageName) {
        try {
            // The market scheme needs an app that handles it. If none does, the http store page is
            // opened instead, and that second start can still throw.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
