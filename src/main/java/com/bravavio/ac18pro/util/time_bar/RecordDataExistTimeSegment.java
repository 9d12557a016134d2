package com.bravavio.ac18pro.util.time_bar;

/**
 * A stretch of time on the playback time bar that has a recording (or an alarm), drawn in its
 * colour. Segments of a higher draw layer are painted over those of a lower one (alarms, layer 1,
 * over plain recordings, layer 0).
 */
public class RecordDataExistTimeSegment {

    private long startTimeInMillisecond;
    private long endTimeInMillisecond;
    /**
     * Opaque ARGB colour, used when setColor is never called.
     */
    private int color = 0xFF4CAF50;
    /**
     * 0 by default. The bar sorts segments by this value and paints the higher ones later, so they
     * cover the lower ones. Times are in epoch ms; nothing checks that start <= end.
     */
    private int drawLayer;

    public RecordDataExistTimeSegment(long startTimeInMillisecond, long endTimeInMillisecond) {
        this.startTimeInMillisecond = startTimeInMillisecond;
        this.endTimeInMillisecond = endTimeInMillisecond;
    }

    public long getStartTimeInMillisecond() {
        return startTimeInMillisecond;
    }

    public void setStartTimeInMillisecond(long startTimeInMillisecond) {
        this.startTimeInMillisecond = startTimeInMillisecond;
    }

    public long getEndTimeInMillisecond() {
        return endTimeInMillisecond;
    }

    public void setEndTimeInMillisecond(long endTimeInMillisecond) {
        this.endTimeInMillisecond = endTimeInMillisecond;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getDrawLayer() {
        return drawLayer;
    }

    public void setDrawLayer(int drawLayer) {
        this.drawLayer = drawLayer;
    }
}
