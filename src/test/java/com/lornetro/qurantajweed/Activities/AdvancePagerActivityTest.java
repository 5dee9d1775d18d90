/*
 * Robolectric tests for the advanced list on the main screen and for AdvancePagerActivity. The
 * lock tests write a JSON results array into the app's private "hFile.txt", bring the main screen
 * back to the foreground and check which rows show the lock icon. Tapping a locked row must toast
 * the name of its basic quiz and start nothing. The pager test walks all 19 pages, checking
 * titles, text, the clips their taps play and the pinch zoom of the page-2 image, then checks that
 * no call listener survives destroy.
 */
package com.lornetro.qurantajweed.Activities;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lornetro.qurantajweed.Fragments.DetailFragment12;
import com.lornetro.qurantajweed.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static com.lornetro.qurantajweed.TestSupport.allText;
import static com.lornetro.qurantajweed.TestSupport.app;
import static com.lornetro.qurantajweed.TestSupport.assertPlayed;
import static com.lornetro.qurantajweed.TestSupport.callListeners;
import static com.lornetro.qurantajweed.TestSupport.hearClips;
import static com.lornetro.qurantajweed.TestSupport.idle;
import static com.lornetro.qurantajweed.TestSupport.lists;
import static com.lornetro.qurantajweed.TestSupport.page;
import static com.lornetro.qurantajweed.TestSupport.tapRow;
import static com.lornetro.qurantajweed.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The very tall screen lets every row be laid out at once, so findViewHolderForAdapterPosition
 * finds a holder for rows far down the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h4000dp")
public class AdvancePagerActivityTest {

    /** Each locked row of the advanced list, the basic quiz that opens it, and that quiz's title. */
    private static final int[][] LOCKS = {{1, 2, R.string.b_arabic_apphabets}, {2, 4, R.string.b_pronounciation_of_letters},
            {4, 7, R.string.b_throat_letters}, {5, 6, R.string.b_bold_sound_letters}, {7, 17, R.string.b_qalqalah},
            {8, 13, R.string.b_leen_letters}, {9, 8, R.string.b_movements}, {10, 10, R.string.b_tanween},
            {11, 9, R.string.b_jazm}, {12, 15, R.string.b_shadd}, {13, 12, R.string.b_maddah_letters}};

    /**
     * Rebuilt before every test; showAgain drives its lifecycle.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void startTheApp() {
        // The last-click time is static and is moved far into the past, so the first tap is not
        // dropped as coming too soon after a tap from an earlier test.
        MainActivity.hLastClickTime = -1_000_000;
        main = Robolectric.buildActivity(MainActivity.class).setup();
        ((ViewPager) main.get().findViewById(R.id.main_activity_viewpager)).setCurrentItem(1);
        idle();
    }

    private RecyclerView advancedList() {
        // Page 1 of the main pager holds the advanced list, which is the first RecyclerView inside
        // it.
        return lists(page(main.get(), R.id.main_activity_viewpager, 1).getView()).get(0);
    }

    private boolean locked(int row) {
        // This returns null for a row that is not laid out, which would make the lookup throw; the
        // tall-screen qualifier is what prevents that.
        View lock = advancedList().findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.advance_item_locked_imageview);
        return lock.getVisibility() == View.VISIBLE;
    }

    /** Leaves the main screen and comes back to it, as after a quiz. */
    private void showAgain() {
        // A full stop/restart cycle, as when returning from a quiz. The lock tests pass only
        // because returning to the foreground rereads the results file.
        main.pause().stop().restart().start().resume();
        // Runs the work posted during the resume, such as rebinding the list, before the rows are
        // checked.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void saveResults(String json) throws Exception {
        // MODE_PRIVATE overwrites the file, so each call replaces the earlier results instead of
        // adding to them.
        FileOutputStream out = app().openFileOutput("hFile.txt", Context.MODE_PRIVATE);
        out.write(json.getBytes());
        out.close();
    }

    @Test
    public void lockedRowsToastTheirQuizAndAPassedQuizOpensItsLesson() throws Exception {
        // The last-click time is reset before each tap because the taps come back to back and
        // would otherwise be dropped.
        for (int[] lock : LOCKS) {
            assertEquals("row " + lock[0], true, locked(lock[0]));
            MainActivity.hLastClickTime = -1_000_000;
            tapRow(advancedList(), lock[0]);
            assertEquals("Please Complete The \"" + app().getString(lock[2]) + "\" Quiz In Basic Lessons First", ShadowToast.getTextOfLatestToast());
        }
        // None of the locked taps started an activity.
        assertNull(shadowOf(main.get()).getNextStartedActivity());
        // Row 0 never has a lock.
        assertFalse(locked(0));

        // Quiz 7 is the one LOCKS pairs with row 4. The extra "result" key shows that other fields
        // in an entry do not stop the match.
        saveResults("[{\"quiz_identifier\":7,\"first_run\":false,\"result\":5}]");
        showAgain();
        assertFalse(locked(4));
        tapRow(advancedList(), 4);
        Intent opened = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(AdvancePagerActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Advance Lessons", opened.getStringExtra("toolbar_title"));
        // The page opened equals the tapped row's position.
        assertEquals(4, opened.getIntExtra("page_identity", -1));
    }

    @Test
    public void eachQuizOpensOnlyItsOwnRow() throws Exception {
        for (int[] lock : LOCKS) {
            // Each pass overwrites the file with a single passed quiz. So exactly the row of that
            // LOCKS entry should unlock, and other != lock, a reference comparison, expects every
            // other row to stay locked.
            saveResults("[{\"quiz_identifier\":" + lock[1] + ",\"first_run\":false}]");
            showAgain();
            for (int[] other : LOCKS) {
                assertEquals("quiz " + lock[1] + ", row " + other[0], other != lock, locked(other[0]));
            }
        }
    }

    @Test
    public void anUnreadableResultsFileKeepsEveryRowLocked() throws Exception {
        // Text that is not JSON must neither crash the return to the screen nor unlock anything.
        saveResults("not json");
        showAgain();
        for (int[] lock : LOCKS) {
            assertEquals(true, locked(lock[0]));
        }
    }

    @Test
    public void everyPageShowsItsContentAndItsCardsPlayTheirClips() {
        // Called before the activity starts, so clips played on any page can be checked with
        // assertPlayed below.
        hearClips();
        Intent intent = new Intent(app(), AdvancePagerActivity.class);
        intent.putExtra("toolbar_title", "Advance Lessons");
        intent.putExtra("page_identity", 0);
        ActivityController<AdvancePagerActivity> controller = Robolectric.buildActivity(AdvancePagerActivity.class, intent).setup();
        AdvancePagerActivity lesson = controller.get();
        ViewPager pager = lesson.findViewById(R.id.advance_pager_activity_viewpager);
        String[] titles = lesson.getResources().getStringArray(R.array.advance_lessons);
        // One entry per page, 19 in all. An empty entry means the test checks no clip name for
        // that page.
        String[][] clips = {{}, {"advance_chapter2_1"}, {}, {}, {}, {"advance_bold_letter"}, {"advance_silent_letter"}, {"qalqalah_audio"},
                {"chapter14_1"}, {"chapter9_1"}, {"chapter11_1"}, {"sukoon_audio"}, {"shaddah_audio"}, {"chapter13_1"},
                {"nun_izhar_audio", "nun_idgham_audio1", "nun_idgham_audio2", "nun_iqlaab_audio", "nun_ikhfa_audio"},
                {"meem_audio1", "meem_audio2", "meem_audio3"},
                {"raa_thkfm_audio1", "raa_thkfm_audio5", "raa_tarqeeq_audio1", "raa_tarqeeq_audio4"},
                {"laam_audio1", "laam_audio2", "laam_audio3", "laam_audio4", "laam_audio5"},
                {"hamza_audio1", "hamza_audio2", "hamza_audio3", "hamza_audio4"}};
        for (int position = 0; position < 19; position++) {
            if (position == 2) {
                // The pager is still on page 1 here. Page 2 already exists as a neighbour, since a
                // ViewPager keeps the adjacent page created, so its static image view can be
                // pinched before it is shown.
                pinch(DetailFragment12.hImageView);
                assertEquals(ImageView.ScaleType.MATRIX, DetailFragment12.hImageView.getScaleType());
            }
            pager.setCurrentItem(position);
            idle();
            assertEquals(titles[position], text(lesson.findViewById(R.id.activity_advance_pager_toolbar), R.id.toolbar_title));
            View content = page(lesson, R.id.advance_pager_activity_viewpager, position).getView();
            // Page 2 holds the image and may have no text; every other page must show some.
            assertFalse("page " + position, allText(content).trim().isEmpty() && position != 2);
            if (position == 0) {
                assertEquals(app().getString(R.string.advanced_tajweed_introduction), text(content, R.id.fd1_textview1));
            }
            // Clicks every clickable view and the first row of each list on the page.
            tapAll(content);
            for (String clip : clips[position]) {
                assertPlayed(clip);
            }
        }
        pager.setCurrentItem(2);
        // After the pager has moved away to page 18 and back, the page-2 image is fitted again, so
        // the earlier pinch does not carry over.
        assertEquals(ImageView.ScaleType.FIT_CENTER, DetailFragment12.hImageView.getScaleType());
        controller.pause().stop().destroy();
        // Once the activity is destroyed, no call listener may stay registered.
        assertEquals(0, callListeners());
    }

    /**
     * Recurses through the view tree. A RecyclerView gets only its first row tapped and its
     * children are not visited. Any other view is clicked if it has a listener, and its children
     * are still visited, so a clickable card and the clickable views inside it are all pressed.
     */
    private static void tapAll(View view) {
        if (view instanceof RecyclerView) {
            if (((RecyclerView) view).getAdapter().getItemCount() > 0) {
                tapRow((RecyclerView) view, 0);
            }
            return;
        }
        if (view.hasOnClickListeners()) {
            view.performClick();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            tapAll(((ViewGroup) view).getChildAt(i));
        }
    }

    /** Two fingers moving apart over the view. */
    private static void pinch(View view) {
        // Pointer ids are 0 and 1; the first keeps the default id 0.
        MotionEvent.PointerProperties[] fingers = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        fingers[1].id = 1;
        long time = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(touch(time, MotionEvent.ACTION_DOWN, 1, fingers, 100, 100));
        // The shifted bits put pointer index 1 into the action, so this is the second finger
        // coming down.
        view.dispatchTouchEvent(touch(time, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, fingers, 100, 120));
        // Each step moves both fingers 8 px along the diagonal in opposite directions. The span
        // grows from about 28 px, between (100,100) and (120,120), to about 255 px, between
        // (20,20) and (200,200). That factor of roughly nine is clamped to the 4x maximum.
        for (int step = 1; step <= 10; step++) {
            view.dispatchTouchEvent(touch(time + step * 10, MotionEvent.ACTION_MOVE, 2, fingers, 100 - step * 8, 120 + step * 8));
        }
    }

    /**
     * Both points lie on the diagonal (x equals y); count says how many of the two are in the
     * event.
     */
    private static MotionEvent touch(long time, int action, int count, MotionEvent.PointerProperties[] fingers, float first, float second) {
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        coords[0].x = first;
        coords[0].y = first;
        coords[1].x = second;
        coords[1].y = second;
        // Apart from the times, action, count, properties and coordinates, all the arguments are
        // neutral: no meta or button state, precision 1, device 0, no edge flags, source 0 and
        // flags 0.
        return MotionEvent.obtain(time, time, action, count, fingers, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
