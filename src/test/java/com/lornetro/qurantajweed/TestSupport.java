package com.lornetro.qurantajweed;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lornetro.qurantajweed.Activities.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the tests: starting the app, running the main looper, hearing the clips. */
public final class TestSupport {

    private static final List<DataSource> played = new ArrayList<>();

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
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(60_000, 0);
        });
    }

    public static void assertPlayed(String rawName) {
        int id = app().getResources().getIdentifier(rawName, "raw", app().getPackageName());
        assertTrue(rawName + " is no clip", id != 0);
        DataSource expected = DataSource.toDataSource("android.resource://" + app().getPackageName() + "/" + id);
        assertTrue(rawName + " was not played", played.contains(expected));
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** All texts shown under a view, for checking that a page has content. */
    public static String allText(View view) {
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
