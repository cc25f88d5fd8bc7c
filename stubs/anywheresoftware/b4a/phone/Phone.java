// Stand-in for B4A's Phone library Phone object (outside code): stream volumes via AudioManager and a partial wake lock.
package anywheresoftware.b4a.phone;

import android.content.Context;
import android.media.AudioManager;
import android.os.PowerManager;

import anywheresoftware.b4a.BA;

public class Phone {
    private static AudioManager audio() {
        return (AudioManager) BA.applicationContext.getSystemService(Context.AUDIO_SERVICE);
    }

    public static int GetVolume(int stream) { return audio().getStreamVolume(stream); }

    public static int GetMaxVolume(int stream) { return audio().getStreamMaxVolume(stream); }

    public static void SetVolume(int stream, int volume, boolean showUI) {
        audio().setStreamVolume(stream, volume, showUI ? AudioManager.FLAG_SHOW_UI : 0);
    }

    public static class PhoneWakeState {
        private static PowerManager.WakeLock partialLock;

        /** Keeps the CPU running (needs WAKE_LOCK); taken once per process. */
        public void PartialLock(BA ba) {
            if (partialLock == null) {
                PowerManager pm = (PowerManager) BA.applicationContext.getSystemService(Context.POWER_SERVICE);
                partialLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "b4a:partial");
            }
            if (!partialLock.isHeld()) partialLock.acquire();
        }
    }
}
