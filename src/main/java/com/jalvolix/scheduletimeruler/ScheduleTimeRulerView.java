package com.jalvolix.scheduletimeruler;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.jalvolix.scheduletimeruler.model.CardModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A {@link ScaleTimeRulerView} that shows stretches of time ({@link CardModel}s) as coloured
 * cards in a band beside the baseline, on the side away from the ticks. Cards are drawn in list
 * order, so cards added later with {@link #moreData} lie over those of {@link #setData}.
 *
 * <p>Styled with the ScheduleTimeRulerView attributes (strv_*): the band's thickness
 * (cardWidth) and its distance from the baseline (cardMargin), a border colour (cardLineColor,
 * none by default), whether a card shows its title and text, and a film-strip look (a row of
 * holes along each edge of the card: hole width, height, gap and distance from the edge).
 */
public class ScheduleTimeRulerView extends ScaleTimeRulerView {

    private final List<CardModel> mCards = new ArrayList<>();

    private float mCardWidth;
    private float mCardMargin;
    private int mCardLineColor;
    private boolean mCardShowTitle;
    private boolean mCardShowText;
    private boolean mSimulateFilmStyle;
    private float mFilmHoleWidth;
    private float mFilmHoleHeight;
    private float mFilmHoleGap;
    private float mFilmHoleOffset;

    private final Paint mCardPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCardTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public ScheduleTimeRulerView(Context context) {
        this(context, null);
    }

    public ScheduleTimeRulerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScheduleTimeRulerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ScheduleTimeRulerView, defStyleAttr, 0);
        mCardWidth = a.getDimension(R.styleable.ScheduleTimeRulerView_strv_cardWidth, dp(24));
        mCardMargin = a.getDimension(R.styleable.ScheduleTimeRulerView_strv_cardMargin, dp(4));
        mCardLineColor = a.getColor(R.styleable.ScheduleTimeRulerView_strv_cardLineColor, Color.TRANSPARENT);
        mCardShowTitle = a.getBoolean(R.styleable.ScheduleTimeRulerView_strv_cardShowTitle, true);
        mCardShowText = a.getBoolean(R.styleable.ScheduleTimeRulerView_strv_cardShowText, true);
        mSimulateFilmStyle = a.getBoolean(R.styleable.ScheduleTimeRulerView_strv_cardSimulateFilmStyle, false);
        mFilmHoleWidth = a.getDimension(R.styleable.ScheduleTimeRulerView_strv_cardFilmHoleWidth, dp(3));
        mFilmHoleHeight = a.getDimension(R.styleable.ScheduleTimeRulerView_strv_cardFilmHoleHeight, dp(2));
        mFilmHoleGap = a.getDimension(R.styleable.ScheduleTimeRulerView_strv_cardFilmHoleGap, dp(3));
        mFilmHoleOffset = a.getDimension(R.styleable.ScheduleTimeRulerView_strv_cardFilmHoleOffset, dp(2));
        a.recycle();
        // Card text uses the tick label size and font, which the super constructor has already
        // set.
        mCardTextPaint.setTextSize(mTickTextSize);
        mCardTextPaint.setTypeface(mTextPaint.getTypeface());
    }

    /** Shows these cards instead of the ones shown so far (null: none). */
    public void setData(List<CardModel> cards) {
        mCards.clear();
        if (cards != null) {
            // The elements are copied into this view's list. Later changes to the caller's list
            // are not shown until setData or moreData.
            mCards.addAll(cards);
        }
        invalidate();
    }

    /** Adds cards, drawn over the ones already shown. */
    public void moreData(List<CardModel> cards) {
        if (cards != null && !cards.isEmpty()) {
            // An empty or null list changes nothing and triggers no redraw.
            mCards.addAll(cards);
            invalidate();
        }
    }

    @Override
    protected void drawContent(Canvas canvas) {
        if (mCards.isEmpty()) {
            return;
        }
        float length = getMainSize();
        // The band starts past half the baseline's width plus the margin. That is on the side away
        // from the ticks, which are drawn towards smaller cross positions.
        float near = getBaselineOffset() + mBaselineWidth / 2 + mCardMargin;
        // The band is cut at the view's edge. When no room is left, no card is drawn.
        float far = Math.min(getCrossSize(), near + mCardWidth);
        if (far <= near) {
            return;
        }
        for (CardModel card : mCards) {
            // Null entries and cards that end at or before their start are skipped.
            if (card == null || card.getEndTime() <= card.getStartTime()) {
                continue;
            }
            float start = positionOf(card.getStartTime());
            float end = positionOf(card.getEndTime());
            // Cards wholly before or after the visible length are skipped.
            if (end < 0 || start > length) {
                continue;
            }
            // Off-screen parts are cut off, so a long card does not draw far outside the view.
            start = Math.max(start, -mCardWidth);
            end = Math.min(end, length + mCardWidth);
            // A very short card is drawn at least 1 px long. For example, a one-second card at 12
            // px an hour would be about 0.003 px.
            if (end - start < 1) {
                end = start + 1;
            }
            drawCard(canvas, card, start, near, end, far);
        }
    }

    private void drawCard(Canvas canvas, CardModel card, float start, float near, float end, float far) {
        // mRect is reused for every rectangle, so nothing is allocated while drawing.
        mapRect(start, near, end, far, mRect);
        mCardPaint.setStyle(Paint.Style.FILL);
        mCardPaint.setColor(color(card.getBackground(), Color.GRAY));
        canvas.drawRect(mRect, mCardPaint);

        if (mSimulateFilmStyle) {
            drawFilmHoles(canvas, start, near, end, far);
        }
        // The default border colour is transparent, which means no border; any colour with alpha
        // draws one.
        if (Color.alpha(mCardLineColor) != 0) {
            mCardPaint.setStyle(Paint.Style.STROKE);
            // The border is at least one pixel wide, even on low-density screens.
            mCardPaint.setStrokeWidth(Math.max(1f, dp(1)));
            mCardPaint.setColor(mCardLineColor);
            // The rectangle is mapped again because drawFilmHoles reused mRect for the holes.
            mapRect(start, near, end, far, mRect);
            canvas.drawRect(mRect, mCardPaint);
        }
        drawCardTexts(canvas, card, start, near, end, far);
    }

    /** Two rows of holes, one along each edge of the card, as on a film strip. */
    private void drawFilmHoles(Canvas canvas, float start, float near, float end, float far) {
        float step = mFilmHoleWidth + mFilmHoleGap;
        // A step of 0 or less would never advance the loop below. A band too thin for both rows of
        // holes gets none. With the defaults, 2 × (2 + 2) = 8 dp fit into 24 dp.
        if (step <= 0 || far - near < 2 * (mFilmHoleOffset + mFilmHoleHeight)) {
            return;
        }
        mCardPaint.setStyle(Paint.Style.FILL);
        mCardPaint.setColor(Color.argb(0xB0, 0xFF, 0xFF, 0xFF));
        // Holes begin half a gap inside the visible start of the card. They stop at the card's end
        // or the view's end, whichever comes first, so only visible holes are drawn.
        float from = Math.max(start, 0) + mFilmHoleGap / 2;
        float to = Math.min(end, getMainSize());
        for (float pos = from; pos + mFilmHoleWidth <= to; pos += step) {
            mapRect(pos, near + mFilmHoleOffset, pos + mFilmHoleWidth, near + mFilmHoleOffset + mFilmHoleHeight, mRect);
            canvas.drawRect(mRect, mCardPaint);
            mapRect(pos, far - mFilmHoleOffset - mFilmHoleHeight, pos + mFilmHoleWidth, far - mFilmHoleOffset, mRect);
            canvas.drawRect(mRect, mCardPaint);
        }
    }

    /** Title and text at the start of the card, when shown and when they fit. */
    private void drawCardTexts(Canvas canvas, CardModel card, float start, float near, float end, float far) {
        String title = mCardShowTitle ? card.getTitle() : null;
        String text = mCardShowText ? card.getText() : null;
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(text)) {
            return;
        }
        Paint.FontMetrics fm = mCardTextPaint.getFontMetrics();
        float lineHeight = fm.descent - fm.ascent;
        float padding = dp(2);
        // Text keeps clear of the rows of holes.
        float inset = mSimulateFilmStyle ? mFilmHoleOffset + mFilmHoleHeight : 0;
        // Text starts at the visible start, so the title stays in view while a long card runs off
        // the leading edge.
        float visibleStart = Math.max(start, 0);
        mapRect(visibleStart, near + inset, end, far - inset, mRect);
        // The clip cuts text that is longer or taller than the card. restore below undoes it for
        // the next card.
        canvas.save();
        canvas.clipRect(mRect);
        mCardTextPaint.setTextAlign(Paint.Align.LEFT);
        float x = mRect.left + padding;
        // y is a text baseline. ascent is negative, so subtracting it puts the top of the glyphs
        // at the padding.
        float y = mRect.top + padding - fm.ascent;
        // Each line is drawn only if its descent still fits inside the band.
        if (!TextUtils.isEmpty(title) && y + fm.descent <= mRect.bottom) {
            mCardTextPaint.setColor(color(card.getTitleColor(), Color.WHITE));
            // The paint is shared, so bold is set for every line and turned off again for the
            // text.
            mCardTextPaint.setFakeBoldText(true);
            canvas.drawText(title, x, y, mCardTextPaint);
            y += lineHeight;
        }
        if (!TextUtils.isEmpty(text) && y + fm.descent <= mRect.bottom) {
            mCardTextPaint.setColor(color(card.getTextColor(), Color.WHITE));
            mCardTextPaint.setFakeBoldText(false);
            canvas.drawText(text, x, y, mCardTextPaint);
        }
        canvas.restore();
    }

    /** The colour of a colour resource, or fallback for 0 or an unknown resource. */
    private int color(int colorRes, int fallback) {
        // Card colours are resource ids, and 0 means none was given.
        if (colorRes == 0) {
            return fallback;
        }
        try {
            return ContextCompat.getColor(getContext(), colorRes);
        } catch (Resources.NotFoundException e) {
            return fallback;
        }
    }
}
