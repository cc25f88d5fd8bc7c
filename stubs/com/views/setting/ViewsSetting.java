// Stand-in for the ViewsSetting library (outside code): sets an EditText's cursor colour.
package com.views.setting;

import android.graphics.drawable.GradientDrawable;
import android.widget.EditText;

public class ViewsSetting {
    /** A 2 dip wide cursor in the colour. */
    public static void setCursorDrawableColor(EditText editText, int color) {
        GradientDrawable cursor = new GradientDrawable();
        cursor.setColor(color);
        cursor.setSize((int) (2 * editText.getResources().getDisplayMetrics().density), (int) editText.getTextSize());
        editText.setTextCursorDrawable(cursor);
    }
}
