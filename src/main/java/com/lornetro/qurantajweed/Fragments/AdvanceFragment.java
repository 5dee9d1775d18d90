package com.lornetro.qurantajweed.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lornetro.qurantajweed.Adapters.AdvanceRecyclerAdapter;
import com.lornetro.qurantajweed.Iterfaces.OnFragmentInteractionListener;
import com.lornetro.qurantajweed.Iterfaces.OnItemClickListener;
import com.lornetro.qurantajweed.R;

/**
 * The "Advanced" tab: the list of advanced lessons, some locked until a basic quiz is passed.
 * Only unlocked rows reach onClick.
 */
public class AdvanceFragment extends Fragment implements OnItemClickListener {

    private OnFragmentInteractionListener listener;
    private AdvanceRecyclerAdapter adapter;

    public static AdvanceFragment newInstance(int pos) {
        AdvanceFragment fragment = new AdvanceFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("param1", pos);
        fragment.setArguments(bundle);
        return fragment;
    }

    public AdvanceFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_advance, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.advance_fragment_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new AdvanceRecyclerAdapter(getContext(), getResources().getStringArray(R.array.advance_lessons), this);
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter reads the quiz results on bind, so rebinding shows locks opened by a quiz
        // passed while this screen was away.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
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
        // MainActivity opens the advanced lesson pager for this title.
        listener.onFragmentInteraction(position, itemTitle, "Advance Lessons");
    }
}
