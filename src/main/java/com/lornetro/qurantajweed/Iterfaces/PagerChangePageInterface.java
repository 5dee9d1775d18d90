package com.lornetro.qurantajweed.Iterfaces;

/**
 * Implemented by the quiz activity: a question page reports its answer and its position.
 */
public interface PagerChangePageInterface {
    void hNextPage(boolean hIsRightAnswer, int hPosition);
}
