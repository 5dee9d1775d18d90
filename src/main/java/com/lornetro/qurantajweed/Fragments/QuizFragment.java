package com.lornetro.qurantajweed.Fragments;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lornetro.qurantajweed.Activities.QuizPagerActivity;
import com.lornetro.qurantajweed.Helper.QuizModelData;
import com.lornetro.qurantajweed.Iterfaces.PagerChangePageInterface;
import com.lornetro.qurantajweed.R;

/**
 * One quiz question: a button playing the question's clip and four answer buttons. A tap marks
 * the answer, locks the buttons and reports the result to the hosting QuizPagerActivity.
 */
public class QuizFragment extends DetailAudioFragment {

    private QuizModelData quizData;
    private TextView questionCountTextView;
    private Button[] answerButtons;

    public QuizFragment() {
    }

    public static QuizFragment newInstance(QuizModelData data, int position) {
        QuizFragment fragment = withPageIndex(new QuizFragment(), position);
        fragment.getArguments().putSerializable("param2", data);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            quizData = (QuizModelData) getArguments().getSerializable("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_quiz, container, false);

        questionCountTextView = v.findViewById(R.id.quiz_question_count_textview);
        questionCountTextView.setTypeface(loadTypeface("Roboto_Light.ttf"));

        Button playButton = v.findViewById(R.id.quiz_play_button);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playAudio(quizData.gethAudioResourceId());
            }
        });

        answerButtons = new Button[]{
                v.findViewById(R.id.quiz_answer_button1),
                v.findViewById(R.id.quiz_answer_button2),
                v.findViewById(R.id.quiz_answer_button3),
                v.findViewById(R.id.quiz_answer_button4)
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
        ((PagerChangePageInterface) getActivity()).hNextPage(isRight, pageIndex);
    }

    private Typeface loadTypeface(String fontname) {
        return Typeface.createFromAsset(getContext().getAssets(), fontname);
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
}
