// Stand-in for B4A's TTS library (outside code; the app imports it from this misspelt package): wraps
// android.speech.tts.TextToSpeech and raises <event>_ready(success) when the engine is ready.
package anywheresoftware.b4a.obejcts;

import android.speech.tts.TextToSpeech;

import anywheresoftware.b4a.BA;

public class TTS {
    private TextToSpeech tts;

    public void Initialize(final BA ba, String eventName) {
        final String ev = eventName.toLowerCase() + "_ready";
        tts = new TextToSpeech(BA.applicationContext, new TextToSpeech.OnInitListener() {
            public void onInit(int status) {
                ba.raiseEventFromDifferentThread(TTS.this, null, 0, ev, false, new Object[]{status == TextToSpeech.SUCCESS});
            }
        });
    }

    public void Speak(String text, boolean clearQueue) {
        tts.speak(text, clearQueue ? TextToSpeech.QUEUE_FLUSH : TextToSpeech.QUEUE_ADD, null, "b4a");
    }
}
