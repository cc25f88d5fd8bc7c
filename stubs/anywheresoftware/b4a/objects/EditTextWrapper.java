// Stand-in for B4A's EditTextWrapper (outside code): an EditText.
package anywheresoftware.b4a.objects;

import android.widget.EditText;

public class EditTextWrapper extends ViewWrapper<EditText> {
    public void setText(CharSequence text) { getObject().setText(text); }
    public String getText() { return getObject().getText().toString(); }
    public void setHint(String hint) { getObject().setHint(hint); }
    public String getHint() { CharSequence h = getObject().getHint(); return h == null ? "" : h.toString(); }
    public void setInputType(int type) { getObject().setInputType(type); }
    public int getInputType() { return getObject().getInputType(); }
}
