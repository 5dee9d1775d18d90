package com.lornetro.qurantajweed.Fragments;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lornetro.qurantajweed.Adapters.MaddLetterRecyclerAdapter;
import com.lornetro.qurantajweed.Iterfaces.OnFragmentInteractionListener;
import com.lornetro.qurantajweed.Iterfaces.OnItemClickListener;
import com.lornetro.qurantajweed.R;

/**
 * Basic page 12: maddah letters, playing "chapter13_" clips.
 */
public class DetailFragment8 extends Fragment implements OnItemClickListener {

    private int pageIndex;
    private OnFragmentInteractionListener listener;
    private MediaPlayer mediaPlayer;
    private boolean pausedByCall=false;

    public DetailFragment8() {
    }

    public static DetailFragment8 newInstance(int pageIndex) {
        DetailFragment8 fragment = new DetailFragment8();
        Bundle args = new Bundle();
        args.putInt("param1", pageIndex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            pageIndex = getArguments().getInt("param1");
        }
        registerPhoneListener();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_basic_detail_fragment8, container, false);
        return setupRecyclerview(v, pageIndex);
    }

    /**
     * Any position other than 12 leaves the list empty.
     */
    private View setupRecyclerview(View v, int position) {
        if (position == 12) {
            RecyclerView maddRv = (RecyclerView) v.findViewById(R.id.fbd8_recyclerview);
            maddRv.setLayoutManager(new LinearLayoutManager(getContext()));
            maddRv.setItemAnimator(new DefaultItemAnimator());
            maddRv.setAdapter(new MaddLetterRecyclerAdapter(getContext(), getResources().getStringArray(R.array.madd_letters_arabic), getResources().getStringArray(R.array.madd_letters_english), this));
        }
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

    @Override
    public void onClick(View v, int position, String headerText) {
        playAudio(position, headerText);
    }

    /**
     * Plays the clip named headerText + (position + 1), releasing any earlier player first. The
     * name must match a file in res/raw.
     */
    private void playAudio(int position, String headerText) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        String audioTitle = headerText + (position + 1);
        int id = getResources().getIdentifier(audioTitle, "raw", getContext().getPackageName());
        mediaPlayer = MediaPlayer.create(getContext(), id);
        mediaPlayer.start();
    }

    @Override
    public void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Released rather than paused, so the clip does not resume when the page comes back.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stops sound when the page is hinted as no longer visible.
        if (!isVisibleToUser) {
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }

    /**
     * Pauses a playing clip when a call rings or is taken. On idle it resumes only if the call
     * caused the pause.
     */
    private void registerPhoneListener() {
        PhoneStateListener startPhoneListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                if (mediaPlayer != null) {
                    if (state == TelephonyManager.CALL_STATE_RINGING) {
                        if (mediaPlayer.isPlaying()) {
                            pausedByCall = true;
                            mediaPlayer.pause();
                        }
                    } else if (state == TelephonyManager.CALL_STATE_IDLE) {
                        if (pausedByCall) {
                            pausedByCall = false;
                            mediaPlayer.start();
                        }
                    } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                        if (mediaPlayer.isPlaying()) {
                            pausedByCall = true;
                            mediaPlayer.pause();
                        }
                    }
                }
                super.onCallStateChanged(state, incomingNumber);
            }
        };
        TelephonyManager telephonyManager = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            telephonyManager.listen(startPhoneListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }
}
