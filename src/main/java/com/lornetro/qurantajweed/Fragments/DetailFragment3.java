package com.lornetro.qurantajweed.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lornetro.qurantajweed.Adapters.PronounciationAdapter;
import com.lornetro.qurantajweed.Adapters.SimilarSoundRecyclerAdapter;
import com.lornetro.qurantajweed.R;

/**
 * Basic lesson pages 4 (pronunciation) and 5 (similar sounds): one list whose taps play
 * the clip named from the reported prefix and position.
 */
public class DetailFragment3 extends DetailAudioFragment {

    public DetailFragment3() {
    }

    public static DetailFragment3 newInstance(int pageIndex) {
        return withPageIndex(new DetailFragment3(), pageIndex);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_basic_detail_fragment3, container, false);
        return setupRecyclerview(v, pageIndex);
    }

    /**
     * Position 4 shows a two-column grid of letters, position 5 a list of similar-sound groups.
     * Any other position leaves the list empty.
     */
    private View setupRecyclerview(View v, int position) {
        if (position == 4) {
            showList(v, R.id.fbd3_recyclerview, 2, new PronounciationAdapter(getContext(), getResources().getStringArray(R.array.pronouncing_letters_arabic), getResources().getStringArray(R.array.pronouncing_letters_english), this));
        } else if (position == 5) {
            showList(v, R.id.fbd3_recyclerview, 1, new SimilarSoundRecyclerAdapter(getContext(), getResources().getStringArray(R.array.similar_sound_arabic), getResources().getStringArray(R.array.similar_sound_english), this));
        }
        return v;
    }
}
