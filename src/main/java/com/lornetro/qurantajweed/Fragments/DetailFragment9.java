/*
 * Fills an advanced lesson page with a header text and, below it, the list from the basic lesson
 * on the same subject, chosen by the page index. Adapters, string arrays and click handling are
 * shared with the basic pages, so a tap goes through DetailAudioFragment.onClick and plays the
 * basic lesson's clip. The header font is loaded from assets on each view creation.
 */
package com.lornetro.qurantajweed.Fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lornetro.qurantajweed.Adapters.LeenLetterRecyclerAdapter;
import com.lornetro.qurantajweed.Adapters.MaddLetterRecyclerAdapter;
import com.lornetro.qurantajweed.Adapters.MovementsRecyclerAdapter;
import com.lornetro.qurantajweed.Adapters.TanweenRecyclerAdapter;
import com.lornetro.qurantajweed.R;

/**
 * Advanced lesson page: an explanation above the list of the basic lesson on the same subject
 * (leen 8, harakat 9, tanween 10, madd 13). Item taps play the basic lesson's clips.
 */
public class DetailFragment9 extends DetailAudioFragment {

    public DetailFragment9() {
    }

    public static DetailFragment9 newInstance(int pageIndex) {
        return withPageIndex(new DetailFragment9(), pageIndex);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_advance_detail_fragment9, container, false);
        return setupPage(v, pageIndex);
    }

    /**
     * Any index other than 8, 9, 10 or 13 leaves the header empty and the list without adapter.
     */
    private View setupPage(View v, int position) {
        TextView header = v.findViewById(R.id.fad9_header_textview);
        RecyclerView recyclerView = v.findViewById(R.id.fad9_recyclerview);
        // Typeface.createFromAsset throws if the font file is missing from assets, so this line
        // needs Roboto_Light.ttf to be present.
        header.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto_Light.ttf"));
        // The layout manager is set before the index check, so an unmatched index still gives a
        // laid-out, empty list.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        if (position == 8) {
            header.setText(R.string.advance_leen_header);
            // This reuses the basic leen arrays and adapter, so a tap reports the same prefix and
            // position as on basic page 13. Row 0 therefore plays the same clip there as here.
            recyclerView.setAdapter(new LeenLetterRecyclerAdapter(getContext(), getResources().getStringArray(R.array.leen_letters_arabic), getResources().getStringArray(R.array.leen_letters_english), this));
        } else if (position == 9) {
            header.setText(R.string.advance_harkat_header);
            recyclerView.setAdapter(new MovementsRecyclerAdapter(getContext(), getResources().getStringArray(R.array.movements_arabic), getResources().getStringArray(R.array.movements_english), this));
        } else if (position == 10) {
            header.setText(R.string.advance_tanween_header);
            // The tanween arrays are the same ones DetailFragment4 shows on basic page 10.
            recyclerView.setAdapter(new TanweenRecyclerAdapter(getContext(), getResources().getStringArray(R.array.tanween_arabic), getResources().getStringArray(R.array.tanween_english), this));
        } else if (position == 13) {
            header.setText(R.string.advance_madd_header);
            recyclerView.setAdapter(new MaddLetterRecyclerAdapter(getContext(), getResources().getStringArray(R.array.madd_letters_arabic), getResources().getStringArray(R.array.madd_letters_english), this));
        }
        // The view is returned even when no case matched.
        return v;
    }
}
