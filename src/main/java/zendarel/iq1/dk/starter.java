/*
 * Runs the app's process-wide Android service, which sets up the shared runtime object, holds
 * shared bitmaps, colours and helper objects in static fields, and speaks messages aloud. onCreate
 * builds processBA once per process, loads the named subs and raises service_create.
 * _service_create then initializes text-to-speech, phone events, settings and the volume timer,
 * and starts MqttService. Start requests, whether direct or forwarded by the nested receiver, pass
 * through onStartCommand to handleStart, which raises service_start. Speech goes through _speak;
 * the phe text-to-speech-finish event then arms a five-second timer whose tick restores the music
 * volume that was saved.
 */
package zendarel.iq1.dk;

import android.app.Service;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.obejcts.TTS;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;

import dk.belnofen.functions.onefunctions;

import wifi.MLwifi;

//Service
public class starter extends Service{

    /**
     * processBA and its sub table are built only while processBA is still null, so a later
     * instance in the same process reuses them. mostCurrent, _service and processBA.service are
     * reassigned on every create, so they always point at the newest instance.
     */
    @Override
	public void onCreate() {
		super.onCreate();
        mostCurrent = this;
        if (processBA == null) {
            processBA = new BA(this, null, null, "zendarel.iq1.dk", "zendarel.iq1.dk.starter");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
                // Looks up the class named by the package name plus ".main" and invokes its static
                // initializeProcessGlobals by reflection with no arguments. Any failure, such as a
                // missing class or method, is rethrown as an unchecked exception and aborts
                // creation.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
				throw new RuntimeException(e);
			}
            // handleStart searches this sub table for "service_start", so the table must be loaded
            // before any start request is handled.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        // A fresh helper is made for each instance; it is handed to the shell CREATE event and
        // later to handleStartIntent.
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "zendarel.iq1.dk.starter", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (starter) Create ***");
        // Events are raised by lowercase sub name, so "service_create" reaches _service_create and
        // "service_start" reaches _service_start.
        processBA.raiseEvent(null, "service_create");
        processBA.runHook("oncreate", this, null);
        ServiceHelper.StarterHelper.runWaitForLayouts();
    }
		@Override
		public void onStart(Intent intent, int startId) {
			onStartCommand(intent, 0, 0);
		}
    /**
     * When StarterHelper.onStartCommand returns true, the runnable wrapping handleStart has been
     * handed to it and this branch does nothing more. When it returns false, a runnable is queued
     * with addWaitForLayout; it raises service_create again, then runs handleStart, then removes
     * its wait entry. On both paths the onstartcommand hook runs. START_NOT_STICKY tells Android
     * not to recreate the service by itself after the process is killed.
     */
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
				public void run() {
                    handleStart(intent);
				}
			}))
    		;
        else {
            ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (starter) Create **");
                    processBA.raiseEvent(null, "service_create");
                    handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
        }
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(Intent rootIntent) {
    	super.onTaskRemoved(rootIntent);
        // Raised when the app's task is removed; the matching _service_taskremoved only returns an
        // empty string.
        processBA.raiseEvent(null, "service_taskremoved");
    }
    /**
     * Nothing is raised if no service_start sub was loaded. Only the parameter count is checked:
     * if the sub takes any parameters, it receives exactly one IntentWrapper built from the start
     * intent; otherwise it is raised with no arguments.
     */
    private void handleStart(Intent intent) {
    	BA.LogInfo("** Service (starter) Start **");
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
    
    @Override
	public void onDestroy() {
        super.onDestroy();
        // This method only logs, so service_destroy is not raised and _service_destroy is not
        // reached from here.
        BA.LogInfo("** Service (starter) Destroy (ignored)**");
    }
    @Override
    public android.os.IBinder onBind(android.content.Intent intent) {
		// Returning null means clients cannot bind; the service can only be started.
		return null;
	}
/**
 * Per-instance references to the app's other modules, each declared null here.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
public main _main = null;
public zendarel1 _zendarel1 = null;
public zendarel1extra _zendarel1extra = null;
public mqttservice _mqttservice = null;
public udpservice _udpservice = null;
public subs _subs = null;
public switch1extra _switch1extra = null;
public triggers _triggers = null;
public selectssid _selectssid = null;
public switch1 _switch1 = null;
public setupuser _setupuser = null;
public setupunits _setupunits = null;
public phones _phones = null;
public shortcuts _shortcuts = null;
public setup _setup = null;
public passworddialog _passworddialog = null;
public triggerlocation _triggerlocation = null;
public triggernfc _triggernfc = null;
	/**
	 * The most recently created instance; _service_create reads module fields through it.
	 */
	static starter mostCurrent;
	/**
	 * Shared by every instance and by the static subs below. Because it is created only while
	 * null, it outlives any single service instance.
	 */
	public static BA processBA;
    private ServiceHelper _service;
public static ByteConverter _byteconverter = null;
public static onefunctions _onefunctions = null;
public static anywheresoftware.b4a.phone.Phone _phone = null;
public static anywheresoftware.b4a.phone.PhoneEvents _phoneevents = null;
public static anywheresoftware.b4a.phone.PackageManagerWrapper _pm = null;
public static wifi.MLwifi _ml_wifi = null;
public static anywheresoftware.b4a.objects.collections.Map _map = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _iconsettings = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _icon2 = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _icon3 = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _iconback = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _icon5 = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _iconkey = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _icon7 = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _icon8 = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _iconon = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _iconoff = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _iconunknown = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _icon12 = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _icon13 = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _icon14 = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _icon15 = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _icon16 = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _icon17 = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _icon18 = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmplock_locked = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmplock_unlocked = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _iconup = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _iconstop = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _icondown = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _iconvent = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _icon23 = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _icontemperature = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _iconhumidity = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _iconposition0 = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _iconposition1 = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _iconposition2 = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _iconposition3 = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _iconposition4 = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _iconposition5 = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _iconposition6 = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _iconposition7 = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _iconposition8 = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _iconposition9 = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _iconposition10 = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _iconposition11 = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _iconposition12 = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _iconposition13 = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _iconposition14 = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _iconposition15 = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _iconposition16 = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _iconposition17 = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _iconposition18 = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _iconposition19 = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _iconposition20 = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _iconposition21 = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _iconposition22 = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _iconposition23 = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _iconposition24 = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _iconposition25 = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _iconposition26 = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _iconposition27 = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _iconposition28 = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _iconposition29 = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _iconposition30 = null;
public static String _firebase_api_key = "";
/**
 * Stored as a byte, so the int read from settings in _service_create is narrowed: 2 stays 2, while
 * 300 becomes 44.
 */
public static byte _themeindex = (byte)0;
/**
 * The three colour arrays line up by position and hold three entries each. Position 1, for
 * example, is panel RGB(255,225,170), background RGB(225,185,120) and accent RGB(130,90,30).
 */
public static int[] _panelcolors = null;
public static int[] _backgroundcolors = null;
public static int[] _accentcolors = null;
public static anywheresoftware.b4a.obejcts.TTS _tts = null;
/**
 * -1 means no volume is being held; any value of 0 or more is the music volume to restore on the
 * next timer tick.
 */
public static int _savedvolume = 0;
public static anywheresoftware.b4a.objects.Timer _voltimer = null;
/**
 * Returns True for every exception and task id without looking at either argument.
 */
public static boolean  _application_error(anywheresoftware.b4a.objects.B4AException _exception,String _taskid) throws Exception{
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * Order matters here. _tts, _phoneevents, _map and _voltimer must already be constructed in
 * _process_globals, because this method only initializes them. onefunctions is initialized before
 * its settings object, and settings before _getint reads "selectedtheme".
 */
public static String  _service_create() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("","Start",0);
// The prefixes set event routing: "tts" sends events to subs such as _tts_ready, and "phe" sends
// the text-to-speech-finish event to _phe_texttospeechfinish.
_tts.Initialize(processBA,"tts");
_phoneevents.Initialize(processBA,"phe");
_map.Initialize();
Phone.PhoneWakeState wakeState = new Phone.PhoneWakeState();
// Takes a partial wake lock, which keeps the CPU running while the screen may turn off. The
// PhoneWakeState object is local to this method.
wakeState.PartialLock(processBA);
_onefunctions._initialize(processBA);
_onefunctions._settings._initialize(processBA,mostCurrent._mqttservice._unittype);
_themeindex = (byte)(_onefunctions._settings._getint("selectedtheme"));
// Starts the MqttService module by name, after settings and the theme index are loaded.
anywheresoftware.b4a.keywords.Common.StartService(processBA,"MqttService");
// Sets a 5000 ms period with event prefix "timVolume", so ticks go to _timvolume_tick. In this
// class the timer is enabled only in _phe_texttospeechfinish.
_voltimer.Initialize(processBA,"timVolume",(long) (5000));
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
return "";
}
public static String  _service_taskremoved() throws Exception{
return "";
}
/**
 * Trace with a music volume of 7 and system-msgvol of 12: _speak saves 7 and sets 12; the finish
 * event arms the timer; five seconds later the tick sets 7 again and clears the saved value to -1.
 * If _speak runs again before that tick, the saved value is already 7, so the message volume 12 is
 * not saved over it.
 */
public static String  _speak(String _txt) throws Exception{
// the user's music volume is kept until the timer has put it back
if (_savedvolume < 0) { 
_savedvolume = _phone.GetVolume(android.media.AudioManager.STREAM_MUSIC);};
// Sets the music stream to the system-msgvol setting; False passes ShowUI as false, so the system
// volume panel is not shown.
_phone.SetVolume(android.media.AudioManager.STREAM_MUSIC,_onefunctions._settings._getint("system-msgvol"),anywheresoftware.b4a.keywords.Common.False);
// True is the second argument to Speak, the queue-clearing flag.
_tts.Speak(_txt,anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Disables the timer first so it fires only once for each arming, then restores the held volume if
 * one exists.
 */
public static String  _timvolume_tick() throws Exception{
_voltimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
if (_savedvolume >= 0) { 
_phone.SetVolume(android.media.AudioManager.STREAM_MUSIC,_savedvolume,anywheresoftware.b4a.keywords.Common.False);};
// Reset even when no volume was held, so the next _speak reads the current music volume afresh.
_savedvolume = -1;
return "";
}
public static String  _phe_texttospeechfinish(anywheresoftware.b4a.objects.IntentWrapper _data) throws Exception{
// Arms the volume-restore timer, whose tick first fires 5000 ms later, once speech has finished.
_voltimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * The initialization result is ignored; _speak does not check whether the engine reported success.
 */
public static String  _tts_ready(boolean _success) throws Exception{
return "";
}
/**
 * Builds the static objects the rest of the class depends on. Every bitmap is loaded from the
 * assets folder under a name produced by BA.__b. The theme colours, an unsaved volume of -1 and an
 * uninitialized timer are set here.
 */
public static String  _process_globals() throws Exception{
_byteconverter = new ByteConverter();
_onefunctions = new onefunctions();
_phone = new anywheresoftware.b4a.phone.Phone();
_phoneevents = new anywheresoftware.b4a.phone.PhoneEvents();
_pm = new anywheresoftware.b4a.phone.PackageManagerWrapper();
_ml_wifi = new MLwifi();
_map = new Map();
_iconsettings = new CanvasWrapper.BitmapWrapper();
// DipToCurrent scales dip units by the screen density, so on a density of 2 this 40 by 40 request
// becomes 80 by 80 pixels. The final True keeps the image's aspect ratio while fitting it into
// that box.
_iconsettings = Common.LoadBitmapResize(File.getDirAssets(),BA.__b(new byte[]{}, 18907),Common.DipToCurrent(40),Common.DipToCurrent(40),Common.True);
_icon2 = new CanvasWrapper.BitmapWrapper();
_icon2 = Common.LoadBitmapResize(File.getDirAssets(),BA.__b(new byte[]{}, 434542),Common.DipToCurrent(40),Common.DipToCurrent(40),Common.True);
_icon3 = new CanvasWrapper.BitmapWrapper();
_icon3 = Common.LoadBitmapResize(File.getDirAssets(),BA.__b(new byte[]{}, 328665),Common.DipToCurrent(40),Common.DipToCurrent(40),Common.True);
_iconback = new CanvasWrapper.BitmapWrapper();
_iconback = Common.LoadBitmapResize(File.getDirAssets(),BA.__b(new byte[]{}, 298435),Common.DipToCurrent(40),Common.DipToCurrent(40),Common.True);
_icon5 = new CanvasWrapper.BitmapWrapper();
_icon5 = Common.LoadBitmapResize(File.getDirAssets(),BA.__b(new byte[]{}, 469745),Common.DipToCurrent(40),Common.DipToCurrent(40),Common.True);
_iconkey = new CanvasWrapper.BitmapWrapper();
_iconkey = Common.LoadBitmapResize(File.getDirAssets(),BA.__b(new byte[]{}, 940719),Common.DipToCurrent(40),Common.DipToCurrent(40),Common.True);
_icon7 = new CanvasWrapper.BitmapWrapper();
_icon7 = Common.LoadBitmapResize(File.getDirAssets(),BA.__b(new byte[]{}, 266687),Common.DipToCurrent(40),Common.DipToCurrent(40),Common.True);
_icon8 = new CanvasWrapper.BitmapWrapper();
_icon8 = Common.LoadBitmapResize(File.getDirAssets(),BA.__b(new byte[]{}, 526740),Common.DipToCurrent(40),Common.DipToCurrent(40),Common.True);
_iconon = new CanvasWrapper.BitmapWrapper();
// The on and off images use a 60 by 30 dip box, wider than tall, unlike the square settings-style
// icons above.
_iconon = Common.LoadBitmapResize(File.getDirAssets(),BA.__b(new byte[]{}, 265469),Common.DipToCurrent(60),Common.DipToCurrent(30),Common.True);
_iconoff = new CanvasWrapper.BitmapWrapper();
_iconoff = Common.LoadBitmapResize(File.getDirAssets(),BA.__b(new byte[]{}, 539362),Common.DipToCurrent(60),Common.DipToCurrent(30),Common.True);
_iconunknown = new CanvasWrapper.BitmapWrapper();
// From here most icons use an 80 by 80 dip box; on a density of 1.5 that is 120 by 120 pixels.
_iconunknown = Common.LoadBitmapResize(File.getDirAssets(),BA.__b(new byte[]{}, 60004),Common.DipToCurrent(80),Common.DipToCurrent(80),Common.True);
_icon12 = new CanvasWrapper.BitmapWrapper();
_icon12 = Common.LoadBitmapResize(File.getDirAssets(),BA.__b(new byte[]{}, 736231),Common.DipToCurrent(80),Common.DipToCurrent(80),Common.True);
_icon13 = new CanvasWrapper.BitmapWrapper();
_icon13 = Common.LoadBitmapResize(File.getDirAssets(),BA.__b(new byte[]{}, 815207),Common.DipToCurrent(80),Common.DipToCurrent(80),Common.True);
_icon14 = new CanvasWrapper.BitmapWrapper();
_icon14 = Common.LoadBitmapResize(File.getDirAssets(),BA.__b(new byte[]{}, 433536),Common.DipToCurrent(80),Common.DipToCurrent(80),Common.True);
_icon15 = new CanvasWrapper.BitmapWrapper();
_icon15 = Common.LoadBitmapResize(File.getDirAssets(),BA.__b(new byte[]{}, 323205),Common.DipToCurrent(80),Common.DipToCurrent(80),Common.True);
_icon16 = new CanvasWrapper.BitmapWrapper();
_icon16 = Common.LoadBitmapResize(File.getDirAssets(),BA.__b(new byte[]{}, 572113),Common.DipToCurrent(80),Common.DipToCurrent(80),Common.True);
_icon17 = new CanvasWrapper.BitmapWrapper();
_icon17 = Common.LoadBitmapResize(File.getDirAssets(),BA.__b(new byte[]{}, 570071),Common.DipToCurrent(80),Common.DipToCurrent(80),Common.True);
_icon18 = new CanvasWrapper.BitmapWrapper();
_icon18 = Common.LoadBitmapResize(File.getDirAssets(),BA.__b(new byte[]{}, 888836),Common.DipToCurrent(80),Common.DipToCurrent(80),Common.True);
_bmplock_locked = new CanvasWrapper.BitmapWrapper();
// The two lock images, and later the vent image, use a smaller 50 by 50 dip box.
_bmplock_locked = Common.LoadBitmapResize(File.getDirAssets(),BA.__b(new byte[]{}, 569870),Common.DipToCurrent(50),Common.DipToCurrent(50),Common.True);
_bmplock_unlocked = new CanvasWrapper.BitmapWrapper();
_bmplock_unlocked = Common.LoadBitmapResize(File.getDirAssets(),BA.__b(new byte[]{}, 617824),Common.DipToCurrent(50),Common.DipToCurrent(50),Common.True);
_iconup = new CanvasWrapper.BitmapWrapper();
_iconup = Common.LoadBitmapResize(File.getDirAssets(),BA.__b(new byte[]{}, 135099),Common.DipToCurrent(80),Common.DipToCurrent(80),Common.True);
_iconstop = new CanvasWrapper.BitmapWrapper();
_iconstop = Common.LoadBitmapResize(File.getDirAssets(),BA.__b(new byte[]{}, 617670),Common.DipToCurrent(80),Common.DipToCurrent(80),Common.True);
_icondown = new CanvasWrapper.BitmapWrapper();
_icondown = Common.LoadBitmapResize(File.getDirAssets(),BA.__b(new byte[]{}, 30600),Common.DipToCurrent(80),Common.DipToCurrent(80),Common.True);
_iconvent = new CanvasWrapper.BitmapWrapper();
_iconvent = Common.LoadBitmapResize(File.getDirAssets(),BA.__b(new byte[]{}, 8905),Common.DipToCurrent(50),Common.DipToCurrent(50),Common.True);
_icon23 = new CanvasWrapper.BitmapWrapper();
_icon23 = Common.LoadBitmapResize(File.getDirAssets(),BA.__b(new byte[]{}, 471995),Common.DipToCurrent(80),Common.DipToCurrent(80),Common.True);
_icontemperature = new CanvasWrapper.BitmapWrapper();
_icontemperature = Common.LoadBitmapResize(File.getDirAssets(),BA.__b(new byte[]{}, 133553),Common.DipToCurrent(80),Common.DipToCurrent(80),Common.True);
_iconhumidity = new CanvasWrapper.BitmapWrapper();
_iconhumidity = Common.LoadBitmapResize(File.getDirAssets(),BA.__b(new byte[]{}, 641068),Common.DipToCurrent(80),Common.DipToCurrent(80),Common.True);
_iconposition0 = new CanvasWrapper.BitmapWrapper();
// The thirty-one position images, numbered 0 to 30, all use the same 80 by 80 dip box.
_iconposition0 = Common.LoadBitmapResize(File.getDirAssets(),BA.__b(new byte[]{}, 96703),Common.DipToCurrent(80),Common.DipToCurrent(80),Common.True);
_iconposition1 = new CanvasWrapper.BitmapWrapper();
_iconposition1 = Common.LoadBitmapResize(File.getDirAssets(),BA.__b(new byte[]{}, 505793),Common.DipToCurrent(80),Common.DipToCurrent(80),Common.True);
_iconposition2 = new CanvasWrapper.BitmapWrapper();
_iconposition2 = Common.LoadBitmapResize(File.getDirAssets(),BA.__b(new byte[]{}, 934677),Common.DipToCurrent(80),Common.DipToCurrent(80),Common.True);
_iconposition3 = new CanvasWrapper.BitmapWrapper();
_iconposition3 = Common.LoadBitmapResize(File.getDirAssets(),BA.__b(new byte[]{}, 455896),Common.DipToCurrent(80),Common.DipToCurrent(80),Common.True);
_iconposition4 = new CanvasWrapper.BitmapWrapper();
_iconposition4 = Common.LoadBitmapResize(File.getDirAssets(),BA.__b(new byte[]{}, 854154),Common.DipToCurrent(80),Common.DipToCurrent(80),Common.True);
_iconposition5 = new CanvasWrapper.BitmapWrapper();
_iconposition5 = Common.LoadBitmapResize(File.getDirAssets(),BA.__b(new byte[]{}, 677551),Common.DipToCurrent(80),Common.DipToCurrent(80),Common.True);
_iconposition6 = new CanvasWrapper.BitmapWrapper();
_iconposition6 = Common.LoadBitmapResize(File.getDirAssets(),BA.__b(new byte[]{}, 8764),Common.DipToCurrent(80),Common.DipToCurrent(80),Common.True);
_iconposition7 = new CanvasWrapper.BitmapWrapper();
_iconposition7 = Common.LoadBitmapResize(File.getDirAssets(),BA.__b(new byte[]{}, 508839),Common.DipToCurrent(80),Common.DipToCurrent(80),Common.True);
_iconposition8 = new CanvasWrapper.BitmapWrapper();
_iconposition8 = Common.LoadBitmapResize(File.getDirAssets(),BA.__b(new byte[]{}, 27458),Common.DipToCurrent(80),Common.DipToCurrent(80),Common.True);
_iconposition9 = new CanvasWrapper.BitmapWrapper();
_iconposition9 = Common.LoadBitmapResize(File.getDirAssets(),BA.__b(new byte[]{}, 25711),Common.DipToCurrent(80),Common.DipToCurrent(80),Common.True);
_iconposition10 = new CanvasWrapper.BitmapWrapper();
_iconposition10 = Common.LoadBitmapResize(File.getDirAssets(),BA.__b(new byte[]{}, 582413),Common.DipToCurrent(80),Common.DipToCurrent(80),Common.True);
_iconposition11 = new CanvasWrapper.BitmapWrapper();
_iconposition11 = Common.LoadBitmapResize(File.getDirAssets(),BA.__b(new byte[]{}, 487057),Common.DipToCurrent(80),Common.DipToCurrent(80),Common.True);
_iconposition12 = new CanvasWrapper.BitmapWrapper();
_iconposition12 = Common.LoadBitmapResize(File.getDirAssets(),BA.__b(new byte[]{}, 255803),Common.DipToCurrent(80),Common.DipToCurrent(80),Common.True);
_iconposition13 = new CanvasWrapper.BitmapWrapper();
_iconposition13 = Common.LoadBitmapResize(File.getDirAssets(),BA.__b(new byte[]{}, 480817),Common.DipToCurrent(80),Common.DipToCurrent(80),Common.True);
_iconposition14 = new CanvasWrapper.BitmapWrapper();
_iconposition14 = Common.LoadBitmapResize(File.getDirAssets(),BA.__b(new byte[]{}, 35578),Common.DipToCurrent(80),Common.DipToCurrent(80),Common.True);
_iconposition15 = new CanvasWrapper.BitmapWrapper();
_iconposition15 = Common.LoadBitmapResize(File.getDirAssets(),BA.__b(new byte[]{}, 245730),Common.DipToCurrent(80),Common.DipToCurrent(80),Common.True);
_iconposition16 = new CanvasWrapper.BitmapWrapper();
_iconposition16 = Common.LoadBitmapResize(File.getDirAssets(),BA.__b(new byte[]{}, 512705),Common.DipToCurrent(80),Common.DipToCurrent(80),Common.True);
_iconposition17 = new CanvasWrapper.BitmapWrapper();
_iconposition17 = Common.LoadBitmapResize(File.getDirAssets(),BA.__b(new byte[]{}, 595354),Common.DipToCurrent(80),Common.DipToCurrent(80),Common.True);
_iconposition18 = new CanvasWrapper.BitmapWrapper();
_iconposition18 = Common.LoadBitmapResize(File.getDirAssets(),BA.__b(new byte[]{}, 964082),Common.DipToCurrent(80),Common.DipToCurrent(80),Common.True);
_iconposition19 = new CanvasWrapper.BitmapWrapper();
_iconposition19 = Common.LoadBitmapResize(File.getDirAssets(),BA.__b(new byte[]{}, 897347),Common.DipToCurrent(80),Common.DipToCurrent(80),Common.True);
_iconposition20 = new CanvasWrapper.BitmapWrapper();
_iconposition20 = Common.LoadBitmapResize(File.getDirAssets(),BA.__b(new byte[]{}, 763661),Common.DipToCurrent(80),Common.DipToCurrent(80),Common.True);
_iconposition21 = new CanvasWrapper.BitmapWrapper();
_iconposition21 = Common.LoadBitmapResize(File.getDirAssets(),BA.__b(new byte[]{}, 150543),Common.DipToCurrent(80),Common.DipToCurrent(80),Common.True);
_iconposition22 = new CanvasWrapper.BitmapWrapper();
_iconposition22 = Common.LoadBitmapResize(File.getDirAssets(),BA.__b(new byte[]{}, 517893),Common.DipToCurrent(80),Common.DipToCurrent(80),Common.True);
_iconposition23 = new CanvasWrapper.BitmapWrapper();
_iconposition23 = Common.LoadBitmapResize(File.getDirAssets(),BA.__b(new byte[]{}, 247731),Common.DipToCurrent(80),Common.DipToCurrent(80),Common.True);
_iconposition24 = new CanvasWrapper.BitmapWrapper();
_iconposition24 = Common.LoadBitmapResize(File.getDirAssets(),BA.__b(new byte[]{}, 904597),Common.DipToCurrent(80),Common.DipToCurrent(80),Common.True);
_iconposition25 = new CanvasWrapper.BitmapWrapper();
_iconposition25 = Common.LoadBitmapResize(File.getDirAssets(),BA.__b(new byte[]{}, 794323),Common.DipToCurrent(80),Common.DipToCurrent(80),Common.True);
_iconposition26 = new CanvasWrapper.BitmapWrapper();
_iconposition26 = Common.LoadBitmapResize(File.getDirAssets(),BA.__b(new byte[]{}, 814274),Common.DipToCurrent(80),Common.DipToCurrent(80),Common.True);
_iconposition27 = new CanvasWrapper.BitmapWrapper();
_iconposition27 = Common.LoadBitmapResize(File.getDirAssets(),BA.__b(new byte[]{}, 752420),Common.DipToCurrent(80),Common.DipToCurrent(80),Common.True);
_iconposition28 = new CanvasWrapper.BitmapWrapper();
_iconposition28 = Common.LoadBitmapResize(File.getDirAssets(),BA.__b(new byte[]{}, 401236),Common.DipToCurrent(80),Common.DipToCurrent(80),Common.True);
_iconposition29 = new CanvasWrapper.BitmapWrapper();
_iconposition29 = Common.LoadBitmapResize(File.getDirAssets(),BA.__b(new byte[]{}, 403941),Common.DipToCurrent(80),Common.DipToCurrent(80),Common.True);
_iconposition30 = new CanvasWrapper.BitmapWrapper();
_iconposition30 = Common.LoadBitmapResize(File.getDirAssets(),BA.__b(new byte[]{}, 319759),Common.DipToCurrent(80),Common.DipToCurrent(80),Common.True);
_firebase_api_key = BA.__b(new byte[]{}, 826439);
_themeindex = (byte) 0;
// Each Colors.RGB call packs the three channels into one opaque ARGB int. Position 0 of each array
// is a grey set, position 1 a warm set and position 2 a blue set.
_panelcolors = new int[]{Colors.RGB(220,220,220),Colors.RGB(255,225,170),Colors.RGB(175,215,255)};
_backgroundcolors = new int[]{Colors.RGB(185,185,185),Colors.RGB(225,185,120),Colors.RGB(135,165,255)};
_accentcolors = new int[]{Colors.RGB(100,100,100),Colors.RGB(130,90,30),Colors.RGB(40,70,230)};
_tts = new TTS();
// Starts with no volume held, so the first _speak saves the current music volume.
_savedvolume = -1;
// Constructed here but not initialized; _service_create calls Initialize before the timer can
// tick.
_voltimer = new Timer();
return "";
}
/**
 * Returns this service's class object.
 */
public static Class<?> getObject(){
		return starter.class;
	}
/**
 * Receiver that turns a broadcast into a start of this service, so start requests still reach
 * handleStart through onStartCommand.
 */
public static class starter_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
            BA.LogInfo("** Receiver (starter) OnReceive **");
            // Builds an explicit intent for this service. The received intent, if there is one,
            // rides along as the "b4a_internal_intent" extra; a null broadcast intent simply adds
            // no extra.
            android.content.Intent in = new android.content.Intent(context, starter.class);
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            // Hands the wrapped intent to StarterHelper.startServiceFromReceiver together with the
            // context, the flag true and the BA class.
            anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startServiceFromReceiver
			    (context, in, true, BA.class);
		}

}
}
