// Stand-in for the FloatLabeledEditText library's wrapper (outside code).
package anywheresoftware.b4a.objects;

import com.wrapp.floatlabelededittext.FloatLabeledEditText;

public class FloatLabeledEditTextWrapper extends ViewWrapper<FloatLabeledEditText> {
    public EditTextWrapper getEditText() {
        EditTextWrapper e = new EditTextWrapper();
        e.setObject(getObject().getEditText());
        return e;
    }
    public void setHint(String hint) { getObject().setHint(hint); }
    public String getText() { return getObject().getEditText().getText().toString(); }
}
