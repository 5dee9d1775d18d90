package com.lornetro.qurantajweed.Helper;

/**
 * One entry of the saved quiz results: the quiz that was passed with a perfect score.
 */
public class ResultQuizModelData {

    private final int hQuizIdentifier;
    private final boolean hFirstRun;

    public ResultQuizModelData(int quizIdentifier, boolean firstRun) {
        this.hQuizIdentifier = quizIdentifier;
        this.hFirstRun = firstRun;
    }

    public int gethQuizIdentifier() {
        return hQuizIdentifier;
    }
}
