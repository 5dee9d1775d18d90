/*
 * Shows the basic lessons in a swipeable pager that opens at the page index from the launching
 * intent and updates the custom toolbar's title and quiz icon whenever a page is selected. For
 * lessons that have a quiz, the toolbar icon is made visible, and tapping it opens
 * QuizPagerActivity with that lesson's quiz number. Taps are debounced by one second through a
 * timestamp shared in MainActivity.hLastClickTime. Banner and interstitial ads are loaded in
 * onCreate unless the application's purchase flag is set, and the lifecycle methods resume, pause
 * and destroy the banner under the same check. Up and back navigation open MainActivity when the
 * launch extras carry Lesson_id 1989.
 */
package com.lornetro.qurantajweed.Activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.lornetro.AdsInterstitialAdMobAnalytics.AddAdMobAds;
import com.lornetro.AdsInterstitialAdMobAnalytics.AddInterstitialAds;
import com.lornetro.AdsInterstitialAdMobAnalytics.AnalyticSingaltonClass;
import com.lornetro.GlobalClass;
import com.lornetro.qurantajweed.Adapters.BasicPagerAdapter;
import com.lornetro.qurantajweed.Iterfaces.OnFragmentInteractionListener;
import com.lornetro.qurantajweed.R;
import com.lornetro.qurantajweed.ViewPagerUtils.DepthPageTransformer;

/**
 * Implements the page-change listener to swap the title and quiz icon per page; the fragment
 * interaction callback is left empty.
 */
public class BasicPagerActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener, OnFragmentInteractionListener{
    private String toolbarTitle;
    /**
     * Cached by setupToolbar and reused by onPageSelected, so setupToolbar must run before any
     * page change is delivered.
     */
    private TextView titleView;
    private Toolbar toolbar;
    private int pageIdentity;
    /**
     * Stays null for purchased users; each lifecycle method rechecks the purchase flag before
     * touching it.
     */
    private AddAdMobAds adMobAds;
    /**
     * Created and loaded in onCreate only when the app is not purchased.
     */
    AddInterstitialAds interstitialAds;
    private boolean returnToMain = false;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic_pager);
        // The purchase flag is read from the application object on each check, not cached, so
        // these ads and the lifecycle calls depend on it staying the same while the activity
        // lives.
        if (!((GlobalClass) getApplication()).hIsPurchased) {
            AdView adView = findViewById(R.id.adView_basic_pager);
            adMobAds = new AddAdMobAds(adView);
            adMobAds.hLoadBanner();
            interstitialAds = new AddInterstitialAds(this);
            interstitialAds.hLoadAd();
        }
        // Assumes the launching intent has extras; a missing "page_identity" key reads as 0, the
        // introduction page.
        toolbarTitle = getIntent().getExtras().getString("toolbar_title");
        pageIdentity=getIntent().getExtras().getInt("page_identity");
        // A missing Lesson_id reads as 0, which leaves returnToMain false.
        if(getIntent().getExtras().getInt("Lesson_id") == 1989){
            returnToMain = true;
        }
        // Runs before the adapter and listener are attached, because onPageSelected uses the
        // toolbar and titleView fields that it sets.
        setupToolbar();
        ViewPager viewPager = findViewById(R.id.basic_pager_activity_viewpager);
        viewPager.setAdapter(new BasicPagerAdapter(getSupportFragmentManager(),this));
        // The item is set before the listener is registered, so the first page's title and icon
        // come from setupToolbar alone.
        viewPager.setCurrentItem(pageIdentity);
        viewPager.setPageTransformer(true, new DepthPageTransformer());
        viewPager.addOnPageChangeListener(this);
        AnalyticSingaltonClass.getInstance(getApplicationContext())
                .sendScreenAnalytics(getString(R.string.analytics_basic_detail_screen));
    }

    @Override
    public void onFragmentInteraction(int pressedImage,String toolbarTitle, String quranText) {

    }

    // setting toolbar icons, title etc attributes here
    private void setupToolbar() {
        // Stored in a field so onPageSelected can find the quiz icon again.
        toolbar = findViewById(R.id.basic_pager_activity_toolbar_layout);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        titleView = toolbar.findViewById(R.id.toolbar_title);
        // Creates the typeface from assets on every call; Typeface.createFromAsset throws if
        // "Roboto_Bold.ttf" is missing from assets.
        titleView.setTypeface(loadTypeface("Roboto_Bold.ttf"));
        // This extra title survives only for indices outside 0 to 18, because every numbered case
        // overwrites it.
        titleView.setText(toolbarTitle);
        final ImageView imageView = toolbar.findViewById(R.id.toolbar_image_view);
        // Declared final so the anonymous click listener can capture it, and every branch below
        // assigns it exactly once.
        final int quizIdentity;
        // Pages with a quiz use their own index as the quiz number and show the icon; pages
        // without one use -1 and hide it. For example, page 7 shows the icon and a tap sends
        // QuizIdentity 7. Page 5 assigns 5 but hides the icon, so that quiz cannot be opened from
        // the toolbar.
        switch (pageIdentity){
            case 0:
                titleView.setText(R.string.b_introduction);
                imageView.setVisibility(View.GONE);
                quizIdentity = -1;
                break;
            case 1:
                titleView.setText(R.string.b_etiquettes_of_holy_quran);
                imageView.setVisibility(View.GONE);
                quizIdentity = -1;
                break;
            case 2:
                titleView.setText(R.string.b_arabic_apphabets);
                imageView.setVisibility(View.VISIBLE);
                quizIdentity = 2;
                break;
            case 3:
                titleView.setText(R.string.b_recognizing_the_dots);
                imageView.setVisibility(View.GONE);
                quizIdentity = -1;
                break;
            case 4:
                titleView.setText(R.string.b_pronounciation_of_letters);
                imageView.setVisibility(View.VISIBLE);
                quizIdentity = 4;
                break;
            case 5:
                titleView.setText(R.string.b_similar_sound_letters);
                imageView.setVisibility(View.GONE);
                quizIdentity = 5;
                break;
            case 6:
                titleView.setText(R.string.b_bold_sound_letters);
                imageView.setVisibility(View.VISIBLE);
                quizIdentity = 6;
                break;
            case 7:
                titleView.setText(R.string.b_throat_letters);
                imageView.setVisibility(View.VISIBLE);
                quizIdentity = 7;
                break;
            case 8:
                titleView.setText(R.string.b_movements);
                imageView.setVisibility(View.VISIBLE);
                quizIdentity = 8;
                break;
            case 9:
                titleView.setText(R.string.b_jazm);
                imageView.setVisibility(View.VISIBLE);
                quizIdentity = 9;
                break;
            case 10:
                titleView.setText(R.string.b_tanween);
                imageView.setVisibility(View.VISIBLE);
                quizIdentity = 10;
                break;
            case 11:
                titleView.setText(R.string.b_fataha_kasra);
                imageView.setVisibility(View.GONE);
                quizIdentity = -1;
                break;
            case 12:
                titleView.setText(R.string.b_maddah_letters);
                imageView.setVisibility(View.VISIBLE);
                quizIdentity = 12;
                break;
            case 13:
                titleView.setText(R.string.b_leen_letters);
                imageView.setVisibility(View.VISIBLE);
                quizIdentity = 13;
                break;
            case 14:
                titleView.setText(R.string.b_hamza);
                imageView.setVisibility(View.GONE);
                quizIdentity = -1;
                break;
            case 15:
                titleView.setText(R.string.b_shadd);
                imageView.setVisibility(View.VISIBLE);
                quizIdentity = 15;
                break;
            case 16:
                titleView.setText(R.string.b_ghunna);
                imageView.setVisibility(View.GONE);
                quizIdentity = -1;
                break;
            case 17:
                titleView.setText(R.string.b_qalqalah);
                imageView.setVisibility(View.VISIBLE);
                quizIdentity = 17;
                break;
            case 18:
                titleView.setText(R.string.b_silent_letters);
                imageView.setVisibility(View.GONE);
                quizIdentity = -1;
                break;
            // An index past 18 leaves the icon visibility as the layout set it, with quiz number
            // -1.
            default:
                quizIdentity = -1;
                break;
        }
        // A listener is attached only when the icon is shown, so hidden-icon pages never launch a
        // quiz from here.
        if(imageView.getVisibility()== View.VISIBLE)
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The timestamp is a static field of MainActivity, so a tap there less than a
                    // second earlier also blocks this one. For example, with the last click at
                    // 5000 ms, a tap at 5600 ms is ignored (600 < 1000), but one at 6200 ms
                    // launches the quiz.
                    if (SystemClock.elapsedRealtime() - MainActivity.hLastClickTime < 1000){
                        return;
                    }
                    MainActivity.hLastClickTime = SystemClock.elapsedRealtime();
                    Intent intent = new Intent(BasicPagerActivity.this, QuizPagerActivity.class);
                    // The quiz screen reads the quiz number under the key "QuizIdentity".
                    intent.putExtra("QuizIdentity", quizIdentity);
                    startActivity(intent);
                }
            });
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The icon is looked up on each selection; the title view comes from the field set in
        // setupToolbar.
        final ImageView imageView = toolbar.findViewById(R.id.toolbar_image_view);
        final int quizIdentity;
        // Mirrors the mapping in setupToolbar, so a change to titles, visibility or quiz numbers
        // must be made in both switches.
        switch (position){
            case 0:
                titleView.setText(getString(R.string.b_introduction));
                imageView.setVisibility(View.GONE);
                quizIdentity = -1;
                break;
            case 1:
                titleView.setText(getString(R.string.b_etiquettes_of_holy_quran));
                imageView.setVisibility(View.GONE);
                quizIdentity = -1;
                break;
            case 2:
                imageView.setVisibility(View.VISIBLE);
                quizIdentity = 2;
                titleView.setText(getString(R.string.b_arabic_apphabets));
                break;
            case 3:
                titleView.setText(getString(R.string.b_recognizing_the_dots));
                imageView.setVisibility(View.GONE);
                quizIdentity = -1;
                break;
            case 4:
                imageView.setVisibility(View.VISIBLE);
                quizIdentity = 4;
                titleView.setText(getString(R.string.b_pronounciation_of_letters));
                break;
            case 5:
                imageView.setVisibility(View.GONE);
                quizIdentity = 5;
                titleView.setText(getString(R.string.b_similar_sound_letters));
                break;
            case 6:
                imageView.setVisibility(View.VISIBLE);
                quizIdentity = 6;
                titleView.setText(getString(R.string.b_bold_sound_letters));
                break;
            case 7:
                imageView.setVisibility(View.VISIBLE);
                quizIdentity = 7;
                titleView.setText(getString(R.string.b_throat_letters));
                break;
            case 8:
                imageView.setVisibility(View.VISIBLE);
                titleView.setText(getString(R.string.b_movements));
                quizIdentity = 8;
                break;
            case 9:
                imageView.setVisibility(View.VISIBLE);
                quizIdentity = 9;
                titleView.setText(getString(R.string.b_jazm));
                break;
            case 10:
                imageView.setVisibility(View.VISIBLE);
                quizIdentity = 10;
                titleView.setText(getString(R.string.b_tanween));
                break;
            case 11:
                titleView.setText(getString(R.string.b_fataha_kasra));
                imageView.setVisibility(View.GONE);
                quizIdentity = -1;
                break;
            case 12:
                imageView.setVisibility(View.VISIBLE);
                quizIdentity = 12;
                titleView.setText(getString(R.string.b_maddah_letters));
                break;
            case 13:
                imageView.setVisibility(View.VISIBLE);
                quizIdentity = 13;
                titleView.setText(getString(R.string.b_leen_letters));
                break;
            case 14:
                imageView.setVisibility(View.GONE);
                quizIdentity = -1;
                titleView.setText(getString(R.string.b_hamza));
                break;
            case 15:
                imageView.setVisibility(View.VISIBLE);
                quizIdentity = 15;
                titleView.setText(getString(R.string.b_shadd));
                break;
            case 16:
                titleView.setText(getString(R.string.b_ghunna));
                imageView.setVisibility(View.GONE);
                quizIdentity = -1;
                break;
            case 17:
                imageView.setVisibility(View.VISIBLE);
                quizIdentity = 17;
                titleView.setText(getString(R.string.b_qalqalah));
                break;
            case 18:
                imageView.setVisibility(View.GONE);
                quizIdentity = -1;
                titleView.setText(getString(R.string.b_silent_letters));
                break;
            // Unlike setupToolbar this default uses 0 and leaves the icon's visibility as the
            // previous page left it; if the icon is still visible, the new listener sends 0.
            default:
                quizIdentity = 0;
                break;
        }
        // Taps within 1000 ms of the last one are ignored, as in setupToolbar.
        if(imageView.getVisibility()==View.VISIBLE)
            imageView.setOnClickListener(new View.OnClickListener() {
            // Replaces the listener set for the earlier page, so a tap always uses the current
            // page's quiz number; when the icon is hidden, the old listener stays attached but
            // cannot be tapped.
            @Override
            public void onClick(View v) {
                if (SystemClock.elapsedRealtime() - MainActivity.hLastClickTime < 1000){
                    return;
                }
                MainActivity.hLastClickTime = SystemClock.elapsedRealtime();
                Intent intent = new Intent(BasicPagerActivity.this, QuizPagerActivity.class);
                intent.putExtra("QuizIdentity", quizIdentity);
                startActivity(intent);
            }
        });

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
    /**
     * The up arrow always finishes this activity. When returnToMain is set it first starts
     * MainActivity with Lesson_id 1989, while the back button passes no extra.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            if(returnToMain){
                Intent intent = new Intent(BasicPagerActivity.this,MainActivity.class);
                intent.putExtra("Lesson_id",1989);
                startActivity(intent);
            }
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    // loads a typeface from the assets folder
    private Typeface loadTypeface(String typeface){
        // No caching is done, so each call builds a new Typeface from the asset file.
        return Typeface.createFromAsset(getAssets(), typeface);
    }
    @Override
    public void onBackPressed() {
        // When returnToMain is set, back opens MainActivity and finishes; otherwise the normal
        // back stack is used.
        if(returnToMain){
            Intent intent = new Intent(BasicPagerActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        }
        else
            super.onBackPressed();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Same purchase check as onCreate, because adMobAds exists only when the app is not
        // purchased.
        if(!((GlobalClass)getApplication()).hIsPurchased)
            adMobAds.hResumeAdd();
    }
    /** Called before the activity is destroyed. */
    @Override
    protected void onDestroy() {
        // Destroy the AdView.
        if(!((GlobalClass)getApplication()).hIsPurchased)
            adMobAds.hDestroyAdd();
        // The banner is destroyed first, and the superclass teardown runs last.
        super.onDestroy();
    }
    @Override
    protected void onPause() {
        // The banner is paused before the superclass pause runs.
        if(!((GlobalClass)getApplication()).hIsPurchased)
            adMobAds.hPauseAdd();
        super.onPause();
    }
}
