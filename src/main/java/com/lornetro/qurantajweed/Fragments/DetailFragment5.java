package com.lornetro.qurantajweed.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lornetro.qurantajweed.Adapters.ThroatLipsAdapter;
import com.lornetro.qurantajweed.Iterfaces.OnItemClickListener;
import com.lornetro.qurantajweed.Iterfaces.OnItemClickListenerForSameAdapters;
import com.lornetro.qurantajweed.R;

/**
 * Basic page 7: throat letters and lips letters in two lists on one page, both playing
 * "chapter8_" clips.
 */
public class DetailFragment5 extends DetailAudioFragment implements OnItemClickListenerForSameAdapters {

    public DetailFragment5() {
    }

    public static DetailFragment5 newInstance(int pageIndex) {
        return withPageIndex(new DetailFragment5(), pageIndex);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_basic_detail_fragment5, container, false);
        return setupRecyclerview(v, pageIndex);
    }

    /**
     * throat_letters must hold exactly six entries, matching the offset of the second list.
     */
    private View setupRecyclerview(View v, int position) {
        if (position == 7) {
            showList(v, R.id.fbd5_recyclerview1, 2, new ThroatLipsAdapter(getContext(), getResources().getStringArray(R.array.throat_letters), (OnItemClickListener) this));
            // The second list reports positions from 6 on, so its clips follow the six throat
            // letters.
            showList(v, R.id.fbd5_recyclerview2, 2, new ThroatLipsAdapter(getContext(), getResources().getStringArray(R.array.lips_letters), (OnItemClickListenerForSameAdapters) this));
        }
        return v;
    }
}
