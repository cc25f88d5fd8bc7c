// Stand-in for B4A's RuntimePermissions (outside code): permission checks and requests, and the app's own external folder.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {
    /**
     * A granted permission raises activity_permissionresult(permission, true) at once (through the message
     * queue); otherwise the visible activity asks the user and its onRequestPermissionsResult raises the event.
     */
    public void CheckAndRequest(BA ba, String permission) {
        if (BA.applicationContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            ba.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", false, new Object[]{permission, true});
            return;
        }
        Activity activity = ba.activity;
        if (activity == null && ba.sharedProcessBA != null && ba.sharedProcessBA.activityBA != null
                && ba.sharedProcessBA.activityBA.get() != null)
            activity = ba.sharedProcessBA.activityBA.get().activity;
        if (activity == null)
            ba.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", false, new Object[]{permission, false});
        else
            activity.requestPermissions(new String[]{permission}, 1);
    }

    /** The app's folder on external storage (internal storage if there is none) plus subFolder, created if needed. */
    public String GetSafeDirDefaultExternal(String subFolder) {
        java.io.File base = BA.applicationContext.getExternalFilesDir(null);
        if (base == null) base = BA.applicationContext.getFilesDir();
        java.io.File dir = new java.io.File(base, subFolder);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
