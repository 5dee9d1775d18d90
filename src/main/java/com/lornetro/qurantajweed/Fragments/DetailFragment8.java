/*
 * Shows the maddah letters in a single-column list when the page index is 12, and plays the clip
 * for a tapped row through DetailAudioFragment.
 */
package com.lornetro.qurantajweed.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lornetro.qurantajweed.Adapters.MaddLetterRecyclerAdapter;
import com.lornetro.qurantajweed.R;

/**
 * Basic page 12: maddah letters, playing "chapter13_" clips.
 */
public class DetailFragment8 extends DetailAudioFragment {

    public DetailFragment8() {
    }

    public static DetailFragment8 newInstance(int pageIndex) {
        return withPageIndex(new DetailFragment8(), pageIndex);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_basic_detail_fragment8, container, false);
        return setupRecyclerview(v, pageIndex);
    }

    /**
     * Any position other than 12 leaves the list empty.
     */
    private View setupRecyclerview(View v, int position) {
        if (position == 12) {
            // The Arabic and English arrays are passed side by side, and the base onClick adds one
            // to the reported row, so row 0 plays "chapter13_1".
            showList(v, R.id.fbd8_recyclerview, 1, new MaddLetterRecyclerAdapter(getContext(), getResources().getStringArray(R.array.madd_letters_arabic), getResources().getStringArray(R.array.madd_letters_english), this));
        }
        return v;
    }
}
