/*
 * Supplies a pager with 19 pages, mapping each position to one of several detail fragment classes.
 * Many classes serve more than one position, and each fragment is built with its own position as
 * the argument. For example, positions 0, 5, 6, 7, 11 and 12 all use DetailFragment1 with
 * different arguments. FragmentPagerAdapter calls getItem only for pages it has not yet created
 * and keeps the created fragments in the FragmentManager.
 */
package com.lornetro.qurantajweed.Adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lornetro.qurantajweed.Fragments.DetailFragment1;
import com.lornetro.qurantajweed.Fragments.DetailFragment10;
import com.lornetro.qurantajweed.Fragments.DetailFragment11;
import com.lornetro.qurantajweed.Fragments.DetailFragment12;
import com.lornetro.qurantajweed.Fragments.DetailFragment2;
import com.lornetro.qurantajweed.Fragments.DetailFragment4;
import com.lornetro.qurantajweed.Fragments.DetailFragment9;

public class AdvancePagerAdapter extends FragmentPagerAdapter {
    public AdvancePagerAdapter(FragmentManager fm, Context hContext){
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {

        Fragment fragment = null;

        // A position outside 0 to 18 matches no case and yields null, and getCount keeps the pager
        // from asking for one.
        switch (position){
            case 0:
                fragment = DetailFragment1.newInstance(0);
                break;

            case 1:
                fragment = DetailFragment2.newInstance(1);
                break;


            case 2:
                fragment = DetailFragment12.newInstance(2);
                break;

            case 3:
                fragment = DetailFragment4.newInstance(3);
                break;

            case 4:
                fragment = DetailFragment4.newInstance(4);
                break;

            case 5:
                fragment = DetailFragment1.newInstance(5);
                break;

            case 6:
                fragment = DetailFragment1.newInstance(6);
                break;


            case 7:
                fragment = DetailFragment1.newInstance(7);
                break;


            case 8:
                fragment = DetailFragment9.newInstance(8);
                break;

            case 9:
                fragment = DetailFragment9.newInstance(9);
                break;


            case 10:
                fragment = DetailFragment9.newInstance(10);
                break;

            case 11:
                fragment = DetailFragment1.newInstance(11);
                break;

            case 12:
                fragment = DetailFragment1.newInstance(12);
                break;


            case 13:
                fragment = DetailFragment9.newInstance(13);
                break;

            case 14:
                fragment = DetailFragment10.newInstance(14);
                break;

            case 15:
                fragment = DetailFragment10.newInstance(15);
                break;


            case 16:
                fragment = DetailFragment11.newInstance(16);
                break;

            case 17:
                fragment = DetailFragment11.newInstance(17);
                break;


            case 18:
                fragment = DetailFragment11.newInstance(18);
                break;

        }

        return fragment;
    }

    @Override
    public int getCount() {
        // Must equal the number of switch cases, because raising it without adding a case would
        // give the pager a null fragment.
        return 19;
    }
}
