/*
 * Builds and checks short hex codes by XOR-ing text with a key and appending a one-byte checksum.
 * _encrypttohex writes dot-separated hex, and _decrypthex reverses it, returning an empty string
 * when the checksum does not match. The higher-level methods turn numbers into hex digits through
 * the shared clsfunctions helper and encrypt them with the class key. Later they decrypt codes to
 * read back a four-character header value and the value that follows it. _initialize must run
 * before any other call, because it sets the key and creates and initializes the helper.
 */
package dk.belnofen.functions;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class clscryp extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	/**
	 * Creates the BA only once and fills the static sub table on first use, so all instances share
	 * it; then runs _class_globals, by reflection in shell mode or as an event otherwise.
	 */
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "dk.belnofen.functions.clscryp");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", dk.belnofen.functions.clscryp.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public Common __c = null;
    /**
     * Left empty until _class_globals assigns the key that every encode and decode call here uses.
     */
    public String _key = "";
    public dk.belnofen.functions.clsfunctions _functions = null;
    public String  _class_globals() throws Exception{
_key = "J1D2K3";
_functions = new dk.belnofen.functions.clsfunctions();
return "";
}
/**
 * Order matters: innerInitialize runs _class_globals, which creates _functions, so the helper can
 * only be initialized afterwards with this instance's BA.
 */
public String  _initialize(BA ba) throws Exception{
innerInitialize(ba);
_functions._initialize(this.ba);
return "";
}
/**
 * True only when the decrypted hex equals the customer id without its first character. For
 * example, customer "C255" gives 255, and a code that decrypts to "FF" parses to 255. Short codes,
 * checksum failures and any exception, such as a non-numeric id, give false.
 */
public boolean  _iscodevalid(String _code,String _customerid) throws Exception{
String _s = "";
int _id = 0;
boolean _result = anywheresoftware.b4a.keywords.Common.True;
try { 
if (_code.length()>4) { 
_s = _decrypthex(_code,_key);
_id = (int) (Double.parseDouble(_customerid.substring((int) (1))));
if (_s.length()>0) { 
_result = anywheresoftware.b4a.keywords.Common.Bit.ParseInt(_s,(int) (16))==_id;
 }else {
_result = anywheresoftware.b4a.keywords.Common.False;
 };
 }else {
_result = anywheresoftware.b4a.keywords.Common.False;
 };
 } 
       catch (Exception e) {
			ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("33932173",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA())),0);
_result = anywheresoftware.b4a.keywords.Common.False;
 };
return _result;
}
/**
 * The first four hex characters hold _id1 and the rest hold _id2, the layout that _getheadervalue
 * and _getshortcode read back with substring(0,4) and substring(4).
 */
public String  _encodeids(int _id1,int _id2) throws Exception{
String _s1 = "";
_s1 = _functions._tohexpadded(_id1,(int) (4))+_functions._tohexpadded(_id2,(int) (3));
return _encrypttohex(_s1,_key);
}
public String  _encodevalue(int _id) throws Exception{
return _encrypttohex(_functions._tohexpadded(_id,(int) (3)),_key);
}
/**
 * Adds 10 to the value after the first four characters and re-encrypts it with the dots removed;
 * for example, "00F" is 15, which becomes 25 before encryption. There is no try block, so parse
 * errors reach the caller; short or undecryptable codes give "demo".
 */
public String  _getcodedigits(String _code) throws Exception{
String _s = "";
int _id = 0;
if (_code.length()>5) { 
_s = _decrypthex(_code,_key);
if (_s.length()>0) { 
_id = (int) (anywheresoftware.b4a.keywords.Common.Bit.ParseInt(_s.substring((int) (4)),(int) (16))+10);
_s = _encrypttohex(_functions._tohexpadded(_id,(int) (3)),_key);
_s = _s.replace(".","");
 }else {
_s = "demo";
 };
 }else {
_s = "demo";
 };
return _s;
}
/**
 * Returns 1883 unless the code is longer than five characters and decrypts, in which case the
 * first four hex characters are parsed.
 */
public int  _getheadervalue(String _code) throws Exception{
String _s = "";
int _id = 0;
_id = (int) (1883);
if (_code.length()>5) { 
_s = _decrypthex(_code,_key);
if (_s.length()>0) { 
_id = anywheresoftware.b4a.keywords.Common.Bit.ParseInt(_s.substring((int) (0),(int) (4)),(int) (16));};
 };
return _id;
}
public String  _getshortcode(String _code) throws Exception{
String _s = "";
String _str = "";
if (_code.length()>5) { 
_s = _decrypthex(_code,_key);
if (_s.length()>0) { 
// Left-pads the decimal value with zeros and keeps the last four digits behind a leading "1". For
// example, 42 becomes "10042", and 12345 keeps only "2345", giving "12345".
_str = "0000000000"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Bit.ParseInt(_s.substring((int) (4)),(int) (16)));
_str = BA.NumberToString(1)+_str.substring((int) (_str.length()-4),_str.length());
 }else {
_str = "demo";
 };
 }else {
_str = "demo";
 };
return _str;
}
/**
 * The plain number is stored in the internal file "__old" and reused on later calls, but only its
 * encrypted form is returned.
 */
public String  _getorcreatedeviceid() throws Exception{
String _deviceid = "";
anywheresoftware.b4a.agraham.byteconverter.ByteConverter _bc = null;
anywheresoftware.b4a.agraham.encryption.CipherWrapper.SecureRandomWrapper _r = null;
byte[] _b = null;
short[] _s = null;
int _i = 0;
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"__old")) { 
_deviceid = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"__old");
 }else {
_bc = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
_r = new anywheresoftware.b4a.agraham.encryption.CipherWrapper.SecureRandomWrapper();
_b = new byte[(int) (2)];
_i = (int) (0);
// draw random 16-bit values until one has at least five digits
while (_i<=9999) {
_r.GetRandomBytes(_b);
_s = _bc.ShortsFromBytes(_b);
// Masking the signed short to 0..65535 means the loop ends with a value from 10000 to 65535;
// because _i starts at 0, at least one draw always happens.
_i = anywheresoftware.b4a.keywords.Common.Bit.And((int) (_s[(int) (0)]),(int) (65535));
 }
;
_deviceid = BA.NumberToString(_i);
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"__old",_deviceid);
 };
return _encrypttohex(_deviceid,_key);
}
/**
 * _code_key is first decrypted with the class key, and the result is the key for _hex. The bytes
 * must hold a short plus a divisor byte _chk, and _chk is returned only if (int)(short / _chk −
 * 55) equals _rndnum − 1000. For example, 1100 and 10 give 55, which matches _rndnum 1055, so 10
 * is returned. Any failed decryption yields no bytes and thus 0.
 */
public int  _deccheck(String _code_key,int _rndnum,String _hex) throws Exception{
anywheresoftware.b4a.agraham.byteconverter.ByteConverter _bc = null;
byte[] _b = null;
short _s = 0;
int _chk = 0;
_bc = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
_chk = (int) (0);
try { 
_b = _bc.HexToBytes(_decrypthex(_hex,_decrypthex(_code_key,_key)));
if (_b.length>2) { 
_s = _bc.ShortsFromBytes(new byte[]{_b[0],_b[1]})[0];
_chk = anywheresoftware.b4a.keywords.Common.Bit.And((int) (_b[(int) (2)]),(int) (255));
if ((int) (_s/(double)_chk-55)==_rndnum-1000) { 
 }
else {
_chk = (int) (0);
 };
 }else {
_chk = (int) (0);
 };
 } 
       catch (Exception e) {
			ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("34390929",anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage(),0);
_chk = (int) (0);
 };
return _chk;
}
// Keeps only the hex digits of the input, XORs each byte with the key bytes taken
// from the end backwards and returns the text only if the trailing checksum byte matches.
public String  _decrypthex(String _hex,String _key) throws Exception{
anywheresoftware.b4a.agraham.byteconverter.ByteConverter _c = null;
String _r = "";
int _i = 0;
int _j = 0;
String _s = "";
byte[] _b = null;
byte[] _kb = null;
byte[] _db = null;
int _sum = 0;
int _last = 0;
_c = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
try { 
// The length test is made on the raw input before non-hex characters such as the dots are
// stripped.
if (_hex.length()>2 && _key.length()>0) { 
_s = _hex.toUpperCase();
_hex = "";
{
final int step = 1;
final int limit = (int) (_s.length()-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
final String _ss = _s.substring(_i,(int) (_i+1));
if ("0123456789ABCDEF".contains(_ss)) { 
_hex = _hex+_ss;
 };
 }
};
if (_hex.length()%2==0) { 
_b = _c.HexToBytes(_hex);
_kb = _key.getBytes("UTF8");
// The last byte is the checksum, so only the bytes before it are decoded.
_db = new byte[(int) (_b.length-1)];
_j = (int) (_kb.length-1);
{
final int step = 1;
final int limit = (int) (_b.length-2);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
_db[_i] = (byte) (anywheresoftware.b4a.keywords.Common.Bit.Xor((int) (_b[_i]),(int) (_kb[_j])));
_sum = _sum+anywheresoftware.b4a.keywords.Common.Bit.And((int) (_db[_i]),(int) (255));
_j = _j-1;
if (_j<0) { 
_j = (int) (_kb.length-1);};
 }
};
_sum = anywheresoftware.b4a.keywords.Common.Bit.And(_sum,(int) (255));
_last = anywheresoftware.b4a.keywords.Common.Bit.And((int) (_b[_b.length-1]),(int) (255));
// Example with key "AB": "03.03.83" strips to bytes 03 03 83; XOR gives 41 42 ("AB"), whose sum
// 0x83 matches the last byte.
if (_sum==_last) { 
_r = _c.StringFromBytes(_db,"UTF8");};
 };
return _r;
 }else {
return _r;
 }
 } 
       catch (Exception e) {
			ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("34194340",anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage(),0);
return _r;
 }
}
// XORs each byte with the key bytes taken from the end backwards, writes them as
// dot-separated hex and appends the low byte of the plain-text byte sum as checksum.
public  String  _encrypttohex(String _s,String _key) throws Exception{
anywheresoftware.b4a.agraham.byteconverter.ByteConverter _c = null;
String _r = "";
int _i = 0;
int _j = 0;
byte[] _b = null;
byte[] _kb = null;
int _sum = 0;
_c = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
if (_s.length()>0 && _key.length()>0) { 
_b = _s.getBytes("UTF8");
_kb = _key.getBytes("UTF8");
// Key bytes are used from the last one backwards and wrap around, mirroring _decrypthex. For "AB"
// with key "AB", 0x41^0x42 and 0x42^0x41 give "03.03.", and the sum 0x83 is appended.
_j = (int) (_kb.length-1);
{
final int step = 1;
final int limit = (int) (_b.length-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
_sum = _sum+anywheresoftware.b4a.keywords.Common.Bit.And((int) (_b[_i]),(int) (255));
_r = _r+_c.HexFromBytes(new byte[]{(byte) (anywheresoftware.b4a.keywords.Common.Bit.Xor((int) (_b[_i]),(int) (_kb[_j])))})+".";
_j = _j-1;
if (_j<0) { 
_j = (int) (_kb.length-1);};
 }
};
_r = _r+_c.HexFromBytes(new byte[]{(byte) (anywheresoftware.b4a.keywords.Common.Bit.And(_sum,(int) (255)))});
 };
return _r;
}
/**
 * Sets the sender and reports every sub name as not found, so nothing is dispatched by name
 * through this class.
 */
@Override
public Object callSub(String _sub, Object _sender, Object[] _args) throws Exception {
BA.senderHolder.set(_sender);
return BA.SubDelegator.SubNotFound;
}
}
