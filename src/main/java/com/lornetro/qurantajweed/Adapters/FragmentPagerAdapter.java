/*
 * Serves a two-page pager: page 0 is a BasicFragment and page 1 an AdvanceFragment, each created
 * with its page index and titled "Basic" and "Advanced" respectively.
 */
package com.lornetro.qurantajweed.Adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.lornetro.qurantajweed.Fragments.AdvanceFragment;
import com.lornetro.qurantajweed.Fragments.BasicFragment;

public class FragmentPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

    private final String[] pageTitles = { "Basic","Advanced" };

    public FragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;

        // Any position other than 0 yields an AdvanceFragment, and getCount limits positions to 0
        // and 1.
        if(position == 0)
            fragment = BasicFragment.newInstance(position);
        else
            fragment = AdvanceFragment.newInstance(position);

        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Indexes pageTitles directly, so only 0 and 1 are valid.
        return pageTitles[position];
    }
}
