/*
 * Shows four images of standing fatha and kasra in a single-column list when the page index is 11.
 * Clip playback, call pausing and reading the page index are inherited from DetailAudioFragment.
 */
package com.lornetro.qurantajweed.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lornetro.qurantajweed.Adapters.HamzaRecyclerAdapter;
import com.lornetro.qurantajweed.R;

/**
 * Basic page 11: standing fatha and kasra shown as images, playing "chapter12_" clips.
 */
public class DetailFragment7 extends DetailAudioFragment {

    public DetailFragment7() {
    }

    public static DetailFragment7 newInstance(int pageIndex) {
        return withPageIndex(new DetailFragment7(), pageIndex);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_basic_detail_fragment7, container, false);
        return setupRecyclerview(v, pageIndex);
    }

    /**
     * Any position other than 11 leaves the list empty.
     */
    private View setupRecyclerview(View v, int position) {
        if (position == 11) {
            // In display order, so a tap on row 0 plays "chapter12_1".
            int[] fathaKasraImages = {R.drawable.fatha_kasra_1, R.drawable.fatha_kasra_2, R.drawable.fatha_kasra_3, R.drawable.fatha_kasra_4};
            // DetailFragment4 uses the same adapter with 1 and 3 as the second argument, and this
            // page passes 2.
            showList(v, R.id.fbd7_recyclerview, 1, new HamzaRecyclerAdapter(fathaKasraImages, 2, this));
        }
        return v;
    }
}
