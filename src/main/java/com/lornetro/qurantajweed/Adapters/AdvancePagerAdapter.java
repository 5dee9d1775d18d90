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

/**
 * Supplies 19 fixed pages, each built from one of several detail fragment classes.
 */
public class AdvancePagerAdapter extends FragmentPagerAdapter {
    public AdvancePagerAdapter(FragmentManager fm, Context hContext){
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {

        Fragment fragment = null;

        // Several classes serve more than one position, so the index passed to newInstance is the
        // only thing that tells those pages apart here.
        switch (position){
            case 0:
                DetailFragment1 detailFragment1 = new DetailFragment1();
                fragment = detailFragment1.newInstance(0);
                break;

            case 1:
                DetailFragment2 detailFragment2 = new DetailFragment2();
                fragment = detailFragment2.newInstance(1);
                break;


            case 2:
                DetailFragment12 detailFragment12 = new DetailFragment12();
                fragment = detailFragment12.newInstance(2);
                break;

            case 3:
                DetailFragment4 detailFragment4 = new DetailFragment4();
                fragment = detailFragment4.newInstance(3);
                break;

            case 4:
                DetailFragment4 detailFragment41 = new DetailFragment4();
                fragment = detailFragment41.newInstance(4);
                break;

            case 5:
                DetailFragment1 detailFragment15 = new DetailFragment1();
                fragment = detailFragment15.newInstance(5);
                break;

            case 6:
                DetailFragment1 detailFragment16 = new DetailFragment1();
                fragment = detailFragment16.newInstance(6);
                break;


            case 7:
                DetailFragment1 detailFragment13 = new DetailFragment1();
                fragment = detailFragment13.newInstance(7);
                break;


            case 8:
                DetailFragment9 detailFragment9 = new DetailFragment9();
                fragment = detailFragment9.newInstance(8);
                break;

            case 9:
                DetailFragment9 detailFragment91 = new DetailFragment9();
                fragment = detailFragment91.newInstance(9);
                break;


            case 10:
                DetailFragment9 detailFragment92 = new DetailFragment9();
                fragment = detailFragment92.newInstance(10);
                break;

            case 11:
                DetailFragment1 detailFragment14 = new DetailFragment1();
                fragment = detailFragment14.newInstance(11);
                break;

            case 12:
                DetailFragment1 detailFragment141 = new DetailFragment1();
                fragment = detailFragment141.newInstance(12);
                break;


            case 13:
                DetailFragment9 detailFragment93 = new DetailFragment9();
                fragment = detailFragment93.newInstance(13);
                break;

            case 14:
                DetailFragment10 detailFragment10 = new DetailFragment10();
                fragment = detailFragment10.newInstance(14);
                break;

            case 15:
                DetailFragment10 detailFragment101 = new DetailFragment10();
                fragment = detailFragment101.newInstance(15);
                break;


            case 16:
                DetailFragment11 detailFragment11 = new DetailFragment11();
                fragment = detailFragment11.newInstance(16);
                break;

            case 17:
                DetailFragment11 detailFragment111 = new DetailFragment11();
                fragment = detailFragment111.newInstance(17);
                break;


            case 18:
                DetailFragment11 detailFragment112 = new DetailFragment11();
                fragment = detailFragment112.newInstance(18);
                break;

        }

        // A position outside 0 to 18 returns null, so getCount must stay in step with the cases
        // above.
        return fragment;
    }

    @Override
    public int getCount() {
        // Must equal the number of cases in getItem. A larger value would ask for a page that
        // comes back null.
        return 19;
    }
}
