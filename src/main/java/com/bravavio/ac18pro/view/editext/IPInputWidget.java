/*
 * Shows an IPv4 address as four EditText fields, one per dotted octet, inflated from a layout. The
 * constructor runs init(), which inflates the layout and attaches a watcher to each field that
 * rewrites values above 255 to 255 as the user types. setIP splits a dotted string across the four
 * fields, and getIP joins their current text back with dots.
 */
package com.bravavio.ac18pro.view.editext;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.bravavio.ac18pro.R;

public class IPInputWidget extends RelativeLayout {

    private RelativeLayout mRootView;
    EditText mIpItem0;
    EditText mIpItem1;
    EditText mIpItem2;
    EditText mIpItem3;

    public IPInputWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IPInputWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.ip_innput_widget_layout, this, true);

        mRootView = findViewById(R.id.root_layout);
        mIpItem0 = mRootView.findViewById(R.id.ip0);
        mIpItem1 = mRootView.findViewById(R.id.ip1);
        mIpItem2 = mRootView.findViewById(R.id.ip2);
        mIpItem3 = mRootView.findViewById(R.id.ip3);

        mIpItem0.addTextChangedListener(new EditNumChange(mIpItem0));
        mIpItem1.addTextChangedListener(new EditNumChange(mIpItem1));
        mIpItem2.addTextChangedListener(new EditNumChange(mIpItem2));
        mIpItem3.addTextChangedListener(new EditNumChange(mIpItem3));

    }

    /**
     * Splits on an escaped dot, since split takes a regex. Input with fewer than four parts throws
     * ArrayIndexOutOfBoundsException after the earlier fields are filled, and the catch only
     * prints it. For example, "10.0" sets fields 0 and 1 and leaves fields 2 and 3 unchanged. A
     * null ip is caught the same way.
     */
    public void setIP(String ip) {
        try {
            String[] strlist = ip.split("\\.");
            mIpItem0.setText(strlist[0]);
            mIpItem1.setText(strlist[1]);
            mIpItem2.setText(strlist[2]);
            mIpItem3.setText(strlist[3]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins the field text exactly as it is, with no checks, so an empty second field gives a
     * string such as "192..1.5".
     */
    public String getIP() {
        return mIpItem0.getText() + "." + mIpItem1.getText() + "." + mIpItem2.getText() + "." + mIpItem3.getText();
    }

    // Clamps each octet field to the range 0..255
    class EditNumChange implements TextWatcher {
        EditText mEditor;

        /**
         * Each watcher keeps the field it watches so it can rewrite that field's text.
         */
        public EditNumChange(EditText editor) {
            mEditor = editor;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {
                // Empty text after deleting every digit, or any non-digit text, makes parseInt
                // throw, which is only logged, and the field is left as typed. Writing "255" fires
                // this watcher again, but 255 passes both checks, so the re-entry stops there.
                if (start >= 0) {
                    int num1 = Integer.parseInt(s.toString());
                    if (num1 > 255) {
                        mEditor.setText(String.valueOf(255));
                    } else if (num1 < 0) {
                        mEditor.setText(String.valueOf(0));
                    }
                }
            } catch (NumberFormatException e) {
                Log.e("ontextchanged", "==" + e.toString());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }

    }


}
