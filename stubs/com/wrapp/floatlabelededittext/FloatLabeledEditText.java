// Stand-in for Wrapp's FloatLabeledEditText (outside code): a text field whose hint moves up into a
// small label once something is typed.
package com.wrapp.floatlabelededittext;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FloatLabeledEditText extends LinearLayout {
    private final TextView label;
    private final EditText edit;

    public FloatLabeledEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        label = new TextView(context);
        label.setTextSize(12);
        label.setVisibility(INVISIBLE);
        edit = new EditText(context);
        addView(label);
        addView(edit, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        edit.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            // The label shows or hides at once in this stub, whereas the real library animates it
            // in and out.
            public void afterTextChanged(Editable s) { label.setVisibility(s.length() > 0 ? VISIBLE : INVISIBLE); }
        });
    }

    public EditText getEditText() { return edit; }

    public void setHint(CharSequence hint) {
        label.setText(hint);
        edit.setHint(hint);
    }
}
