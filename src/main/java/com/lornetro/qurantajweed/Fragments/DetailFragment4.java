/*
 * Builds one RecyclerView for the page index given by the pager, choosing its adapter, string
 * arrays and column count from that index. Rows report a clip prefix and a position back through
 * DetailAudioFragment.onClick, which looks up the res/raw clip and plays it. The index comes from
 * the "param1" argument, which the base onCreate reads before onCreateView runs.
 */
package com.lornetro.qurantajweed.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lornetro.qurantajweed.Adapters.AdvancedMukhroojRecyclerAdapter;
import com.lornetro.qurantajweed.Adapters.BoldSoundAdapter;
import com.lornetro.qurantajweed.Adapters.HamzaRecyclerAdapter;
import com.lornetro.qurantajweed.Adapters.JazmRecyclerAdapter;
import com.lornetro.qurantajweed.Adapters.MovementsRecyclerAdapter;
import com.lornetro.qurantajweed.Adapters.ShaddRecyclerAdapter;
import com.lornetro.qurantajweed.Adapters.TanweenRecyclerAdapter;
import com.lornetro.qurantajweed.Iterfaces.OnItemClickListener;
import com.lornetro.qurantajweed.Iterfaces.OnItemClickListenerForSameAdapters;
import com.lornetro.qurantajweed.R;

/**
 * One list whose adapter depends on pageIndex. Basic pages 6, 8, 9, 10, 14, 15, 17, 18 and
 * advanced pages 3 and 4 use it. It takes both listener types; one onClick serves both.
 */
public class DetailFragment4 extends DetailAudioFragment implements OnItemClickListenerForSameAdapters {

    /**
     * The framework needs a public no-argument constructor to recreate the page from its
     * arguments.
     */
    public DetailFragment4() {
    }

    /**
     * The index is stored through withPageIndex, so it is kept when the page is recreated.
     */
    public static DetailFragment4 newInstance(int pageIndex) {
        return withPageIndex(new DetailFragment4(), pageIndex);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_basic_detail_fragment4, container, false);
        // pageIndex was already set in the base onCreate, which runs before this method.
        return setupRecyclerview(v, pageIndex);
    }

    /**
     * Basic positions and advanced positions 3 and 4 do not overlap, so one switch serves both
     * pagers. Advanced rows (variant 2) do not react to taps. Any other position leaves the list
     * empty.
     */
    private View setupRecyclerview(View v, int position) {
        if (position == 6) {
            // A column count of 2 gives a two-column grid, while 1 gives a plain list.
            showList(v, R.id.fbd4_recyclerview, 2, new BoldSoundAdapter(getContext(), getResources().getStringArray(R.array.bold_sound_arabic), getResources().getStringArray(R.array.bold_sound_english), this));
        } else if (position == 8) {
            // A single-column list of the movements, with Arabic and English arrays read in
            // parallel.
            showList(v, R.id.fbd4_recyclerview, 1, new MovementsRecyclerAdapter(getContext(), getResources().getStringArray(R.array.movements_arabic), getResources().getStringArray(R.array.movements_english), this));
        } else if (position == 9) {
            // The cast picks the constructor that reports "chapter10_".
            showList(v, R.id.fbd4_recyclerview, 2, new JazmRecyclerAdapter(getContext(), getResources().getStringArray(R.array.jazm_array), (OnItemClickListener) this));
        } else if (position == 10) {
            // A single-column list of the tanween forms.
            showList(v, R.id.fbd4_recyclerview, 1, new TanweenRecyclerAdapter(getContext(), getResources().getStringArray(R.array.tanween_arabic), getResources().getStringArray(R.array.tanween_english), this));
        } else if (position == 14) {
            // The drawables are listed in display order, so row 0 shows hamza_1.
            int[] hamzaImages = {R.drawable.hamza_1, R.drawable.hamza_2, R.drawable.hamza_3, R.drawable.hamza_4};
            // HamzaRecyclerAdapter also serves page 18 here and page 11 in DetailFragment7, and
            // the second argument (1, 3 and 2) is what tells these pages apart.
            showList(v, R.id.fbd4_recyclerview, 1, new HamzaRecyclerAdapter(hamzaImages, 1, this));
        } else if (position == 15) {
            // A two-column grid from a single Arabic array, with no English array.
            showList(v, R.id.fbd4_recyclerview, 2, new ShaddRecyclerAdapter(getContext(), getResources().getStringArray(R.array.shadd_arabic_array), this));
        } else if (position == 17) {
            // The cast picks the constructor that reports "chapter18_".
            showList(v, R.id.fbd4_recyclerview, 2, new JazmRecyclerAdapter(getContext(), getResources().getStringArray(R.array.qalkalah_array), (OnItemClickListenerForSameAdapters) this));
        } else if (position == 18) {
            // Four images in display order, shown in the same adapter as the hamza page but with 3
            // as its second argument.
            int[] silentImages = {R.drawable.silent_letter_1, R.drawable.silent_letter_2, R.drawable.silent_letter_3, R.drawable.silent_letter_4};
            showList(v, R.id.fbd4_recyclerview, 1, new HamzaRecyclerAdapter(silentImages, 3, this));
        } else if (position == 3) {
            // Advanced page 3 shows the stopping signs in a single-column list.
            showList(v, R.id.fbd4_recyclerview, 1, new AdvancedMukhroojRecyclerAdapter(getContext(), getResources().getStringArray(R.array.stopping_signs_arabic), getResources().getStringArray(R.array.stopping_signs_english), 2, this));
        } else if (position == 4) {
            // Advanced page 4 uses the same adapter as page 3, filled with the throat-letter
            // arrays.
            showList(v, R.id.fbd4_recyclerview, 1, new AdvancedMukhroojRecyclerAdapter(getContext(), getResources().getStringArray(R.array.advance_throat_letters_arabic), getResources().getStringArray(R.array.advance_throat_letters_english), 2, this));
        }
        // The view is returned whether or not an adapter was attached.
        return v;
    }
}
