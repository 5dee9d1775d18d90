/*
 * Starting the app schedules an alarm. The test fires the first scheduled alarm and expects
 * exactly one notification with the lesson-of-the-day title and message. The notification's
 * content intent must open BasicPagerActivity with Lesson_id 1989. From that lesson, back must
 * start MainActivity and finish the lesson. Up must build an intent that still carries Lesson_id,
 * and MainActivity started from that intent must reset the static hDrawerRow to 1 and show the
 * main toolbar title.
 */
package com.lornetro.qurantajweed.Notification;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.widget.TextView;

import com.lornetro.qurantajweed.Activities.BasicPagerActivity;
import com.lornetro.qurantajweed.Activities.MainActivity;
import com.lornetro.qurantajweed.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlarmManager;

import static com.lornetro.qurantajweed.TestSupport.app;
import static com.lornetro.qurantajweed.TestSupport.idle;
import static com.lornetro.qurantajweed.TestSupport.startApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LessonOfTheDayRecieverTest {

    @Test
    public void theDailyAlarmPostsTheLessonWhoseBackAndUpReturnToTheMainScreen() {
        startApp();
        AlarmManager alarmManager = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
        // Takes the first scheduled alarm and fires it directly rather than advancing the clock,
        // so no real waiting is involved.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarmManager).getScheduledAlarms().get(0);
        shadowOf(alarmManager).fireAlarm(alarm);
        idle();

        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(app().getString(R.string.lesson_of_the_day_noti_title), shadowOf(notification).getContentTitle().toString());
        assertEquals(app().getString(R.string.lesson_of_the_day_noti_message), shadowOf(notification).getContentText().toString());

        // getSavedIntent returns the intent wrapped by the notification's PendingIntent, which is
        // what a tap would deliver.
        Intent lesson = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(BasicPagerActivity.class.getName(), lesson.getComponent().getClassName());
        // The default of 0 makes a missing extra fail the check instead of passing unnoticed.
        assertEquals(1989, lesson.getIntExtra("Lesson_id", 0));

        ActivityController<BasicPagerActivity> pager = Robolectric.buildActivity(BasicPagerActivity.class, lesson).setup();
        pager.get().onBackPressed();
        Intent back = shadowOf(pager.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(pager.get().isFinishing());

        // A fresh activity is built because the first one is already finishing.
        BasicPagerActivity again = Robolectric.buildActivity(BasicPagerActivity.class, lesson).setup().get();
        MenuItem up = new RoboMenuItem(android.R.id.home);
        again.onOptionsItemSelected(up);
        Intent upIntent = shadowOf(again).getNextStartedActivity();
        assertEquals(1989, upIntent.getIntExtra("Lesson_id", 0));
        // The row is set to 4 beforehand, so reading 1 afterwards shows the change comes from the
        // activity started with this intent.
        MainActivity.hDrawerRow = 4;
        MainActivity main = Robolectric.buildActivity(MainActivity.class, upIntent).setup().get();
        assertEquals(1, MainActivity.hDrawerRow);
        assertEquals(main.getString(R.string.toolbar_title), ((TextView) main.findViewById(R.id.toolbar_title)).getText().toString());
    }
}
