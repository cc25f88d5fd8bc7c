/*
 * Drives the running app through the local broker and reads its reactions from Robolectric's
 * shadows: the text spoken by the last TextToSpeech instance, the notification posted under
 * mqttservice._alertnotifyid, and the music stream volume. state() announces a unit and then sends
 * a state whose flag field marks it as an alert. Alert settings are kept per unit label and state
 * name, such as u1alerton; in these tests a first field of 1 makes the app speak and a third field
 * of 1 makes it notify.
 */
package zendarel.iq1.dk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.speech.tts.TextToSpeech;
import androidx.test.platform.app.InstrumentationRegistry;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowTextToSpeech;

/** Job 5: a unit state flagged as alert speaks and/or notifies as the unit's alert settings say. */
public class AlertTest extends AppTestBase {
    @Override
    protected boolean withBroker() {
        return true;
    }

    NotificationManager nm() {
        return (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    Notification alert() {
        return shadowOf(nm()).getNotification(mqttservice._alertnotifyid);
    }

    List<String> spoken() {
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList();
    }

    /** Connects, announces the unit and sends its state with the alert flag given. */
    void state(String kind, String part, String value, String flag) throws Exception {
        // Publishing waits until mqttservice._state is at least 35, so the app is past that stage
        // of its start before any message goes out.
        until(() -> mqttservice._state >= 35);
        // The topic is <root>/<kind>/<label>/connected/1/<name>/..., and the name "Gate" becomes
        // the first word of the spoken and notified text.
        broker.publish("demo/" + kind + "/u1/connected/1/Gate/-/-/-/-", "1", false);
        // The field after "state" is the alert flag; the payload is the state value, and 1 on a
        // switch reads as "On".
        broker.publish("demo/" + kind + "/u1/" + part + "/state/" + flag + "/1700000000000/-/-/-", value, false);
    }

    void set(String key, Object value) throws Exception {
        starter._onefunctions._settings._setvalue(key, value);
    }

    @Test
    public void alertSpeaksAtMessageVolumeAndNotifies() throws Exception {
        set("u1alerton", "1,0,1,");
        set("system-msgvol", 4);
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // The music volume starts at 9, so the test can see it switch to the message volume of 4
        // and then come back.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 9, 0);
        state("switch1", "output", "1", "1");
        until(() -> alert() != null && !spoken().isEmpty());
        assertEquals(List.of("Gate On"), spoken());
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals("Gate On", alert().extras.getString(Notification.EXTRA_TITLE));
        // once speech has finished, the volume goes back after five seconds
        activity.sendBroadcast(new Intent(TextToSpeech.ACTION_TTS_QUEUE_PROCESSING_COMPLETED));
        // After the speech-finished broadcast, the volume is still 4 at 4900 ms and back to 9 by
        // 5100 ms.
        idle(4900);
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        idle(200);
        assertEquals(9, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // main's pause clears the alert, and so does its resume
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        until(() -> alert() == null);
        // The flagged "off" state goes out while u1alertoff is still unset, so it gives no alert.
        broker.publish("demo/switch1/u1/output/state/1/-/-/-/-", "0", false);
        set("u1alertoff", "0,0,1,");
        // The flagged "on" state posts a new notification, which the resume below must clear.
        broker.publish("demo/switch1/u1/output/state/1/-/-/-/-", "1", false);
        until(() -> alert() != null);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        until(() -> alert() == null);
    }

    @Test
    public void settingsAndFlagChooseTheAlert() throws Exception {
        set("u1alertoff", "0,0,1,");
        set("u2alertopening", "1,0,0");
        set("u2alertclosed", "1,0,0");
        // u1alerton is unset, so a flagged "on" state gives nothing.
        state("switch1", "output", "1", "1"); // alerton unset: nothing
        // The flag is 0, so this state is not an alert.
        broker.publish("demo/switch1/u1/output/state/0/-/-/-/-", "0", false); // not flagged: nothing
        broker.publish("demo/zendarel1/u2/connected/1/Door/-/-/-/-", "1", false);
        // The door value 4 is spoken as "Opening", and u2alertopening is "1,0,0", so the app
        // speaks but does not notify.
        broker.publish("demo/zendarel1/u2/port/state/1/-/-/-/-", "4", false); // speech only
        until(() -> !spoken().isEmpty());
        assertEquals(List.of("Door Opening"), spoken());
        assertNull(alert());
        // switch "off" reads alertoff: notification only
        broker.publish("demo/switch1/u1/output/state/0/-/-/-/-", "1", false);
        // An unflagged "on" followed by a flagged "off" makes the app read u1alertoff, which is
        // "0,0,1,", so it notifies "Gate Off" and does not speak.
        broker.publish("demo/switch1/u1/output/state/1/-/-/-/-", "0", false);
        until(() -> alert() != null);
        assertEquals("Gate Off", alert().extras.getString(Notification.EXTRA_TITLE));
        // door: an unchanged state and a state whose key is unset say nothing
        broker.publish("demo/zendarel1/u2/port/state/1/-/-/-/-", "4", false);
        // There is no setting for the state that value 1 stands for, so nothing is said.
        broker.publish("demo/zendarel1/u2/port/state/1/-/-/-/-", "1", false);
        // Value 0 is spoken as "Door Closed" under u2alertclosed, making it the second spoken
        // text.
        broker.publish("demo/zendarel1/u2/port/state/1/-/-/-/-", "0", false);
        until(() -> spoken().size() > 1);
        assertEquals(List.of("Door Opening", "Door Closed"), spoken());
    }
}
