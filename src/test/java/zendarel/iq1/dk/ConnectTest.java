package zendarel.iq1.dk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

/** Jobs 1 and 10: the connection state machine, and network changes restarting it. */
public class ConnectTest extends AppTestBase {
    @Override
    protected boolean withBroker() {
        return true;
    }

    /** The status notification's two lines. */
    static String status() {
        // The status notification must already be posted; a missing one throws here rather than
        // returning an empty string.
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getNotification(mqttservice._statusnotifyid);
        // Joined as "title|text"; a notification without text gives "Connected (demo)|", while a
        // null text would read "null".
        return n.extras.getCharSequence(Notification.EXTRA_TITLE) + "|" + n.extras.getCharSequence(Notification.EXTRA_TEXT);
    }

    /** Android reports a connectivity change of the network type (its type name). */
    static void network(String type, NetworkInfo.State state) {
        // Available and in the given state, with type and subtype 0; only the type name set below
        // is meant to matter.
        NetworkInfo info = ShadowNetworkInfo.newInstance(null, 0, 0, true, state);
        // The type name has no public setter, so the field is written directly; the app compares
        // it with _mobilename or _wifiname.
        ReflectionHelpers.setField(info, "mTypeName", type);
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, info));
        // Lets the broadcast be delivered before callers assert on network fields.
        idle(10);
    }

    static void wifi(String ssid) {
        WifiInfo w = ShadowWifiInfo.newInstance();
        shadowOf(w).setSSID(ssid);
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(w);
    }

    /**
     * Logs in with a key's credentials (not demo) over a mobile network: the broker address comes
     * from the network change (the hidden type name is pointed at Android's), the port from the settings.
     */
    static void login(Broker broker, String user) throws Exception {
        starter._onefunctions._settings._setvalue("username", user);
        starter._onefunctions._settings._setvalue("password", "secret");
        starter._onefunctions._settings._setvalue("port", Broker.PORT);
        // The app matches the broadcast's type name against this field, so both are set to the
        // same string.
        mqttservice._mobilename = "MOBILE";
        network("MOBILE", NetworkInfo.State.CONNECTED);
        // The get announcement under the user's own prefix shows the login finished with these
        // credentials.
        until(() -> !broker.received(user + "/get/").isEmpty());
        assertFalse(mqttservice._isdemo);
    }

    @Test
    public void connectsInDemoModeAndReconnectsAfterLoss() throws Exception {
        broker.publish("demo/switch1/s1/connected/1/Lamp/-/-/-/-", "1", true);
        until(() -> !broker.received("demo/get/").isEmpty() && main.mostCurrent._clv._getsize() == 1);
        String p = mqttservice._phonename;
        assertEquals(p, starter._onefunctions._functions._getdeviceid());
        // announced after subscribing: phone get, online state, language, get all
        java.util.List<String> sent = broker.received("demo/");
        sent.removeIf(s -> s.startsWith("demo/switch1/"));
        assertEquals(java.util.List.of("demo/phone/get/" + p + "/-/-/-/-/-/- " + p,
                "demo/58680/" + p + "/connected/1/" + p + "//83465/-/- 1",
                "demo/language/set/" + p + "/-/-/-/-/-/- en", "demo/get/" + p + "/-/-/-/-/-/-/- all"), sent);
        assertEquals("Connected (demo)|", status());
        // the broker goes away: the list empties, the status follows, and connecting starts again
        Broker gone = broker;
        broker = null;
        gone.close();
        until(() -> status().startsWith("No connection (demo)"));
        until(() -> main.mostCurrent._clv._getsize() == 0);
        // Waiting for the retry status first means the reconnect comes from the retry loop, not
        // from the first attempt.
        until(() -> status().startsWith("Connection failed, retrying (demo)"));
        broker = new Broker();
        until(() -> !broker.received("demo/get/").isEmpty());
        assertEquals("Connected (demo)|", status());
    }

    @Test
    public void wifiChangeRestartsTheConnection() throws Exception {
        until(() -> mqttservice._state >= 34);
        String p = mqttservice._phonename;
        mqttservice._wifiname = "WIFI";
        wifi("Office");
        network("WIFI", NetworkInfo.State.CONNECTED);
        // Checked straight after network(), whose short idle is enough for these fields.
        assertEquals("wifi", mqttservice._networktype);
        assertEquals("Office", mqttservice._networkname);
        until(() -> !broker.received("demo/58680/" + p + "/connected/1/" + p + "/wifi/Office/").isEmpty());
        // the old connection said goodbye (payload 0) before the new one came
        assertTrue(broker.received("demo/58680/").contains("demo/58680/" + p + "/connected/1/" + p + "/-/-/-/- 0"));
        until(() -> status().equals("Connected (demo)|Wi-Fi (Office)"));
        // losing the network: no connection, then connecting starts over
        network("WIFI", NetworkInfo.State.DISCONNECTED);
        // "-" is the placeholder for no network name, as in the topic fields.
        assertEquals("-", mqttservice._networkname);
        until(() -> status().startsWith("No connection"));
        until(() -> status().startsWith("Connected"));
    }

    @Test
    public void homeWifiReachesTheBrokerLocally() throws Exception {
        login(broker, "u1");
        String p = mqttservice._phonename;
        assertTrue(broker.received("u1/58680/").contains("u1/58680/" + p + "/connected/1/" + p + "/mobile/-/-/- 1"));
        assertEquals("Connected|Mobile network", status());
        // at home the LAN address is used, not the remote one
        mqttservice._wifiname = "WIFI";
        mqttservice._lanhost = "127.0.0.1";
        mqttservice._lanport = "" + Broker.PORT;
        mqttservice._remotehost = "192.0.2.1";
        wifi("homenet.example");
        network("WIFI", NetworkInfo.State.CONNECTED);
        until(() -> !broker.received("u1/58680/" + p + "/connected/1/" + p + "/wifi/homenet.example/").isEmpty());
        assertEquals("127.0.0.1", mqttservice._brokerhost);
    }
}
