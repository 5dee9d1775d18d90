package com.lornetro.qurantajweed.Fragments;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
        DetailFragment7 fragment = new DetailFragment7();
        Bundle args = new Bundle();
        args.putInt("param1", pageIndex);
        fragment.setArguments(args);
        return fragment;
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
            int[] fathaKasraImages = {R.drawable.fatha_kasra_1, R.drawable.fatha_kasra_2, R.drawable.fatha_kasra_3, R.drawable.fatha_kasra_4};
            RecyclerView fathaKasraRv = (RecyclerView) v.findViewById(R.id.fbd7_recyclerview);
            fathaKasraRv.setLayoutManager(new LinearLayoutManager(getContext()));
            fathaKasraRv.setItemAnimator(new DefaultItemAnimator());
            fathaKasraRv.setAdapter(new HamzaRecyclerAdapter(fathaKasraImages, 2, this));
        }
        return v;
    }
}
