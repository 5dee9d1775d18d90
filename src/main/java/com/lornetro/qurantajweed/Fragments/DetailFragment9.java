package com.lornetro.qurantajweed.Fragments;

import android.content.Context;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lornetro.qurantajweed.Adapters.LeenLetterRecyclerAdapter;
import com.lornetro.qurantajweed.Adapters.MaddLetterRecyclerAdapter;
import com.lornetro.qurantajweed.Adapters.MovementsRecyclerAdapter;
import com.lornetro.qurantajweed.Adapters.TanweenRecyclerAdapter;
import com.lornetro.qurantajweed.Iterfaces.OnFragmentInteractionListener;
import com.lornetro.qurantajweed.Iterfaces.OnItemClickListener;
import com.lornetro.qurantajweed.R;

/**
 * Advanced lesson page: an explanation above the list of the basic lesson on the same subject
 * (leen 8, harakat 9, tanween 10, madd 13). Item taps play the basic lesson's clips.
 */
public class DetailFragment9 extends Fragment implements OnItemClickListener {

    private int pageIndex;
    private OnFragmentInteractionListener listener;
    private MediaPlayer mediaPlayer;
    private boolean pausedByCall = false;

    public DetailFragment9() {
    }

    public static DetailFragment9 newInstance(int pageIndex) {
        DetailFragment9 fragment = new DetailFragment9();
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
        View v = inflater.inflate(R.layout.fragment_advance_detail_fragment9, container, false);
        return setupPage(v, pageIndex);
    }

    /**
     * Any index other than 8, 9, 10 or 13 leaves the header empty and the list without adapter.
     */
    private View setupPage(View v, int position) {
        TextView header = (TextView) v.findViewById(R.id.fad9_header_textview);
        RecyclerView recyclerView = (RecyclerView) v.findViewById(R.id.fad9_recyclerview);
        header.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto_Light.ttf"));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        if (position == 8) {
            header.setText(R.string.advance_leen_header);
            recyclerView.setAdapter(new LeenLetterRecyclerAdapter(getContext(), getResources().getStringArray(R.array.leen_letters_arabic), getResources().getStringArray(R.array.leen_letters_english), this));
        } else if (position == 9) {
            header.setText(R.string.advance_harkat_header);
            recyclerView.setAdapter(new MovementsRecyclerAdapter(getContext(), getResources().getStringArray(R.array.movements_arabic), getResources().getStringArray(R.array.movements_english), this));
        } else if (position == 10) {
            header.setText(R.string.advance_tanween_header);
            recyclerView.setAdapter(new TanweenRecyclerAdapter(getContext(), getResources().getStringArray(R.array.tanween_arabic), getResources().getStringArray(R.array.tanween_english), this));
        } else if (position == 13) {
            header.setText(R.string.advance_madd_header);
            recyclerView.setAdapter(new MaddLetterRecyclerAdapter(getContext(), getResources().getStringArray(R.array.madd_letters_arabic), getResources().getStringArray(R.array.madd_letters_english), this));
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

    private void playAudio(int position, String headerText) {
        // Only one player exists at a time; the old one is released before the next clip loads.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Clip names are 1-based: prefix "chapter9_" with position 0 gives "chapter9_1".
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
        // With no telephony service, no listener is registered and calls do not affect playback.
        if (telephonyManager != null) {
            telephonyManager.listen(startPhoneListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }
}
