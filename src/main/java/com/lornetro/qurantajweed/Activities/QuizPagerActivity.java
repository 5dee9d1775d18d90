/*
 * Runs a five-question listening quiz: it picks five distinct entries from a chapter's word array,
 * pairs each with a raw audio clip and three distinct distractors drawn from a wider word pool,
 * and shows them one per page in a pager. onCreate must fill quizList through loadQuiz, which
 * drives buildQuestions, buildWordPool and pickRandomIndices, before setupToolbar reads the title
 * and the adapter receives the list. Answers come back through hNextPage with the page position,
 * which counts them and advances the pager. After the fifth answer it opens QuizResultActivity
 * with the score, and it closes itself when that activity returns RESULT_OK. The static
 * hQuestionCount is shared state that each exit path here resets to 1, and banner and interstitial
 * ads are created and driven only while the application flag hIsPurchased is false.
 */
package com.lornetro.qurantajweed.Activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.MenuItem;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.lornetro.AdsInterstitialAdMobAnalytics.AddAdMobAds;
import com.lornetro.AdsInterstitialAdMobAnalytics.AddInterstitialAds;
import com.lornetro.AdsInterstitialAdMobAnalytics.AnalyticSingaltonClass;
import com.lornetro.GlobalClass;
import com.lornetro.qurantajweed.Adapters.QuizPagerAdapter;
import com.lornetro.qurantajweed.Helper.QuizModelData;
import com.lornetro.qurantajweed.Iterfaces.OnFragmentInteractionListener;
import com.lornetro.qurantajweed.Iterfaces.PagerChangePageInterface;
import com.lornetro.qurantajweed.R;
import com.lornetro.qurantajweed.ViewPagerUtils.NonSwipeableViewPager;
import com.lornetro.qurantajweed.ViewPagerUtils.ZoomOutPageTransformer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class QuizPagerActivity extends AppCompatActivity implements OnFragmentInteractionListener, PagerChangePageInterface {

    private NonSwipeableViewPager viewPager;
    /**
     * Index of the page last selected in the pager; hNextPage acts only on answers reported for
     * this position.
     */
    private int currentPosition;
    /**
     * Holds the five QuizModelData entries once loadQuiz runs; buildQuestions appends into this
     * same list and returns it, so it must be created before loadQuiz is called.
     */
    private ArrayList<QuizModelData> quizList;
    private int quizIdentity;
    private QuizPagerAdapter pagerAdapter;
    /**
     * Static, so the count outlives this activity and is shared by any other instance; it starts
     * at 1, rises by one per counted answer and is reset to 1 on each way out of the quiz shown
     * here.
     */
    public static short hQuestionCount = 1;
    private String quizTitle;
    /**
     * Both count only answers from the selected page; answeredCount reaching 5 ends the quiz, and
     * correctCount is sent as the score.
     */
    private int correctCount = 0, answeredCount = 0;
    /**
     * Set when the fifth answer is counted; while it is true the back button does nothing.
     */
    private boolean quizFinished = false;

    private AddAdMobAds bannerAd;
    private AddInterstitialAds interstitialAd;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_pager);

        // Ads are set up only when not purchased; each later use of bannerAd and interstitialAd
        // repeats this check, so they are touched only when created here, provided the flag keeps
        // its value while the activity lives.
        if (!((GlobalClass) getApplication()).hIsPurchased) {
            // Setup interstitial ad
            interstitialAd = new AddInterstitialAds(QuizPagerActivity.this);
            interstitialAd.hLoadAd();

            // Setup the banner ad
            AdView mAdView = findViewById(R.id.adView_activity_quiz_pager);
            bannerAd = new AddAdMobAds(mAdView);
            bannerAd.hLoadBanner();
        }

        // getInt returns 0 when the key is absent, and no case in loadQuiz matches 0, which would
        // leave quizList empty and quizTitle null.
        quizIdentity = getIntent().getExtras().getInt("QuizIdentity");
        quizList = new ArrayList<>();
        // Must run before setupToolbar, which shows quizTitle, and before the adapter is built
        // from quizList.
        loadQuiz(quizIdentity);

        setupToolbar();

        viewPager = findViewById (R.id.quiz_activity_viewpager);
        pagerAdapter = new QuizPagerAdapter (getSupportFragmentManager(), quizList, quizIdentity);
        viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Records the position so hNextPage can tell the selected page's answer from
                // others, then calls onResume directly on the fragment the adapter holds for that
                // page; a null fragment is skipped.
                currentPosition = position;
                Fragment fragment = pagerAdapter.getFragment(position);
                if (fragment != null) {
                    fragment.onResume();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // One screen view is reported per creation of the activity.
        AnalyticSingaltonClass.getInstance(getApplicationContext()).
                sendScreenAnalytics(getString(R.string.analytics_quiz_screen));
    }

    /**
     * Each supported identity chooses an answer array, an audio file prefix and a title; an
     * identity not listed leaves quizList empty and quizTitle null.
     */
    private void loadQuiz(int quizIdentity) {
        switch (quizIdentity) {
            case 2: // Arabic Alphabets
                quizList = buildQuestions(
                        getResources().getStringArray(R.array.arabic_alphabets),
                        "chapter3_", quizIdentity
                );
                quizTitle = getString(R.string.b_arabic_apphabets).concat(" Quiz");
                break;
            case 4: // Pronouncing of letters
                quizList = buildQuestions(
                        getResources().getStringArray(R.array.pronouncing_letters_arabic),
                        "chapter5_", quizIdentity
                );
                quizTitle = getString(R.string.b_pronounciation_of_letters).concat(" Quiz");
                break;
            case 6: // Bold sound letters
                quizList = buildQuestions(
                        getResources().getStringArray(R.array.bold_sound_arabic),
                        "chapter7_", quizIdentity
                );
                quizTitle = getString(R.string.b_bold_sound_letters).concat(" Quiz");
                break;
            case 7: // Throat letters
                // Throat and lips arrays form one answer list, so audio numbering continues across
                // them: if the throat array had 6 entries, the first lips letter at index 6 would
                // play chapter8_7.
                quizList = buildQuestions(
                        concatArrays(getResources().getStringArray(R.array.throat_letters),
                        getResources().getStringArray(R.array.lips_letters)),
                        "chapter8_", quizIdentity
                );
                quizTitle = getString(R.string.b_throat_letters).concat(" Quiz");
                break;
            case 8: // Movements
                quizList = buildQuestions(
                        getResources().getStringArray(R.array.movements_quiz),
                        "movement_", quizIdentity
                );
                quizTitle = getString(R.string.b_movements).concat(" Quiz");
                break;
            case 9: // Jazm
                quizList = buildQuestions (
                        getResources().getStringArray(R.array.jazm_array),
                        "chapter10_", quizIdentity);
                quizTitle = getString(R.string.b_jazm).concat(" Quiz");
                break;
            case 10: // Tanween
                quizList = buildQuestions (
                        getResources().getStringArray(R.array.tanween_quiz),
                        "tanween_", quizIdentity);
                quizTitle = getString(R.string.b_tanween).concat(" Quiz");
                break;
            case 12: // Maddah letters
                quizList = buildQuestions (
                        getResources().getStringArray(R.array.madd_letters_arabic),
                        "chapter13_", quizIdentity);
                quizTitle = getString(R.string.b_maddah_letters).concat(" Quiz");
                break;
            case 13: // Leen letters
                quizList = buildQuestions (
                        getResources().getStringArray(R.array.leen_letters_arabic),
                        "chapter14_", quizIdentity);
                quizTitle = getString(R.string.b_leen_letters).concat(" Quiz");
                break;
            case 15: // Shadd
                quizList = buildQuestions (
                        getResources().getStringArray(R.array.shadd_arabic_array),
                        "chapter16_", quizIdentity);
                quizTitle = getString(R.string.b_shadd).concat(" Quiz");
                break;
            case 17: // Qalqalah
                quizList = buildQuestions (
                        getResources().getStringArray(R.array.qalkalah_array),
                        "chapter18_", quizIdentity);
                quizTitle = getString(R.string.b_qalqalah).concat(" Quiz");
                break;
        }
    }

    /**
     * Builds the pool of words from which the wrong answers are picked,
     * depending on the quiz identity.
     * @param quizIdentity the quiz identity
     * @return the combined word pool
     */
    private String[] buildWordPool(int quizIdentity) {
        String[] wordPool;

        // Identities 17, 2, 7, 6 and 4 all get the same six-array pool of movements, jazm,
        // tanween, madd, leen and shadd, joined in that order.
        if (quizIdentity == 17) {
            String[] movements = getResources().getStringArray(R.array.movements_quiz);
            String[] jazm = getResources().getStringArray(R.array.jazm_array);
            String[] tanween = getResources().getStringArray(R.array.tanween_quiz);
            String[] madd = getResources().getStringArray(R.array.madd_letters_arabic);
            String[] leen = getResources().getStringArray(R.array.leen_letters_arabic);
            String[] shadd = getResources().getStringArray(R.array.shadd_arabic_array);

            String[] temp = concatArrays(movements, jazm);
            temp = concatArrays(temp, tanween);
            temp = concatArrays(temp, madd);
            temp = concatArrays(temp, leen);
            wordPool = concatArrays(temp, shadd);
        } else if (quizIdentity == 2) {
            String[] movements = getResources().getStringArray(R.array.movements_quiz);
            String[] jazm = getResources().getStringArray(R.array.jazm_array);
            String[] tanween = getResources().getStringArray(R.array.tanween_quiz);
            String[] madd = getResources().getStringArray(R.array.madd_letters_arabic);
            String[] leen = getResources().getStringArray(R.array.leen_letters_arabic);
            String[] shadd = getResources().getStringArray(R.array.shadd_arabic_array);

            String[] temp = concatArrays(movements, jazm);
            temp = concatArrays(temp, tanween);
            temp = concatArrays(temp, madd);
            temp = concatArrays(temp, leen);
            wordPool = concatArrays(temp, shadd);
        } else if (quizIdentity == 7) {
            String[] movements = getResources().getStringArray(R.array.movements_quiz);
            String[] jazm = getResources().getStringArray(R.array.jazm_array);
            String[] tanween = getResources().getStringArray(R.array.tanween_quiz);
            String[] madd = getResources().getStringArray(R.array.madd_letters_arabic);
            String[] leen = getResources().getStringArray(R.array.leen_letters_arabic);
            String[] shadd = getResources().getStringArray(R.array.shadd_arabic_array);

            String[] temp = concatArrays(movements, jazm);
            temp = concatArrays(temp, tanween);
            temp = concatArrays(temp, madd);
            temp = concatArrays(temp, leen);
            wordPool = concatArrays(temp, shadd);
        } else if (quizIdentity == 6) {
            String[] movements = getResources().getStringArray(R.array.movements_quiz);
            String[] jazm = getResources().getStringArray(R.array.jazm_array);
            String[] tanween = getResources().getStringArray(R.array.tanween_quiz);
            String[] madd = getResources().getStringArray(R.array.madd_letters_arabic);
            String[] leen = getResources().getStringArray(R.array.leen_letters_arabic);
            String[] shadd = getResources().getStringArray(R.array.shadd_arabic_array);

            String[] temp = concatArrays(movements, jazm);
            temp = concatArrays(temp, tanween);
            temp = concatArrays(temp, madd);
            temp = concatArrays(temp, leen);
            wordPool = concatArrays(temp, shadd);
        } else if (quizIdentity == 4) {
            String[] movements = getResources().getStringArray(R.array.movements_quiz);
            String[] jazm = getResources().getStringArray(R.array.jazm_array);
            String[] tanween = getResources().getStringArray(R.array.tanween_quiz);
            String[] madd = getResources().getStringArray(R.array.madd_letters_arabic);
            String[] leen = getResources().getStringArray(R.array.leen_letters_arabic);
            String[] shadd = getResources().getStringArray(R.array.shadd_arabic_array);

            String[] temp = concatArrays(movements, jazm);
            temp = concatArrays(temp, tanween);
            temp = concatArrays(temp, madd);
            temp = concatArrays(temp, leen);
            wordPool = concatArrays(temp, shadd);
        } else {
            // Any other identity, such as 8, 9, 10, 12, 13 or 15, gets the six arrays plus the
            // alphabet array first and the qalqalah array last, so its pool can include its own
            // answer array.
            String[] arabicAlphabets = getResources().getStringArray(R.array.arabic_alphabets);
            String[] movements = getResources().getStringArray(R.array.movements_quiz);
            String[] jazm = getResources().getStringArray(R.array.jazm_array);
            String[] tanween = getResources().getStringArray(R.array.tanween_quiz);
            String[] madd = getResources().getStringArray(R.array.madd_letters_arabic);
            String[] leen = getResources().getStringArray(R.array.leen_letters_arabic);
            String[] shadd = getResources().getStringArray(R.array.shadd_arabic_array);
            String[] qalqqalah = getResources().getStringArray(R.array.qalkalah_array);
            String[] temp = concatArrays(arabicAlphabets, movements);
            temp = concatArrays(temp, jazm);
            temp = concatArrays(temp, tanween);
            temp = concatArrays(temp, madd);
            temp = concatArrays(temp, leen);
            temp = concatArrays(temp, shadd);
            wordPool = concatArrays(temp, qalqqalah);
        }

        return wordPool;
    }

    private int randomIndex (int upperBound) {
        // A new Random is made on each call; the result lies from 0 to upperBound minus 1, and
        // upperBound 0 makes nextInt throw IllegalArgumentException.
        return new Random().nextInt(upperBound);
    }

    @Override
    public void onFragmentInteraction (int hClickPosition, String hPagerTabName, String hToolBarTitle) {

    }

    @Override
    public void hNextPage(boolean hIsRightAnswer, int hPosition) {

        // Answers reported for any page other than the selected one are neither counted nor
        // allowed to move the pager.
        if (hPosition == currentPosition) {
            if (hIsRightAnswer) {
                correctCount++;
            }
            answeredCount++;
            hQuestionCount++;

            // Example: after five counted answers with three right, the result screen receives
            // Quiz_Result 3, and hQuestionCount, which has reached 6, goes back to 1.
            if (answeredCount >= 5) {
                quizFinished = true;
                Intent quizresult = new Intent(QuizPagerActivity.this, QuizResultActivity.class);
                quizresult.putExtra ("QuizIdentity", quizIdentity);
                quizresult.putExtra("Quiz_Result", correctCount);
                // Request code 1989 is the one onActivityResult checks before closing the quiz.
                startActivityForResult(quizresult, 1989);

                // Show an interstitial ad
                if (!((GlobalClass) getApplication()).hIsPurchased) {
                    interstitialAd.showInterstitial();
                }

                hQuestionCount = 1;
            } else {
                quizFinished = false;
            }

            // Runs on every counted answer, the fifth included, so the pager also moves on when
            // the result screen is launched.
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK from the result screen closes the quiz; any other result leaves this
        // activity open.
        if (requestCode == 1989 && resultCode == RESULT_OK) {
            hQuestionCount = 1;
            finish();
        }
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.quiz_pager_activity_toolbar_layout);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // quizTitle must already have been set by loadQuiz when this runs.
        TextView tvTitle = toolbar.findViewById(R.id.toolbar_title);
        tvTitle.setTypeface(getTitleTypeface());
        tvTitle.setText(quizTitle);
    }

    private Typeface getTitleTypeface() {
        // The typeface is loaded from the asset file again on each call.
        return Typeface.createFromAsset(getAssets(), "Roboto_Bold.ttf");
    }

    @Override
    public void onBackPressed() {
        // super is never called, so back never closes the activity directly: it shows the exit
        // dialog while the quiz runs and does nothing after the fifth answer.
        if (!quizFinished) {
            showExitDialog(new CharSequence[]{"Exit", "Cancel"}, "Exit Quiz", "Are you sure you want to exit quiz?");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar up arrow asks for the same confirmation, and the item is still passed on to
        // super.
        if (item.getItemId() == android.R.id.home) {
            showExitDialog(new CharSequence[]{"Exit", "Cancel"}, "Exit Quiz", "Are you sure you want to exit quiz?");
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * items[0] labels the confirming button and items[1] the cancelling one; the header is made
     * bold through Html.fromHtml.
     */
    private void showExitDialog(final CharSequence[] items, String hDialogHeader, String hDialogMsg) {

        AlertDialog.Builder builder = new AlertDialog.Builder(QuizPagerActivity.this, R.style.Dialog);
        builder.setTitle(Html.fromHtml("<b>"
                + hDialogHeader + "</b>"));
        builder.setMessage(hDialogMsg);
        builder.setCancelable(true).
                setPositiveButton(items[0], new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Clears the whole fragment back stack and resets the shared counter
                        // before the activity closes.
                        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        hQuestionCount = 1;
                        finish();
                    }
                })
                .setNegativeButton(items[1], new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Fills the shared quizList with five questions. For each of five distinct indices from
     * pickRandomIndices it stores the answer word at that index, the raw audio named by the prefix
     * plus the index plus one, and a four-word choice set. answerWordList needs at least five
     * entries.
     */
    private ArrayList<QuizModelData> buildQuestions(String[] answerWordList, String prefix, int chapterId) {

        // chapterId is the quiz identity, so the pool follows the branches of buildWordPool.
        String[] wordPool = buildWordPool(chapterId);
        // These indices select answer words and audio numbers, not pool entries.
        List<Integer> randomlist = pickRandomIndices(answerWordList.length);

        // Each pass draws three distractors, then redraws each in turn until it occurs once among
        // the four words; the correct word at index 3 is never redrawn, and a redraw ends only if
        // the pool holds enough words that differ from it and from the other distractors.
        for (int count = 0; count < 5; count ++) {

            QuizModelData newData = new QuizModelData();

            // Get the audio resource
            String audioFile = prefix + (randomlist.get(count) + 1);
            // Example: prefix chapter5_ with index 0 gives chapter5_1; getIdentifier returns 0
            // when no raw resource has that name.
            int audio = getResources().getIdentifier(audioFile, "raw", getPackageName());

            // Pick a correct word from the word list
            String correctWord = answerWordList[randomlist.get(count)];

            // Pick three random words from word pool
            String[] wrongWords = {
                    wordPool[randomIndex(wordPool.length)],
                    wordPool[randomIndex(wordPool.length)],
                    wordPool[randomIndex(wordPool.length)],
                    correctWord
            };
            // Pick again while a wrong word repeats the correct word or another wrong word
            for (int w = 0; w < 3; w++)
                while (Collections.frequency(Arrays.asList(wrongWords), wrongWords[w]) > 1)
                    wrongWords[w] = wordPool[randomIndex(wordPool.length)];

            // Shuffle the wrong word array first
            List<String> words = Arrays.asList(wrongWords);
            // Arrays.asList is backed by wrongWords, so shuffling the list reorders the array
            // itself and puts the correct word at a random one of the four slots.
            Collections.shuffle(words);

            // Set all the attributes of the model data
            newData.sethCorrectWord (correctWord);
            newData.sethAudioResourceId (audio);
            // The stored array holds all four choices, the correct word included.
            newData.sethWrongWords (wrongWords);

            quizList.add (newData);
        }

        // Returns the field itself, so the assignment in loadQuiz keeps the same list.
        return quizList;
    }

    /**
     * Draws until five distinct indices below upperBound are collected; a repeat gets one
     * immediate redraw, and any further repeat is simply tried again by the loop. upperBound must
     * be at least 5 for the loop to finish.
     */
    private List<Integer> pickRandomIndices (int upperBound) {
        List<Integer> randomList = new ArrayList<>();

        Random rand = new Random();

        while (randomList.size() < 5) {

            int randomIndex = rand.nextInt(upperBound);

            if (!containsIndex(randomList, randomIndex)) {

                randomList.add(randomIndex);

            } else {
                // Pick another index instead
                randomIndex = rand.nextInt(upperBound);

                if (!containsIndex(randomList, randomIndex)) {

                    randomList.add(randomIndex);
                }
            }
        }

        return randomList;
    }

    private boolean containsIndex (List<Integer> randomList, int randomIndex) {
        boolean isContained = false;

        for (int i = 0; i < randomList.size(); i++) {

            // The Integer element is unboxed here, so values are compared numerically rather than
            // by reference.
            if (randomList.get(i) == randomIndex) {
                isContained = true;
                break;
            }
        }

        return isContained;
    }

    /**
     * The result holds a and then b: lengths 3 and 2 give length 5, with b starting at index 3.
     */
    private static String[] concatArrays(String[] a, String[] b) {
        String[] result = new String[a.length + b.length];
        System.arraycopy(a, 0, result, 0, a.length);
        System.arraycopy(b, 0, result, a.length, b.length);
        return result;
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (!((GlobalClass) getApplication()).hIsPurchased) {
            // The banner is resumed after super.onResume, matching the pause before super.onPause
            // and the destroy before super.onDestroy.
            bannerAd.hResumeAdd();
        }
    }

    @Override
    protected void onDestroy() {

        if (!((GlobalClass) getApplication()).hIsPurchased) {
            bannerAd.hDestroyAdd();
        }

        super.onDestroy();
    }

    @Override
    protected void onPause() {

        if (!((GlobalClass) getApplication()).hIsPurchased) {
            bannerAd.hPauseAdd();
        }

        super.onPause();
    }
}
