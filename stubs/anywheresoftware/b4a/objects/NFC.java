// Stand-in for B4A's NFC library (outside code): reads the NDEF records of an NDEF_DISCOVERED intent.
package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Parcelable;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.collections.List;

public class NFC {
    public boolean IsNdefIntent(Intent intent) {
        return NfcAdapter.ACTION_NDEF_DISCOVERED.equals(intent.getAction());
    }

    /** The records (NdefRecord objects) of the intent's first NDEF message; empty when it has none. */
    public List GetNdefRecords(Intent intent) {
        List list = new List();
        list.Initialize();
        Parcelable[] messages = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
        if (messages != null && messages.length > 0)
            for (NdefRecord r : ((NdefMessage) messages[0]).getRecords()) list.Add(r);
        return list;
    }

    public static class NdefRecordWrapper extends AbsObjectWrapper<NdefRecord> {
        public byte[] GetPayload() { return getObject().getPayload(); }
    }
}
