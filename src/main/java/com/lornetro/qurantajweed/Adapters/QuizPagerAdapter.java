/*
 * Supplies a ViewPager with five quiz pages, one QuizFragment per entry of the given model list.
 * It also keeps a map from page position to fragment tag so callers can reach a live page later.
 * FragmentPagerAdapter calls getItem only when no fragment for a position exists yet.
 * instantiateItem runs each time a page is attached and records the tag the fragment manager
 * assigned. getFragment reads that map and asks the same fragment manager for the fragment.
 */
package com.lornetro.qurantajweed.Adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.lornetro.qurantajweed.Fragments.QuizFragment;
import com.lornetro.qurantajweed.Helper.QuizModelData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class QuizPagerAdapter extends FragmentPagerAdapter {

    private final ArrayList<QuizModelData> quizModels;
    private final FragmentManager fragmentManager;
    private final Map<Integer, String> fragmentTags;

    public QuizPagerAdapter(FragmentManager fm, ArrayList<QuizModelData> quizModels, int quizIdentity) {
        super(fm);
        this.quizModels = quizModels;
        this.fragmentManager = fm;
        fragmentTags = new HashMap<>();
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        QuizModelData quizModelData;

        // Each case takes the model at the same index as the page, so the list needs at least five
        // entries or get throws IndexOutOfBoundsException. Any position outside 0 to 4 returns
        // null.
        switch (position){
            case 0:
                quizModelData = quizModels.get(0);
                fragment = QuizFragment.newInstance(quizModelData,position);
                break;
            case 1:
                quizModelData = quizModels.get(1);
                fragment = QuizFragment.newInstance(quizModelData,position);
                break;
            case 2:
                quizModelData = quizModels.get(2);
                fragment = QuizFragment.newInstance(quizModelData,position);
                break;
            case 3:
                quizModelData = quizModels.get(3);
                fragment = QuizFragment.newInstance(quizModelData,position);
                break;
            case 4:
                quizModelData = quizModels.get(4);
                fragment = QuizFragment.newInstance(quizModelData,position);
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 5;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The base class either reuses a fragment the manager already holds under its tag or adds
        // the one from getItem, so recording the tag here covers both new and restored pages.
        Object fragmentObject = super.instantiateItem(container,position);
        if(fragmentObject instanceof Fragment){
            final Fragment fragment = (Fragment)fragmentObject;
            final String tag = fragment.getTag();
            fragmentTags.put(position,tag);
        }
        return fragmentObject;
    }

    /**
     * Returns null when the page at this position has not been instantiated yet, or when the
     * manager no longer holds a fragment with the recorded tag.
     */
    public Fragment getFragment(int position) {
        // Find the fragment's tag in the map
        final String tag = fragmentTags.get(position);
        Fragment fragment = null;
        if (tag != null) {
            // Find the fragment by tag
            fragment = fragmentManager.findFragmentByTag(tag);
        }
        return fragment;
    }
}
