/*
 * Robolectric tests of the quiz pager, which is opened either through a lesson's quiz icon or
 * directly with a "QuizIdentity" extra. Each question is read back as its page fragment and the
 * serialized QuizModelData inside it. The helpers build on each other: openQuiz starts the
 * activity and idles the looper, question finds a page, data unpacks that page's model, and answer
 * taps a button by comparing its text to the correct word. hQuestionCount is static and shared
 * across activities, so every test starts by setting it back to 1.
 */
package com.lornetro.qurantajweed.Activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.widget.Button;

import com.lornetro.qurantajweed.Helper.QuizModelData;
import com.lornetro.qurantajweed.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static com.lornetro.qurantajweed.TestSupport.app;
import static com.lornetro.qurantajweed.TestSupport.assertPlayed;
import static com.lornetro.qurantajweed.TestSupport.hearClips;
import static com.lornetro.qurantajweed.TestSupport.idle;
import static com.lornetro.qurantajweed.TestSupport.page;
import static com.lornetro.qurantajweed.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QuizPagerActivityTest {

    /**
     * Runs before each test so that a count left by an earlier test in the same process does not
     * carry into this one; the first test also checks that finishing a quiz leaves the count at 1.
     */
    @Before
    public void resetCounter() {
        QuizPagerActivity.hQuestionCount = 1;
    }

    private static ActivityController<QuizPagerActivity> openQuiz(int quizIdentity) {
        Intent intent = new Intent(app(), QuizPagerActivity.class);
        intent.putExtra("QuizIdentity", quizIdentity);
        // setup() takes the activity through create, start and resume, and idle() then runs work
        // posted to the main looper, so the pager's pages exist before the helpers look them up.
        ActivityController<QuizPagerActivity> controller = Robolectric.buildActivity(QuizPagerActivity.class, intent).setup();
        idle();
        return controller;
    }

    private static ViewPager pager(Activity quiz) {
        return quiz.findViewById(R.id.quiz_activity_viewpager);
    }

    private static Fragment question(QuizPagerActivity quiz, int position) {
        return page(quiz, R.id.quiz_activity_viewpager, position);
    }

    private static QuizModelData data(QuizPagerActivity quiz, int position) {
        // "param2" is the key under which a question fragment holds its model, which carries the
        // correct word, the answer options and the audio clip id.
        return (QuizModelData) question(quiz, position).getArguments().getSerializable("param2");
    }

    /** Taps the answer that is right or, when right is false, one that is wrong. */
    private static void answer(QuizPagerActivity quiz, int position, boolean right) {
        QuizModelData data = data(quiz, position);
        for (int id : new int[]{R.id.quiz_answer_button1, R.id.quiz_answer_button2, R.id.quiz_answer_button3, R.id.quiz_answer_button4}) {
            Button button = question(quiz, position).getView().findViewById(id);
            // The equality result matches right when the button shows the correct word and right
            // is true, or shows another word and right is false, so one loop serves both cases;
            // buttons are tried in order 1 to 4 and the first match is tapped.
            if (button.getText().toString().equals(data.gethCorrectWord()) == right) {
                button.performClick();
                idle();
                return;
            }
        }
        // Reached only when no button qualifies, for example when right is true but none of the
        // four buttons shows the correct word.
        throw new AssertionError("no such answer on question " + position);
    }

    @Test
    public void theQuizIconOpensFiveQuestionsThatPlayAndCountTheirAnswers() {
        hearClips();
        // Page identity 8 is the movements lesson, as the toolbar title check against b_movements
        // confirms.
        BasicPagerActivity lesson = Robolectric.buildActivity(BasicPagerActivity.class,
                new Intent(app(), BasicPagerActivity.class).putExtra("toolbar_title", "Basic Lessons").putExtra("page_identity", 8)).setup().get();
        // This static value is shared with whatever ran earlier in the process, so it is set far
        // below zero before the icon tap.
        MainActivity.hLastClickTime = -1_000_000;
        lesson.findViewById(R.id.toolbar_image_view).performClick();
        Intent intent = shadowOf(lesson).getNextStartedActivity();
        QuizPagerActivity quiz = Robolectric.buildActivity(QuizPagerActivity.class, intent).setup().get();
        idle();

        assertEquals(app().getString(R.string.b_movements) + " Quiz", text(quiz.findViewById(R.id.quiz_pager_activity_toolbar_layout), R.id.toolbar_title));
        assertEquals(5, pager(quiz).getAdapter().getCount());
        // A false result from the touch shows that the pager ignores swipes, so the current item
        // changes only through answers, as the per-position check confirms.
        assertFalse(pager(quiz).onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0)));
        for (int position = 0; position < 5; position++) {
            assertEquals(position, pager(quiz).getCurrentItem());
            assertEquals("Question " + (position + 1) + " of 5", text(question(quiz, position).getView(), R.id.quiz_question_count_textview));
            question(quiz, position).getView().findViewById(R.id.quiz_play_button).performClick();
            List<String> words = Arrays.asList(quiz.getResources().getStringArray(R.array.movements_quiz));
            // The expected clip name is built from the correct word's index in movements_quiz plus
            // one: for example, the third word of the array gives index 2 and the clip name
            // "movement_3".
            assertPlayed("movement_" + (words.indexOf(data(quiz, position).gethCorrectWord()) + 1));
            // Every question except the second (position 1) is answered correctly, so 4 of 5 are
            // right, and that is the "Quiz_Result" count expected below.
            answer(quiz, position, position != 1);
        }

        Intent result = shadowOf(quiz).getNextStartedActivity();
        assertEquals(QuizResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(8, result.getIntExtra("QuizIdentity", -1));
        assertEquals(4, result.getIntExtra("Quiz_Result", -1));
        // Feeding RESULT_OK back from the result screen must finish the quiz and bring the static
        // counter back to 1.
        shadowOf(quiz).receiveResult(result, Activity.RESULT_OK, new Intent());
        assertTrue(quiz.isFinishing());
        assertEquals(1, QuizPagerActivity.hQuestionCount);
    }

    @Test
    public void everyQuizAsksWordsOfItsOwnLessonWithTheirOwnClips() {
        // The three arrays are parallel: quizzes[i] must show titles[i] and use clips whose names
        // start with prefixes[i]. For example, quiz 9 pairs with b_jazm and "chapter10_".
        int[] quizzes = {2, 4, 6, 7, 8, 9, 10, 12, 13, 15, 17};
        int[] titles = {R.string.b_arabic_apphabets, R.string.b_pronounciation_of_letters, R.string.b_bold_sound_letters,
                R.string.b_throat_letters, R.string.b_movements, R.string.b_jazm, R.string.b_tanween, R.string.b_maddah_letters,
                R.string.b_leen_letters, R.string.b_shadd, R.string.b_qalqalah};
        String[] prefixes = {"chapter3_", "chapter5_", "chapter7_", "chapter8_", "movement_", "chapter10_", "tanween_",
                "chapter13_", "chapter14_", "chapter16_", "chapter18_"};
        for (int i = 0; i < quizzes.length; i++) {
            QuizPagerActivity quiz = openQuiz(quizzes[i]).get();
            assertEquals(app().getString(titles[i]) + " Quiz", text(quiz.findViewById(R.id.quiz_pager_activity_toolbar_layout), R.id.toolbar_title));
            QuizModelData data = data(quiz, 0);
            // The option list includes the correct word itself, so a question never lacks the
            // right answer.
            assertTrue(Arrays.asList(data.gethWrongWords()).contains(data.gethCorrectWord()));
            String clip = app().getResources().getResourceEntryName(data.gethAudioResourceId());
            assertTrue(clip + " in quiz " + quizzes[i], clip.startsWith(prefixes[i]));
        }
        // Jazm's answers are in its own pool of wrong words: still no option repeats another.
        for (int round = 0; round < 20; round++) {
            // Each round opens a fresh quiz 9 and reads its private quizList by reflection, so
            // every question is checked, including pages the pager has not built.
            List<QuizModelData> questions = ReflectionHelpers.getField(openQuiz(9).get(), "quizList");
            for (QuizModelData question : questions) {
                // Each question has four options, so a set of size 4 means that no option repeats
                // another.
                assertEquals(4, new HashSet<>(Arrays.asList(question.gethWrongWords())).size());
            }
        }
    }

    @Test
    public void backAndUpAskBeforeLeavingTheQuiz() {
        QuizPagerActivity quiz = openQuiz(2).get();
        // Back must open a confirmation dialog; its negative button must leave the quiz running.
        quiz.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(quiz.isFinishing());

        // Up arrives as the home menu item and must show the same dialog; its positive button ends
        // the quiz.
        quiz.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(quiz.isFinishing());
    }
}
