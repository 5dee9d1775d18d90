/*
 * Robolectric tests of the quiz result screen. showResult starts it with a quiz identity and a
 * count of correct answers out of 5, and the tests read the texts it shows and the JSON array it
 * writes to the private file "hFile.txt". A first perfect score appends one entry with
 * quiz_identifier, first_run false and result. A second perfect score, or a lower score after
 * that, keeps the single entry and switches the message to "already unlocked". A lower score with
 * nothing saved writes no file, and a file that cannot be parsed is replaced.
 */
package com.lornetro.qurantajweed.Activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lornetro.qurantajweed.R;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static com.lornetro.qurantajweed.TestSupport.app;
import static com.lornetro.qurantajweed.TestSupport.idle;
import static com.lornetro.qurantajweed.TestSupport.lists;
import static com.lornetro.qurantajweed.TestSupport.page;
import static com.lornetro.qurantajweed.TestSupport.startApp;
import static com.lornetro.qurantajweed.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tall screen lets the advanced list lay out enough rows, because
 * findViewHolderForAdapterPosition returns null for rows that are not laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1500dp")
public class QuizResultActivityTest {

    private static QuizResultActivity showResult(int quizIdentity, int result) {
        Intent intent = new Intent(app(), QuizResultActivity.class);
        intent.putExtra("QuizIdentity", quizIdentity);
        intent.putExtra("Quiz_Result", result);
        return Robolectric.buildActivity(QuizResultActivity.class, intent).setup().get();
    }

    private static String shown(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * The three strings are joined with no separator, which is the exact form the recommendation
     * text is expected to take.
     */
    private static String message(int start, int lesson) {
        return app().getString(start) + app().getString(lesson) + app().getString(R.string.in_advance_lessons);
    }

    private static JSONArray savedResults() throws Exception {
        // Reads the whole file as UTF-8 and parses it as one JSON array; a missing file throws.
        return new JSONArray(new String(Files.readAllBytes(app().getFileStreamPath("hFile.txt").toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void aFirstPerfectScoreIsSavedOnceAndUnlocksItsAdvancedLesson() throws Exception {
        QuizResultActivity result = showResult(7, 5);
        assertEquals(app().getString(R.string.throat_and_lips_letters_lessons), shown(result, R.id.quiz_identifier_textview));
        // The percentage is the share of 5 with one decimal and a trailing space: 5 correct gives
        // "100.0 % ", and 3 correct gives 60.0.
        assertEquals("100.0 % ", shown(result, R.id.percentage_textview_quiz_result_activity));
        assertEquals("Correct Answers: 5", shown(result, R.id.correct_answer_textview_quiz_result_activity));
        assertEquals("Incorrect Answers: 0", shown(result, R.id.incorrect_answer_textview_quiz_result_activity));
        assertEquals(message(R.string.congratulations_you_have_unlocked, R.string.a_throat_letters),
                shown(result, R.id.recommendation_textview_quiz_result_activity));
        JSONArray saved = savedResults();
        assertEquals(1, saved.length());
        assertEquals(7, saved.getJSONObject(0).getInt("quiz_identifier"));
        assertFalse(saved.getJSONObject(0).getBoolean("first_run"));
        assertEquals(5, saved.getJSONObject(0).getInt("result"));

        result.onBackPressed();
        // RESULT_OK is what the quiz pager waits for before it finishes itself.
        assertEquals(Activity.RESULT_OK, shadowOf(result).getResultCode());
        assertTrue(result.isFinishing());

        MainActivity main = startApp();
        ((ViewPager) main.findViewById(R.id.main_activity_viewpager)).setCurrentItem(1);
        idle();
        // The first list on the main pager's second page is the advanced list, and its row at
        // position 4 is the one expected to unlock after quiz 7.
        RecyclerView advanced = lists(page(main, R.id.main_activity_viewpager, 1).getView()).get(0);
        assertEquals(View.GONE, advanced.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.advance_item_locked_imageview).getVisibility());

        QuizResultActivity again = showResult(7, 5);
        assertEquals(message(R.string.you_have_already_unlocked, R.string.a_throat_letters),
                shown(again, R.id.recommendation_textview_quiz_result_activity));
        // Still one entry: a repeated perfect score is not appended a second time.
        assertEquals(1, savedResults().length());
    }

    @Test
    public void aLowerScoreSaysWhatIsNeededUnlessTheLessonIsAlreadyOpen() throws Exception {
        QuizResultActivity low = showResult(9, 3);
        assertEquals("60.0 % ", shown(low, R.id.percentage_textview_quiz_result_activity));
        assertEquals("Incorrect Answers: 2", shown(low, R.id.incorrect_answer_textview_quiz_result_activity));
        assertEquals(message(R.string.get_a_perfect_scrore_to_unlock, R.string.a_sukoon),
                shown(low, R.id.recommendation_textview_quiz_result_activity));
        // A low score with nothing unlocked must not create the file at all.
        assertFalse(app().getFileStreamPath("hFile.txt").exists());

        // After this perfect score, even a score of 2 reports the lesson as already unlocked.
        showResult(9, 5);
        assertEquals(message(R.string.you_have_already_unlocked, R.string.a_sukoon),
                shown(showResult(9, 2), R.id.recommendation_textview_quiz_result_activity));
        assertEquals(1, savedResults().length());
    }

    @Test
    @Config(qualifiers = "+ar-rEG")
    public void aLocaleWithOtherDigitsStillShowsThePercentage() {
        // Under the Egyptian Arabic qualifier, the percentage must still read "60.0 % " in the
        // same characters as in the default locale.
        assertEquals("60.0 % ", shown(showResult(9, 3), R.id.percentage_textview_quiz_result_activity));
    }

    @Test
    public void anUnreadableResultsFileIsReplacedByThePerfectScore() throws Exception {
        // Writes text that is not JSON, so the activity has to cope with a file it cannot parse;
        // the check below expects quiz 15 to become the first saved entry.
        FileOutputStream out = app().openFileOutput("hFile.txt", Context.MODE_PRIVATE);
        out.write("not json".getBytes());
        out.close();
        QuizResultActivity result = showResult(15, 5);
        assertEquals(message(R.string.congratulations_you_have_unlocked, R.string.a_shaddah),
                shown(result, R.id.recommendation_textview_quiz_result_activity));
        assertEquals(15, savedResults().getJSONObject(0).getInt("quiz_identifier"));
    }
}
