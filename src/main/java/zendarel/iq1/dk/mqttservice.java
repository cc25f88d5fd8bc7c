/*
 * Keeps a foreground Android service connected to an MQTT broker and turns the broker's messages
 * into unit updates, list refreshes in the main screen and spoken or notified alerts. A 500 ms
 * timer drives an integer `_state` machine: it waits for an IP address, picks credentials (real or
 * demo), opens the client, subscribes, announces this phone and then idles. Connectivity events
 * and MQTT connect or disconnect callbacks only set `_state`, so all real work happens on the next
 * tick. Unit objects live in the starter module's `_map`, keyed by label. The `_send*` and `_set*`
 * helpers publish ten-segment topics under `_topicroot`, and only while the client is connected.
 */
package zendarel.iq1.dk;

import android.app.Notification;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.NotificationWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.PhoneEvents;
import anywheresoftware.b4j.objects.MqttAsyncClientWrapper;

import wifi.MLwifi;

public class mqttservice extends  android.app.Service{
	/**
	 * Turns a broadcast into a start of this service. The received intent travels inside the new
	 * intent as the extra "b4a_internal_intent", so the start handler can still read it.
	 */
	public static class mqttservice_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
			BA.LogInfo("** Receiver (mqttservice) OnReceive **");
            android.content.Intent in = new android.content.Intent(context, mqttservice.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
            ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, false, BA.class);
		}

	}
    /**
     * Points to the live service instance while it exists and is cleared in `onDestroy`. The
     * static subs reach sibling modules and `_service` through it, so they need the service to be
     * running.
     */
    static mqttservice mostCurrent;
	/**
	 * Built only once per process and kept across service restarts, so process globals and the sub
	 * table are set up a single time.
	 */
	public static BA processBA;
    private ServiceHelper _service;
    @Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this, null, null, "zendarel.iq1.dk", "zendarel.iq1.dk.mqttservice");
			if (BA.isShellModeRuntimeCheck(processBA)) 
				processBA.raiseEvent2(null, true, "SHELL", false);
			
            try {
                // Runs the main module's global initialisation by reflection before any event can
                // fire. Any failure stops creation with a RuntimeException instead of leaving
                // half-initialised statics behind.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
				throw new RuntimeException(e);
			}
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "zendarel.iq1.dk.mqttservice", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // When the starter helper defers creation, `service_create` is not raised here. It is
        // raised later by the runnable queued in `onStartCommand`.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false) == false) {
				
		}
		else {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (mqttservice) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		// Legacy entry point that simply forwards to `onStartCommand`.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// If the helper can start now it runs `handleStart` directly. Otherwise the else branch
    	// queues the deferred create-then-start sequence, so `service_create` always runs before
    	// `service_start`.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
			public void run() {
            handleStart(intent);
        }}))
			;
		else {
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
					processBA.setActivityPaused(false);
                BA.LogInfo("** Service (mqttservice) Create **");
                processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY means Android does not recreate the service by itself after killing it.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
    	super.onTaskRemoved(rootIntent);
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (mqttservice) Start **");
    	// Looks the start sub up in the table built by `loadHtSubs`. A sub that declares a
    	// parameter receives the wrapped starting intent; a sub without one is raised with no
    	// arguments.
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
		BA.LogInfo("** Service (mqttservice) Destroy **");
    	// `service_destroy` is raised while `mostCurrent` and `processBA.service` are still set,
    	// so it can still reach the client, timer and other modules.
    	processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
    }

@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		// Binding is not supported; clients start the service instead.
		return null;
	}
/**
 * Shared MQTT client. It is initialised again in state 22 on every connect cycle with the event
 * prefix "mqtt", which routes its events to `_mqtt_connected`, `_mqtt_disconnected` and
 * `_mqtt_messagearrived`.
 */
public static MqttAsyncClientWrapper _mqttclient = null;
/**
 * Used only for `GetMyIP`. An empty result means there is no network yet.
 */
public static SocketWrapper.ServerSocketWrapper _ipaddress = null;
public static PhoneEvents _phoneevents = null;
public static MLwifi _wifihelper = null;
// prefix placed before host and port in the broker address
public static String _brokerprefix = "";
/**
 * These three names are compared with the upper-cased network type in
 * `_network_connectivitychanged` to choose ethernet, mobile or wifi.
 */
public static String _wifiname = "";
public static String _mobilename = "";
public static String _ethernetname = "";
public static String _networkname = "";
/**
 * Ticks every 500 ms into `_timstate_tick`, so one unit of `_pendingdelay` equals half a second.
 */
public static Timer _statetimer = null;
/**
 * Connection state. 0 is idle, 10 waits for an IP, 15 checks credentials, 16 is demo, 20 closes
 * any old client, 22 connects, 25 waits for the connect event, 30 subscribes, 31 means the connect
 * failed, 34 announces this phone, 35 and 40 are the connected idle loop, 900 is lost and 910
 * waits for an IP again.
 */
public static int _state = 0;
/**
 * Tick countdown, lowered by one at the end of every tick while above zero. States 10 and 35 wait
 * for it to reach zero.
 */
public static int _pendingdelay = 0;
/**
 * Replaced by the device id in state 10. It serves as the MQTT client id and as the sender segment
 * of every published topic.
 */
public static String _phonename = "";
public static String _networktype = "";
public static String _unittype = "";
public static String _nfctopic = "";
public static String _lanhost = "";
public static String _lanport = "";
public static String _remotehost = "";
public static String _brokerhost = "";
public static String _brokerport = "";
public static String _topicroot = "";
public static String _password = "";
public static boolean _isdemo = false;
public static CanvasWrapper.BitmapWrapper _logobitmap = null;
public static String _statuschannelid = "";
public static String _statuschannelname = "";
/**
 * The status and alert notifications use different ids (10 and 11), so both can show at once. A
 * new alert replaces the previous alert, and the status text replaces the foreground notification.
 */
public static int _statusnotifyid = 0;
public static String _alertchannelid = "";
public static String _alertchannelname = "";
public static int _alertnotifyid = 0;
/**
 * References to the app's other modules. The static subs reach them through `mostCurrent` to call
 * their subs and read their topic names.
 */
public Common __c = null;
public main _main = null;
public starter _starter = null;
public zendarel1 _zendarel1 = null;
public zendarel1extra _zendarel1extra = null;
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

public static Class<?> getObject() {
		return mqttservice.class;
	}

/**
 * Acts only on payloads that start with "{" and parse to a JSON object; anything else is ignored.
 * A field of the parsed map holding "0", "1" or "2" selects the action. Any other value does
 * nothing.
 */
public static String _handlephonedata(String _topiccode,String _jsondata) throws Exception{
JSONParser _jpparser = null;
Map _mapdata = null;
Object _parsed = null;
String _storedname = "";
if (_jsondata.startsWith("{")) { 
_jpparser = new JSONParser();
_jpparser.Initialize(_jsondata);
_parsed = _jpparser.NextObject().getObject();
if (_parsed instanceof Map.MyMap) {
_mapdata = new Map();
_mapdata.setObject((Map.MyMap) _parsed);
switch (BA.switchObjectToInt(BA.ObjectToString(_mapdata.Get((Object)(""))),"0","1","2")) {
case 0: {
// Data about this phone itself: if the map's name differs from the stored "phonename" setting, the
// map is updated and echoed back to the broker. Data about any other phone goes to the phones
// module.
if ((_topiccode).equals(_phonename)) { 
_storedname = mostCurrent._starter._onefunctions._settings._getstringordefault("phonename",_phonename);
if ((_mapdata.Get((Object)(""))).equals((Object)(_storedname))==false) { 
_mapdata.Put((Object)(""),(Object)(_storedname));
_mapdata.Put((Object)(""),(Object)("0"));
_sendsetphone(_topiccode,_mapdata);
 };
 }else {
Common.CallSubNew3(processBA,(Object)(mostCurrent._phones.getObject()),"NewPhoneData",(Object)(_topiccode),(Object)(_mapdata));
 };
 break; }
case 1: {
if ((_topiccode).equals(_phonename)) { 
// This phone is being removed. Its deletion is published while still connected, the username,
// password and port settings are overwritten from the cryptography helper, the machine goes back
// to state 10 and the main list is cleared.
_deleteunitdata(_topiccode);
mostCurrent._starter._onefunctions._settings._setvalue("username",mostCurrent._starter._onefunctions._cryptography._getshortcode(""));
mostCurrent._starter._onefunctions._settings._setvalue("password",mostCurrent._starter._onefunctions._cryptography._getcodedigits(""));
mostCurrent._starter._onefunctions._settings._setvalue("port",mostCurrent._starter._onefunctions._cryptography._getheadervalue(""));
_restart();
Common.CallSubNew(processBA,(Object)(mostCurrent._main.getObject()),"ClearList");
 };
 break; }
case 2: {
Common.CallSubNew2(processBA,(Object)(mostCurrent._phones.getObject()),"DeletePhoneData",(Object)(_topiccode));
 break; }
}
;
 };
 };
return "";
}
public static String  _clearalert() throws Exception{
nb6 _n = null;
_n = new nb6();
// Builds a notification on the alert channel only to get a wrapper whose Cancel removes the alert
// with id 11.
_n._initialize(processBA,_alertchannelid,_alertchannelname,"HIGH");
_n._build("","","alert",(Object)(mostCurrent._main.getObject())).Cancel(_alertnotifyid);
return "";
}
/**
 * Returns the unit stored under the label, or a fresh initialised unit carrying that label. A
 * fresh unit is not added to `_map` here; only `_updateunit` stores it. The expiry is refreshed in
 * both cases.
 */
public static clsunit  _getunit(String _label) throws Exception{
clsunit _unit = null;
_unit = new clsunit();
if (mostCurrent._starter._map.ContainsKey((Object)(_label))) { 
_unit = (clsunit)(mostCurrent._starter._map.Get((Object)(_label)));
 }else {
_unit._initialize(processBA);
_unit._setlabel(_label);
 };
_unit._refreshexpiry();
return _unit;
}
/**
 * The connect callback only sets state 30. Subscribing happens on the next timer tick.
 */
public static String  _mqtt_connected(boolean _reconnect) throws Exception{
_state = 30;
return "";
}
public static String  _mqtt_disconnected() throws Exception{
// A disconnect while the machine is idle (state 0, after `service_destroy`) is ignored. Otherwise
// the machine moves to the lost-connection path.
if (_state>0) { 
_state = 900;
 };
return "";
}
public static String  _mqtt_messagearrived(String _topic,byte[] _payload) throws Exception{
List _tl = null;
clsunit _unit = null;
String _text = "";
String _label = "";
String _alerttext = "";
String _soundinfo = "";
_tl = new List();
// Every topic this code handles has exactly ten slash-separated segments, for example
// root/get/phone/-/-/-/-/-/-/-. Any other segment count is dropped.
_tl.Initialize2(Common.ArrayToList(Regex.Split("/",_topic)));
if (_tl.getSize()!=10) { 
return "";};
_unit = new clsunit();
_text = mostCurrent._starter._byteconverter.StringFromBytes(_payload,"UTF8");
// The second segment selects the handler. It is matched against fixed words, this app's unit type
// and the topic names of the switch and door modules, so renaming those topics changes the
// routing.
switch (BA.switchObjectToInt(_tl.Get(1),"get","phone","language","master",_unittype,mostCurrent._switch1._topicname1,mostCurrent._switch1._topicname2,mostCurrent._switch1._topicname3,mostCurrent._zendarel1._topicname)) {
case 0: {
// A "get" request from another phone is answered by republishing this phone's state. A request
// sent by this phone itself is ignored.
if ((_tl.Get(2)).equals((Object)(_phonename))==false) { 
_publishonlinestate(false);
 };
 break; }
case 1: {
if ((_tl.Get(2)).equals((Object)("data"))) { 
_handlephonedata(BA.ObjectToString(_tl.Get(3)),_text);
 };
 break; }
case 2: {
switch (BA.switchObjectToInt(_tl.Get(2),"get")) {
case 0: {
_sendlanguageset();
 break; }
}
;
 break; }
case 3: {
switch (BA.switchObjectToInt(_tl.Get(2),"state")) {
case 0: {
_unit = _getunit(BA.ObjectToString(_tl.Get(3)));
_unit._setmaster((_text).equals("1"));
_updateunit(_unit);
 break; }
}
;
 break; }
case 4: {
// For topics under the app's own unit type, "get" from another phone, or a "get" addressed to this
// phone in the fourth segment, triggers the same state publish.
switch (BA.switchObjectToInt(_tl.Get(2),"get",_phonename)) {
case 0: {
if ((_tl.Get(3)).equals((Object)(_phonename))==false) { 
_publishonlinestate(false);
 };
 break; }
case 1: {
if ((_tl.Get(3)).equals((Object)("get"))) { 
_publishonlinestate(false);};
 break; }
}
;
 break; }
case 5: 
case 6: 
case 7: {
// The three switch topic kinds share one handler. The kind is stored on the unit so that
// `_setswitchstate` later publishes back under the same topic.
_label = BA.ObjectToString(_tl.Get(2));
_unit = _getunit(_label);
_unit._setkind(BA.ObjectToString(_tl.Get(1)));
switch (BA.switchObjectToInt(_tl.Get(3),"connected","output")) {
case 0: {
// "connected" with payload "0" removes the unit. With "1" it sets the display name from segment 5
// and stores the unit. Other payloads are ignored.
switch (BA.switchObjectToInt(_text,"0","1")) {
case 0: {
_removeunit(_label);
 break; }
case 1: {
_unit._setname(BA.ObjectToString(_tl.Get(5)));
_updateunit(_unit);
 break; }
}
;
 break; }
case 1: {
// Only an "output/state" message whose payload differs from the stored code counts as a change.
// Repeats of the current value neither update the unit nor raise an alert.
if ((_tl.Get(4)).equals((Object)("state")) && (_text).equals(BA.NumberToString(_unit._getcode())) == false) { 
// An empty payload counts as 0. The value goes through Double then int, so "1.0" becomes 1, and a
// non-numeric payload throws NumberFormatException.
_unit._setcode((int) (Double.parseDouble(_text.length()==0 ? BA.NumberToString(0) : _text)));
// Segment 6 carries the change time when it is numeric. Otherwise the local clock is used.
if (Common.IsNumber(BA.ObjectToString(_tl.Get(6)))) { 
_unit._setchangedtime(BA.ObjectToLongNumber(_tl.Get(6)));
 }else {
_unit._setchangedtime(DateTime.getNow());
 };
// Segment 5 equal to "1" requests an alert. Only codes 0 and 1 have one, and each reads its own
// sound setting, such as label + "alerton"; when that setting is missing the default "0,0,0"
// neither speaks nor notifies.
if ((_tl.Get(5)).equals((Object)("1"))) { 
switch (BA.switchObjectToInt(_unit._getcode(),0,1)) {
case 0: {
_alerttext = _unit._getname()+" "+mostCurrent._subs._getswitchstatetext(processBA,_unit._getcode());
_soundinfo = mostCurrent._starter._onefunctions._settings._getstringordefault(BA.ObjectToString(_tl.Get(2))+"alertoff","0,0,0");
_showalert(_alerttext,_soundinfo,mostCurrent._subs._getswitchicon(processBA,0,_unit._getlabel(),true));
 break; }
case 1: {
_alerttext = _unit._getname()+" "+mostCurrent._subs._getswitchstatetext(processBA,_unit._getcode());
_soundinfo = mostCurrent._starter._onefunctions._settings._getstringordefault(BA.ObjectToString(_tl.Get(2))+"alerton","0,0,0");
_showalert(_alerttext,_soundinfo,mostCurrent._subs._getswitchicon(processBA,1,_unit._getlabel(),true));
 break; }
}
;
 };
_updateunit(_unit);
 };
 break; }
}
;
 break; }
// Door-unit messages. Segment 3 selects presence, movement, temperature, humidity, port state or
// lock.
case 8: {
_label = BA.ObjectToString(_tl.Get(2));
_unit = _getunit(_label);
_unit._setkind(BA.ObjectToString(_tl.Get(1)));
switch (BA.switchObjectToInt(_tl.Get(3),"connected","moving","temperature","humidity","port","lock")) {
case 0: {
switch (BA.switchObjectToInt(_text,"0","1")) {
case 0: {
_removeunit(_label);
 break; }
case 1: {
_unit._setname(BA.ObjectToString(_tl.Get(5)));
_updateunit(_unit);
 break; }
}
;
 break; }
case 1: {
_unit._setposition((int) (Double.parseDouble(_text.length()==0 ? BA.NumberToString(0) : _text)));
// Movement only passes the position to the main screen. `_updateunit` is not called, so nothing is
// stored in `_map` here.
Common.CallSubNew3(processBA,(Object)(mostCurrent._main.getObject()),"UpdateDoortecAnimation",(Object)(_unit._getlabel()),(Object)(_unit._getposition()));
 break; }
case 2: {
_unit._settemperature(_text);
_updateunit(_unit);
 break; }
case 3: {
_unit._sethumidity(_text);
_updateunit(_unit);
 break; }
case 4: {
if ((_tl.Get(4)).equals((Object)("state"))) { 
if (_text.length()==0) { 
_text = BA.NumberToString(0);};
// Same change test as for switches. An empty payload was set to "0" above, so it compares as code
// 0.
if ((_text).equals(BA.NumberToString(_unit._getcode())) == false) { 
_unit._setcode((int) (Double.parseDouble(_text)));
if (Common.IsNumber(BA.ObjectToString(_tl.Get(6)))) { 
_unit._setchangedtime(BA.ObjectToLongNumber(_tl.Get(6)));
 }else {
_unit._setchangedtime(DateTime.getNow());
 };
if ((_tl.Get(5)).equals((Object)("1"))) { 
// Codes 0 to 8 each pick their own sound setting key and port image index. Codes outside that
// range update the unit without an alert.
switch (BA.switchObjectToInt(_unit._getcode(),0,1,2,3,4,5,6,7,8)) {
case 0: {
_alerttext = _unit._getname()+" "+mostCurrent._subs._getdoorstatetext(processBA,_unit._getcode());
_soundinfo = mostCurrent._starter._onefunctions._settings._getstringordefault(BA.ObjectToString(_tl.Get(2))+"alertclosed","0,0,0");
_showalert(_alerttext,_soundinfo,mostCurrent._subs._getportimage(processBA,0));
 break; }
case 1: {
_alerttext = _unit._getname()+" "+mostCurrent._subs._getdoorstatetext(processBA,_unit._getcode());
_soundinfo = mostCurrent._starter._onefunctions._settings._getstringordefault(BA.ObjectToString(_tl.Get(2))+"alertopen","0,0,0");
_showalert(_alerttext,_soundinfo,mostCurrent._subs._getportimage(processBA,1));
 break; }
case 2: {
_alerttext = _unit._getname()+" "+mostCurrent._subs._getdoorstatetext(processBA,_unit._getcode());
_soundinfo = mostCurrent._starter._onefunctions._settings._getstringordefault(BA.ObjectToString(_tl.Get(2))+"alertopenaftererror","0,0,0");
_showalert(_alerttext,_soundinfo,mostCurrent._subs._getportimage(processBA,2));
 break; }
case 3: {
_alerttext = _unit._getname()+" "+mostCurrent._subs._getdoorstatetext(processBA,_unit._getcode());
_soundinfo = mostCurrent._starter._onefunctions._settings._getstringordefault(BA.ObjectToString(_tl.Get(2))+"alertopenafterfoto","0,0,0");
_showalert(_alerttext,_soundinfo,mostCurrent._subs._getportimage(processBA,3));
 break; }
case 4: {
_alerttext = _unit._getname()+" "+mostCurrent._subs._getdoorstatetext(processBA,_unit._getcode());
_soundinfo = mostCurrent._starter._onefunctions._settings._getstringordefault(BA.ObjectToString(_tl.Get(2))+"alertopening","0,0,0");
_showalert(_alerttext,_soundinfo,mostCurrent._subs._getportimage(processBA,4));
 break; }
case 5: {
_alerttext = _unit._getname()+" "+mostCurrent._subs._getdoorstatetext(processBA,_unit._getcode());
_soundinfo = mostCurrent._starter._onefunctions._settings._getstringordefault(BA.ObjectToString(_tl.Get(2))+"alertopeningaftererror","0,0,0");
_showalert(_alerttext,_soundinfo,mostCurrent._subs._getportimage(processBA,5));
 break; }
case 6: {
_alerttext = _unit._getname()+" "+mostCurrent._subs._getdoorstatetext(processBA,_unit._getcode());
_soundinfo = mostCurrent._starter._onefunctions._settings._getstringordefault(BA.ObjectToString(_tl.Get(2))+"alertopeningafterfoto","0,0,0");
_showalert(_alerttext,_soundinfo,mostCurrent._subs._getportimage(processBA,6));
 break; }
case 7: {
_alerttext = _unit._getname()+" "+mostCurrent._subs._getdoorstatetext(processBA,_unit._getcode());
_soundinfo = mostCurrent._starter._onefunctions._settings._getstringordefault(BA.ObjectToString(_tl.Get(2))+"alertclosing","0,0,0");
_showalert(_alerttext,_soundinfo,mostCurrent._subs._getportimage(processBA,7));
 break; }
case 8: {
_alerttext = _unit._getname()+" "+mostCurrent._subs._getdoorstatetext(processBA,_unit._getcode());
_soundinfo = mostCurrent._starter._onefunctions._settings._getstringordefault(BA.ObjectToString(_tl.Get(2))+"alertstopped","0,0,0");
_showalert(_alerttext,_soundinfo,mostCurrent._subs._getportimage(processBA,8));
 break; }
}
;
 };
_updateunit(_unit);
 };
 };
 break; }
// The lock state is stored as raw text. Its time is set only when segment 6 is numeric; otherwise
// the previous lock time stays.
case 5: {
if ((_tl.Get(4)).equals((Object)("state"))) { 
_unit._setlock(_text);
if (Common.IsNumber(BA.ObjectToString(_tl.Get(6)))) { 
_unit._setlocktime(BA.ObjectToLongNumber(_tl.Get(6)));
 };
_updateunit(_unit);
 };
 break; }
}
;
 break; }
}
;
return "";
}
public static String  _network_connectivitychanged(String _networkmessage,String _status,IntentWrapper _i) throws Exception{
Common.LogImpl("",_networkmessage+" - "+_status,0);
// Reset first, so after any event the name reads "-" unless a wifi SSID replaces it.
// `_updatestatustext` hides names of two characters or fewer.
_networkname = "-";
_pendingdelay = 0;
switch (BA.switchObjectToInt(_status.toUpperCase(),"CONNECTED","DISCONNECTED")) {
case 0: {
// The network description is upper-cased before being matched against the stored names. A
// connected network that matches none of them keeps the previous broker host and port but still
// restarts the machine.
switch (BA.switchObjectToInt(_networkmessage.toUpperCase(),_ethernetname,_mobilename,_wifiname)) {
case 0: {
_networktype = "ethernet";
_brokerhost = _remotehost;
_brokerport = mostCurrent._starter._onefunctions._settings._getstringordefault("port","1883");
 break; }
case 1: {
_networktype = "mobile";
_brokerhost = _remotehost;
_brokerport = mostCurrent._starter._onefunctions._settings._getstringordefault("port","1883");
 break; }
case 2: {
_networktype = "wifi";
// The wifi SSID decides between the LAN broker, using its own port, and the remote broker, using
// the stored "port" setting with "1883" as the default.
_networkname = _wifihelper.WifiSSID();
// on the home network the broker is reached locally
if ((_networkname.toUpperCase()).equals("HOMENET.EXAMPLE")) { 
_brokerhost = _lanhost;
_brokerport = _lanport;
 }else {
_brokerhost = _remotehost;
_brokerport = mostCurrent._starter._onefunctions._settings._getstringordefault("port","1883");
 };
 break; }
}
;
// Any connect event restarts from state 10, which rebuilds the client against the broker chosen
// above.
_state = 10;
 break; }
case 1: {
// Statuses other than CONNECTED and DISCONNECTED leave `_state` unchanged.
_state = 900;
 break; }
}
;
return "";
}
/**
 * Sets every static back to its starting value. `_state` 0 keeps the timer machine idle until
 * `service_create` sets state 10.
 */
public static String  _process_globals() throws Exception{
_mqttclient = new MqttAsyncClientWrapper();
_ipaddress = new SocketWrapper.ServerSocketWrapper();
_phoneevents = new PhoneEvents();
_wifihelper = new MLwifi();
_brokerprefix = BA.__b(new byte[]{}, 299650);
_wifiname = BA.__b(new byte[]{}, 169984);
_mobilename = BA.__b(new byte[]{}, 20947);
_ethernetname = BA.__b(new byte[]{}, 330790);
_networkname = BA.__b(new byte[]{}, 83465);
_statetimer = new Timer();
_state = 0;
_pendingdelay = 0;
_phonename = BA.__b(new byte[]{}, 205848);
_networktype = "";
_unittype = BA.__b(new byte[]{}, 58680);
_nfctopic = BA.__b(new byte[]{}, 806442);
_lanhost = BA.__b(new byte[]{}, 924696);
_lanport = BA.__b(new byte[]{}, 295746);
_remotehost = BA.__b(new byte[]{}, 546401);
_brokerhost = BA.__b(new byte[]{}, 987656);
_brokerport = BA.__b(new byte[]{}, 401779);
_topicroot = "";
_password = "";
_isdemo = false;
_logobitmap = new CanvasWrapper.BitmapWrapper();
_statuschannelid = BA.__b(new byte[]{}, 314066);
_statuschannelname = BA.__b(new byte[]{}, 137007);
_statusnotifyid = 10;
_alertchannelid = BA.__b(new byte[]{}, 99520);
_alertchannelname = BA.__b(new byte[]{}, 371939);
_alertnotifyid = 11;
return "";
}
/**
 * Drops the unit from the shared map and tells the main screen to remove its row. The call is
 * harmless when the label is absent.
 */
public static String  _removeunit(String _label) throws Exception{
mostCurrent._starter._map.Remove((Object)(_label));
Common.CallSubNew2(processBA,(Object)(mostCurrent._main.getObject()),"Remove",(Object)(_label));
return "";
}
/**
 * Clearing `_pendingdelay` lets state 10 act on the very next tick instead of waiting out a
 * countdown.
 */
public static String  _restart() throws Exception{
_pendingdelay = 0;
// go to register cycle
_state = 10;
return "";
}
/**
 * Units flagged as enabled are handled once and then lose the flag. A unit is written into `_map`
 * and the main list refreshed only when it reports dirty.
 */
public static String  _updateunit(clsunit _unit) throws Exception{
if (_unit._getenabled()) { 
if (_unit._getlabel().equals("")) { 
_unit._setcode(0);
mostCurrent._starter._onefunctions._settings._setvalue(_unit._getlabel()+"alertoff","0,1,0,0");
mostCurrent._starter._onefunctions._settings._save();
 }else if(_unit._getlabel().equals("")) { 
_unit._setcode(0);
mostCurrent._starter._onefunctions._settings._setvalue(_unit._getlabel()+"alertclosed","0,1,0,0");
mostCurrent._starter._onefunctions._settings._save();
 };
_unit._setenabled(false);
 };
if (_unit._getdirty()) { 
mostCurrent._starter._map.Put((Object)(_unit._getlabel()),(Object)(_unit));
Common.CallSubNew(processBA,(Object)(mostCurrent._main.getObject()),"UpdateList");
 };
return "";
}
public static String  _publishonlinestate(boolean _online) throws Exception{
String _st = "";
_st = "0";
if (_online) { 
_st = "1";};
if (_mqttclient.IsInitialized() && _mqttclient.getConnected()) { 
// The topic carries the online flag ("1" or "0"), the stored phone name, the network type and the
// network name in ten segments. The payload is the single byte 49, which is "1".
_mqttclient.Publish2(_topicroot+"/"+_unittype+"/"+_phonename+"/connected/"+_st+"/"+mostCurrent._starter._onefunctions._settings._getstringordefault("phonename",_phonename)+"/"+_networktype+"/"+_networkname+"/-/-",new byte[]{(byte)(49)},1,false);
 };
return "";
}
/**
 * Publishes the label of the phone to delete under root/phone/del, tagged with this phone's name.
 */
public static String  _deleteunitdata(String _devicetodelete) throws Exception{
if (_mqttclient.IsInitialized() && _mqttclient.getConnected()) { 
_mqttclient.Publish2(_topicroot+"/phone/del/"+_phonename+"/-/-/-/-/-/-",_devicetodelete.getBytes("UTF8"),1,false);
 };
return "";
}
/**
 * Same topic and payload as the last will set in state 22. State 20 publishes it before closing,
 * so other subscribers see the same message after a deliberate close as after a lost connection.
 */
public static String  _sendphoneconnected() throws Exception{
if (_mqttclient.IsInitialized() && _mqttclient.getConnected()) { 
_mqttclient.Publish2(_topicroot+"/"+_unittype+"/"+_phonename+"/connected/1/"+mostCurrent._starter._onefunctions._settings._getstringordefault("phonename",_phonename)+"/-/-/-/-",new byte[]{(byte)(48)},1,false);
 };
return "";
}
/**
 * Asks every unit, through root/get, to report "all". Units answer on topics this client
 * subscribed to in state 30.
 */
public static String  _connectloop() throws Exception{
if (_mqttclient.IsInitialized() && _mqttclient.getConnected()) { 
_mqttclient.Publish2(_topicroot+"/get/"+_phonename+"/-/-/-/-/-/-/-",mostCurrent._starter._byteconverter.StringToBytes("all","ISO-8859-1"),1,false);
 };
return "";
}
/**
 * Asks for the phone data of the given phone. Replies arrive on root/phone/data and reach
 * `_handlephonedata`.
 */
public static String  _sendgetphone(String _devicetoget) throws Exception{
if (_mqttclient.IsInitialized() && _mqttclient.getConnected()) { 
_mqttclient.Publish2(_topicroot+"/phone/get/"+_phonename+"/-/-/-/-/-/-",_devicetoget.getBytes("UTF8"),1,false);
 };
return "";
}
/**
 * Announces an NFC activation for the user under the NFC topic with the payload "1".
 */
public static String  _sendnfcevent(String _username) throws Exception{
if (_mqttclient.IsInitialized() && _mqttclient.getConnected()) { 
_mqttclient.Publish2(_topicroot+"/"+_nfctopic+"/"+_username+"/activated/-/-/-/-/-/-",new byte[]{(byte)(49)},1,false);
 };
return "";
}
/**
 * Publishes the current locale as ISO-8859-1 bytes. It also serves as the reply to language/get
 * messages.
 */
public static String  _sendlanguageset() throws Exception{
if (_mqttclient.IsInitialized() && _mqttclient.getConnected()) { 
_mqttclient.Publish2(_topicroot+"/language/set/"+_phonename+"/-/-/-/-/-/-",mostCurrent._starter._byteconverter.StringToBytes(mostCurrent._starter._onefunctions._localizator._getlocale(),"ISO-8859-1"),1,false);
 };
return "";
}
/**
 * Serialises the map to JSON and sends it as UTF-8 under root/phone/<topiccode>/<this phone>. The
 * JSON is built even when the client is offline, and then it is discarded.
 */
public static String  _sendsetphone(String _topiccode,Map _phonedata) throws Exception{
JSONParser.JSONGenerator _jsg = null;
String _jstext = "";
_jsg = new JSONParser.JSONGenerator();
_jsg.Initialize(_phonedata);
_jstext = _jsg.ToString();
if (_mqttclient.IsInitialized() && _mqttclient.getConnected()) { 
_mqttclient.Publish2(_topicroot+"/phone/"+_topiccode+"/"+_phonename+"/-/-/-/-/-/-",_jstext.getBytes("UTF8"),1,false);
 };
return "";
}
public static String  _service_create() throws Exception{
nb6 _n = null;
NotificationWrapper _nw = null;
String _title = "";
_topicroot = mostCurrent._starter._onefunctions._settings._getstring("username");
_password = mostCurrent._starter._onefunctions._settings._getstring("password");
// The demo check here ignores case. State 15 later compares the same settings case-sensitively and
// rewrites `_isdemo`.
if ((_topicroot.toLowerCase()).equals("demo") || (_password.toLowerCase()).equals("demo")) { 
_isdemo = true;
 };
_logobitmap = Common.LoadBitmapResize(File.getDirAssets(),"EyeQ-logo.png",Common.DipToCurrent(24),Common.DipToCurrent(24),false);
_n = new nb6();
_n._initialize(processBA,_statuschannelid,_statuschannelname,"")._seticon(_logobitmap);
_n._settime(DateTime.getNow());
_n._settitle("Status");
_nw = new NotificationWrapper();
_title = mostCurrent._starter._onefunctions._localizator._translate("main_title");
_nw = _n._build("",_title,"status",(Object)(mostCurrent._main.getObject()));
// Foreground start must happen during create with a ready notification, so a minimal status
// notification is built first and `_updatestatustext` replaces it later under the same id.
mostCurrent._service.StartForeground(_statusnotifyid,(Notification)(_nw.getObject()));
// go get local ip address
_state = 10;
// The timer name "timState" routes ticks to `_timstate_tick`, and the PhoneEvents prefix "Network"
// routes connectivity changes to `_network_connectivitychanged`.
_statetimer.Initialize(processBA,"timState",(long) (500));
_statetimer.setEnabled(true);
_phoneevents.Initialize(processBA,"Network");
return "";
}
/**
 * State 0 stops the machine before the timer is disabled, so a late disconnect callback leaves it
 * idle.
 */
public static String  _service_destroy() throws Exception{
_phoneevents.StopListening();
_state = 0;
_pendingdelay = 0;
if (_mqttclient.IsInitialized()) { 
_mqttclient.Close();};
_statetimer.setEnabled(false);
return "";
}
/**
 * Each start also starts the UDP service and turns off automatic foreground handling, because this
 * service has already called StartForeground in create.
 */
public static String  _service_start(IntentWrapper _startingintent) throws Exception{
Common.StartService(processBA,(Object)(mostCurrent._udpservice.getObject()));
mostCurrent._service.StopAutomaticForeground();
return "";
}
/**
 * Door lock and port commands both publish the raw action text under the door topic, tagged with
 * this phone's name as the sender.
 */
public static String  _setdoortec1lock(String _username,String _action) throws Exception{
if (_mqttclient.IsInitialized() && _mqttclient.getConnected()) { 
_mqttclient.Publish2(_topicroot+"/"+mostCurrent._zendarel1._topicname+"/"+_username+"/lock/set/"+_phonename+"/-/-/-/-",_action.getBytes("UTF8"),1,false);
 };
return "";
}
public static String  _setdoortec1state(String _username,String _action) throws Exception{
if (_mqttclient.IsInitialized() && _mqttclient.getConnected()) { 
_mqttclient.Publish2(_topicroot+"/"+mostCurrent._zendarel1._topicname+"/"+_username+"/port/set/"+_phonename+"/-/-/-/-",_action.getBytes("UTF8"),1,false);
 };
return "";
}
public static String  _setmaster(String _username,String _master) throws Exception{
clsunit _unit = null;
BA.IterableList _keys;
int _index;
int _keycount;
Object _key = null;
if (_mqttclient.IsInitialized() && _mqttclient.getConnected()) { 
// Making a user master first clears master on every other unit in the map and publishes "0" for
// each. The local units are changed but not passed to `_updateunit`. The requested value is then
// published for the named user, whether it is "1" or not.
if ((_master).equals("1")) { 
_unit = new clsunit();
_keys = mostCurrent._starter._map.Keys();
_keycount = _keys.getSize();
 for (_index = 0; _index < _keycount ;_index++){
_key = _keys.Get(_index);
_unit = (clsunit)(mostCurrent._starter._map.Get(_key));
if (_unit._getlabel().equals(_username) == false) { 
_unit._setmaster(false);
_mqttclient.Publish2(_topicroot+"/master/"+_unit._getlabel()+"/"+_phonename+"/-/-/-/-/-/-","0".getBytes("UTF8"),1,false);
 };
 }
;
 };
_mqttclient.Publish2(_topicroot+"/master/"+_username+"/"+_phonename+"/-/-/-/-/-/-",_master.getBytes("UTF8"),1,false);
 };
return "";
}
/**
 * The topic is built from the unit's stored kind and label, so the unit must have been filled by a
 * received message before a command can reach it.
 */
public static String  _setswitchstate(clsunit _unit,byte[] _action) throws Exception{
if (_mqttclient.IsInitialized() && _mqttclient.getConnected()) { 
_mqttclient.Publish2(_topicroot+"/"+_unit._getkind()+"/"+_unit._getlabel()+"/output/set/"+_phonename+"/-/-/-/-",_action,1,false);
 };
return "";
}
public static String  _showalert(String _text,String _soundinfo,CanvasWrapper.BitmapWrapper _icon) throws Exception{
List _sl = null;
boolean _show = false;
nb6 _n = null;
_sl = new List();
// `soundinfo` is a comma list of flags. For example "1,0,1" speaks the text through the starter
// and also posts a notification, while "0,0,0" does neither. Lists with fewer than three entries
// do nothing.
_sl.Initialize2(Common.ArrayToList(Regex.Split(",",_soundinfo)));
_show = false;
if (_sl.getSize()>2) { 
// first flag: speak the text, third flag: show a notification
if ((_sl.Get(0)).equals("1")) { 
Common.CallSubDelayed2(processBA,(Object)(mostCurrent._starter.getObject()),"Speak",(Object)(_text));};
if ((_sl.Get(2)).equals("1")) { 
_show = true;};
 };
if (_show) { 
_n = new nb6();
_n._initialize(processBA,_alertchannelid,_alertchannelname,"HIGH")._seticon(_logobitmap);
_n._settime(DateTime.getNow());
_n._settitle("Alert");
_n._setlargeicon(_icon);
_n._build(_text,"","alert",(Object)(mostCurrent._main.getObject())).Notify(_alertnotifyid);
 };
return "";
}
/**
 * Rebuilds the foreground status notification from `_networktype` and `_state`. States without a
 * case here (0, 20, 25, 40 and 910) leave the first line empty.
 */
public static String  _updatestatustext() throws Exception{
String _line1 = "";
String _line2 = "";
nb6 _n = null;
_line1 = "";
_line2 = "";
switch (BA.switchObjectToInt(_networktype,"wifi","mobile")) {
case 0: {
// Wifi shows its name only when it is longer than two characters, which hides the "-" placeholder.
if (_networkname.length()>2) { 
_line2 = mostCurrent._starter._onefunctions._localizator._translate("txt_state9")+"("+_networkname+")";};
 break; }
case 1: {
_line2 = mostCurrent._starter._onefunctions._localizator._translate("txt_state8");
 break; }
}
;
switch (_state) {
case 10: {
_line1 = mostCurrent._starter._onefunctions._localizator._translate("txt_state1");
 break; }
case 15: {
_line1 = mostCurrent._starter._onefunctions._localizator._translate("txt_state2");
 break; }
case 16: {
_line1 = mostCurrent._starter._onefunctions._localizator._translate("txt_state6");
 break; }
case 22: {
_line1 = mostCurrent._starter._onefunctions._localizator._translate("txt_state3");
 break; }
case 30: 
case 35: {
_line1 = mostCurrent._starter._onefunctions._localizator._translate("txt_state4");
 break; }
case 31: {
_line1 = mostCurrent._starter._onefunctions._localizator._translate("txt_state5");
 break; }
case 900: {
_line1 = mostCurrent._starter._onefunctions._localizator._translate("txt_state7");
 break; }
}
;
// In demo mode the demo text is appended to the state text.
if (_isdemo) { 
_line1 = _line1+" "+mostCurrent._starter._onefunctions._localizator._translate("txt_state6");};
_n = new nb6();
_n._initialize(processBA,_statuschannelid,_statuschannelname,"")._seticon(_logobitmap);
_n._settime(DateTime.getNow());
_n._settitle("Status");
_n._build(_line1,_line2,"status",(Object)(mostCurrent._main.getObject())).Notify(_statusnotifyid);
return "";
}
public static String  _timstate_tick() throws Exception{
MqttAsyncClientWrapper.MqttConnectOptionsWrapper _mcow = null;
// connection state machine, advanced on every timer tick
switch (_state) {
case 10: {
// While `_pendingdelay` is above zero this state repeats every tick, clearing the unit map each
// time. After state 31 sets 10, nine waiting ticks pass before the tenth sees 0, about five
// seconds.
Common.LogImpl("",""+_ipaddress.GetMyIP(),0);
mostCurrent._starter._map.Clear();
Common.CallSubNew(processBA,(Object)(mostCurrent._main.getObject()),"UpdateList");
if (_pendingdelay==0) { 
if ((_ipaddress.GetMyIP()).equals("") == false) { 
// The device id becomes the client id, so it must be set before state 22 builds the client.
_phonename = mostCurrent._starter._onefunctions._functions._getdeviceid();
Common.LogImpl("",""+_phonename,0);
_updatestatustext();
_state = 15;
 }else {
_state = 900;
 };
 };
 break; }
case 15: {
_topicroot = mostCurrent._starter._onefunctions._settings._getstring("username");
_password = mostCurrent._starter._onefunctions._settings._getstring("password");
// Real credentials need a non-empty username and password, neither equal to "demo", and a broker
// port. Otherwise demo mode forces host, credentials and port 25031.
if (_topicroot.length()!=0 && !_topicroot.equals("demo") && _password.length()!=0 && !_password.equals("demo") && _brokerport.length()!=0) { 
_isdemo = false;
_state = 20;
 }else {
_isdemo = true;
_topicroot = "demo";
_password = "demo";
_brokerhost = _remotehost;
_brokerport = BA.NumberToString(25031);
_updatestatustext();
_state = 16;
 };
 break; }
case 16: {
_updatestatustext();
// connect to the broker
_state = 20;
 break; }
case 20: {
// Closes a still-open client from an earlier cycle, announcing this phone before it goes, so the
// client can be initialised again.
if (_mqttclient.IsInitialized() && _mqttclient.getConnected()) { 
_sendphoneconnected();
_mqttclient.Close();
 };
_state = 22;
 break; }
case 22: {
_updatestatustext();
Common.LogImpl("",_topicroot+" - "+_brokerport,0);
Common.LogImpl("",_brokerprefix+_brokerhost+" : "+_brokerport+" - "+_phonename,0);
// The broker address is prefix + host + ":" + port. The phone name is the client id, so two
// clients with the same id would disconnect each other at the broker.
_mqttclient.Initialize(processBA,"mqtt",_brokerprefix+_brokerhost+":"+_brokerport,_phonename);
_mcow = new MqttAsyncClientWrapper.MqttConnectOptionsWrapper();
_mcow.Initialize(_topicroot,_password);
_mcow.setCleanSession(true);
_mcow.SetLastWill(_topicroot+"/"+_unittype+"/"+_phonename+"/connected/1/"+mostCurrent._starter._onefunctions._settings._getstringordefault("phonename",_phonename)+"/-/-/-/-",new byte[]{(byte)(48)},1,false);
// State 25 has no case, so the machine idles until the connect callback sets 30 or the disconnect
// callback sets 900.
_state = 25;
_mqttclient.Connect2(_mcow.getObject());
 break; }
// Subscribes at QoS 1 to every topic family that `_mqtt_messagearrived` routes, then asks for this
// phone's data. If the client has dropped again, state 31 retries.
case 30: {
if (_mqttclient.getConnected()) { 
_updatestatustext();
_mqttclient.Subscribe(_topicroot+"/get/#",1);
_mqttclient.Subscribe(_topicroot+"/phone/data/#",1);
_mqttclient.Subscribe(_topicroot+"/language/get/#",1);
_mqttclient.Subscribe(_topicroot+"/master/state/#",1);
_mqttclient.Subscribe(_topicroot+"/"+_unittype+"/#",1);
_mqttclient.Subscribe(_topicroot+"/"+mostCurrent._switch1._topicname1+"/+/output/state/#",1);
_mqttclient.Subscribe(_topicroot+"/"+mostCurrent._switch1._topicname1+"/+/connected/#",1);
_mqttclient.Subscribe(_topicroot+"/"+mostCurrent._switch1._topicname2+"/+/output/state/#",1);
_mqttclient.Subscribe(_topicroot+"/"+mostCurrent._switch1._topicname2+"/+/connected/#",1);
_mqttclient.Subscribe(_topicroot+"/"+mostCurrent._switch1._topicname3+"/+/output/state/#",1);
_mqttclient.Subscribe(_topicroot+"/"+mostCurrent._switch1._topicname3+"/+/connected/#",1);
_mqttclient.Subscribe(_topicroot+"/"+mostCurrent._zendarel1._topicname+"/#",1);
_sendgetphone(_phonename);
_state = 34;
 }else {
_state = 31;
 };
 break; }
case 31: {
_updatestatustext();
// Sets a five-second pause, ten ticks, before state 10 tries again.
_pendingdelay = 10;
// go to start
_state = 10;
 break; }
// Announces this phone online, sends its language and asks all units for their state, all in one
// tick.
case 34: {
_publishonlinestate(true);
_sendlanguageset();
_connectloop();
// minimum delay to next step
_pendingdelay = 20;
_state = 35;
 break; }
// Stays here until the countdown from 34 or 40 runs out. From 34 that is the twentieth tick in
// this state.
case 35: {
if (_pendingdelay==0) { 
_state = 40;
 };
 break; }
// Restarts a 25-tick countdown. With this tick included, each cycle of states 40 and 35 takes 26
// ticks, about 13 seconds, and does nothing else.
case 40: {
_pendingdelay = 25;
_state = 35;
 break; }
// The lost-connection path: it clears all units, refreshes the list and status once, then waits in
// 910.
case 900: {
mostCurrent._starter._map.Clear();
Common.CallSubNew(processBA,(Object)(mostCurrent._main.getObject()),"UpdateList");
_updatestatustext();
_state = 910;
 break; }
// Returns to the full startup sequence as soon as an IP address is available again.
case 910: {
if ((_ipaddress.GetMyIP()).equals("") == false) { 
_state = 10;
 };
 break; }
}
;
// The countdown is lowered after the state's work, so a value set during this tick is already one
// lower when the next tick reads it.
if (_pendingdelay>0) { 
_pendingdelay = (int) (_pendingdelay-1);};
return "";
}
}
