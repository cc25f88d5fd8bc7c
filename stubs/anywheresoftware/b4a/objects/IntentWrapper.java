// Stand-in for B4A's IntentWrapper (outside code): wraps an android.content.Intent.
package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.net.Uri;

import anywheresoftware.b4a.AbsObjectWrapper;

public class IntentWrapper extends AbsObjectWrapper<Intent> {
    /** uri may be empty for no data. */
    public void Initialize(String action, String uri) {
        setObject(new Intent(action, uri == null || uri.length() == 0 ? null : Uri.parse(uri)));
    }
    public void AddCategory(String category) { getObject().addCategory(category); }
    public void setFlags(int flags) { getObject().setFlags(flags); }
}
