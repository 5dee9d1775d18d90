package com.lornetro.qurantajweed.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lornetro.qurantajweed.Adapters.LeenLetterRecyclerAdapter;
import com.lornetro.qurantajweed.Iterfaces.OnItemClickListener;
import com.lornetro.qurantajweed.Iterfaces.OnItemClickListenerForSameAdapters;
import com.lornetro.qurantajweed.R;

/**
 * Basic page 13: leen letters in two lists on one page, both playing "chapter14_" clips.
 */
public class DetailFragment6 extends DetailAudioFragment implements OnItemClickListenerForSameAdapters {

    public DetailFragment6() {
    }

    public static DetailFragment6 newInstance(int pageIndex) {
        return withPageIndex(new DetailFragment6(), pageIndex);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_basic_detail_fragment6, container, false);
        return setupRecyclerview(v, pageIndex);
    }

    /**
     * leen_letters_arabic must hold exactly nine entries, matching the offset of the second list.
     */
    private View setupRecyclerview(View v, int position) {
        if (position == 13) {
            showList(v, R.id.fbd6_recyclerview1, 1, new LeenLetterRecyclerAdapter(getContext(), getResources().getStringArray(R.array.leen_letters_arabic), getResources().getStringArray(R.array.leen_letters_english), (OnItemClickListener) this));
            // The second list reports positions from 9 on, so its clips follow the first list.
            showList(v, R.id.fbd6_recyclerview2, 1, new LeenLetterRecyclerAdapter(getContext(), getResources().getStringArray(R.array.leen_letters_arabic2), getResources().getStringArray(R.array.leen_letters_english2), (OnItemClickListenerForSameAdapters) this));
        }
        return v;
    }
}
