package zendarel.iq1.dk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import org.junit.Test;
import org.robolectric.Robolectric;

public class AppStartTest extends AppTestBase {
    @Test
    public void appStartsAsLaunched() throws Exception {
        // starter read the settings and the strings before anything else ran
        assertNotNull(starter._onefunctions._settings);
        // A lower-case key finds its text, so the strings database is open.
        assertEquals("Settings", starter._onefunctions._localizator._translate("mnu_setup"));
        // mqttservice runs in the foreground with its status notification
        mqttservice service = mqttservice.mostCurrent;
        assertNotNull(service);
        Notification status = shadowOf(service).getLastForegroundNotification();
        assertNotNull(status);
        // The foreground notification is the one under _statusnotifyid.
        assertEquals(mqttservice._statusnotifyid, shadowOf(service).getLastForegroundNotificationId());
        // main shows its translated title and its settings menu item
        assertSame(main.mostCurrent, activity);
        assertEquals(starter._onefunctions._localizator._translate("main_title"), activity.getTitle().toString());
        // A missing text comes back as its key, so the title must differ from that key.
        assertNotEquals("main_title", activity.getTitle().toString());
        // Settings is the first item of the menu.
        assertEquals("Settings", shadowOf(activity).getOptionsMenu().getItem(0).getTitle().toString());
    }
}
