/*
 * Prints what the main screen shows. It resolves the manifest's launcher activity from the package
 * manager's launch intent, starts that activity, idles the looper, and prints the toolbar title,
 * each tab's text, and the first text of each row. The rows come from the first RecyclerView found
 * under the main pager's first child. The 4000dp height matters because a RecyclerView has
 * children only for rows it has laid out. Both helpers search depth-first in child order and
 * return the first match, or null.
 */
package com.lornetro.qurantajweed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app: the launcher activity of the manifest under Robolectric, on a screen tall
 * enough for every row, and prints what its main screen shows. Run it with the README's command.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h4000dp")
public class MainScreen {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class name comes from the launch intent, so the test follows whatever activity the
        // manifest marks as launcher; asSubclass throws if that class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        shadowOf(getMainLooper()).idle();

        System.out.println("Toolbar: " + ((TextView) activity.findViewById(R.id.toolbar_title)).getText());
        TabLayout tabs = activity.findViewById(R.id.main_activity_tab_layout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            System.out.println("Tab " + i + ": " + tabs.getTabAt(i).getText());
        }
        // The pager's first child view holds the page whose rows are printed.
        RecyclerView rows = findRecyclerView(((ViewGroup) activity.findViewById(R.id.main_activity_viewpager)).getChildAt(0));
        // getChildCount counts only the rows that are laid out, which is why the screen height is
        // so large.
        for (int i = 0; i < rows.getChildCount(); i++) {
            System.out.println("  " + (i + 1) + ". " + findText(rows.getChildAt(i)));
        }
    }

    /**
     * Checks the view itself first, then each child in order, and returns the first RecyclerView
     * met, or null when the subtree has none.
     */
    private static RecyclerView findRecyclerView(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = findRecyclerView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static CharSequence findText(View view) {
        // Returns the first TextView's text met depth-first, so a row with several texts prints
        // only its first; a row with no text prints "null".
        if (view instanceof TextView) {
            return ((TextView) view).getText();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            CharSequence found = findText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
