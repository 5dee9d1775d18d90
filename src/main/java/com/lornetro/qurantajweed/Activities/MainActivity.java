/*
 * Runs the app's main screen, which has a toolbar, a side drawer and a tab pager of lesson lists,
 * and shows banner and interstitial ads only while the application's purchase flag is false.
 * onCreate sets up the toolbar, then the drawer, then the pager. It may then jump back to the
 * lesson tabs, and it may schedule a daily lesson-of-the-day alarm. Drawer clicks arrive through
 * onClick and are routed by position in selectDrawerItem, while lesson clicks from the pager
 * fragments arrive through onFragmentInteraction and start a pager activity. The About Us fragment
 * is stacked over the hidden tabs, and onBackPressed either unwinds that stack or runs a two-step
 * exit and rate prompt, while scheduleLessonAlarm and the notification dialog keep two preference
 * wrappers in step.
 */
package com.lornetro.qurantajweed.Activities;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.lornetro.AdsInterstitialAdMobAnalytics.AddAdMobAds;
import com.lornetro.AdsInterstitialAdMobAnalytics.AddInterstitialAds;
import com.lornetro.AdsInterstitialAdMobAnalytics.AnalyticSingaltonClass;
import com.lornetro.GlobalClass;
import com.lornetro.qurantajweed.Adapters.DrawerRecyclerAdapter;
import com.lornetro.qurantajweed.Adapters.FragmentPagerAdapter;
import com.lornetro.qurantajweed.Fragments.AboutUsFragment;
import com.lornetro.qurantajweed.Iterfaces.OnFragmentInteractionListener;
import com.lornetro.qurantajweed.Iterfaces.OnItemClickListener;
import com.lornetro.qurantajweed.Notification.LessonOfTheDayReciever;
import com.lornetro.qurantajweed.Prefrences.AlarmManagerPrefs;
import com.lornetro.qurantajweed.Prefrences.NotificationPrefs;
import com.lornetro.qurantajweed.R;

import java.util.Calendar;

/**
 * Serves as the listener for lesson clicks from the pager fragments and for drawer row clicks;
 * setupDrawer hands this activity to the drawer adapter as its click listener.
 */
public class MainActivity extends AppCompatActivity implements OnFragmentInteractionListener, OnItemClickListener {

    /**
     * Shared row-highlight marker. selectDrawerItem sets 1 for the lesson view and 4 for About Us
     * (adapter positions, row 0 being the header), then notifies the drawer adapter.
     */
    public static int hDrawerRow = 1;

    //-------- Add -----------------------------------------------//

    AddInterstitialAds interstitialAds;

    public static long hLastClickTime;

    //--------------------------------------------------------------------------------//

    private RecyclerView drawerList;
    /**
     * Loaded from the drawer_titles array; selectDrawerItem reads the About Us title from index 3,
     * so the array needs at least four entries.
     */
    private String[] drawerTitles;
    /**
     * Set in setupToolbar; the setTitle override and popFragmentOrCloseDrawer write to it, so
     * setupToolbar must run before either of them.
     */
    private TextView toolbarTitleView;
    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;
    private DrawerRecyclerAdapter drawerAdapter;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Both titles start as the activity title in onCreate, and the drawer toggle copies them to
     * the action bar when the drawer closes or opens.
     */
    private CharSequence closedDrawerTitle;
    private CharSequence openedDrawerTitle;
    /**
     * This and interstitialAds stay null when the purchase flag is true in onCreate, and every use
     * of either is behind the same flag check.
     */
    private AddAdMobAds adMobAds;
    // 0: next back press asks to exit, 1: next back press asks to rate
    int exitPromptStage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Ads are created only when the purchase flag is false; otherwise both ad fields stay
        // null, which is why the lifecycle methods repeat this check.
        if (((GlobalClass) this.getApplication()).hIsPurchased == false) {
            interstitialAds = new AddInterstitialAds(this);
            interstitialAds.hLoadAd();

            AdView adView = this.findViewById(R.id.adView_activity_main);
            adMobAds = new AddAdMobAds(adView);
            adMobAds.hLoadBanner();

        }

        //-----------------------------------------------------//

        openedDrawerTitle = closedDrawerTitle = getTitle();

        // setupToolbar must come first, because it installs the support action bar that
        // setupDrawer configures and fills the toolbarTitleView that setTitle writes.
        setupToolbar();
        setupDrawer();

        // Handling comming from Activity lesson of the Day
        boolean lessonOfTheDay = false;
        // Extras are read only when present; a bundle without Lesson_id makes getInt return 0,
        // which leaves the flag false.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            int lesson_id = bundle.getInt("Lesson_id");
            if (lesson_id == 1989) {
                lessonOfTheDay = true;
            }
        }

        tabLayout = findViewById(R.id.main_activity_tab_layout);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        viewPager = findViewById(R.id.main_activity_viewpager);
        // The adapter is bound to the pager before the tabs are linked, so that setupWithViewPager
        // can build one tab per adapter page.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

        // This runs after the pager, tabs and drawer adapter exist, because the lesson branch of
        // selectDrawerItem notifies the adapter, may show the pager and tabs, and closes the
        // drawer.
        if (lessonOfTheDay)
            // Return to the lesson tabs when opened from the lesson of the day
            selectDrawerItem(0);


        AlarmManagerPrefs alarmManagerPrefs = new AlarmManagerPrefs(this);
        NotificationPrefs notificationPrefs = new NotificationPrefs(this);
        // A stored state of 1 means notifications were turned off in the dialog. The alarm is
        // scheduled only when they are not off and the saved alarm state is not_running, so later
        // launches do not register it again.
        if (notificationPrefs.hGetNotificationState() != 1 && "not_running".equals(alarmManagerPrefs.hGetAlarmState())) {
            scheduleLessonAlarm();
        }

        AnalyticSingaltonClass.getInstance(getApplicationContext()).sendScreenAnalytics(getString(R.string.analytics_index_screen));

    }

    /**
     * Parses each m:ss.fff string into total milliseconds: minutes times 60000, plus seconds times
     * 1000, plus the fraction as written. "1:05.250" gives 60000 + 5000 + 250 = 65250, and
     * "1:05.25" gives 65025. A missing part or a non-number throws; the stack trace is printed and
     * the array is returned with that entry and every later one left at 0.
     */
    public int[] convertToMillisMinutes(String[] times) {
        int[] millis = new int[times.length];
        try {
            for (int i = 0; i < times.length; i++) {
                String[] minutes = times[i].trim().split(":");

                int min = Integer.parseInt(minutes[0]);
                String[] sec = minutes[1].split("\\.");
                int second = Integer.parseInt(sec[0]);
                int milsec = Integer.parseInt(sec[1]);

                millis[i] = milsec + ((min * 1000 * 60) + (second * 1000));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return millis;
    }

    /**
     * Builds the drawer list and the toggle that keeps the toolbar's drawer icon and title in step
     * with the drawer; it relies on setupToolbar having set the support action bar.
     */
    private void setupDrawer() {

        drawerLayout = findViewById(R.id.drawer_layout);
        drawerList = findViewById(R.id.left_drawer);

        drawerTitles = getResources().getStringArray(R.array.drawer_titles);
        drawerAdapter = new DrawerRecyclerAdapter(this, drawerTitles, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        drawerList.setLayoutManager(layoutManager);
        drawerList.setItemAnimator(new DefaultItemAnimator());
        drawerList.setAdapter(drawerAdapter);
        // Fixed size tells the list that its own size does not depend on the adapter's contents,
        // so it need not re-measure on changes such as the highlight refresh.
        drawerList.setHasFixedSize(true);

        drawerToggle = new ActionBarDrawerToggle(this,
                drawerLayout,
                R.string.drawer_open,
                R.string.drawer_close) {

            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);

                getSupportActionBar().setTitle(closedDrawerTitle);

                // invalidate to redraw menu
                invalidateOptionsMenu();
            }

            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                getSupportActionBar().setTitle(openedDrawerTitle);

                // invalidate to redraw menu
                invalidateOptionsMenu();
            }

        };

        // Registering the toggle as the drawer listener is what makes the open and close callbacks
        // above run.
        drawerLayout.setDrawerListener(drawerToggle);

        drawerToggle.setDrawerIndicatorEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    private void setupToolbar() {
        Toolbar mainActivityToolbar = findViewById(R.id.main_activity_toolbar_layout);
        setSupportActionBar(mainActivityToolbar);
        // The built-in title is hidden, and the custom toolbar_title view shows titles instead
        // through the setTitle override.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        toolbarTitleView = mainActivityToolbar.findViewById(R.id.toolbar_title);

        Typeface title_typeface = loadTypeface("Roboto_Bold.ttf");

        toolbarTitleView.setTypeface(title_typeface);
    }

    /**
     * Maps a drawer position to its action: 0 lessons, 1 notification dialog, 2 rate, 3 About Us,
     * 4 developer page, 5 share, 6 privacy policy, 7 disclaimer. Only positions 0 and 3 change the
     * highlight marker. The drawer is closed after every case, and a position outside 0 to 7 only
     * closes it.
     */
    private void selectDrawerItem(int position) {
        // This Switch case Set the Title of the Drawer Row Items to Show
        // Highlighted
        switch (position) {
            case 0:
                hDrawerRow = 1;
                drawerAdapter.notifyDataSetChanged();

                // Clears every stacked fragment, such as About Us, before the lesson view is
                // restored.
                if (getSupportFragmentManager().getBackStackEntryCount() > 0) {

                    getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

                }
                popFragmentOrCloseDrawer();
                break;
            case 1:
                showNotificationDialog();
                break;

            case 2:
                rateApp();
                break;

            case 3:
                hDrawerRow = 4;
                drawerAdapter.notifyDataSetChanged();
                // The About Us title is read from index 3 of the drawer titles, the same index as
                // this case.
                showAboutUs(drawerTitles[position]);
                // Show Intersitial AD
                if (((GlobalClass) this.getApplication()).hIsPurchased == false)
                    interstitialAds.showInterstitial();

                break;

            case 4:
                openDeveloperPage();
                break;

            case 5:
                shareApp();
                break;

            case 6:
                openPrivacyPolicy();
                break;

            case 7:
                showDisclaimer();
                break;
        }

        drawerLayout.closeDrawer(drawerList);

    }

    /**
     * With nothing stacked it only closes the drawer. Otherwise it pops one entry and brings back
     * the pager, the tabs and the default toolbar title that showAboutUs replaced.
     */
    private void popFragmentOrCloseDrawer() {
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            drawerLayout.closeDrawer(drawerList);
        } else {
            getSupportFragmentManager().popBackStack();
            viewPager.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.VISIBLE);
            toolbarTitleView.setText(getResources().getString(R.string.toolbar_title));
        }

    }

    /**
     * Hides the tabs and pager and places the About Us fragment in fragment_container on the back
     * stack, so a later back press or drawer position 0 removes it and shows the tabs again.
     */
    private void showAboutUs(String drawerTitle) {
        setTitle(drawerTitle);
        tabLayout.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
        AboutUsFragment aboutUsFragment = new AboutUsFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, aboutUsFragment)
                .addToBackStack(null).commit();
    }

    @Override
    public void onClick(View view, int position, String itemTitle) {
        // Drawer row clicks from the adapter arrive here; the title argument is not used, and the
        // position alone selects the action.
        selectDrawerItem(position);

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Brings the drawer indicator in line with the drawer's open or closed state once the
        // activity has been restored.
        drawerToggle.syncState();

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public void onFragmentInteraction(int clickPostoin, String title, String toolbar_title) {
        // Switches on the exact toolbar title string, so any other value starts nothing. Both
        // cases pass the clicked position as page_identity and the tab name as Pager_Tab_Name, and
        // show an interstitial right after starting the pager activity when the purchase flag is
        // false.
        switch (toolbar_title) {
            case "Basic Lessons":
                Intent i = new Intent(this, BasicPagerActivity.class);
                i.putExtra("toolbar_title", toolbar_title);
                i.putExtra("page_identity", clickPostoin);
                i.putExtra("Pager_Tab_Name", title);
                startActivity(i);
                //--- Start Ads on new Screen Lesson View PagerActivity ----//
                if (((GlobalClass) this.getApplication()).hIsPurchased == false)
                    interstitialAds.showInterstitial();
                break;

            case "Advance Lessons":
                Intent intent = new Intent(this, AdvancePagerActivity.class);
                intent.putExtra("toolbar_title", toolbar_title);
                intent.putExtra("page_identity", clickPostoin);
                intent.putExtra("Pager_Tab_Name", title);
                startActivity(intent);
                if (((GlobalClass) this.getApplication()).hIsPurchased == false)
                    interstitialAds.showInterstitial();

                break;
        }
    }

    /**
     * Registers a repeating broadcast to LessonOfTheDayReciever that carries the notification
     * title and message, then records the alarm as running. FLAG_UPDATE_CURRENT updates the extras
     * of an existing matching PendingIntent instead of making a new one.
     */
    private void scheduleLessonAlarm() {
        Intent intentAlarm = new Intent(this, LessonOfTheDayReciever.class);
        intentAlarm.putExtra("message", getString(R.string.lesson_of_the_day_noti_message));
        intentAlarm.putExtra("title", getString(R.string.lesson_of_the_day_noti_title));

        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intentAlarm, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

        // trigger alarm at 8 AM everyday
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 8);
        calendar.set(Calendar.MINUTE, 00);
        calendar.set(Calendar.SECOND, 00);
        // If 8:00 today has already passed, the first trigger moves to tomorrow. At 9:30 the
        // computed 8:00 is earlier than now, so one day is added; at 7:15 it stays today.
        if (calendar.getTimeInMillis() < System.currentTimeMillis())
            calendar.add(Calendar.DAY_OF_YEAR, 1);

        // Repeats once a day from the next 8:00 local time and wakes the device.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);

        // Remember that the alarm is running
        AlarmManagerPrefs alarmManagerPrefs = new AlarmManagerPrefs(this);
        // Saving the running state is what stops onCreate and the notification dialog from
        // scheduling the alarm again.
        alarmManagerPrefs.hSetStateRunning();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Pass the event to ActionBarDrawerToggle, if it returns
        // true, then it has handled the app icon touch event

        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);

        return true;
    }

    private void showNotificationDialog() {
        // Label order matters: index 0 turns notifications on and index 1 turns them off, matching
        // the stored state of 0 or 1 that showChoiceDialog uses as the checked row.
        CharSequence sequences[] = {getString(R.string.notification_trun_on), getString(R.string.notification_turn_off)};
        showChoiceDialog(sequences, getResources().getString(R.string.notification));
    }

    private void showChoiceDialog(CharSequence[] sequences, String title) {
        // A one-element array holds the selection so that the anonymous listeners below, which can
        // only capture final locals, can still change it.
        final int[] selectionRef = {0};

        final NotificationPrefs notificationPrefs = new NotificationPrefs(this);
        // The stored state (0 on, 1 off) preselects the matching row and remains the choice if OK
        // is pressed without tapping a row.
        selectionRef[0] = notificationPrefs.hGetNotificationState();

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Dialog);
        builder.setTitle(Html.fromHtml("<b>" + title + "</b>"));
        builder.setSingleChoiceItems(sequences, selectionRef[0], new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int item) {
                switch (item) {
                    case 0:
                        selectionRef[0] = 0;
                        break;
                    case 1:
                        selectionRef[0] = 1;
                        break;
                }
            }
        });
        builder.setCancelable(true)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Choosing off saves state 1, marks the alarm not running and cancels it.
                        // The PendingIntent built here matches the scheduled one because it uses
                        // the same request code and receiver class, and extras play no part in
                        // that match.
                        if (selectionRef[0] == 1) {

                            notificationPrefs.hSetNotificationState(1);
                            AlarmManagerPrefs alarmManagerPrefs = new AlarmManagerPrefs(MainActivity.this);
                            alarmManagerPrefs.hSetStateNotRunning();
                            Intent alarmIntent = new Intent(MainActivity.this, LessonOfTheDayReciever.class);
                            PendingIntent pendingIntent = PendingIntent.getBroadcast(MainActivity.this, 0, alarmIntent, 0);
                            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                            alarmManager.cancel(pendingIntent);

                            AnalyticSingaltonClass.getInstance(getApplicationContext()).sendEventAnalytics("notification", "notification_off");

                        } else {
                            AlarmManagerPrefs alarmManagerPrefs = new AlarmManagerPrefs(MainActivity.this);
                            // Choosing on schedules the alarm only when none is recorded as
                            // running, then saves state 0.
                            if ("not_running".equals(alarmManagerPrefs.hGetAlarmState()))
                                scheduleLessonAlarm();
                            alarmManagerPrefs.hSetStateRunning();
                            notificationPrefs.hSetNotificationState(0);

                            AnalyticSingaltonClass.getInstance(getApplicationContext()).sendEventAnalytics("notification", "notification_on");

                        }

                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel leaves both preferences unchanged.
                        dialog.cancel();
                    }
                });

        // create alert dialog
        AlertDialog alertDialog = builder.create();

        // show it
        alertDialog.show();
    }

    /**
     * Shows a titled message dialog whose buttons come from the labels. One label gives a single
     * button; two or more give a positive and a negative button, and any further labels are
     * ignored. Every button only dismisses the dialog. An empty array reaches sequences[0] in the
     * second branch and throws.
     */
    private void showMessageDialog(CharSequence[] sequences, String title, String message) {
        int length = sequences.length;
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Dialog);
        builder.setTitle(Html.fromHtml("<b>" + title + "</b>"));
        builder.setMessage(message);
        if (length == 1) {
            builder.setCancelable(true)
                    .setPositiveButton(sequences[0], new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
            AlertDialog alertDialog = builder.create();

            // show it
            alertDialog.show();
        } else {
            builder.setCancelable(true)
                    .setPositiveButton(sequences[0], new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .setNegativeButton(sequences[1], new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
            AlertDialog alertDialog = builder.create();

            // show it
            alertDialog.show();
        }
    }

    private void showDisclaimer() {
        CharSequence sequences[] = {"OK"};
        showMessageDialog(sequences, getResources().getString(R.string.disclaimer_title), getResources().getString(R.string.disclaimer_message));
    }

    private void shareApp() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // With this flag, the activity chosen from the chooser is cleared from this task when the
        // task is reset.
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Quran Tajweed");
        // The shared text is the share message, a newline, and then the link prefix resource with
        // this app's package name appended.
        shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_app) + "\n" + getString(R.string.share_app_link) + getPackageName());
        startActivity(Intent.createChooser(shareIntent, "Share App!"));
    }

    private void openDeveloperPage() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Publisher")));
    }

    private void rateApp() {
        // Builds the store details address from the package name; the rate prompt in onBackPressed
        // calls this as well.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
    }

    private void openPrivacyPolicy() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://publisher.example/privacy-policy.html")));
    }

    @Override
    public void setTitle(CharSequence title) {
        // Writes the custom toolbar view because the action bar's own title is hidden in
        // setupToolbar; calling this before setupToolbar would fail on a null view.
        toolbarTitleView.setText(title);
        super.setTitle(title);
    }

    /**
     * With no fragments stacked, back presses alternate between two prompts. The first shows an
     * exit dialog and sets exitPromptStage to 1, and if the user stays, the next one shows a rate
     * dialog and resets the stage to 0. Only the Exit button goes on to the default back handling.
     * With fragments stacked, all of them are popped and the lesson view is restored.
     */
    @Override
    public void onBackPressed() {
        int count = getSupportFragmentManager().getBackStackEntryCount();
        if (count == 0 && exitPromptStage == 0) {
            drawerLayout.closeDrawer(drawerList);

            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Dialog);
            builder.setMessage(R.string.exit_alert_message);
            builder.setTitle(Html.fromHtml("<b>Exit App</b>"));
            builder.setCancelable(true)
                    .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            MainActivity.super.onBackPressed();
                        }
                    }).setNegativeButton("Back", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.cancel();
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
            // The stage advances as soon as the dialog is shown, whichever button is pressed
            // later.
            exitPromptStage = 1;
        } else if (count == 0 && exitPromptStage == 1) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Dialog);
            builder.setMessage(R.string.exit_rate_message);
            builder.setTitle(Html.fromHtml("<b>Rate Us</b>"));
            builder.setCancelable(true)
                    .setPositiveButton("Now", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            rateApp();
                        }
                    }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.cancel();
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
            exitPromptStage = 0;
        } else {
            getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            viewPager.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.VISIBLE);
            selectDrawerItem(0);
        }
    }

    /**
     * createFromAsset throws when the named file is missing from the assets folder, so the font
     * must ship with the app.
     */
    private Typeface loadTypeface(String fileName) {
        return Typeface.createFromAsset(this.getAssets(), fileName);
    }

    @Override
    public void onDestroy() {
        // The banner is destroyed before super.onDestroy, and only when it was created.
        if (((GlobalClass) this.getApplication()).hIsPurchased == false)
            adMobAds.hDestroyAdd();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (((GlobalClass) this.getApplication()).hIsPurchased == false) {
            adMobAds.hResumeAdd();
            // A new interstitial load is requested on every resume, including the first resume
            // right after the load in onCreate.
            interstitialAds.hLoadAd();
        }
    }

    @Override
    public void onPause() {
        // Ads are paused before super.onPause, the reverse of onResume, which resumes them after
        // super.onResume.
        if (((GlobalClass) this.getApplication()).hIsPurchased == false) {
            adMobAds.hPauseAdd();
            interstitialAds.hPauseInterstitialAds();
        }
        super.onPause();
    }
}
