/*
 * A WorkManager Worker that, on each run, makes sure the reminder channel exists and posts a
 * notification. Tapping it restarts the app at the splash screen in a fresh task. Whenever doWork
 * completes it reports success, so WorkManager does not retry it.
 */
package com.landelor.leanlanguagenew.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.landelor.leanlanguagenew.R;
import com.landelor.leanlanguagenew.SplashActivity;

/**
 * The periodic "Alarm" work: posts the study reminder, whose tap opens the app.
 */
public class NotificationWorker extends Worker {
    public static final String CHANNEL_ID = "study_reminder";
    public static final int NOTIFICATION_ID = 1;

    public NotificationWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        Context context = getApplicationContext();
        // Notification channels exist only from Android 8.0 (API 26). Creating a channel that
        // already exists only updates its name, so repeating this on every run does no harm.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.reminder_channel_name), NotificationManager.IMPORTANCE_DEFAULT);
            context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
        Intent intent = new Intent(context, SplashActivity.class);
        // NEW_TASK is needed to start an activity from a non-activity context. CLEAR_TASK drops
        // the app's existing task, so the tap starts again from the splash screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // FLAG_IMMUTABLE is required for PendingIntents from Android 12 on. Request code 0 with
        // UPDATE_CURRENT reuses the same PendingIntent on each run.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // setAutoCancel removes the notification once it is tapped.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.reminder_text))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        // The fixed id 1 makes each reminder replace the previous one instead of stacking. From
        // Android 13 the notification appears only if the POST_NOTIFICATIONS permission has been
        // granted.
        NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, builder.build());
        return Result.success();
    }
}
