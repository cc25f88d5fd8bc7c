/*
 * Provides byte-level helpers for a binary message format, together with a few Android utilities.
 * The binary helpers read and write unsigned integers in big-endian order, fixed-width UTF-8 text,
 * IP and MAC addresses, and booleans at a given offset in a caller's array. The Android utilities
 * cover a persistent device id, app string resources, the package name, the data folder, the
 * keyboard-suggestion flag and returning to the home screen. `_initialize` must run first, because
 * it creates the helper objects in `_class_globals` that several methods use. Most parsing helpers
 * catch their own exceptions, log them, and return an empty string.
 */
package dk.belnofen.functions;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;

import java.lang.reflect.Method;
import java.util.HashMap;

import uk.co.martinpearman.b4a.androidresources.AndroidResources;

public class clsfunctions extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
    /**
     * Creates the BA context only once per instance. The sub lookup table is loaded by reflection
     * once and cached in the static `htSubs`, so later instances reuse it. After that,
     * `class_globals` is run to create the field objects.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "dk.belnofen.functions.clsfunctions");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", dk.belnofen.functions.clsfunctions.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    /**
     Convert byte to a string containing binary bits
    */
public String  toBinaryString(byte _b) throws Exception{
String _r = "";
// The loop goes from bit 0 up to bit 7, so the least significant bit is written first. For
// example, 5 gives "1 , 0 , 1 , 0 , 0 , 0 , 0 , 0".
for (int _p = 0; _p <= 7; _p++) {
// Masking with a single power of two gives either that power or 0, even for negative bytes, whose
// sign bits lie above bit 7.
if (__c.Bit.And(_b,(int) (__c.Power(2,_p)))==__c.Power(2,_p)) { 
_r = _r+"1";}
else {
_r = _r+"0";};
if (_p!=7) { 
_r = _r+" , ";};
 };
return _r;
}
	public Common __c = null;
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		// Records the sender and then always reports that the sub is not found, so no sub is
		// dispatched by name through this class.
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
		
	}
public AndroidResources _resources = null;
public ByteConverter _byteconverter = null;
public Reflection _reflection = null;
public RuntimePermissions _runtimepermissions = null;
/**
 * Round-trips the text through ISO-8859-1. Characters outside that charset are replaced by the
 * encoder's substitute during `getBytes`.
 */
public String  _normalizelatin1(String _txt) throws Exception{
byte[] _b = null;
_b = _txt.getBytes("iso-8859-1");
return __c.BytesToString(_b,0,_b.length,"iso-8859-1");
}
public int  _readunsignedshortint(byte[] _data,int _pos) throws Exception{
// Combines two bytes in big-endian order, masking each to 0..255 first. For example, 0x12,0x34
// gives 18*256+52 = 4660.
return (int) (__c.Bit.And(_data[_pos],255)*256+__c.Bit.And(_data[(int) (_pos+1)],255));
}
public short  _readunsignedshort(byte[] _data,int _pos) throws Exception{
// Computes the same big-endian value as `_readunsignedshortint`, then narrows it to a short via
// `_tounsignedshort`.
return _tounsignedshort(__c.Bit.And(_data[_pos],255)*256+__c.Bit.And(_data[(int) (_pos+1)],255));
}
public String  _tohexpadded(int _value,int _length) throws Exception{
// Prepends ten zeros to the upper-case hex text and keeps the last `_length` characters. For
// example, 255 with length 4 becomes "0000000000FF", which is trimmed to "00FF".
return ("0000000000"+__c.Bit.ToHexString(_value).toUpperCase()).substring((int) (("0000000000"+__c.Bit.ToHexString(_value).toUpperCase()).length()-_length),("0000000000"+__c.Bit.ToHexString(_value).toUpperCase()).length());
}
public String  _writeipaddress(byte[] _data,int _pos,String _ip) throws Exception{
String[] _parts = null;
try {
// `Regex.Split` takes a pattern, so the dot is escaped to split on a literal '.'.
_parts = __c.Regex.Split("\\.",_ip);
// Only the first four parts are written, and nothing is written when there are fewer than four.
if (_parts.length>=4) { 
for (int _i = 0; _i <= 3; _i++) {
// Each part is parsed as a number, truncated, and reduced to its low 8 bits. For example, "192" is
// stored as byte 0xC0.
_data[(int) (_i+_pos)] = _tobyte((short) (int) Double.parseDouble(_parts[_i]));
 }
 };
 } 
       catch (Exception e11) {
			ba.setLastException(e11);
__c.LogImpl("31114122",__c.LastException(getActivityBA()).getMessage(),0);
 };
return "";
}
public boolean  _readboolean(byte[] _data,int _pos) throws Exception{
return _data[_pos]==1;
}
public String  _writeboolean(byte[] _data,int _pos,boolean _value) throws Exception{
_data[_pos] = _value ? (byte) 1 : (byte) 0;
return "";
}
public String  _writemacaddress(byte[] _data,int _pos,String _mac) throws Exception{
String _macstr = "";
byte[] _b = null;
try {
// Colons are removed first, so "AA:BB:CC:DD:EE:FF" becomes 12 hex digits, which decode to 6 bytes.
_macstr = _mac.replace(":","");
_b = _byteconverter.HexToBytes(_macstr);
// Exactly 6 bytes are copied to `_data` starting at `_pos`.
_byteconverter.ArrayCopy((Object)(_b),0,(Object)(_data),_pos,6);
 } 
       catch (Exception e7) {
			ba.setLastException(e7);
__c.LogImpl("3983046",__c.LastException(getActivityBA()).getMessage(),0);
 };
return "";
}
public String  _stripnulls(String _s) throws Exception{
String __ntext = _s;
String __char = "";
// An empty string is returned unchanged without entering the loop.
if (__ntext.length()>0) { 
__ntext = "";
for (int _p = 0; _p <= _s.length()-1; _p++) {
__char = _s.substring(_p,(int) (_p+1));
// Characters whose code is 0 are dropped, and every other character is appended in order.
switch (BA.switchObjectToInt(__c.Asc(BA.ObjectToChar(__char)),0)) {
case 0: {
// ignore null character
break;
}
default: {
__ntext = __ntext+__char;
break;
}
}
 }
 }
return __ntext;
}
public String  _writeutf8fixed(byte[] _buffer,int _pos,int _length,String _data) throws Exception{
byte[] _string_utf8 = null;
_string_utf8 = _data.getBytes("UTF8");
// Always writes exactly `_length` bytes. Text longer than `_length` is cut to its first `_length`
// UTF-8 bytes, and shorter text is padded with zero bytes.
for (int _p = 0; _p <= _length-1; _p++) {
if (_p<_string_utf8.length) { 
_buffer[(int) (_p+_pos)] = _string_utf8[_p];
 }else {
_buffer[(int) (_p+_pos)] = (byte) (0);
 };
 }
return "";
}
public String  _setsuggestionsenabled(EditTextWrapper _et,boolean _enabled) throws Exception{
if (_enabled) { 
// Clears only the no-suggestions flag and keeps every other input-type bit.
_et.setInputType(__c.Bit.And(_et.getInputType(),__c.Bit.Not(android.text.InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)));
 }else {
// Sets only the no-suggestions flag and leaves the other bits as they are.
_et.setInputType(__c.Bit.Or(_et.getInputType(),android.text.InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS));
 };
return "";
}
public String  _readutf8string(byte[] _data,int _pos,int _chars) throws Exception{
// `_chars` is a count of bytes, not characters. Stripping the nulls removes the zero padding that
// `_writeutf8fixed` adds.
return _stripnulls(__c.BytesToString(_data,_pos,_chars,"UTF8"));
}
public long  _readunsignedint(byte[] _data,int _pos) throws Exception{
long _b1 = __c.Bit.And(_data[_pos],255);
long _b2 = __c.Bit.And(_data[(int) (_pos+1)],255);
long _b3 = __c.Bit.And(_data[(int) (_pos+2)],255);
// Builds a big-endian 32-bit value in a long so the result stays unsigned (0..4294967295). For
// example, four 0xFF bytes give 4294967295.
return _b1*16777216L+_b2*65536L+256L*_b3+__c.Bit.And(_data[(int) (_pos+3)],255);
}
public String  _writeshort(byte[] _data,int _pos,short _value) throws Exception{
byte _ub = 0;
byte _lb = 0;
// The high byte is written first (big-endian). For example, 0x1234 is stored as 0x12, then 0x34.
_ub = (byte) (__c.Bit.And(__c.Bit.ShiftRight(_value,8),255));
_lb = (byte) (__c.Bit.And(_value,255));
_data[_pos] = _ub;
_data[(int) (_pos+1)] = _lb;
return "";
}
public int  _tounsignedint(short _value) throws Exception{
// Masking to 16 bits turns a negative short into its unsigned value. For example, -1 gives 65535.
return __c.Bit.And(65535,_value);
}
public short  _tounsignedshort(int _value) throws Exception{
return (short) (__c.Bit.And(65535,_value));
}
public short  _tounsignedbyte(byte _value) throws Exception{
// Masking to 8 bits gives 0..255. For example, byte -1 gives 255.
return (short) (__c.Bit.And(255,_value));
}
public byte  _tobyte(short _ub) throws Exception{
return (byte) (__c.Bit.And(255,_ub));
}
public String  _readmacaddress(byte[] _data,int _pos) throws Exception{
String _result = "";
try {
// Returns an empty string unless all 6 bytes from `_pos` lie inside the array.
if (_data.length>=_pos+6) { 
_result = _tohex(_data[_pos])+":"+_tohex(_data[(int) (_pos+1)])+":"+_tohex(_data[(int) (_pos+2)])+":"+_tohex(_data[(int) (_pos+3)])+":"+_tohex(_data[(int) (_pos+4)])+":"+_tohex(_data[(int) (_pos+5)]);
 };
 } 
       catch (Exception e8) {
			ba.setLastException(e8);
__c.LogImpl("3917517",__c.LastException(getActivityBA()).getMessage(),0);
 };
return _result;
}
public String  _writeint(byte[] _data,int _pos,long _value) throws Exception{
byte _b1 = 0;
byte _b2 = 0;
byte _b3 = 0;
byte _b4 = 0;
// The long is cast to int, keeping its low 32 bits, so unsigned values up to 4294967295 are
// written with the same four bytes as `_readunsignedint` reads back.
_b1 = (byte) (__c.Bit.And(__c.Bit.ShiftRight((int) (_value),24),255));
_b2 = (byte) (__c.Bit.And(__c.Bit.ShiftRight((int) (_value),16),255));
_b3 = (byte) (__c.Bit.And(__c.Bit.ShiftRight((int) (_value),8),255));
_b4 = (byte) (__c.Bit.And((int) (_value),255));
_data[_pos] = _b1;
_data[(int) (_pos+1)] = _b2;
_data[(int) (_pos+2)] = _b3;
_data[(int) (_pos+3)] = _b4;
return "";
}
public boolean  _isipaddress(String _ip) throws Exception{
// Requires exactly four dot-separated octets, each from 0 to 255. Each octet may have up to three
// digits starting with 0 or 1, so "001" is also accepted.
return __c.Regex.IsMatch("^(([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.){3}([01]?\\d\\d?|2[0-4]\\d|25[0-5])$",_ip);
}
public String  _tohex(byte _toconvert) throws Exception{
String _returnvalue = "";
byte[] _ba = null;
try {
_ba = new byte[1];
_ba[0] = _toconvert;
// Converts the single byte to two hex digits through ByteConverter. The result stays "" if the
// conversion throws.
_returnvalue = _byteconverter.HexFromBytes(_ba);
 } 
       catch (Exception e14) {
			ba.setLastException(e14);
__c.LogImpl("32359303",__c.LastException(getActivityBA()).getMessage(),0);
 };
return _returnvalue;
}
public String  _getappstring(String _stringid) throws Exception{
String _result = "";
try {
_result = AndroidResources.GetApplicationString(_stringid);
 } 
       catch (Exception e3) {
			ba.setLastException(e3);
// A missing resource id is logged and yields an empty string instead of an exception.
__c.LogImpl("31638404",_stringid+" not exist",0);
_result = "";
 };
return _result;
}
public String  _normalizeutf8(String _txt) throws Exception{
byte[] _b = null;
_b = _txt.getBytes("UTF8");
return __c.BytesToString(_b,0,_b.length,"UTF8");
}
/**
 * Creates the helper objects that `_writemacaddress`, `_tohex`, `_getpackagename` and
 * `_getdatadir` depend on.
 */
public String  _class_globals() throws Exception{
_resources = new AndroidResources();
_byteconverter = new ByteConverter();
_reflection = new Reflection();
_runtimepermissions = new RuntimePermissions();
return "";
}
public String  _getdeviceid() throws Exception{
String _id = "";
// The id is stored in the file "__id" in internal storage, so every later call returns the same
// value until that file is deleted.
if (__c.File.Exists(__c.File.getDirInternal(),"__id")) { 
_id = __c.File.ReadString(__c.File.getDirInternal(),"__id");
 }else {
// The number is drawn from 268435456 upward, so it has 9 or 10 digits. The 9-digit case is
// zero-padded below.
_id = BA.NumberToString(__c.Rnd(268435456,Integer.MAX_VALUE));
// pad to 10 digits
if (_id.length()==9) { 
_id = "0"+_id;};
__c.File.WriteString(__c.File.getDirInternal(),"__id",_id);
 };
return _id;
}
public String  _getpackagename() throws Exception{
String _pnr = "";
try {
// Reads the static `packageName` field of BA by reflection. Returns "" if the lookup fails.
_pnr = BA.ObjectToString(_reflection.GetStaticField("anywheresoftware.b4a.BA","packageName"));
 } 
       catch (Exception e5) {
			ba.setLastException(e5);
__c.LogImpl("31572868",__c.LastException(getActivityBA()).getMessage(),0);
_pnr = "";
 };
return _pnr;
}
public String  _initialize(BA _ba) throws Exception{
// Must be called before any other method, because it creates the context and the helper fields.
innerInitialize(_ba);
return "";
}
public String  _readip(byte[] _data,int _pos) throws Exception{
String _result = "";
try {
if (_data.length>=_pos+4) { 
_result = BA.NumberToString(_tounsignedbyte(_data[_pos]))+"."+BA.NumberToString(_tounsignedbyte(_data[(int) (_pos+1)]))+"."+BA.NumberToString(_tounsignedbyte(_data[(int) (_pos+2)]))+"."+BA.NumberToString(_tounsignedbyte(_data[(int) (_pos+3)]));
 };
 } 
       catch (Exception e6) {
			ba.setLastException(e6);
__c.LogImpl("31048587",__c.LastException(getActivityBA()).getMessage(),0);
 };
return _result;
}
public String  _getdatadir() throws Exception{
return _runtimepermissions.GetSafeDirDefaultExternal("Data");
}
public String  _writeunsignedshort(byte[] _data,int _pos,int _value) throws Exception{
byte _ub = 0;
byte _lb = 0;
// Same big-endian layout as `_writeshort`, but takes an int, so only its low 16 bits are stored.
// For example, 65535 is stored as 0xFF,0xFF.
_ub = (byte) (__c.Bit.And(__c.Bit.ShiftRight(_value,8),255));
_lb = (byte) (__c.Bit.And(_value,255));
_data[_pos] = _ub;
_data[(int) (_pos+1)] = _lb;
return "";
}
public String  _gohome() throws Exception{
IntentWrapper _i = null;
_i = new IntentWrapper();
_i.Initialize("android.intent.action.MAIN","");
_i.AddCategory("android.intent.category.HOME");
// The new-task flag lets the home activity start from this class's context, which is not tied to a
// particular activity.
_i.setFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
__c.StartActivity(ba,(Object)(_i.getObject()));
return "";
}
}
