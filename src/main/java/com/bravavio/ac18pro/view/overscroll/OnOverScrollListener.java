/*
 * Callbacks for over-scrolling past each of the four content edges.
 */
package com.bravavio.ac18pro.view.overscroll;

public interface OnOverScrollListener {
    void onTopOverScroll();

    void onBottomOverScroll();

    void onLeftOverScroll();

    void onRightOverScroll();
}
