/*
 * Robolectric tests for the basic lessons and for BasicPagerActivity. They cover opening a lesson
 * from the main list, together with the interstitial and the delayed quiz icon. They check that
 * each of the 19 pages has the right title, shows a quiz icon only on quiz pages, and has content
 * whose taps play the expected clips. The last test follows the MediaPlayer instances: one clip
 * plays at a time, and playback pauses for a ringing call, resumes when the call ends, and is
 * released when the page changes or the activity pauses.
 */
package com.lornetro.qurantajweed.Activities;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.View;

import com.lornetro.qurantajweed.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static com.lornetro.qurantajweed.TestSupport.allText;
import static com.lornetro.qurantajweed.TestSupport.app;
import static com.lornetro.qurantajweed.TestSupport.assertPlayed;
import static com.lornetro.qurantajweed.TestSupport.callListeners;
import static com.lornetro.qurantajweed.TestSupport.hearClips;
import static com.lornetro.qurantajweed.TestSupport.idle;
import static com.lornetro.qurantajweed.TestSupport.lists;
import static com.lornetro.qurantajweed.TestSupport.logged;
import static com.lornetro.qurantajweed.TestSupport.page;
import static com.lornetro.qurantajweed.TestSupport.players;
import static com.lornetro.qurantajweed.TestSupport.startApp;
import static com.lornetro.qurantajweed.TestSupport.tapRow;
import static com.lornetro.qurantajweed.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tall screen lays out every row of each page's lists, so row holders can be found by
 * position.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h4000dp")
public class BasicPagerActivityTest {

    /**
     * Pages that show the quiz icon; the quiz each one opens carries the page position as its
     * QuizIdentity.
     */
    private static final List<Integer> QUIZ_PAGES = Arrays.asList(2, 4, 6, 7, 8, 9, 10, 12, 13, 15, 17);

    @Before
    public void allowTaps() {
        // The last-click time is static, so it is moved far into the past before each test to let
        // the first tap through.
        MainActivity.hLastClickTime = -1_000_000;
    }

    /**
     * The same extras the main screen sends when a basic row is tapped.
     */
    private static Intent lessonIntent(int page) {
        Intent intent = new Intent(app(), BasicPagerActivity.class);
        intent.putExtra("toolbar_title", "Basic Lessons");
        intent.putExtra("page_identity", page);
        return intent;
    }

    private static ViewPager pager(BasicPagerActivity activity) {
        return activity.findViewById(R.id.basic_pager_activity_viewpager);
    }

    private static String title(BasicPagerActivity activity) {
        return text(activity.findViewById(R.id.basic_pager_activity_toolbar_layout), R.id.toolbar_title);
    }

    private static View quizIcon(BasicPagerActivity activity) {
        return activity.findViewById(R.id.toolbar_image_view);
    }

    @Test
    public void aTappedBasicLessonOpensItsPageAndTheInterstitial() {
        MainActivity main = startApp();
        RecyclerView lessons = lists(page(main, R.id.main_activity_viewpager, 0).getView()).get(0);
        assertEquals(19, lessons.getAdapter().getItemCount());
        // The row tap also sets the last-click time, and that matters for the quiz icon below.
        tapRow(lessons, 4);

        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(BasicPagerActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(4, opened.getIntExtra("page_identity", -1));
        assertEquals("Basic Lessons", opened.getStringExtra("toolbar_title"));
        // The tapped row's title goes along as Pager_Tab_Name and becomes the lesson's toolbar
        // title.
        assertEquals(main.getString(R.string.b_pronounciation_of_letters), opened.getStringExtra("Pager_Tab_Name"));
        assertTrue(logged("InterstitialAd", "shown"));

        BasicPagerActivity lesson = Robolectric.buildActivity(BasicPagerActivity.class, opened).setup().get();
        assertEquals(4, pager(lesson).getCurrentItem());
        assertEquals(main.getString(R.string.b_pronounciation_of_letters), title(lesson));
        // This click comes right after the row tap, so it is dropped and nothing starts. After the
        // clock moves on one second, the same click opens quiz 4.
        quizIcon(lesson).performClick();
        assertEquals(null, shadowOf(lesson).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        quizIcon(lesson).performClick();
        assertEquals(4, shadowOf(lesson).getNextStartedActivity().getIntExtra("QuizIdentity", -1));
    }

    @Test
    public void swipingRetitlesEveryPageAndShowsTheQuizIconOnQuizPagesOnly() {
        BasicPagerActivity lesson = Robolectric.buildActivity(BasicPagerActivity.class, lessonIntent(0)).setup().get();
        String[] titles = lesson.getResources().getStringArray(R.array.basic_lessons);
        assertEquals(titles[0], title(lesson));
        assertEquals(View.GONE, quizIcon(lesson).getVisibility());
        // Page 0 was checked above. Each quiz-icon click resets the last-click time because the
        // clicks come in quick succession.
        for (int position = 1; position < 19; position++) {
            pager(lesson).setCurrentItem(position);
            idle();
            assertEquals(titles[position], title(lesson));
            assertEquals("page " + position, QUIZ_PAGES.contains(position), quizIcon(lesson).getVisibility() == View.VISIBLE);
            if (QUIZ_PAGES.contains(position)) {
                MainActivity.hLastClickTime = -1_000_000;
                quizIcon(lesson).performClick();
                assertEquals(position, shadowOf(lesson).getNextStartedActivity().getIntExtra("QuizIdentity", -1));
            }
        }
    }

    @Test
    public void everyPageShowsItsContentAndATapPlaysItsClip() {
        hearClips();
        BasicPagerActivity lesson = Robolectric.buildActivity(BasicPagerActivity.class, lessonIntent(0)).setup().get();
        // One entry per page. Pages 7 and 13 must play two clips each, from the different lists
        // they hold.
        String[][] clips = {{}, {"chapter2_1"}, {"chapter3_1"}, {"chapter4_1"}, {"chapter5_1"}, {"chapter6_1"}, {"chapter7_1"},
                {"chapter8_1", "chapter8_7"}, {"chapter9_1"}, {"chapter10_1"}, {"chapter11_1"}, {"chapter12_1"},
                {"chapter13_1"}, {"chapter14_1", "chapter14_10"}, {"chapter15_1"}, {"chapter16_1"}, {"chapter17_1"},
                {"chapter18_1"}, {"chapter19_1"}};
        for (int position = 0; position < 19; position++) {
            pager(lesson).setCurrentItem(position);
            idle();
            View content = page(lesson, R.id.basic_pager_activity_viewpager, position).getView();
            List<RecyclerView> lists = lists(content);
            // These two pages also have a card, fd1_cardview, that plays a clip when clicked.
            if (position == 1 || position == 16) {
                content.findViewById(R.id.fd1_cardview).performClick();
            }
            for (RecyclerView list : lists) {
                // Every list on every page must have at least one row, and its first row is
                // tapped.
                assertTrue("page " + position, list.getAdapter().getItemCount() > 0);
                tapRow(list, 0);
            }
            // A page passes if it has a list or any visible text.
            assertFalse("page " + position, lists.isEmpty() && allText(content).trim().isEmpty());
            for (String clip : clips[position]) {
                assertPlayed(clip);
            }
        }
    }

    @Test
    public void oneClipPlaysAtATimeAndStopsWhenThePageIsLeftOrPausedAndAroundCalls() {
        hearClips();
        ActivityController<BasicPagerActivity> controller = Robolectric.buildActivity(BasicPagerActivity.class, lessonIntent(2)).setup();
        BasicPagerActivity lesson = controller.get();
        RecyclerView letters = lists(page(lesson, R.id.basic_pager_activity_viewpager, 2).getView()).get(0);
        // Tapping a second row must release the first player (END), not just pause it, and start a
        // new one.
        tapRow(letters, 0);
        tapRow(letters, 1);
        assertEquals(State.END, players.get(0).getState());
        assertEquals(State.STARTED, players.get(1).getState());

        TelephonyManager telephony = (TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE);
        // Setting the call state through the shadow notifies the registered call listeners.
        // Ringing pauses the clip and going idle starts it again.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
        idle();
        assertEquals(State.PAUSED, players.get(1).getState());
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
        idle();
        assertEquals(State.STARTED, players.get(1).getState());

        pager(lesson).setCurrentItem(3);
        idle();
        // Moving to another page releases the clip of the page left behind.
        assertEquals(State.END, players.get(1).getState());

        tapRow(lists(page(lesson, R.id.basic_pager_activity_viewpager, 3).getView()).get(0), 0);
        assertEquals(State.STARTED, players.get(2).getState());
        controller.pause();
        // Pausing the activity releases the playing clip as well.
        assertEquals(State.END, players.get(2).getState());

        // A clip that fails to load plays nothing and leaves the page working.
        ShadowMediaPlayer.setMediaInfoProvider(source -> null);
        // After resume a call listener is registered again, as the check below shows.
        controller.resume();
        tapRow(lists(page(lesson, R.id.basic_pager_activity_viewpager, 3).getView()).get(0), 1);
        assertTrue(callListeners() > 0);
        controller.pause().stop().destroy();
        // Destroying the activity leaves no call listener behind.
        assertEquals(0, callListeners());
    }
}
