/*
 * Reports the content's scroll direction and whether it can scroll toward each edge.
 */
package com.bravavio.ac18pro.view.overscroll;

public interface OverScrollCheckListener {
    int getContentViewScrollDirection();

    boolean canScrollUp();

    boolean canScrollDown();

    boolean canScrollLeft();

    boolean canScrollRight();
}
