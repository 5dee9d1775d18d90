package com.lornetro.qurantajweed.Helper;

/**
 * One entry of the saved quiz results: the quiz that was passed with a perfect score. Its
 * first_run flag is taken but not kept, since nothing reads it.
 */
public class ResultQuizModelData {

    private final int hQuizIdentifier;

    public ResultQuizModelData(int quizIdentifier, boolean firstRun) {
        this.hQuizIdentifier = quizIdentifier;
    }

    public int gethQuizIdentifier() {
        return hQuizIdentifier;
    }
}
