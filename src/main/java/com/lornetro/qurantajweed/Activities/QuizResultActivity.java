/*
 * Shows the outcome of a five-question quiz and records perfect scores so the matching advanced
 * lesson counts as unlocked. onCreate reads the score and quiz identifier from the launching
 * intent and loads saved records from the private file hFile.txt through loadResults. On a score
 * of 5 it appends a record with saveResult unless one for that quiz already exists. It then maps
 * the identifier to lesson strings, fills the views and picks a recommendation message from the
 * flags alreadyDone, firstTimePerfectScore and quizUnlocked. A banner ad is loaded and driven
 * through the lifecycle only when the application's hIsPurchased flag is false.
 */
package com.lornetro.qurantajweed.Activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.lornetro.AdsInterstitialAdMobAnalytics.AddAdMobAds;
import com.lornetro.AdsInterstitialAdMobAnalytics.AnalyticSingaltonClass;
import com.lornetro.GlobalClass;
import com.lornetro.qurantajweed.Helper.ResultQuizModelData;
import com.lornetro.qurantajweed.R;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuizResultActivity extends AppCompatActivity {

    /**
     * toolbarTitle is assigned in setupToolbar and the others in initViews, and onCreate fills all
     * of them once.
     */
    private TextView toolbarTitle, quizIdentifierTextView, plainResultTextView,
            percentageTextView, correctAnswersTextView, incorrectAnswersTextView,
            recommendationTextView;


    /**
     * Saved records parsed by loadResults. It stays null until a load gets as far as building the
     * list, which is why both lookups in onCreate check for null before scanning.
     */
    private ArrayList<ResultQuizModelData> quizResults;

    /**
     * Created only when hIsPurchased is false, and the lifecycle methods repeat that check before
     * using it.
     */
    private AddAdMobAds adMobAds;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_result);

        if (!((GlobalClass) getApplication()).hIsPurchased) {
            AdView mAdView = findViewById(R.id.adView_activity_quiz_result);
            adMobAds = new AddAdMobAds(mAdView);
            adMobAds.hLoadBanner();
        }


        // The order matters: both calls assign the view fields that the setText calls below
        // dereference.
        setupToolbar();

        initViews();




        // Bundle.getInt yields 0 when a key is absent, so a missing score reads as zero correct
        // answers.
        int hResult = getIntent().getExtras().getInt("Quiz_Result");
        int qIdentity = getIntent().getExtras().getInt("QuizIdentity");
        String stringQuizIdentity, stringQuizNameLesson;



        // quizUnlocked starts true and changes only in the imperfect-score branch, and
        // firstTimePerfectScore can become true only on a score of 5.
        boolean alreadyDone = false, firstTimePerfectScore = false, quizUnlocked = true;


        // Only a perfect score of 5 writes a record, so a saved record for a quiz means it was
        // once passed perfectly.
        if (hResult == 5) {
            boolean loadFailed;
            try {
                loadResults();
                loadFailed = false;
            }
            catch (Exception e) {
                // Any load failure, such as openFileInput throwing FileNotFoundException before
                // the file exists, saves this result first and reloads, so the scan below then
                // finds the new record.
                saveResult(hResult, qIdentity);
                try {
                    loadResults();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                e.printStackTrace();
                loadFailed = true;
            }

            // A linear scan for a record whose identifier matches this quiz. Duplicate records
            // make no difference, since the first match stops the scan.
            if (quizResults != null){
                for (int i = 0 ; i < quizResults.size() ; i++){
                    if (quizResults.get(i).gethQuizIdentifier() == qIdentity){
                        alreadyDone = true;
                        break;
                    }
                }
            }

            // The quiz is not yet recorded, so it is stored now. For example, a first perfect run
            // of quiz 7 writes quiz_identifier 7 with result 5 and shows the unlock message.
            if (alreadyDone == false){
                saveResult(hResult, qIdentity);
                firstTimePerfectScore = true;
            }
            else {
                // a failed first load was followed by saving this result, so the quiz was unlocked just now
                firstTimePerfectScore = loadFailed;
            }
        }
        else{
            // Load failures here are only logged, and if no list was built the quiz counts as
            // locked.
            try {
                loadResults();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (quizResults != null){
                for (int i = 0 ; i < quizResults.size() ; i++){
                    if (quizResults.get(i).gethQuizIdentifier() == qIdentity){
                        alreadyDone = true;
                        break;
                    }
                }
            }

            // With an imperfect score, the quiz counts as unlocked only if an earlier perfect run
            // left a record.
            quizUnlocked = alreadyDone;
        }



        // Maps the quiz identifier to its strings. Any identifier not listed, for example 14,
        // falls through to the shaddah strings.
        if (qIdentity == 2){
            stringQuizIdentity = getString(R.string.a_mukhraj_ul_huroof);
            stringQuizNameLesson = getString(R.string.arabic_alphabets_lessons);
        }
        else if (qIdentity == 4){
            stringQuizIdentity = getString(R.string.a_mukhraj_ul_huroof_diagram);
            stringQuizNameLesson = getString(R.string.pronounciation_of_letters_lessons);
        }
        else if (qIdentity == 6){
            stringQuizIdentity = getString(R.string.a_bold_letters);
            stringQuizNameLesson = getString(R.string.bold_sound_lessons);
        }
        else if (qIdentity == 7){
            stringQuizIdentity = getString(R.string.a_throat_letters);
            stringQuizNameLesson = getString(R.string.throat_and_lips_letters_lessons);
        }
        else if (qIdentity == 8){
            stringQuizIdentity = getString(R.string.a_harkat);
            stringQuizNameLesson = getString(R.string.movement_lessons);
        }
        else if (qIdentity == 9){
            stringQuizIdentity = getString(R.string.a_sukoon);
            stringQuizNameLesson = getString(R.string.jazm_lessons);
        }
        else if (qIdentity == 10){
            stringQuizIdentity = getString(R.string.a_tanween);
            stringQuizNameLesson = getString(R.string.tanween_lessons);
        }
        else if (qIdentity == 12){
            stringQuizIdentity = getString(R.string.a_madd);
            stringQuizNameLesson = getString(R.string.maddah_letter_lessons);
        }
        else if (qIdentity == 13){
            stringQuizIdentity = getString(R.string.a_leen_letters);
            stringQuizNameLesson = getString(R.string.leen_letters_lessons);
        }

        else if (qIdentity == 17){
            stringQuizIdentity = getString(R.string.a_qalqalah_letters);
            stringQuizNameLesson = getString(R.string.qalqalah_lessons);
        }

        else {
            stringQuizIdentity = getString(R.string.a_shaddah);
            stringQuizNameLesson = getString(R.string.shadd_lessons);
        }



        // Replaces the placeholder title set in setupToolbar.
        toolbarTitle.setText("Results of " + stringQuizNameLesson);

        quizIdentifierTextView.setText(stringQuizNameLesson);

        plainResultTextView.setText("Your Result");

        // For example, 3 correct answers give 60.0 %.
        percentageTextView.setText(formatPercentage(hResult) + " % ");

        correctAnswersTextView.setText("Correct Answers: " + hResult);

        // Assumes five questions, so 3 correct answers give 2 incorrect.
        incorrectAnswersTextView.setText("Incorrect Answers: " + (5-hResult));


        // The branches are checked in order: a fresh perfect unlock, then a repeated perfect
        // score, then an imperfect run on an unlocked quiz, and otherwise a prompt to score
        // perfectly. For example, a score of 3 with no saved record reaches the last branch.
        if (quizUnlocked == true && firstTimePerfectScore == true) {
            if (hResult == 5) {
                recommendationTextView.setText(getString(R.string.congratulations_you_have_unlocked) + stringQuizIdentity + getString(R.string.in_advance_lessons));
            } else {
                recommendationTextView.setText(getString(R.string.you_have_already_unlocked) + stringQuizIdentity + getString(R.string.in_advance_lessons));
            }
        } else if (hResult == 5 && firstTimePerfectScore == false) {
            recommendationTextView.setText(getString(R.string.you_have_already_unlocked) + stringQuizIdentity + getString(R.string.in_advance_lessons));
        } else if (hResult < 5 && firstTimePerfectScore == false && quizUnlocked == true) {
            recommendationTextView.setText(getString(R.string.you_have_already_unlocked) + stringQuizIdentity + getString(R.string.in_advance_lessons));
        } else {
            recommendationTextView.setText(getString(R.string.get_a_perfect_scrore_to_unlock) + stringQuizIdentity + getString(R.string.in_advance_lessons));
        }

        // Reports this screen view once per creation through the shared analytics instance.
        AnalyticSingaltonClass
                .getInstance(getApplicationContext())
                .sendScreenAnalytics(getString(R.string.analytics_quiz_result_screen));
    }



    /**
     * Inputs are multiples of 20, so no fraction digits remain after formatting. The round trip
     * through parseFloat adds ".0": 4 gives "80" and then "80.0", and 5 gives "100.0". The digits
     * are Latin in every locale, since parseFloat reads no others.
     */
    private String formatPercentage(int result){
        // US symbols fix the decimal separator to a dot, which Float.parseFloat also expects.
        DecimalFormat df = new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US));
        df.setRoundingMode(RoundingMode.DOWN);
        return String.valueOf(Float.parseFloat(df.format((result/5f)*100)));
    }

    /**
     * Looks up the result views in the inflated layout and applies their fonts, so setContentView
     * must have run first.
     */
    private void initViews(){
        quizIdentifierTextView = findViewById(R.id.quiz_identifier_textview);
        plainResultTextView = findViewById(R.id.plain_quiz_result_textview);
        percentageTextView = findViewById(R.id.percentage_textview_quiz_result_activity);
        correctAnswersTextView = findViewById(R.id.correct_answer_textview_quiz_result_activity);
        incorrectAnswersTextView = findViewById(R.id.incorrect_answer_textview_quiz_result_activity);
        recommendationTextView = findViewById(R.id.recommendation_textview_quiz_result_activity);

        quizIdentifierTextView.setTypeface(loadTypeface("Roboto_Bold.ttf"));
        plainResultTextView.setTypeface(loadTypeface("Roboto_Light.ttf"));
        percentageTextView.setTypeface(loadTypeface("Roboto_Bold.ttf"));
        correctAnswersTextView.setTypeface(loadTypeface("Roboto_Light.ttf"));
        incorrectAnswersTextView.setTypeface(loadTypeface("Roboto_Light.ttf"));
        recommendationTextView.setTypeface(loadTypeface("Roboto_Bold.ttf"));
    }

    /**
     * Installs the custom toolbar as the action bar and hides its built-in title in favour of the
     * toolbar_title TextView. It also shows the up arrow that onOptionsItemSelected handles.
     */
    private void setupToolbar() {
        final Toolbar toolbar = findViewById(R.id.activity_quiz_result_toolbar);
        setSupportActionBar(toolbar);
        final ActionBar ab = getSupportActionBar();
        ab.setDisplayShowTitleEnabled(false);
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setDisplayShowHomeEnabled(true);
        ab.setHomeButtonEnabled(true);

        toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setTypeface(loadTypeface("Roboto_Bold.ttf"));
        toolbarTitle.setText("Quiz Result");
    }

    /**
     * Reads hFile.txt from app-private storage, joins its lines without separators and parses the
     * text as a JSON array. Each element must hold quiz_identifier and first_run, or getInt and
     * getBoolean throw JSONException; that exception and any I/O exception pass to the caller. The
     * stored result value is not read here.
     */
    private void loadResults() throws IOException, JSONException {
        String json = "json";
        InputStream inputStream = openFileInput("hFile.txt");


        if (inputStream != null) {
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            StringBuilder stringBuilder = new StringBuilder();
            String receiveString = "";
            while ((receiveString = bufferedReader.readLine()) != null) {
                stringBuilder.append(receiveString);
            }
            inputStream.close();
            json = stringBuilder.toString();
        }


        JSONArray jsonArray = new JSONArray(json);

        // The list is replaced only after the text parses as an array, so a failed parse leaves
        // the earlier list in place.
        quizResults = new ArrayList<ResultQuizModelData>();


        for (int i = 0 ; i < jsonArray.length() ; i++){
            ResultQuizModelData resultQuizModelData = new ResultQuizModelData(
                    jsonArray.getJSONObject(i).getInt("quiz_identifier"),
                    jsonArray.getJSONObject(i).getBoolean("first_run"));

            quizResults.add(resultQuizModelData);
        }    }

    /**
     * Appends one record to the stored array and rewrites the whole file. It does not look for an
     * existing record, so the caller decides whether to call it.
     */
    private void saveResult(int hResult, int hQuizIdentifier){
        InputStream inputStream;
        JSONArray jsonArray = new JSONArray();
        int fileWasRead = 0;
        String json;
        try{
            inputStream = openFileInput("hFile.txt");

            if (inputStream != null) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                StringBuilder stringBuilder = new StringBuilder();
                String receiveString = "";
                while ((receiveString = bufferedReader.readLine()) != null) {
                    stringBuilder.append(receiveString);
                }
                inputStream.close();
                json = stringBuilder.toString();
                // Marks that the existing content is kept and extended. Otherwise a new array
                // holding only this record is written.
                fileWasRead = 1;
            }
            else {

                json = "json";
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            json = "json";
        } catch (IOException e) {
            e.printStackTrace();
            json = "json";
        }

        if (fileWasRead == 1) {
            try {
                jsonArray = new JSONArray(json);
                JSONObject j = new JSONObject();
                j.put("quiz_identifier", hQuizIdentifier);
                // first_run is always stored as false, and onCreate matches records only by
                // quiz_identifier.
                j.put("first_run", false);
                j.put("result", hResult);

                jsonArray.put(j);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        else {
            jsonArray = new JSONArray();
            JSONObject j = new JSONObject();

            try {
                j.put("quiz_identifier", hQuizIdentifier);
                j.put("first_run", false);
                j.put("result", hResult);

                jsonArray.put(j);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }


        String jsonString = jsonArray.toString();

        try {
            // MODE_PRIVATE replaces the file content, which is why the old records were read and
            // re-added first.
            FileOutputStream fileOutputStream = openFileOutput("hFile.txt", MODE_PRIVATE);
            fileOutputStream.write(jsonString.getBytes());
            fileOutputStream.close();
        }

        catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call builds a new Typeface from the assets folder, so the named font file must exist
     * there.
     */
    private Typeface loadTypeface(String typefaceName){
        return Typeface.createFromAsset(getAssets(), typefaceName);
    }


    @Override
    public void onBackPressed() {
        // finishWithResult runs before finish so that RESULT_OK is set while the activity is still
        // open.
        finishWithResult();
        finish();
    }

    private void finishWithResult() {

        Intent intent = new Intent();

        // getParent is non-null only when this activity is embedded in another, and then the
        // result is set on that parent.
        if (getParent() == null) {

            setResult(Activity.RESULT_OK, intent);

        } else {

            getParent().setResult(Activity.RESULT_OK, intent);

        }

    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow ends the screen the same way as the back button.
        if(item.getItemId() == android.R.id.home) {
            finishWithResult();
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onDestroy() {
        // This uses the same purchase check as onCreate, so the ad calls here and in onResume and
        // onPause go only to an ad view that was created.
        if (!((GlobalClass) getApplication()).hIsPurchased) {
            adMobAds.hDestroyAdd();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!((GlobalClass) getApplication()).hIsPurchased) {
            adMobAds.hResumeAdd();
        }
    }

    @Override
    protected void onPause() {
        if (!((GlobalClass) getApplication()).hIsPurchased) {
            adMobAds.hPauseAdd();
        }
        super.onPause();
    }
}
