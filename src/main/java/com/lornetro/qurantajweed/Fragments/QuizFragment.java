package com.lornetro.qurantajweed.Fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lornetro.qurantajweed.Activities.QuizPagerActivity;
import com.lornetro.qurantajweed.Helper.QuizModelData;
import com.lornetro.qurantajweed.Iterfaces.OnFragmentInteractionListener;
import com.lornetro.qurantajweed.Iterfaces.PagerChangePageInterface;
import com.lornetro.qurantajweed.R;

/**
 * One quiz question: a button playing the question's clip and four answer buttons. A tap marks
 * the answer, locks the buttons and reports the result to the hosting QuizPagerActivity.
 */
public class QuizFragment extends Fragment {

    private QuizModelData quizData;
    private int position;
    private OnFragmentInteractionListener listener;
    private MediaPlayer mediaPlayer;
    private boolean pausedByCall = false;
    private TextView questionCountTextView;
    private Button[] answerButtons;

    public QuizFragment() {
    }

    public static QuizFragment newInstance(QuizModelData data, int position) {
        QuizFragment fragment = new QuizFragment();
        Bundle args = new Bundle();
        args.putSerializable("param1", data);
        args.putInt("param2", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            quizData = (QuizModelData) getArguments().getSerializable("param1");
            position = getArguments().getInt("param2");
        }
        registerPhoneListener();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_quiz, container, false);

        questionCountTextView = (TextView) v.findViewById(R.id.quiz_question_count_textview);
        questionCountTextView.setTypeface(loadTypeface("Roboto_Light.ttf"));

        Button playButton = (Button) v.findViewById(R.id.quiz_play_button);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playAudio();
            }
        });

        answerButtons = new Button[]{
                (Button) v.findViewById(R.id.quiz_answer_button1),
                (Button) v.findViewById(R.id.quiz_answer_button2),
                (Button) v.findViewById(R.id.quiz_answer_button3),
                (Button) v.findViewById(R.id.quiz_answer_button4)
        };
        String[] words = quizData.gethWrongWords();
        Typeface arabicTypeface = loadTypeface("PDMS.ttf");
        for (int i = 0; i < answerButtons.length; i++) {
            final int index = i;
            answerButtons[i].setTypeface(arabicTypeface);
            answerButtons[i].setText(words[i]);
            answerButtons[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkAnswer(index);
                }
            });
        }
        return v;
    }

    /**
     * Colours every button holding the right word green and a wrong pick red, disables all four,
     * and hands the result to the activity, which moves the pager on.
     */
    private void checkAnswer(int index) {
        String[] words = quizData.gethWrongWords();
        boolean isRight = words[index].equals(quizData.gethCorrectWord());
        for (int i = 0; i < answerButtons.length; i++) {
            if (words[i].equals(quizData.gethCorrectWord())) {
                answerButtons[i].setBackgroundColor(Color.parseColor("#43A047"));
            }
            answerButtons[i].setEnabled(false);
        }
        if (!isRight) {
            answerButtons[index].setBackgroundColor(Color.parseColor("#E53935"));
        }
        ((PagerChangePageInterface) getActivity()).hNextPage(isRight, position);
    }

    private void playAudio() {
        // Only one player exists at a time; the old one is released before the clip loads again.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        mediaPlayer = MediaPlayer.create(getContext(), quizData.gethAudioResourceId());
        mediaPlayer.start();
    }

    private Typeface loadTypeface(String fontname) {
        return Typeface.createFromAsset(getContext().getAssets(), fontname);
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
     * Also called directly by QuizPagerActivity when this page is selected, so the question
     * number is read again from the shared counter.
     */
    @Override
    public void onResume() {
        super.onResume();
        questionCountTextView.setText(getString(R.string.quiz_question_count, QuizPagerActivity.hQuestionCount));
    }

    @Override
    public void onPause() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onPause();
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
