/*
 * Reads an optional title from the intent and, when it is non-empty, puts it on the window and on
 * the form's heading; otherwise the layout's own text stays.
 */
package com.bravavio.ac18pro.module.feedback;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.databinding.ActivityFeedbackBinding;
import com.framework.common_lib.base.BaseActivity;

/**
 * The user feedback form, titled as the caller asks (e.g. "User feedback").
 */
public class FeedbackActivity extends BaseActivity<ActivityFeedbackBinding, FeedbackViewModel> {

    private static final String titleIntentKey = "title";

    public static void startActivity(Context context, String title) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        intent.putExtra(titleIntentKey, title);
        context.startActivity(intent);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected Class<FeedbackViewModel> getViewModel() {
        return FeedbackViewModel.class;
    }

    @Override
    protected void initData() {
        String title = getIntent().getStringExtra(titleIntentKey);
        if (title == null || title.isEmpty()) {
            return;
        }
        setTitle(title);
        // The form's heading is its first plain text view.
        View root = mViewBinding.getRoot();
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                // EditText and Button both extend TextView, so they are excluded; only the root's
                // direct children are searched, and if none qualifies only the window title
                // changes.
                if (child instanceof TextView && !(child instanceof EditText) && !(child instanceof Button)) {
                    ((TextView) child).setText(title);
                    // Stops at the first match, so later text views keep their text.
                    break;
                }
            }
        }
    }

    @Override
    protected void initListener() {
    }
}
