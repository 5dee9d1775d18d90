package com.lornetro.qurantajweed.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lornetro.qurantajweed.Helper.ZoomableImageView;
import com.lornetro.qurantajweed.R;

/**
 * Lesson page showing the makhraj diagram in a pinch-zoomable image.
 */
public class DetailFragment12 extends DetailAudioFragment {

    // Static so that AdvancePagerActivity can reset the zoom when the page is selected. It holds
    // the view of the most recently created instance.
    public static ZoomableImageView hImageView;

    public DetailFragment12() {
    }

    public static DetailFragment12 newInstance(int pageIndex) {
        return withPageIndex(new DetailFragment12(), pageIndex);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_advance_detail_fragment12, container, false);
        hImageView = v.findViewById(R.id.fad12_zoomable_imageview);
        return v;
    }
}
