/*
 * Shows the advanced lessons in a swipeable pager that opens at the page index passed in the
 * launching intent and keeps the custom toolbar title matched to the selected page. onCreate reads
 * the intent extras and a saved quiz-results file, and sets up a banner ad unless the
 * application's purchase flag is set. It then builds the toolbar before attaching the pager
 * adapter and page listener. Titles for indices 0 to 18 are mapped twice, once in setupToolbar for
 * the first page and once in onPageSelected for later swipes, so the two switches must be edited
 * together. Up and back navigation open MainActivity instead of the previous screen when the
 * launch extras carry Lesson_id 1989.
 */
package com.lornetro.qurantajweed.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.lornetro.AdsInterstitialAdMobAnalytics.AddAdMobAds;
import com.lornetro.AdsInterstitialAdMobAnalytics.AnalyticSingaltonClass;
import com.lornetro.GlobalClass;
import com.lornetro.qurantajweed.Adapters.AdvancePagerAdapter;
import com.lornetro.qurantajweed.Fragments.DetailFragment12;
import com.lornetro.qurantajweed.Helper.ResultQuizModelData;
import com.lornetro.qurantajweed.Iterfaces.OnFragmentInteractionListener;
import com.lornetro.qurantajweed.R;
import com.lornetro.qurantajweed.ViewPagerUtils.DepthPageTransformer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Acts as the pager's page-change listener so it can retitle the toolbar, and as the fragments'
 * interaction listener, whose callback here does nothing.
 */
public class AdvancePagerActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener, OnFragmentInteractionListener{
    /**
     * Read from the "toolbar_title" extra; the switches below overwrite it for indices 0 to 18, so
     * it stays visible only for other indices.
     */
    private String toolbarTitle;
    private Toolbar toolbar;
    /**
     * Initial pager index from the "page_identity" extra; Bundle.getInt gives 0 when the key is
     * absent, so the pager then opens on the introduction page.
     */
    private int pageIdentity;
    /**
     * Created only when the app is not purchased, and stays null otherwise; the lifecycle methods
     * check the same flag before using it.
     */
    private AddAdMobAds adMobAds;
    /**
     * Stays null if opening or reading the file fails, and can hold a partial list if parsing
     * fails partway through the array.
     */
    private ArrayList<ResultQuizModelData> quizResults;
    /**
     * Set to true only when exactly 11 quiz results were loaded.
     */
    private boolean quizComplete = false;
    /**
     * Set when the activity was launched with Lesson_id 1989; it makes up and back navigation open
     * MainActivity.
     */
    private boolean returnToMain = false;
    GlobalClass appState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be assigned before setupToolbar and the ad checks, because both read fields from
        // it.
        appState = ((GlobalClass)getApplicationContext());
        // Assumes the intent has extras; a missing Lesson_id key reads as 0, which leaves
        // returnToMain false.
        if(getIntent().getExtras().getInt("Lesson_id") == 1989){
            returnToMain = true;
        }
        // Any failure is swallowed here, whether a missing file (openFileInput throws
        // FileNotFoundException), malformed JSON or a missing key, and quizComplete stays false.
        try{
            loadQuizResults();
        }catch (Exception e){
            quizComplete = false;
        }
        // Only an exact count counts as complete: for example, 10 or 12 entries, or a list cut
        // short by a parse error, leave quizComplete false.
        if(quizResults!= null && quizResults.size()==11){
            quizComplete = true;
        }
        setContentView(R.layout.activity_advance_pager);
        ViewPager viewPager = findViewById(R.id.advance_pager_activity_viewpager);
        viewPager.setPageTransformer(true, new DepthPageTransformer());
        // Ads are skipped entirely for purchased users, so adMobAds is never created in that case.
        if(!appState.hIsPurchased){
            AdView adView = findViewById(R.id.adView_advance_pager);
            adMobAds = new AddAdMobAds(adView);
            adMobAds.hLoadBanner();
        }
        toolbarTitle = getIntent().getExtras().getString("toolbar_title");
        pageIdentity=getIntent().getExtras().getInt("page_identity");
        // Must run before the listener is added, since onPageSelected reads the toolbar field that
        // setupToolbar assigns.
        setupToolbar();
        viewPager.setAdapter(new AdvancePagerAdapter(getSupportFragmentManager(),this));
        // The current item is set before the listener is registered, so the initial title comes
        // from setupToolbar and not from onPageSelected.
        viewPager.setCurrentItem(pageIdentity);
        viewPager.addOnPageChangeListener(this);
        AnalyticSingaltonClass.getInstance(getApplicationContext())
                .sendScreenAnalytics(getString(R.string.analytics_advance_detail_screen));
    }
    /**
     * Interaction events from the pager's fragments are ignored in this activity.
     */
    @Override
    public void onFragmentInteraction(int pressedImage,String toolbarTitle, String quranText) {

    }

    // setting toolbar icons, title etc attributes here
    private void setupToolbar() {

        // Kept in a field so onPageSelected can find the title view again later.
        toolbar = findViewById(R.id.activity_advance_pager_toolbar);
        setSupportActionBar(toolbar);
        // The built-in title is hidden because the layout's own TextView shows the title.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView titleView = toolbar.findViewById(R.id.toolbar_title);
        titleView.setTypeface(appState.hRobotoBold);
        titleView.setText(toolbarTitle);
        // Same index-to-title mapping as onPageSelected; an index outside 0 to 18 keeps the
        // extra's title.
        switch (pageIdentity){
            case 0:
                titleView.setText(R.string.a_introduction);
                break;
            case 1:
                titleView.setText(R.string.a_mukhraj_ul_huroof);
                break;
            case 2:
                titleView.setText(R.string.a_mukhraj_ul_huroof_diagram);
                break;
            case 3:
                titleView.setText(R.string.a_stopping_signs);
                break;
            case 4:
                titleView.setText(R.string.a_throat_letters);
                break;
            case 5:
                titleView.setText(R.string.a_bold_letters);
                break;
            case 6:
                titleView.setText(R.string.a_silent_letters);
                break;
            case 7:
                titleView.setText(R.string.a_qalqalah_letters);
                break;
            case 8:
                titleView.setText(R.string.a_leen_letters);
                break;
            case 9:
                titleView.setText(R.string.a_harkat);
                break;
            case 10:
                titleView.setText(R.string.a_tanween);
                break;
            case 11:
                titleView.setText(R.string.a_sukoon);
                break;
            case 12:
                titleView.setText(R.string.a_shaddah);
                break;
            case 13:
                titleView.setText(R.string.a_madd);
                break;
            case 14:
                titleView.setText(R.string.a_nun_sakin);
                break;
            case 15:
                titleView.setText(R.string.a_meem_sakin);
                break;
            case 16:
                titleView.setText(R.string.a_rules_of_raa);
                break;
            case 17:
                titleView.setText(R.string.a_rules_of_letter_laam);
                break;
            case 18:
                titleView.setText(R.string.a_rules_of_hamza);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // When returnToMain is set, back opens MainActivity with no extras and finishes; otherwise
        // the normal back stack is used.
        if(returnToMain){
            Intent intent = new Intent(AdvancePagerActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        }
        else
            super.onBackPressed();
    }

    /**
     * The up arrow always finishes this activity. When returnToMain is set it first starts
     * MainActivity with Lesson_id 1989, unlike the back button, which passes no extra.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            if(returnToMain){
                Intent intent = new Intent(AdvancePagerActivity.this,MainActivity.class);
                intent.putExtra("Lesson_id",1989);
                startActivity(intent);
            }
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The title view is looked up and its typeface reapplied on every selection, because only
        // the toolbar is kept in a field.
        TextView titleView = toolbar.findViewById(R.id.toolbar_title);
        titleView.setTypeface(appState.hRobotoBold);
        titleView.setText(toolbarTitle);
        switch (position){
            case 0:
                titleView.setText(R.string.a_introduction);
                break;
            case 1:
                titleView.setText(R.string.a_mukhraj_ul_huroof);
                break;
            case 2:
                titleView.setText(R.string.a_mukhraj_ul_huroof_diagram);
                // Leaving and returning to the diagram page resets the zoom of the image view that
                // DetailFragment12 exposes as a static field, so this case relies on that field
                // being set.
                DetailFragment12.hImageView.resetZoom();
                break;
            case 3:
                titleView.setText(R.string.a_stopping_signs);
                break;
            case 4:
                titleView.setText(R.string.a_throat_letters);
                break;
            case 5:
                titleView.setText(R.string.a_bold_letters);
                break;
            case 6:
                titleView.setText(R.string.a_silent_letters);
                break;
            case 7:
                titleView.setText(R.string.a_qalqalah_letters);
                break;
            case 8:
                titleView.setText(R.string.a_leen_letters);
                break;
            case 9:
                titleView.setText(R.string.a_harkat);
                break;
            case 10:
                titleView.setText(R.string.a_tanween);
                break;
            case 11:
                titleView.setText(R.string.a_sukoon);
                break;
            case 12:
                titleView.setText(R.string.a_shaddah);
                break;
            case 13:
                titleView.setText(R.string.a_madd);
                break;
            case 14:
                titleView.setText(R.string.a_nun_sakin);
                break;
            case 15:
                titleView.setText(R.string.a_meem_sakin);
                break;
            case 16:
                titleView.setText(R.string.a_rules_of_raa);
                break;
            case 17:
                titleView.setText(R.string.a_rules_of_letter_laam);
                break;
            case 18:
                titleView.setText(R.string.a_rules_of_hamza);
                break;
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Reads the whole private file, joins its lines and parses it as a JSON array of objects, each
     * with an int "quiz_identifier" and a boolean "first_run". It throws instead of returning
     * normally on a missing file or bad data, which leaves handling to the caller in onCreate.
     */
    private void loadQuizResults() throws IOException, JSONException {
        String json = "json";
        String filename = "hFile.txt";
        InputStream inputStream = this.openFileInput(filename);
        if ( inputStream != null ) {
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            String receiveString = "";
            StringBuilder stringBuilder = new StringBuilder();
            // readLine strips line breaks, so a multi-line file is joined into one string before
            // parsing.
            while ( (receiveString = bufferedReader.readLine()) != null ) {
                stringBuilder.append(receiveString);
            }
            inputStream.close();
            json = stringBuilder.toString();

        }
        JSONArray array = new JSONArray(json);
        // The list is assigned before the loop, so an exception at index n leaves the first n
        // results in place.
        quizResults = new ArrayList<>();
        for (int index =0; index<array.length(); index++){
            quizResults.add(new ResultQuizModelData(array.getJSONObject(index).getInt("quiz_identifier"),array.getJSONObject(index).getBoolean("first_run")));
        }

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Uses the same purchase check as onCreate, because adMobAds exists only when the app is
        // not purchased.
        if(!appState.hIsPurchased)
            adMobAds.hResumeAdd();
    }

    /** Called before the activity is destroyed. */
    @Override
    protected void onDestroy() {
        // Destroy the AdView.
        if(!appState.hIsPurchased)
            adMobAds.hDestroyAdd();
        // The banner is destroyed before the superclass teardown runs.
        super.onDestroy();
    }
    @Override
    protected void onPause() {
        // The banner is paused before the superclass pause runs.
        if(!appState.hIsPurchased)
            adMobAds.hPauseAdd();
        super.onPause();
    }
}
