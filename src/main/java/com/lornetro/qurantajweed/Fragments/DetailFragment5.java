package com.lornetro.qurantajweed.Fragments;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
        DetailFragment5 fragment = new DetailFragment5();
        Bundle args = new Bundle();
        args.putInt("param1", pageIndex);
        fragment.setArguments(args);
        return fragment;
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
            RecyclerView throatRv = (RecyclerView) v.findViewById(R.id.fbd5_recyclerview1);
            throatRv.setLayoutManager(new GridLayoutManager(getContext(), 2));
            throatRv.setItemAnimator(new DefaultItemAnimator());
            throatRv.setAdapter(new ThroatLipsAdapter(getContext(), getResources().getStringArray(R.array.throat_letters), (OnItemClickListener) this));
            // The second list reports positions from 6 on, so its clips follow the six throat
            // letters.
            RecyclerView lipsRv = (RecyclerView) v.findViewById(R.id.fbd5_recyclerview2);
            lipsRv.setLayoutManager(new GridLayoutManager(getContext(), 2));
            lipsRv.setItemAnimator(new DefaultItemAnimator());
            lipsRv.setAdapter(new ThroatLipsAdapter(getContext(), getResources().getStringArray(R.array.lips_letters), (OnItemClickListenerForSameAdapters) this));
        }
        return v;
    }
}
