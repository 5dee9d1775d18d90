package com.lornetro.qurantajweed.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lornetro.qurantajweed.R;

/**
 * The About Us text, shown by MainActivity in place of the lesson tabs.
 */
public class AboutUsFragment extends Fragment {

    public AboutUsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_about_us, container, false);
    }
}
