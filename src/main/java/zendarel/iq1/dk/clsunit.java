/*
 * Holds the state of one unit in fields, each with a getter and a setter that only writes, and
 * sets a dirty flag, when the new value differs. _getdirty reports that flag and resets it, so a
 * caller can apply a batch of setters and then poll once for change. _initialize must run first:
 * it builds the BA wrapper and then runs _class_globals, which resets every field (code -1,
 * enabled true, expiry one minute ahead). _isnotexpired compares the clock with that expiry, and
 * _refreshexpiry moves it forward again. callSub dispatches calls by name, and only the
 * "SETMASTER" name is routed.
 */
package zendarel.iq1.dk;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.lang.reflect.Method;
import java.util.HashMap;

public class clsunit extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so shared by every instance: the first instance to initialize fills it with this
     * class's method map, and later instances reuse it.
     */
    private static HashMap<String, Method> htSubs;

    public Common  __c = null;
    public String _kind = "";
    public String _label = "";
    public int _code = 0;
    public int _position = 0;
    public String _lock = "";
    public String _temperature = "";
    public String _humidity = "";
    public String _name = "";
    public long _changedtime = 0L;
    public long _locktime = 0L;
    /**
     * Absolute time in milliseconds from DateTime.getNow; the unit counts as live while the clock
     * is below it.
     */
    public long _expirytime = 0L;
    public boolean _enabled = false;
    public boolean _master = false;
    /**
     * Set by any setter that changes a value and cleared only by _getdirty.
     */
    public boolean _dirty = false;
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
    public switch1 _switch1 = null;
    public setupuser _setupuser = null;
    public setupunits _setupunits = null;
    public phones _phones = null;
    public shortcuts _shortcuts = null;
    public setup _setup = null;
    public passworddialog _passworddialog = null;
    public triggerlocation _triggerlocation = null;
    public triggernfc _triggernfc = null;
private void innerInitialize(BA _ba) throws Exception{
// The BA wrapper is built once per instance, so calling _initialize again skips this but still
// reruns class_globals and resets every field.
if (ba == null) {
ba = new BA(_ba, this, htSubs, "zendarel.iq1.dk.clsunit");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
// In shell mode class_globals is invoked by reflection; otherwise it runs through the BA event
// mechanism, with the same result.
if (BA.isShellModeRuntimeCheck(ba)) {
this.getClass().getMethod("_class_globals", clsunit.class).invoke(this, new Object[] {null});
} else {
ba.raiseEvent2(null, true, "class_globals", false);
}
}
// Extends the validity of this unit by one minute from now.
public String  _refreshexpiry() throws Exception{
_expirytime = __c.DateTime.getNow()+60000L;
return "";
}
public String  _class_globals() throws Exception{
_kind = "";
_label = "";
// Starts at -1 after initialization, not at the field's declared 0.
_code = -1;
_position = 0;
_lock = "";
_temperature = "";
_humidity = "";
_name = "";
_changedtime = 0L;
_locktime = 0L;
// Example: if now is 1,000,000 ms, expiry becomes 1,060,000 ms, so _isnotexpired stays true for
// one minute unless refreshed.
_expirytime = __c.DateTime.getNow()+60000L;
_enabled = __c.True;
_master = __c.False;
_dirty = __c.False;
return "";
}
public int  _getposition() throws Exception{
return _position;
}
// Returns whether any property changed since the last call, and clears the flag.
public boolean  _getdirty() throws Exception{
boolean _result = false;
_result = _dirty;
_dirty = __c.False;
return _result;
}
public String  _getlock() throws Exception{
return _lock;
}
public long  _getlocktime() throws Exception{
return _locktime;
}
public String  _gettemperature() throws Exception{
return _temperature;
}
public String  _gethumidity() throws Exception{
return _humidity;
}
public String  _getlabel() throws Exception{
return _label;
}
public boolean  _getmaster() throws Exception{
return _master;
}
public String  _getname() throws Exception{
return _name;
}
public boolean  _getenabled() throws Exception{
return _enabled;
}
public int  _getcode() throws Exception{
return _code;
}
public long  _getchangedtime() throws Exception{
return _changedtime;
}
public String  _getkind() throws Exception{
return _kind;
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
public boolean  _isnotexpired() throws Exception{
// Strict comparison: at exactly the expiry instant the unit already reads as expired.
return __c.DateTime.getNow()<_expirytime;
}
public String  _setposition(int _value) throws Exception{
// Assigning the current value leaves both the field and the dirty flag untouched; e.g.
// _setposition(3) when position is already 3 reports no change.
if (_value!=_position) { 
_dirty = __c.True;
_position = _value;
 };
return "";
}
public String  _setlock(String _value) throws Exception{
// The comparison calls equals on the new value, so passing null throws NullPointerException before
// anything changes.
if ((_value).equals(_lock) == false) { 
_dirty = __c.True;
_lock = _value;
 };
return "";
}
public String  _setlocktime(long _value) throws Exception{
if (_value!=_locktime) { 
_dirty = __c.True;
_locktime = _value;
 };
return "";
}
public String  _settemperature(String _value) throws Exception{
if ((_value).equals(_temperature) == false) { 
_dirty = __c.True;
_temperature = _value;
 };
return "";
}
public String  _sethumidity(String _value) throws Exception{
if ((_value).equals(_humidity) == false) { 
_dirty = __c.True;
_humidity = _value;
 };
return "";
}
public String  _setlabel(String _value) throws Exception{
if ((_value).equals(_label) == false) { 
_dirty = __c.True;
_label = _value;
 };
return "";
}
public String  _setmaster(boolean _value) throws Exception{
if (_value!=_master) { 
_dirty = __c.True;
_master = _value;
 };
return "";
}
public String  _setname(String _value) throws Exception{
if ((_value).equals(_name) == false) { 
_dirty = __c.True;
_name = _value;
 };
return "";
}
public String  _setenabled(boolean _value) throws Exception{
if (_value!=_enabled) { 
_dirty = __c.True;
_enabled = _value;
 };
return "";
}
public String  _setcode(int _value) throws Exception{
if (_value!=_code) { 
_dirty = __c.True;
_code = _value;
 };
return "";
}
public String  _setchangedtime(long _value) throws Exception{
if (_value!=_changedtime) { 
_dirty = __c.True;
_changedtime = _value;
 };
return "";
}
public String  _setkind(String _value) throws Exception{
if ((_value).equals(_kind) == false) { 
_dirty = __c.True;
_kind = _value;
 };
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// The sender is stored before dispatch so the invoked sub can read who raised it.
BA.senderHolder.set(sender);
// The event name "SETMASTER" is routed to _setmaster, so a remote "set master" call changes the
// master flag and marks the unit dirty. args[0] must be a Boolean, otherwise the cast throws.
if (BA.fastSubCompare(sub, "SETMASTER"))
	return _setmaster(((Boolean) args[0]).booleanValue());
// Names other than "SETMASTER" return this marker instead of throwing, leaving the caller to
// handle the missing sub.
return BA.SubDelegator.SubNotFound;
}
}
