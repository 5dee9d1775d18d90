/*
 * Shows the basic lessons as a vertical list filled from the basic_lessons string array by
 * BasicRecyclerAdapter, with this fragment as the row click listener. The host activity is
 * captured in onAttach and cleared in onDetach, and each tap is passed to it as position, title
 * and the "Basic Lessons" section name.
 */
package com.lornetro.qurantajweed.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lornetro.qurantajweed.Adapters.BasicRecyclerAdapter;
import com.lornetro.qurantajweed.Iterfaces.OnFragmentInteractionListener;
import com.lornetro.qurantajweed.Iterfaces.OnItemClickListener;
import com.lornetro.qurantajweed.R;

/**
 * The "Basic" tab: the list of basic lessons. A tap hands the lesson to the host activity.
 */
public class BasicFragment extends Fragment implements OnItemClickListener {

    /**
     * The host activity, set in onAttach and null after onDetach.
     */
    private OnFragmentInteractionListener listener;

    /**
     * Stores pos under "param1" in the arguments, so the value is kept when the framework
     * recreates the fragment.
     */
    public static BasicFragment newInstance(int pos) {
        BasicFragment fragment = new BasicFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("param1", pos);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The framework needs a public no-argument constructor to recreate the fragment from its saved
     * arguments.
     */
    public BasicFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_basic, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.basic_fragment_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A new adapter is built each time the view is created, with this fragment as its click
        // target.
        recyclerView.setAdapter(new BasicRecyclerAdapter(getContext(), getResources().getStringArray(R.array.basic_lessons), this));
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host without the listener interface fails at once when attached rather than at the
        // first tap.
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onClick(View view, int position, String itemTitle) {
        // MainActivity opens the basic lesson pager for this title.
        listener.onFragmentInteraction(position, itemTitle, "Basic Lessons");
    }
}
