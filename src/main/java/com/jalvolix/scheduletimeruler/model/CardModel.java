package com.jalvolix.scheduletimeruler.model;

import androidx.annotation.ColorRes;

/**
 * One stretch of time the schedule ruler shows as a coloured card (a block along the ruler),
 * e.g. a recording or an alarm. Times are epoch milliseconds; colours are colour resources, 0
 * meaning the ruler's default.
 */
public class CardModel {
    /** Shown at the start of the card when the ruler shows titles. */
    private String title;
    /** Shown under the title when the ruler shows texts. */
    private String text;
    /**
     * Nothing here checks that startTime comes before endTime. The constructor and the setters
     * accept any pair, and each setter changes one end alone.
     */
    private long startTime;
    private long endTime;
    /** Fill colour of the card. */
    @ColorRes
    private int background;
    @ColorRes
    private int titleColor;
    @ColorRes
    private int textColor;

    public CardModel(String title, String text, long startTime, long endTime,
                     @ColorRes int background, @ColorRes int titleColor, @ColorRes int textColor) {
        this.title = title;
        this.text = text;
        this.startTime = startTime;
        this.endTime = endTime;
        this.background = background;
        this.titleColor = titleColor;
        this.textColor = textColor;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * Only the times and the background can change after construction. The title, the text and
     * their colours stay as the constructor set them.
     */
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    @ColorRes
    public int getBackground() {
        return background;
    }

    public void setBackground(@ColorRes int background) {
        this.background = background;
    }

    @ColorRes
    public int getTitleColor() {
        return titleColor;
    }

    @ColorRes
    public int getTextColor() {
        return textColor;
    }

    @Override
    public String toString() {
        // Only the title and the two times are printed, so cards that differ only in text or
        // colours print the same.
        return "CardModel{" + title + ", " + startTime + "->" + endTime + '}';
    }
}
