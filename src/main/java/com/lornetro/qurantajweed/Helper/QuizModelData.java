package com.lornetro.qurantajweed.Helper;

import java.io.Serializable;

/**
 * One quiz question: the clip to play, the right word, and the four words offered (the right one
 * among them). Serializable, so that it can travel in a fragment's arguments.
 */
public class QuizModelData implements Serializable {

    private String hCorrectWord;
    private int hAudioResourceId;
    private String[] hWrongWords;

    public QuizModelData() {
    }

    public String gethCorrectWord() {
        return hCorrectWord;
    }

    public void sethCorrectWord(String hCorrectWord) {
        this.hCorrectWord = hCorrectWord;
    }

    public int gethAudioResourceId() {
        return hAudioResourceId;
    }

    public void sethAudioResourceId(int hAudioResourceId) {
        this.hAudioResourceId = hAudioResourceId;
    }

    public String[] gethWrongWords() {
        return hWrongWords;
    }

    public void sethWrongWords(String[] hWrongWords) {
        this.hWrongWords = hWrongWords;
    }
}
