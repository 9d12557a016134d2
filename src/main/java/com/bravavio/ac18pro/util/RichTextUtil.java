package com.bravavio.ac18pro.util;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import java.util.List;

/**
 * Shows a text in which some parts (e.g. "User agreement", "Privacy policy") are coloured and
 * clickable.
 */
public class RichTextUtil {

    private RichTextUtil() {
    }

    /**
     * Every occurrence of each entry's target string in content gets the entry's colour and click
     * listener; the rest stays plain text.
     */
    public static void setRichText(TextView textView, String content, List<TargetStrEntry> targetStrEntries) {
        if (content == null) {
            content = "";
        }
        SpannableString spannable = new SpannableString(content);
        if (targetStrEntries != null) {
            for (TargetStrEntry entry : targetStrEntries) {
                // An empty target would match at the same index forever, since indexOf("", end)
                // returns end. It is skipped along with null entries.
                if (entry == null || TextUtils.isEmpty(entry.targetStr)) {
                    continue;
                }
                int start = content.indexOf(entry.targetStr);
                while (start >= 0) {
                    int end = start + entry.targetStr.length();
                    spannable.setSpan(new TargetSpan(entry), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The search resumes after the match, so matches don't overlap: "aa" in "aaa"
                    // marks only the first two characters.
                    start = content.indexOf(entry.targetStr, end);
                }
            }
        }
        textView.setText(spannable);
        // ClickableSpan gets taps only with a LinkMovementMethod. The transparent highlight hides
        // the press background.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.TRANSPARENT);
    }

    private static class TargetSpan extends ClickableSpan {
        private final TargetStrEntry mEntry;

        TargetSpan(TargetStrEntry entry) {
            mEntry = entry;
        }

        @Override
        public void onClick(View widget) {
            // A null listener leaves the part coloured but inert.
            if (mEntry.onClickListener != null) {
                mEntry.onClickListener.onClick(widget);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(mEntry.color);
            // The entry's colour replaces the default link colour, and links are drawn without
            // underline.
            ds.setUnderlineText(false);
        }
    }

    /**
     * A part of the text to highlight: the string to find, its colour and what a tap on it does.
     */
    public static class TargetStrEntry {
        public String targetStr;
        public int color;
        public View.OnClickListener onClickListener;

        public TargetStrEntry(String targetStr, int color, View.OnClickListener onClickListener) {
            this.targetStr = targetStr;
            this.color = color;
            this.onClickListener = onClickListener;
        }
    }
}
