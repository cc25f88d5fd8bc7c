/*
 * Checks how the app answers protocol messages published on the test broker. The helpers until and
 * rows come from ConnectTest and UnitListTest. The first test runs under the demo login and sends
 * get and language requests to this phone and to others, then compares the online-state replies.
 * The second test logs in as u1 and checks phone data replies and this phone's deletion, which
 * falls back to the demo login. The third test checks that master state messages set a unit's
 * master flag and that setMaster tells the other units they are not master.
 */
package zendarel.iq1.dk;

import static org.junit.Assert.*;
import static zendarel.iq1.dk.ConnectTest.until;
import static zendarel.iq1.dk.UnitListTest.rows;

import anywheresoftware.b4a.keywords.Common;
import java.util.List;
import org.junit.Test;

/** Job 6: the app's replies to get, phone, language and master messages. */
public class ProtocolTest extends AppTestBase {
    @Override
    protected boolean withBroker() {
        return true;
    }

    @Test
    public void answersGetAndLanguageRequests() throws Exception {
        // The app's own get announcement means it is subscribed and _phonename is set.
        until(() -> !broker.received("demo/get/").isEmpty());
        String p = mqttservice._phonename;
        String online = "demo/58680/" + p + "/connected/";
        // Six requests follow: a get all for this phone, a get all for another phone, online-state
        // gets for another phone and for this phone, a get sent by this phone itself, and a
        // language get from another phone.
        broker.publish("demo/get/" + p + "/-/-/-/-/-/-/-", "all", false);
        broker.publish("demo/get/other/-/-/-/-/-/-/-", "all", false);
        broker.publish("demo/58680/get/other/-/-/-/-/-/-", "", false);
        broker.publish("demo/58680/get/" + p + "/-/-/-/-/-/-", "", false);
        broker.publish("demo/58680/" + p + "/get/-/-/-/-/-/-", "", false);
        broker.publish("demo/language/get/other/-/-/-/-/-/-", "", false);
        // Two language sets are expected: the startup announcement and the reply to the other
        // phone's request.
        until(() -> broker.received("demo/language/set/").size() == 2);
        // This extra time lets any unexpected late reply arrive, so the exact list check below
        // would catch it.
        Launcher.run(300);
        // another phone's get and a get addressed to this phone are answered; its own get is not
        assertEquals(List.of(online + "1/" + p + "//83465/-/- 1", online + "0/" + p + "//83465/-/- 1",
                online + "0/" + p + "//83465/-/- 1", online + "0/" + p + "//83465/-/- 1"), broker.received(online));
        // Index 0 is the startup announcement, so index 1 is the reply.
        assertEquals("demo/language/set/" + p + "/-/-/-/-/-/- en", broker.received("demo/language/set/").get(1));
    }

    @Test
    public void phoneDataAndDelete() throws Exception {
        // Logs in as u1, so every topic below is under u1/ instead of demo/.
        ConnectTest.login(broker, "u1");
        String p = mqttservice._phonename;
        // its own data with another name is corrected under phone/<code>; another phone's is not answered
        broker.publish("u1/phone/data/other/-/-/-/-/-/-", "{\"\":\"0\"}", false);
        broker.publish("u1/phone/data/" + p + "/-/-/-/-/-/-", "{\"\":\"0\"}", false);
        // Payload "2" comes from another phone, and the checks below expect no reply to it.
        broker.publish("u1/phone/data/other/-/-/-/-/-/-", "{\"\":\"2\"}", false);
        until(() -> !broker.received("u1/phone/" + p + "/").isEmpty());
        // The message is split at the first space, so only the topic is compared and the payload
        // is dropped.
        assertEquals("u1/phone/" + p + "/" + p + "/-/-/-/-/-/-", broker.received("u1/phone/" + p + "/").get(0).split(" ")[0]);
        assertEquals(List.of(), broker.received("u1/phone/other/"));
        // this phone deleted: it says so, falls back to the demo login and empties its list
        broker.publish("u1/switch1/s1/connected/1/Lamp/-/-/-/-", "1", false);
        until(() -> rows().size() == 1);
        // Payload "1" on this phone's own data topic deletes the phone.
        broker.publish("u1/phone/data/" + p + "/-/-/-/-/-/-", "{\"\":\"1\"}", false);
        // A demo/get/ announcement shows that the app reconnected under the demo login.
        until(() -> !broker.received("demo/get/" + p).isEmpty());
        assertEquals(List.of("u1/phone/del/" + p + "/-/-/-/-/-/- " + p), broker.received("u1/phone/del/"));
        assertEquals("demo", starter._onefunctions._settings._getstring("username"));
        assertEquals("demo", starter._onefunctions._settings._getstring("password"));
        assertEquals("1883", starter._onefunctions._settings._getstring("port"));
        assertTrue(mqttservice._isdemo);
        assertEquals(List.of(), rows());
    }

    @Test
    public void masterStateAndSetMaster() throws Exception {
        broker.publish("demo/zendarel1/d1/connected/1/Gate/-/-/-/-", "1", true);
        broker.publish("demo/switch1/s1/connected/1/Lamp/-/-/-/-", "1", true);
        until(() -> rows().size() == 2);
        // Units are looked up in starter._map by their id from the topic.
        clsunit d1 = (clsunit) starter._map.Get("d1"), s1 = (clsunit) starter._map.Get("s1");
        broker.publish("demo/master/state/s1/-/-/-/-/-/-", "1", false);
        until(() -> s1._getmaster());
        // a unit screen makes d1 the master: the others are told they are not
        Common.CallSubDelayed3(mqttservice.processBA, mqttservice.getObject(), "setMaster", "d1", "1");
        String p = mqttservice._phonename;
        // Three messages are expected: the test's own state publish for s1, then a "0" to s1 and a
        // "1" to d1.
        until(() -> broker.received("demo/master/").size() == 3);
        assertEquals(List.of("demo/master/state/s1/-/-/-/-/-/- 1", "demo/master/s1/" + p + "/-/-/-/-/-/- 0",
                "demo/master/d1/" + p + "/-/-/-/-/-/- 1"), broker.received("demo/master/"));
        assertFalse(s1._getmaster());
        // d1 becomes master only once the state message for it arrives.
        broker.publish("demo/master/state/d1/-/-/-/-/-/-", "1", false);
        until(() -> d1._getmaster());
    }
}
