/*
 * Robolectric tests for MainActivity's start-up, drawer, dialogs, back handling and ads. Start-up
 * must schedule one daily 08:00 alarm for the lesson-of-the-day receiver and record it in
 * AlarmManagerPrefs, unless the prefs say it is already running or notifications are switched off.
 * Drawer rows are tapped by adapter position and each must open its store page, link, share
 * chooser, dialog or the about-us fragment. The notification dialog must keep NotificationPrefs,
 * AlarmManagerPrefs and the scheduled alarm in step. Back alternates an exit dialog and a rate
 * dialog, and leaves about-us without any dialog.
 */
package com.lornetro.qurantajweed.Activities;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.lornetro.AdsInterstitialAdMobAnalytics.AddInterstitialAds;
import com.lornetro.GlobalClass;
import com.lornetro.qurantajweed.Fragments.AboutUsFragment;
import com.lornetro.qurantajweed.Notification.LessonOfTheDayReciever;
import com.lornetro.qurantajweed.Prefrences.AlarmManagerPrefs;
import com.lornetro.qurantajweed.Prefrences.NotificationPrefs;
import com.lornetro.qurantajweed.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static com.lornetro.qurantajweed.TestSupport.app;
import static com.lornetro.qurantajweed.TestSupport.idle;
import static com.lornetro.qurantajweed.TestSupport.logged;
import static com.lornetro.qurantajweed.TestSupport.startApp;
import static com.lornetro.qurantajweed.TestSupport.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The screen must be tall enough for all nine drawer rows to be laid out, since positions up to 8
 * are looked up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1500dp")
public class MainActivityTest {

    @Before
    public void allowTaps() {
        // The last-click time is static, so it is moved far into the past before each test to let
        // the first tap through.
        MainActivity.hLastClickTime = -1_000_000;
    }

    private List<ScheduledAlarm> alarms() {
        // Reads the alarms the shadow AlarmManager holds; a cancelled alarm no longer appears.
        return shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    private void tapDrawerRow(MainActivity activity, int adapterPosition) {
        // Reset for every tap, since drawer taps in one test follow each other closely and would
        // otherwise be dropped.
        MainActivity.hLastClickTime = -1_000_000;
        RecyclerView drawer = activity.findViewById(R.id.left_drawer);
        // The click goes to the drawer_row view inside the item, because that is where the
        // listener is.
        drawer.findViewHolderForAdapterPosition(adapterPosition).itemView.findViewById(R.id.drawer_row).performClick();
        idle();
    }

    private AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void startShowsTheMainScreenSchedulesTheDailyLessonAndLogsTheScreen() {
        MainActivity activity = startApp();
        GlobalClass application = (GlobalClass) activity.getApplication();
        assertNotNull(application.hPdms);
        assertFalse(application.hIsPurchased);

        assertEquals(activity.getString(R.string.toolbar_title), text(activity.findViewById(R.id.main_activity_toolbar_layout), R.id.toolbar_title));
        TabLayout tabs = activity.findViewById(R.id.main_activity_tab_layout);
        assertEquals("Basic", tabs.getTabAt(0).getText());
        assertEquals("Advanced", tabs.getTabAt(1).getText());
        // Nine drawer rows. Position 4 shows drawer_titles[3] (see the about-us test), so the
        // titles sit one position after the array index.
        assertEquals(9, ((RecyclerView) activity.findViewById(R.id.left_drawer)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView_activity_main).getVisibility());

        List<ScheduledAlarm> alarms = alarms();
        assertEquals(1, alarms.size());
        ScheduledAlarm alarm = alarms.get(0);
        // A repeating alarm with a one-day interval, set for 08:00 local time.
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(8, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, at.get(Calendar.MINUTE));
        Intent broadcast = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(LessonOfTheDayReciever.class.getName(), broadcast.getComponent().getClassName());
        // The title extra is the one the receiver uses as the notification title.
        assertEquals(activity.getString(R.string.lesson_of_the_day_noti_title), broadcast.getStringExtra("title"));
        assertEquals("running", new AlarmManagerPrefs(activity).hGetAlarmState());

        assertTrue(logged("Tracker", activity.getString(R.string.analytics_index_screen)));
    }

    @Test
    public void aRecordedAlarmOrSwitchedOffNotificationsScheduleNone() {
        // A recorded running state is enough to skip scheduling; the prefs are trusted over the
        // alarm service.
        new AlarmManagerPrefs(app()).hSetStateRunning();
        startApp();
        assertTrue(alarms().isEmpty());

        new AlarmManagerPrefs(app()).hSetStateNotRunning();
        // With the alarm marked not running but notifications switched off (state 1), start-up
        // still schedules nothing.
        new NotificationPrefs(app()).hSetNotificationState(1);
        startApp();
        assertTrue(alarms().isEmpty());
    }

    @Test
    public void drawerRowsOpenTheirPagesAndDialogs() {
        MainActivity activity = startApp();

        // Position 3 is the rate row: a view intent whose data ends with the store's details?id=
        // and the package name.
        tapDrawerRow(activity, 3);
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertTrue(rate.getDataString().endsWith("details?id=" + activity.getPackageName()));

        tapDrawerRow(activity, 5);
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().contains("developer"));

        tapDrawerRow(activity, 6);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text ends with the share link followed by the package name.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(activity.getString(R.string.share_app_link) + activity.getPackageName()));

        tapDrawerRow(activity, 7);
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().contains("privacy"));

        tapDrawerRow(activity, 8);
        assertEquals(activity.getString(R.string.disclaimer_message),
                ((TextView) latestDialog().findViewById(android.R.id.message)).getText().toString());

        // The notification row opens a single-choice dialog with two options, on and off.
        tapDrawerRow(activity, 2);
        assertEquals(2, latestDialog().getListView().getCount());
    }

    @Test
    public void aboutUsReplacesTheTabsLightsItsRowAndShowsTheInterstitial() {
        MainActivity activity = startApp();
        tapDrawerRow(activity, 4);

        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(shown instanceof AboutUsFragment);
        // Opening about-us hides the tabs and moves that row's title into the toolbar.
        assertEquals(View.GONE, activity.findViewById(R.id.main_activity_tab_layout).getVisibility());
        assertEquals(activity.getResources().getStringArray(R.array.drawer_titles)[3],
                text(activity.findViewById(R.id.main_activity_toolbar_layout), R.id.toolbar_title));
        RecyclerView drawer = activity.findViewById(R.id.left_drawer);
        int lit = activity.getResources().getColor(R.color.lite_gary);
        // Only the selected drawer row gets the lite_gary background; its neighbour does not.
        assertEquals(lit, ((ColorDrawable) drawer.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.drawer_row).getBackground()).getColor());
        assertFalse(lit == ((ColorDrawable) drawer.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.drawer_row).getBackground()).getColor());
        assertTrue(logged("InterstitialAd", "shown"));

        tapDrawerRow(activity, 1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_activity_tab_layout).getVisibility());
        // The static selected-row index follows the last drawer tap, and going back to row 1
        // brings the tabs back.
        assertEquals(1, MainActivity.hDrawerRow);
    }

    @Test
    public void notificationDialogSwitchesTheAlarmOffAndOnAndCancelKeepsIt() {
        MainActivity activity = startApp();
        AlarmManagerPrefs alarmPrefs = new AlarmManagerPrefs(activity);
        NotificationPrefs notificationPrefs = new NotificationPrefs(activity);

        tapDrawerRow(activity, 2);
        AlertDialog dialog = latestDialog();
        // With state 0 the first option, on, is preselected.
        assertEquals(0, dialog.getListView().getCheckedItemPosition());
        dialog.getListView().performItemClick(null, 1, 1);
        // Choosing off and pressing OK cancels the alarm, stores 1, marks it not running and logs
        // notification_off.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(alarms().isEmpty());
        assertEquals(1, notificationPrefs.hGetNotificationState());
        assertEquals("not_running", alarmPrefs.hGetAlarmState());
        assertTrue(logged("Tracker", "notification_off"));

        tapDrawerRow(activity, 2);
        dialog = latestDialog();
        assertEquals(1, dialog.getListView().getCheckedItemPosition());
        dialog.getListView().performItemClick(null, 0, 0);
        // Cancel discards the choice: no alarm and the state is still 1.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(alarms().isEmpty());
        assertEquals(1, notificationPrefs.hGetNotificationState());

        tapDrawerRow(activity, 2);
        dialog = latestDialog();
        dialog.getListView().performItemClick(null, 0, 0);
        // Choosing on with OK schedules exactly one alarm again, stores 0, marks it running and
        // logs notification_on.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, alarms().size());
        assertEquals(0, notificationPrefs.hGetNotificationState());
        assertEquals("running", alarmPrefs.hGetAlarmState());
        assertTrue(logged("Tracker", "notification_on"));
    }

    @Test
    public void backAsksToExitThenToRateInTurnAndReturnsFromAboutUs() {
        MainActivity activity = startApp();
        activity.onBackPressed();
        Dialog exit = latestDialog();
        assertEquals(activity.getString(R.string.exit_alert_message), ((TextView) exit.findViewById(android.R.id.message)).getText().toString());
        exit.dismiss();

        // After an exit dialog is dismissed, the next back press asks for a rating instead.
        activity.onBackPressed();
        Dialog rate = latestDialog();
        assertEquals(activity.getString(R.string.exit_rate_message), ((TextView) rate.findViewById(android.R.id.message)).getText().toString());
        ((AlertDialog) rate).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());

        // The turn comes round again, and accepting the exit dialog finishes the activity.
        activity.onBackPressed();
        AlertDialog exitAgain = latestDialog();
        assertEquals(activity.getString(R.string.exit_alert_message), ((TextView) exitAgain.findViewById(android.R.id.message)).getText().toString());
        exitAgain.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());

        MainActivity second = startApp();
        tapDrawerRow(second, 4);
        Dialog before = ShadowDialog.getLatestDialog();
        second.onBackPressed();
        idle();
        // Back from about-us shows no dialog, since the latest dialog is still the one from
        // before. It restores the pager and leaves the back stack empty.
        assertSame(before, ShadowDialog.getLatestDialog());
        assertEquals(View.VISIBLE, second.findViewById(R.id.main_activity_viewpager).getVisibility());
        assertEquals(0, second.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void bannerHidesOnFailureAndCloseAndTheInterstitialCountdownPausesWithTheActivity() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        AdView banner = controller.get().findViewById(R.id.adView_activity_main);
        AdListener listener = (AdListener) field(banner, "adListener");
        listener.onAdFailedToLoad(3);
        // A failed load hides the banner; a load followed by a close still leaves it invisible.
        assertEquals(View.INVISIBLE, banner.getVisibility());
        listener.onAdLoaded();
        listener.onAdClosed();
        assertEquals(View.INVISIBLE, banner.getVisibility());

        AddInterstitialAds interstitial = controller.get().interstitialAds;
        controller.pause();
        // Five paused seconds do not finish the interstitial countdown.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue((Boolean) field(interstitial, "running"));
        controller.resume();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        // After four resumed seconds the countdown has ended.
        assertFalse((Boolean) field(interstitial, "running"));
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only in the object's own class, so a field declared in a
        // superclass would throw NoSuchFieldException.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void convertToMillisMinutesReadsMinutesSecondsAndMillisUntilAMalformedEntry() {
        MainActivity activity = startApp();
        // "1:05.250" is 1 * 60000 + 5 * 1000 + 250 = 65250 ms.
        assertArrayEquals(new int[]{65250}, activity.convertToMillisMinutes(new String[]{"1:05.250"}));
        // Surrounding spaces are accepted. "0:02" has no millisecond part and gives 0, and the
        // well-formed "0:03.000" after it is also left at 0, because reading stops at the first
        // malformed entry. The array keeps the input's length.
        assertArrayEquals(new int[]{1500, 0, 0}, activity.convertToMillisMinutes(new String[]{" 0:01.500 ", "0:02", "0:03.000"}));
    }
}
