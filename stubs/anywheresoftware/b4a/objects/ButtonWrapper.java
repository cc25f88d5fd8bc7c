// Stand-in for B4A's ButtonWrapper (outside code): a Button.
package anywheresoftware.b4a.objects;

import android.widget.Button;

public class ButtonWrapper extends ViewWrapper<Button> {
    public void setTextColor(int color) { getObject().setTextColor(color); }
}
