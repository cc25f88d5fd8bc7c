package zendarel.iq1.dk;

import static org.junit.Assert.*;

import android.app.Instrumentation;
import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import androidx.test.platform.app.InstrumentationRegistry;
import java.util.List;
import org.junit.Test;

/** Job 7: main resumed with a tag of four NDEF records publishes the NFC activation of its id. */
public class NfcTest extends AppTestBase {
    @Override
    protected boolean withBroker() {
        return true;
    }

    /** Hands main a tag with these record payloads (as Android does, a new intent), then pauses and resumes it. */
    void tag(String... payloads) {
        NdefRecord[] r = new NdefRecord[payloads.length];
        // Each payload becomes a text/plain MIME record holding the string's bytes.
        for (int i = 0; i < r.length; i++) r[i] = NdefRecord.createMime("text/plain", payloads[i].getBytes());
        Intent i = new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED)
                .putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new NdefMessage[] {new NdefMessage(r)});
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, i);
        // Main handles the tag on resume, so the intent alone publishes nothing.
        resume();
    }

    void resume() {
        Instrumentation in = InstrumentationRegistry.getInstrumentation();
        in.callActivityOnPause(activity);
        in.callActivityOnResume(activity);
        idle(10);
    }

    List<String> sent(int n) throws Exception {
        String p = "demo/" + mqttservice._nfctopic + "/";
        // Polls up to 100 × 100 ms for n messages, then returns whatever arrived, so a shortfall
        // fails the caller's assertEquals.
        for (int i = 0; i < 100 && broker.received(p).size() < n; i++) Launcher.run(100);
        return broker.received(p);
    }

    @Test
    public void fourRecordTagPublishesActivation() throws Exception {
        // Waits up to 10 s for the connected state before the tag is handed over.
        for (int i = 0; i < 100 && mqttservice._state < 35; i++) Launcher.run(100);
        // the id is the fixed prefix, then the fourth and the third payload
        tag("x", "y", "CD", "AB");
        // Payloads "CD" and "AB" give the id 12:4E:02:D0:AB:CD.
        assertEquals(List.of("demo/" + mqttservice._nfctopic + "/12:4E:02:D0:AB:CD/activated/-/-/-/-/-/- 1"), sent(1));
    }

    @Test
    public void otherCountsAndLengthsSendNothing() throws Exception {
        for (int i = 0; i < 100 && mqttservice._state < 35; i++) Launcher.run(100);
        tag("x", "y", "CD");
        tag("x", "y", "CD", "AB", "EF");
        tag("x", "y", "CD", "ABC");
        tag("x", "y", "22", "11");
        // A resume without a new intent must not publish the 11:22 tag a second time.
        resume(); // the same intent again is not handled twice
        tag("x", "y", "44", "33");
        String p = "demo/" + mqttservice._nfctopic;
        assertEquals(List.of(p + "/12:4E:02:D0:11:22/activated/-/-/-/-/-/- 1", p + "/12:4E:02:D0:33:44/activated/-/-/-/-/-/- 1"),
                sent(2));
    }
}
