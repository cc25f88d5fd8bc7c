// Stand-in for B4A's B4XViewWrapper (outside code): one wrapper for any view; the calls act on the
// kind of view it holds.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;

public class B4XViewWrapper extends AbsObjectWrapper<Object> {
    private ConcreteViewWrapper v() {
        ConcreteViewWrapper w = new ConcreteViewWrapper();
        w.setObject((View) getObject());
        return w;
    }

    public int getWidth() { return v().getWidth(); }
    public void setWidth(int width) { v().setWidth(width); }
    public void setHeight(int height) { v().setHeight(height); }
    public void setColor(int color) { v().setColor(color); }
    public void setEnabled(boolean enabled) { v().setEnabled(enabled); }
    public void setText(CharSequence text) { ((TextView) getObject()).setText(text); }
    public void setChecked(boolean checked) { ((CompoundButton) getObject()).setChecked(checked); }
    public boolean getChecked() { return ((CompoundButton) getObject()).isChecked(); }
}
