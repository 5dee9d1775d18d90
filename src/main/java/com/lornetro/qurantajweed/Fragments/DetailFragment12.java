package com.lornetro.qurantajweed.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lornetro.qurantajweed.Helper.ZoomableImageView;
import com.lornetro.qurantajweed.Iterfaces.OnFragmentInteractionListener;
import com.lornetro.qurantajweed.R;

/**
 * Lesson page showing the makhraj diagram in a pinch-zoomable image.
 */
public class DetailFragment12 extends Fragment {

    // Static so that AdvancePagerActivity can reset the zoom when the page is selected. It holds
    // the view of the most recently created instance.
    public static ZoomableImageView hImageView;
    private OnFragmentInteractionListener listener;

    public DetailFragment12() {
    }

    public static DetailFragment12 newInstance(int pageIndex) {
        DetailFragment12 fragment = new DetailFragment12();
        Bundle args = new Bundle();
        args.putInt("param1", pageIndex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_advance_detail_fragment12, container, false);
        hImageView = (ZoomableImageView) v.findViewById(R.id.fad12_zoomable_imageview);
        return v;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }
}
