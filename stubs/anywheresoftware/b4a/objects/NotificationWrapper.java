// Stand-in for B4A's NotificationWrapper (outside code): a built android.app.Notification that is
// posted or cancelled through the NotificationManager (built by the nb6 class).
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class NotificationWrapper extends AbsObjectWrapper<Notification> {
    private static NotificationManager manager() {
        return (NotificationManager) BA.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }
    public void Notify(int id) { manager().notify(id, getObject()); }
    public void Cancel(int id) { manager().cancel(id); }
}
