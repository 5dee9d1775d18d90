/*
 * Supplies the 19 pages of a ViewPager by building a detail fragment for each position and passing
 * that position to its newInstance factory. Several fragment classes serve more than one page. The
 * fragment class decides how a page is built, and the passed index is what tells pages of the same
 * class apart.
 */
package com.lornetro.qurantajweed.Adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lornetro.qurantajweed.Fragments.DetailFragment1;
import com.lornetro.qurantajweed.Fragments.DetailFragment2;
import com.lornetro.qurantajweed.Fragments.DetailFragment3;
import com.lornetro.qurantajweed.Fragments.DetailFragment4;
import com.lornetro.qurantajweed.Fragments.DetailFragment5;
import com.lornetro.qurantajweed.Fragments.DetailFragment6;
import com.lornetro.qurantajweed.Fragments.DetailFragment7;
import com.lornetro.qurantajweed.Fragments.DetailFragment8;

public class BasicPagerAdapter extends FragmentPagerAdapter {

    public BasicPagerAdapter(FragmentManager fm,Context hContext) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {

        // FragmentPagerAdapter calls getItem only when its FragmentManager holds no fragment for
        // that position yet. DetailFragment4 serves positions 6, 8, 9, 10, 14, 15, 17 and 18, and
        // DetailFragment1 serves 0, 1 and 16.
        Fragment fragment=null;
        switch (position) {
            case 0:
                fragment = DetailFragment1.newInstance(0);
                break;
            case 1:
                fragment = DetailFragment1.newInstance(1);
                break;
            case 2:
                fragment = DetailFragment2.newInstance(2);
                break;
            case 3:
                fragment = DetailFragment2.newInstance(3);
                break;
            case 4:
                fragment = DetailFragment3.newInstance(4);
                break;
            case 5:
                fragment = DetailFragment3.newInstance(5);
                break;
            case 6:
                fragment = DetailFragment4.newInstance(6);
                break;
            case 7:
                fragment = DetailFragment5.newInstance(7);
                break;
            case 8:
                fragment = DetailFragment4.newInstance(8);
                break;
            case 9:
                fragment = DetailFragment4.newInstance(9);
                break;
            case 10:
                fragment = DetailFragment4.newInstance(10);
                break;
            case 11:
                fragment = DetailFragment7.newInstance(11);
                break;
            case 12:
                fragment = DetailFragment8.newInstance(12);
                break;
            case 13:
                fragment = DetailFragment6.newInstance(13);
                break;
            case 14:
                fragment = DetailFragment4.newInstance(14);
                break;
            case 15:
                fragment = DetailFragment4.newInstance(15);
                break;
            case 16:
                fragment = DetailFragment1.newInstance(16);
                break;
            case 17:
                fragment = DetailFragment4.newInstance(17);
                break;
            case 18:
                fragment = DetailFragment4.newInstance(18);
                break;

        }
        // Positions outside 0 to 18 match no case and return null.
        return fragment;
    }

    @Override
    public int getCount() {
        // Must stay equal to the number of cases above, 0 through 18, or the pager could ask for a
        // position that returns null.
        return 19;
    }
}
