/*
 * Turns the daily alarm broadcast into a notification for the lesson of the day. onReceive builds
 * an intent for BasicPagerActivity that carries the toolbar title, a page picked from the day of
 * the year and the Lesson_id extra, and wraps it in a PendingIntent. It then makes sure the
 * notification channel exists on Android O and later. Last, it posts the notification, whose title
 * and text come from the broadcast's "title" and "message" extras.
 */
package com.lornetro.qurantajweed.Notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.lornetro.qurantajweed.Activities.BasicPagerActivity;
import com.lornetro.qurantajweed.R;

import java.util.Calendar;

/**
 * Receives the daily alarm set by MainActivity and posts the lesson of the day. A tap opens that
 * day's basic lesson with Lesson_id 1989, so that leaving it returns to MainActivity.
 */
public class LessonOfTheDayReciever extends BroadcastReceiver {

    private static final String CHANNEL_ID = "lesson_of_the_day";
    /**
     * Used as the modulus for the page index, so it must match the number of pages
     * BasicPagerActivity shows.
     */
    private static final int BASIC_LESSON_COUNT = 19;

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent lessonIntent = new Intent(context, BasicPagerActivity.class);
        lessonIntent.putExtra("toolbar_title", "Basic Lessons");
        // DAY_OF_YEAR runs from 1, so the index walks through 0..18 and then wraps. For example,
        // day 40 gives 40 % 19 = 2, the third lesson, and day 365 gives 4.
        lessonIntent.putExtra("page_identity", Calendar.getInstance().get(Calendar.DAY_OF_YEAR) % BASIC_LESSON_COUNT);
        lessonIntent.putExtra("Lesson_id", 1989);
        // NEW_TASK is required when an activity is started from a receiver's context. CLEAR_TASK
        // drops whatever the app's task held before.
        lessonIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The request code is always 0, so every alarm reuses one PendingIntent.
        // FLAG_UPDATE_CURRENT replaces its extras, so a tap opens today's page rather than an
        // earlier day's.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, lessonIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists changes nothing, so doing it on every
            // broadcast is harmless.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.lesson_of_the_day_noti_title), NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.notification)
                .setContentTitle(intent.getStringExtra("title"))
                .setContentText(intent.getStringExtra("message"))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        // The notification id is fixed, so a new day's notification replaces yesterday's if that
        // one was never tapped away.
        manager.notify(1989, builder.build());
    }
}
