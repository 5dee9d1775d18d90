/*
 * Static helpers shared by the tests. app and idle wrap Robolectric's application and main looper,
 * and startApp builds MainActivity. hearClips installs MediaPlayer shadow hooks that fill played
 * and players, and assertPlayed looks up a clip in played. The remaining methods walk view trees
 * depth-first to find lists, texts or clickable views, or read pager fragments and telephony
 * listeners. played and players are static and are cleared only by hearClips, so they collect
 * everything since the last call in the same JVM.
 */
package com.lornetro.qurantajweed;

import android.app.Application;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lornetro.qurantajweed.Activities.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the tests: starting the app, running the main looper, hearing the clips. */
public final class TestSupport {

    /**
     * Every data source the media info provider was asked about since hearClips; assertPlayed
     * searches it.
     */
    private static final List<DataSource> played = new ArrayList<>();
    /** The players created since hearClips, oldest first. */
    public static final List<ShadowMediaPlayer> players = new ArrayList<>();

    private TestSupport() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    public static MainActivity startApp() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /** Lets MediaPlayer.create work under Robolectric and records every clip asked for. */
    public static void hearClips() {
        played.clear();
        players.clear();
        // Each player created from here on has its shadow appended, so the list is in creation
        // order.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            // Every source gets a duration of 60000 ms and a preparation delay of 0, so creating a
            // player for any clip succeeds and the source is recorded first.
            return new ShadowMediaPlayer.MediaInfo(60_000, 0);
        });
    }

    public static void assertPlayed(String rawName) {
        // getIdentifier returns 0 when the package has no raw resource with that name, which the
        // next check reports.
        int id = app().getResources().getIdentifier(rawName, "raw", app().getPackageName());
        assertTrue(rawName + " is no clip", id != 0);
        // The expected source is the android.resource URI built from the package name and the
        // numeric raw id, and DataSource equality then matches it against the recorded entries.
        DataSource expected = DataSource.toDataSource("android.resource://" + app().getPackageName() + "/" + id);
        assertTrue(rawName + " was not played", played.contains(expected));
    }

    /** How many call-state listeners the telephony service still holds. */
    public static int callListeners() {
        TelephonyManager telephony = (TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE);
        // The shadow method is called by reflection with LISTEN_CALL_STATE, so only listeners
        // registered for call state are counted.
        Iterable<?> listeners = ReflectionHelpers.callInstanceMethod(shadowOf(telephony), "getListenersForFlags",
                ClassParameter.from(int.class, PhoneStateListener.LISTEN_CALL_STATE));
        int count = 0;
        // The result is counted by iterating, since only its Iterable type is relied on.
        for (Object listener : listeners) {
            count++;
        }
        return count;
    }

    public static boolean logged(String tag, String part) {
        // Matches when any message logged under the tag contains part as a substring, so a partial
        // message is enough.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(part)) {
                return true;
            }
        }
        return false;
    }

    /** Taps the first view at or under a list row that reacts to taps. */
    public static boolean tapRow(RecyclerView list, int position) {
        // The row must be laid out; otherwise findViewHolderForAdapterPosition returns null and
        // this throws.
        return tapFirstClickable(list.findViewHolderForAdapterPosition(position).itemView);
    }

    private static boolean tapFirstClickable(View view) {
        // A view with a listener is clicked before its children are looked at; the result is
        // performClick's answer, and false means that nothing in the subtree has a listener.
        if (view.hasOnClickListeners()) {
            return view.performClick();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (tapFirstClickable(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    /** The fragment a FragmentPagerAdapter made for a page of the pager with that id. */
    public static Fragment page(FragmentActivity activity, int pagerId, int position) {
        // A FragmentPagerAdapter tags its fragments as "android:switcher:" plus the pager id and
        // the position, so this returns null for a page the adapter has not yet made.
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pagerId + ":" + position);
    }

    /** The lists under a view, in layout order. */
    public static List<RecyclerView> lists(View view) {
        // Each list is added before any list nested under it, and siblings keep their child order.
        List<RecyclerView> found = new ArrayList<>();
        if (view instanceof RecyclerView) {
            found.add((RecyclerView) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(lists(((ViewGroup) view).getChildAt(i)));
        }
        return found;
    }

    public static String text(View root, int id) {
        // Throws if the id is absent under root or does not name a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** All texts shown under a view, for checking that a page has content. */
    public static String allText(View view) {
        // Each text is followed by a newline, in depth-first order with a parent's text before its
        // children's.
        StringBuilder texts = new StringBuilder();
        if (view instanceof TextView) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(allText(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }
}
