// Stand-in for the nb6 notification-builder class module (outside code): builds an
// android.app.Notification on its own NotificationChannel.
package zendarel.iq1.dk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.NotificationWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class nb6 {
    private Notification.Builder builder;

    /** importance: "HIGH", "LOW" or anything else for the default. */
    public nb6 _initialize(BA ba, String channelId, String channelName, String importance) {
        Context ctx = BA.applicationContext;
        // This stub maps any importance other than "HIGH" or "LOW", including "MIN", to the
        // default, whereas the real module has a separate minimum level.
        int imp = "HIGH".equals(importance) ? NotificationManager.IMPORTANCE_HIGH
                : "LOW".equals(importance) ? NotificationManager.IMPORTANCE_LOW : NotificationManager.IMPORTANCE_DEFAULT;
        ((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE))
                .createNotificationChannel(new NotificationChannel(channelId, channelName, imp));
        builder = new Notification.Builder(ctx, channelId);
        return this;
    }

    public nb6 _seticon(CanvasWrapper.BitmapWrapper icon) {
        builder.setSmallIcon(Icon.createWithBitmap((Bitmap) icon.getObject()));
        return this;
    }

    public nb6 _setlargeicon(CanvasWrapper.BitmapWrapper icon) {
        if (icon != null && icon.IsInitialized())
            builder.setLargeIcon((Bitmap) icon.getObject());
        return this;
    }

    public nb6 _settime(long ticks) {
        builder.setWhen(ticks).setShowWhen(true);
        return this;
    }

    /** The small header text above the notification's title. */
    public nb6 _settitle(String text) {
        builder.setSubText(text);
        return this;
    }

    /** Tapping the notification opens the activity module, with the tag as "Notification_Tag". */
    public NotificationWrapper _build(String title, String content, String tag, Object activity) {
        Context ctx = BA.applicationContext;
        Intent i = new Intent(ctx, (Class<?>) activity).putExtra("Notification_Tag", tag)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        builder.setContentTitle(title).setContentText(content).setContentIntent(PendingIntent.getActivity(ctx,
                tag.hashCode(), i, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        return AbsObjectWrapper.ConvertToWrapper(new NotificationWrapper(), builder.build());
    }
}
