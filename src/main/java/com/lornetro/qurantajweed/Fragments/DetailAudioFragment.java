package com.lornetro.qurantajweed.Fragments;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;

import com.lornetro.qurantajweed.Iterfaces.OnFragmentInteractionListener;
import com.lornetro.qurantajweed.Iterfaces.OnItemClickListener;

/**
 * What the lesson and quiz pages share with DetailFragment1 and 2: the page index comes from the
 * "param1" argument, the host must implement OnFragmentInteractionListener, one clip plays at a
 * time and is released on pause or when the page is hidden, and a call pauses it until the line is
 * idle again. A tapped row plays the clip named by its prefix and its position + 1.
 */
public abstract class DetailAudioFragment extends Fragment implements OnItemClickListener {

    protected int pageIndex;
    private OnFragmentInteractionListener listener;
    private MediaPlayer mediaPlayer;
    private PhoneStateListener startPhoneListener;
    private boolean pausedByCall = false;

    /**
     * What each page's newInstance does: the page index goes into the "param1" argument.
     */
    protected static <T extends DetailAudioFragment> T withPageIndex(T fragment, int pageIndex) {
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

    /**
     * Shows the adapter in the list listId under v: a grid when columns is above 1, else a list.
     */
    protected void showList(View v, int listId, int columns, RecyclerView.Adapter adapter) {
        RecyclerView list = v.findViewById(listId);
        list.setLayoutManager(columns > 1 ? new GridLayoutManager(getContext(), columns) : new LinearLayoutManager(getContext()));
        list.setItemAnimator(new DefaultItemAnimator());
        list.setAdapter(adapter);
    }

    @Override
    public void onClick(View v, int position, String headerText) {
        // Clip names are 1-based: "chapter8_" with position 6 gives "chapter8_7".
        playAudio(getResources().getIdentifier(headerText + (position + 1), "raw", getContext().getPackageName()));
    }

    /**
     * Plays a clip from res/raw, releasing any earlier player first. Id 0 (no such clip) or a clip
     * that fails to load plays nothing.
     */
    protected void playAudio(int resId) {
        releasePlayer();
        if (resId != 0) {
            mediaPlayer = MediaPlayer.create(getContext(), resId);
        }
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    @Override
    public void onDestroy() {
        releasePlayer();
        // Unregistered, so the telephony service no longer holds this fragment.
        TelephonyManager telephonyManager = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            telephonyManager.listen(startPhoneListener, PhoneStateListener.LISTEN_NONE);
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Released rather than paused, so the clip does not resume when the page comes back.
        releasePlayer();
        super.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stops sound when the page is hinted as no longer visible.
        if (!isVisibleToUser) {
            releasePlayer();
        }
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Pauses a playing clip when a call rings or is taken. On idle it resumes only if the call
     * caused the pause.
     */
    private void registerPhoneListener() {
        startPhoneListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                if (mediaPlayer != null) {
                    if (state == TelephonyManager.CALL_STATE_RINGING || state == TelephonyManager.CALL_STATE_OFFHOOK) {
                        if (mediaPlayer.isPlaying()) {
                            pausedByCall = true;
                            mediaPlayer.pause();
                        }
                    } else if (state == TelephonyManager.CALL_STATE_IDLE && pausedByCall) {
                        pausedByCall = false;
                        mediaPlayer.start();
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
