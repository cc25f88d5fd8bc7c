/*
 * Holds one device's connection and display settings (label, user name, secret, host, topic,
 * device id, status, mode, level, retry count, message, broadcast address) as a B4A class, with
 * plain getters and change-tracking setters. Each setter except setBroadcastAddress raises the
 * shared _changed flag when the new value differs, and isChanged lets a caller poll for edits.
 * _initialize must run first: it builds the BA context and runs class_globals, which resets every
 * field to its default. callSub dispatches nothing.
 */
package zendarel.iq1.dk;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.lang.reflect.Method;
import java.util.HashMap;

public class switch1class extends B4AClass.ImplB4AClass implements
		BA.SubDelegator {
	/**
	 * Static, so all instances share it; the first initialization fills it by reflecting over this
	 * class's methods, and later instances reuse it.
	 */
	private static HashMap<String, Method> htSubs;

	private void innerInitialize(BA _ba) throws Exception {
		// Only the first _initialize on an instance creates the BA. A repeated call skips this
		// block but still runs class_globals below, so it wipes all settings and clears _changed.
		if (ba == null) {
			ba = new BA(_ba, this, htSubs,
					"zendarel.iq1.dk.switch1class");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}

		}
		// In shell mode _class_globals is invoked through reflection; otherwise the
		// "class_globals" event is raised by name through the BA. Either path resets the fields.
		if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", switch1class.class)
					.invoke(this, new Object[] { null });
		else
			ba.raiseEvent2(null, true, "class_globals", false);
	}

	public String _class_globals() throws Exception {
		_label = "";
		_username = "";
		_retrycount = 0;
		_secret = "";
		_topic = "";
		_host = "";
		_deviceid = "";
		_status = "";
		_mode = (short) 0;
		_level = (short) 0;
		_message = "";
		// The broadcast default is the limited-broadcast IPv4 address; the field initializer below
		// leaves it empty until this runs.
		_broadcastaddress = "255.255.255.255";
		// Clearing the flag here means a freshly initialized instance reports no change.
		_changed = false;
		return "";
	}

	public Common __c = null;
	public String _label = "";
	public String _username = "";
	public int _retrycount = 0;
	public String _secret = "";
	public String _topic = "";
	public String _host = "";
	public String _deviceid = "";
	public String _status = "";
	public short _mode = 0;
	public short _level = 0;
	public String _message = "";
	public String _broadcastaddress = "";
	public boolean _changed = false;
	public main _main = null;
	public starter _starter = null;
	public zendarel1 _zendarel1 = null;
	public zendarel1extra _zendarel1extra = null;
	public mqttservice _mqttservice = null;
	public udpservice _udpservice = null;
	public subs _subs = null;
	public switch1extra _switch1extra = null;
	public triggers _triggers = null;
	public selectssid _selectssid = null;
	public zendarel.iq1.dk.switch1 _switch1 = null;
	public setupuser _setupuser = null;
	public setupunits _setupunits = null;
	public phones _phones = null;
	public shortcuts _shortcuts = null;
	public setup _setup = null;
	public passworddialog _passworddialog = null;
	public triggerlocation _triggerlocation = null;
	public triggernfc _triggernfc = null;

	// Returns whether any setting changed since the last call and clears the flag
	public boolean  isChanged() throws Exception {
// Example: setLabel("A") then setHost("h") gives true on the first call and false on the next,
// until a setter stores a differing value.
boolean result = _changed;
_changed = false;
return result;
}
public String  getBroadcastAddress() throws Exception {
return _broadcastaddress;
}
public String  getLabel() throws Exception {
return _label;
}
public short  getMode() throws Exception {
return _mode;
}
public String  getMessage() throws Exception {
return _message;
}
public String  getTopic() throws Exception {
return _topic;
}
public int  getRetryCount() throws Exception {
return _retrycount;
}
public String  getUserName() throws Exception {
return _username;
}
public String  getSecret() throws Exception {
return _secret;
}
public String  getHost() throws Exception {
return _host;
}
public short  getLevel() throws Exception {
return _level;
}
public String  getStatus() throws Exception {
return _status;
}
public String  getDeviceId() throws Exception {
return _deviceid;
}
public String  _initialize(BA ba) throws Exception {
innerInitialize(ba);
return "";
}
// The broadcast address does not mark the settings as changed
public String  setBroadcastAddress(String _value) throws Exception {
// String setters call equals on the argument, so a null value throws NullPointerException instead
// of being stored.
if (_value.equals(_broadcastaddress) == false) {
_broadcastaddress = _value;
};
return "";
}
public String  setLabel(String _value) throws Exception {
if (_value.equals(_label) == false) {
_changed = true;
_label = _value;
};
return "";
}
public String  setMode(short _value) throws Exception {
// Compared by value. With mode 0, setMode((short) 2) marks a change; calling it again with 2
// leaves the flag untouched.
if (_value!=_mode) {
_changed = true;
_mode = _value;
};
return "";
}
public String  setMessage(String _value) throws Exception {
if (_value.equals(_message) == false) {
_changed = true;
_message = _value;
};
return "";
}
public String  setTopic(String _value) throws Exception {
if (_value.equals(_topic) == false) {
_changed = true;
_topic = _value;
};
return "";
}
public String  setRetryCount(int _value) throws Exception {
if (_value!=_retrycount) {
_changed = true;
_retrycount = _value;
};
return "";
}
public String  setUserName(String _value) throws Exception {
if (_value.equals(_username) == false) {
_changed = true;
_username = _value;
};
return "";
}
public String  setSecret(String _value) throws Exception {
if (_value.equals(_secret) == false) {
_changed = true;
_secret = _value;
};
return "";
}
public String  setHost(String _value) throws Exception {
if (_value.equals(_host) == false) {
_changed = true;
_host = _value;
};
return "";
}
public String  setLevel(short _value) throws Exception {
if (_value!=_level) {
_changed = true;
_level = _value;
};
return "";
}
public String  setStatus(String _value) throws Exception {
if (_value.equals(_status) == false) {
_changed = true;
_status = _value;
};
return "";
}
public String  setDeviceId(String _value) throws Exception {
if (_value.equals(_deviceid) == false) {
_changed = true;
_deviceid = _value;
};
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Stores the sender in BA.senderHolder, then returns SubNotFound for every name, since this class
// exposes no subs through this path.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
