// Stand-in for B4A's ActivityWrapper (outside code): an activity module's root panel (the BALayout
// its BA holds) plus the activity calls: title, menu items, starting intent, finish.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;

public class ActivityWrapper extends PanelWrapper {
    private final BA ba;

    public ActivityWrapper(BA ba, String eventName) {
        this.ba = ba;
        setObject(ba.vg);
    }

    /** Shell mode (remote debugging) does not exist here. */
    public void reinitializeForShell(BA ba, String eventName) {
    }

    public void setTitle(CharSequence title) { ba.activity.setTitle(title); }

    /** Adds an options-menu item that raises <eventName>_click. */
    public void AddMenuItem3(CharSequence title, String eventName, Bitmap bitmap, boolean addToActionBar) {
        ((B4AActivity) ba.activity).addMenuItem(new B4AMenuItem(title,
                bitmap == null ? null : new BitmapDrawable(ba.context.getResources(), bitmap), eventName, addToActionBar));
    }

    public IntentWrapper GetStartingIntent() {
        IntentWrapper i = new IntentWrapper();
        i.setObject(ba.activity.getIntent());
        return i;
    }

    public void Finish() { ba.activity.finish(); }
}
