// Stand-in for B4A's Phone library PhoneEvents (outside code): broadcast receivers for the events the module
// handles: <event>_connectivitychanged(NetworkType, State, Intent) and <event>_texttospeechfinish(Intent).
package anywheresoftware.b4a.phone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.speech.tts.TextToSpeech;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;

public class PhoneEvents {
    private BroadcastReceiver receiver;

    public void Initialize(final BA ba, String eventName) {
        StopListening();
        final String ev = eventName.toLowerCase();
        IntentFilter filter = new IntentFilter();
        // Registers only the connectivity and text-to-speech broadcasts, unlike the Phone
        // library's PhoneEvents, which also raises battery, screen, SMS and other events for the
        // subs that exist.
        if (ba.subExists(ev + "_connectivitychanged")) filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        if (ba.subExists(ev + "_texttospeechfinish")) filter.addAction(TextToSpeech.ACTION_TTS_QUEUE_PROCESSING_COMPLETED);
        if (filter.countActions() == 0) return;
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                IntentWrapper iw = new IntentWrapper();
                iw.setObject(intent);
                if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                    NetworkInfo info = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
                    if (info == null)
                        info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                    ba.raiseEvent(PhoneEvents.this, ev + "_connectivitychanged",
                            info == null ? "UNKNOWN" : info.getTypeName(),
                            info == null ? "DISCONNECTED" : info.getState().toString(), iw);
                } else {
                    ba.raiseEvent(PhoneEvents.this, ev + "_texttospeechfinish", iw);
                }
            }
        };
        BA.applicationContext.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }

    public void StopListening() {
        if (receiver != null) BA.applicationContext.unregisterReceiver(receiver);
        receiver = null;
    }
}
