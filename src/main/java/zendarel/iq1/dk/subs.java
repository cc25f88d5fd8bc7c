/*
 * Shared helpers that pick bitmaps and localized text for door and switch states, read app icons,
 * labels and the system flag from the package manager, and restyle Android views such as the
 * action bar, window backgrounds, check boxes and radio buttons. The icon and text helpers read
 * bitmaps stored as static fields of starter and read settings and translations through
 * starter._onefunctions, so those must be set before these methods run. The only state kept
 * between calls is _cachedbitmap and _frozen, which _getpositionicon reads and writes and
 * _process_globals resets. The styling methods draw bitmaps on mutable canvases, wrap them in
 * drawables and register them in a StateListDrawable, where the order of registration decides
 * which image a state gets.
 */
package zendarel.iq1.dk;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.drawable.StateListDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.object.JavaObject;

public class subs {
	private static subs mostCurrent = new subs();

    /**
     * Last bitmap picked by _getpositionicon, returned as is while _frozen is true;
     * _process_globals sets it to a new, uninitialized BitmapWrapper.
     */
    public static CanvasWrapper.BitmapWrapper _cachedbitmap = null;
    /**
     * Set by _getpositionicon when the freeze setting is on and a position outside 0 to 9 is
     * shown; cleared by the next call with a position from 0 to 9.
     */
    public static boolean _frozen = false;
    public Common __c = null;
    public main _main = null;
    public starter _starter = null;
    public zendarel1 _zendarel1 = null;
    public zendarel1extra _zendarel1extra = null;
    public mqttservice _mqttservice = null;
    public udpservice _udpservice = null;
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
	 * Always throws, so callers use the static methods and never an instance.
	 */
	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}
	 /**
	  * Calls Locale.getDefault() through reflection and converts the Locale with toString, so the
	  * result carries the country too, e.g. "en_US" rather than just "en".
	  */
	 public static String  _get_language(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4j.object.JavaObject _lcu = null;
_lcu = new anywheresoftware.b4j.object.JavaObject();
// InitializeStatic binds the class itself, so RunMethod calls a static method; passing Null as the
// argument array means no parameters.
_lcu = _lcu.InitializeStatic("java.util.Locale");
return BA.ObjectToString(_lcu.RunMethod("getDefault",(Object[])(Common.Null)));
}
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _getappicon(anywheresoftware.b4a.BA _ba,String _package) throws Exception{
anywheresoftware.b4j.object.JavaObject _context = null;
Drawable _icon = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bmpdrw = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp2 = null;
_context = new anywheresoftware.b4j.object.JavaObject();
// The process BA is used when there is one, so the helper method called below is looked up on that
// context object.
_context.InitializeContext(_ba.processBA!=null? _ba.processBA : _ba);
_icon = starter._pm.GetApplicationIcon(_package);
// A BitmapDrawable already holds a Bitmap, so it is wrapped directly without drawing anything.
if (_icon instanceof BitmapDrawable) { 
_bmpdrw = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bmpdrw.setObject((BitmapDrawable)(_icon));
_bmp2 = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), _bmpdrw.getBitmap());
 }else {
// other drawables are rendered into a bitmap by the context's helper method
_bmp2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp2.setObject((Bitmap)(_context.RunMethod("getBitmapFromDrawable",new Object[]{_icon})));
 };
return _bmp2;
}
public static String  _getapplabel(anywheresoftware.b4a.BA _ba,String _package) throws Exception{
return starter._pm.GetApplicationLabel(_package);
}
/**
 * Maps a door position to one of the starter's bitmaps and caches it in _cachedbitmap. Positions 0
 * to 30 map to _iconposition0 to _iconposition30, and any other number maps to _iconunknown.
 * _frozen is shared by all callers, so one freeze affects every later call, whatever its prefname.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _getpositionicon(anywheresoftware.b4a.BA _ba,int _iconnumber,String _prefname) throws Exception{
// while frozen, only the icons 0 to 9 replace the cached bitmap
if (_frozen && _iconnumber>=0 && _iconnumber<=9) { 
// Clearing the flag here lets this call pick a new bitmap; since the number is 0 to 9, the freeze
// check below cannot set it again.
_frozen = false;
 }else if(_frozen) { 
// Any other number while frozen returns the old bitmap, even if the freeze setting has since been
// turned off.
return _cachedbitmap;
 };
switch (_iconnumber) {
case 0: {
_cachedbitmap = starter._iconposition0;
 break; }
case 1: {
_cachedbitmap = starter._iconposition1;
 break; }
case 2: {
_cachedbitmap = starter._iconposition2;
 break; }
case 3: {
_cachedbitmap = starter._iconposition3;
 break; }
case 4: {
_cachedbitmap = starter._iconposition4;
 break; }
case 5: {
_cachedbitmap = starter._iconposition5;
 break; }
case 6: {
_cachedbitmap = starter._iconposition6;
 break; }
case 7: {
_cachedbitmap = starter._iconposition7;
 break; }
case 8: {
_cachedbitmap = starter._iconposition8;
 break; }
case 9: {
_cachedbitmap = starter._iconposition9;
 break; }
case 10: {
_cachedbitmap = starter._iconposition10;
 break; }
case 11: {
_cachedbitmap = starter._iconposition11;
 break; }
case 12: {
_cachedbitmap = starter._iconposition12;
 break; }
case 13: {
_cachedbitmap = starter._iconposition13;
 break; }
case 14: {
_cachedbitmap = starter._iconposition14;
 break; }
case 15: {
_cachedbitmap = starter._iconposition15;
 break; }
case 16: {
_cachedbitmap = starter._iconposition16;
 break; }
case 17: {
_cachedbitmap = starter._iconposition17;
 break; }
case 18: {
_cachedbitmap = starter._iconposition18;
 break; }
case 19: {
_cachedbitmap = starter._iconposition19;
 break; }
case 20: {
_cachedbitmap = starter._iconposition20;
 break; }
case 21: {
_cachedbitmap = starter._iconposition21;
 break; }
case 22: {
_cachedbitmap = starter._iconposition22;
 break; }
case 23: {
_cachedbitmap = starter._iconposition23;
 break; }
case 24: {
_cachedbitmap = starter._iconposition24;
 break; }
case 25: {
_cachedbitmap = starter._iconposition25;
 break; }
case 26: {
_cachedbitmap = starter._iconposition26;
 break; }
case 27: {
_cachedbitmap = starter._iconposition27;
 break; }
case 28: {
_cachedbitmap = starter._iconposition28;
 break; }
case 29: {
_cachedbitmap = starter._iconposition29;
 break; }
case 30: {
_cachedbitmap = starter._iconposition30;
 break; }
default: {
_cachedbitmap = starter._iconunknown;
 break; }
}
;
// The key is prefname followed by "freeze" with no separator, e.g. prefname "a" reads "afreeze".
// With the setting on, calls with 5, 15, 20, 3 return icons 5, 15, 15 (still frozen) and 3
// (unfreezes).
if (starter._onefunctions._settings._getboolean(_prefname+"freeze")) { 
switch (_iconnumber) {
case 0: 
case 1: 
case 2: 
case 3: 
case 4: 
case 5: 
case 6: 
case 7: 
case 8: 
case 9: {
 break; }
default: {
_frozen = true;
 break; }
}
;
 };
return _cachedbitmap;
}
/**
 * Each port number from 0 to 8 selects one fixed asset file, and any other number falls back to
 * the same file as 0. The file is loaded on every call at 256 dip square, keeping its aspect ratio
 * because of the last argument.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _getportimage(anywheresoftware.b4a.BA _ba,int _portnumber) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
switch (_portnumber) {
case 0: {
_bmp = Common.LoadBitmapResize(File.getDirAssets(),"port_0.bmp",Common.DipToCurrent(256),Common.DipToCurrent(256),true);
 break; }
case 1: {
_bmp = Common.LoadBitmapResize(File.getDirAssets(),"port_9.bmp",Common.DipToCurrent(256),Common.DipToCurrent(256),true);
 break; }
case 2: {
_bmp = Common.LoadBitmapResize(File.getDirAssets(),"port_19.bmp",Common.DipToCurrent(256),Common.DipToCurrent(256),true);
 break; }
case 3: {
_bmp = Common.LoadBitmapResize(File.getDirAssets(),"port_29.bmp",Common.DipToCurrent(256),Common.DipToCurrent(256),true);
 break; }
case 4: {
_bmp = Common.LoadBitmapResize(File.getDirAssets(),"port_31.bmp",Common.DipToCurrent(256),Common.DipToCurrent(256),true);
 break; }
case 5: {
_bmp = Common.LoadBitmapResize(File.getDirAssets(),"port_33.bmp",Common.DipToCurrent(256),Common.DipToCurrent(256),true);
 break; }
case 6: {
_bmp = Common.LoadBitmapResize(File.getDirAssets(),"port_34.bmp",Common.DipToCurrent(256),Common.DipToCurrent(256),true);
 break; }
case 7: {
_bmp = Common.LoadBitmapResize(File.getDirAssets(),"port_32.bmp",Common.DipToCurrent(256),Common.DipToCurrent(256),true);
 break; }
case 8: {
_bmp = Common.LoadBitmapResize(File.getDirAssets(),"port_4.bmp",Common.DipToCurrent(256),Common.DipToCurrent(256),true);
 break; }
default: {
_bmp = Common.LoadBitmapResize(File.getDirAssets(),"port_0.bmp",Common.DipToCurrent(256),Common.DipToCurrent(256),true);
 break; }
}
;
return _bmp;
}
/**
 * Maps a state code to a localization key and returns its translation; code 9 and any code not
 * listed give the unknown key.
 */
public static String  _getdoorstatetext(anywheresoftware.b4a.BA _ba,int _state) throws Exception{
String _s = "";
_s = "";
switch (_state) {
case 0: {
_s = "zendarel1_txt_closed";
 break; }
case 1: {
_s = "zendarel1_txt_open";
 break; }
case 4: {
_s = "zendarel1_txt_opening";
 break; }
case 7: {
_s = "zendarel1_txt_closing";
 break; }
case 2: {
_s = "zendarel1_txt_open_after_error";
 break; }
case 3: {
_s = "zendarel1_txt_open_after_foto";
 break; }
case 5: {
_s = "zendarel1_txt_opening_after_error";
 break; }
case 6: {
_s = "zendarel1_txt_opening_after_foto";
 break; }
case 8: {
_s = "zendarel1_txt_stopped";
 break; }
case 10: {
_s = "zendarel1_txt_ventilation";
 break; }
default: {
_s = "zendarel1_txt_unknown";
 break; }
}
;
return starter._onefunctions._localizator._translate(_s);
}
/**
 * States 0 and 1 load the asset named by the preference prefname-ico_off or prefname-ico_on, which
 * defaults to 0.bmp and 1.bmp. Large icons are 256 dip and small ones 80 dip. Any other state
 * returns the shared _iconunknown bitmap without loading a file.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _getswitchicon(anywheresoftware.b4a.BA _ba,int _state,String _prefname,boolean _large) throws Exception{
// The stored setting is a file name without extension, and ".bmp" is appended, e.g. a stored "7"
// loads 7.bmp; the setting is read and the file loaded again on every call.
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
switch (_state) {
case 0: {
if (_large) { 
_bmp = Common.LoadBitmapResize(File.getDirAssets(),starter._onefunctions._settings._getstringordefault(_prefname+"-ico_off","0")+".bmp",Common.DipToCurrent(256),Common.DipToCurrent(256),true);
 }else {
_bmp = Common.LoadBitmapResize(File.getDirAssets(),starter._onefunctions._settings._getstringordefault(_prefname+"-ico_off","0")+".bmp",Common.DipToCurrent(80),Common.DipToCurrent(80),true);
 };
 break; }
case 1: {
if (_large) { 
_bmp = Common.LoadBitmapResize(File.getDirAssets(),starter._onefunctions._settings._getstringordefault(_prefname+"-ico_on","1")+".bmp",Common.DipToCurrent(256),Common.DipToCurrent(256),true);
 }else {
_bmp = Common.LoadBitmapResize(File.getDirAssets(),starter._onefunctions._settings._getstringordefault(_prefname+"-ico_on","1")+".bmp",Common.DipToCurrent(80),Common.DipToCurrent(80),true);
 };
 break; }
default: {
_bmp = starter._iconunknown;
 break; }
}
;
return _bmp;
}
/**
 * Only 0 and 1 have their own keys; any other state translates the unknown key.
 */
public static String  _getswitchstatetext(anywheresoftware.b4a.BA _ba,int _state) throws Exception{
String _s = "";
switch (_state) {
case 0: {
_s = "switch_txt_off";
 break; }
case 1: {
_s = "switch_txt_on";
 break; }
default: {
_s = "switch_txt_unknown";
 break; }
}
;
return starter._onefunctions._localizator._translate(_s);
}
/**
 * Returns the starter's shared wrapper objects themselves, so every caller gets the same instance
 * for on and for off.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _getonofficon(anywheresoftware.b4a.BA _ba,boolean _on) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
if (_on) { 
_bmp = starter._iconon;
 }else {
_bmp = starter._iconoff;
 };
return _bmp;
}
/**
 * Reads the flags of the package's ApplicationInfo; for a package that is not installed,
 * getApplicationInfo throws and the exception reaches the caller.
 */
public static boolean  _issystemapp(anywheresoftware.b4a.BA _ba,String _package) throws Exception{
anywheresoftware.b4j.object.JavaObject _context = null;
int _flags = 0;
_context = new anywheresoftware.b4j.object.JavaObject();
_context.InitializeContext(_ba.processBA!=null? _ba.processBA : _ba);
// The 0 passed to getApplicationInfo requests no extra data; only the flags field is read.
_flags = (int) (BA.ObjectToNumber(_context.RunMethodJO("getPackageManager",(Object[])(Common.Null)).RunMethodJO("getApplicationInfo",new Object[]{(Object)(_package),(Object)(0)}).GetField("flags")));
// Bit.And keeps only the system bit, e.g. flags 0x81 and FLAG_SYSTEM 0x1 give 1, which equals the
// flag, so the result is true.
return Bit.And(_flags,android.content.pm.ApplicationInfo.FLAG_SYSTEM)==android.content.pm.ApplicationInfo.FLAG_SYSTEM;
}
/**
 * Resets the state shared by _getpositionicon: an empty BitmapWrapper and no freeze.
 */
public static String  _process_globals() throws Exception{
_cachedbitmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_frozen = false;
return "";
}
/**
 * getActionBar is an Activity method, so the context resolved here must be an Activity with an
 * action bar; the drawable is a plain color with corner radius 0.
 */
public static String  _setactionbarcolor(anywheresoftware.b4a.BA _ba,int _color) throws Exception{
anywheresoftware.b4j.object.JavaObject _c1 = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
_c1 = new anywheresoftware.b4j.object.JavaObject();
_c1.InitializeContext(_ba.processBA!=null? _ba.processBA : _ba);
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize(_color,0);
_c1.RunMethodJO("getActionBar",(Object[])(Common.Null)).RunMethod("setBackgroundDrawable",new Object[]{(Object)(_cd.getObject())});
return "";
}
/**
 * Builds a ColorStateList of two rows with one state each, and sets it as the view's background
 * tint through ViewCompat. Rows are matched in order, so a focused view gets _color1 and any other
 * enabled view gets _color2.
 */
public static String  _settintcolors(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ConcreteViewWrapper _view,int _color1,int _color2) throws Exception{
int[][] _states = null;
int[] _colors = null;
anywheresoftware.b4j.object.JavaObject _c1 = null;
anywheresoftware.b4j.object.JavaObject _c2 = null;
// The outer array has two rows, and the block below gives each row its own one-element int array
// before the states are stored.
_states = new int[2][];
{
int d0 = _states.length;
int d1 = 1;
for (int i0 = 0;i0 < d0;i0++) {
_states[i0] = new int[d1];
}
}
;
_states[0][0] = android.R.attr.state_focused;
_states[1][0] = android.R.attr.state_enabled;
_colors = new int[]{_color1,_color2};
_c1 = new anywheresoftware.b4j.object.JavaObject();
_c1.InitializeNewInstance("android.content.res.ColorStateList",new Object[]{_states,(Object)(_colors)});
_c2 = new anywheresoftware.b4j.object.JavaObject();
_c2.InitializeStatic("androidx.core.view.ViewCompat");
_c2.RunMethod("setBackgroundTintList",new Object[]{_view.getObject(),_c1.getObject()});
return "";
}
/**
 * Draws three square bitmaps of _px pixels: the normal box with only a border, the checked box
 * with a border and a mark, and the disabled box filled with _disabledcolor under a border. They
 * are registered in a StateListDrawable, which is set as the check box's button drawable.
 */
public static String  _setcheckboxstyle(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _checkbox,int _bordercolor,int _borderwidth,int _checkedcolor,String _checked,int _disabledcolor,int _px,int _padding) throws Exception{
anywheresoftware.b4a.objects.drawable.StateListDrawable _chkstatesdrawable = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _chkenabledbmp = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _chkcheckedbmp = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _chkdisabledbmp = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rct = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _chkenabledcvs = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _chkenablednrml = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _chkcheckeddrwbl = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _chkcheckedcvs = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _chkdisabledbmp2 = null;
int _i = 0;
float _texty = 0f;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _chkdisabledcvs = null;
anywheresoftware.b4j.object.JavaObject _r1 = null;
_chkstatesdrawable = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_chkstatesdrawable.Initialize();
_chkenabledbmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_chkcheckedbmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_chkdisabledbmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_chkenabledbmp.InitializeMutable(_px,_px);
_chkcheckedbmp.InitializeMutable(_px,_px);
_chkdisabledbmp.InitializeMutable(_px,_px);
_chkenabledcvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_chkenabledcvs.Initialize2(_chkenabledbmp.getObject());
_rct = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
// The square is inset by _padding on each side, e.g. _px 40 and _padding 4 give the rectangle from
// 4,4 to 36,36.
_rct.Initialize(_padding,_padding,_px-_padding,_px-_padding);
_chkenabledcvs.DrawRect(_rct.getObject(),_bordercolor,false,_borderwidth);
_chkenablednrml = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_chkcheckeddrwbl = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_chkdisabledbmp2 = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_chkenablednrml.Initialize(_chkenabledbmp.getObject());
_chkcheckedcvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_chkcheckedcvs.Initialize2(_chkcheckedbmp.getObject());
// The word "Fill" gives a filled square as the mark; any other string is drawn as text in the
// middle of the box.
if (!_checked.equals("Fill")) { 
_chkcheckedcvs.DrawRect(_rct.getObject(),_bordercolor,false,_borderwidth);
// grow the text size until it no longer fits, then step back once
_i = 6;
// The height limit is the inner space, e.g. _px 40, _borderwidth 2 and _padding 4 allow text up to
// 28. If size 6 already reaches the limit, the loop never runs and the size ends at 5.
while (_chkenabledcvs.MeasureStringHeight(_checked,TypefaceWrapper.DEFAULT,_i)<_px-_borderwidth*2-_padding*2) {
_i = (int) (_i+1);
 }
;
_i = (int) (_i-1);
// The baseline sits half the text height below the middle, e.g. _px 40 and a text height of 20
// give y 30, which centers the text vertically; x is the middle with CENTER alignment.
_texty = (float) ((_chkenabledcvs.MeasureStringHeight(_checked,TypefaceWrapper.DEFAULT,_i)+_px)/2.0);
_chkcheckedcvs.DrawText(_ba,_checked,(float) (_px/2.0),_texty,TypefaceWrapper.DEFAULT,_i,_checkedcolor,BA.getEnumFromString(Paint.Align.class,"CENTER"));
 }else {
// The fill is drawn before the border so that the border stays visible on top.
_chkcheckedcvs.DrawRect(_rct.getObject(),_checkedcolor,true,_borderwidth);
_chkcheckedcvs.DrawRect(_rct.getObject(),_bordercolor,false,_borderwidth);
 };
_chkcheckeddrwbl.Initialize(_chkcheckedbmp.getObject());
_chkdisabledcvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_chkdisabledcvs.Initialize2(_chkdisabledbmp.getObject());
_chkdisabledcvs.DrawRect(_rct.getObject(),_disabledcolor,true,_borderwidth);
_chkdisabledcvs.DrawRect(_rct.getObject(),_bordercolor,false,_borderwidth);
_chkdisabledbmp2.Initialize(_chkdisabledbmp.getObject());
// The first entry that matches is used, so a disabled box shows the disabled image even when it is
// checked; the catch-all covers states that match no entry.
_chkstatesdrawable.AddState(-android.R.attr.state_enabled,_chkdisabledbmp2.getObject());
_chkstatesdrawable.AddState(android.R.attr.state_checked,_chkcheckeddrwbl.getObject());
_chkstatesdrawable.AddState(android.R.attr.state_enabled,_chkenablednrml.getObject());
_chkstatesdrawable.AddCatchAllState(_chkenablednrml.getObject());
_r1 = new anywheresoftware.b4j.object.JavaObject();
// setButtonDrawable is called through reflection on the underlying view inside the wrapper.
_r1.setObject(_checkbox.getObject());
_r1.RunMethod("setButtonDrawable",new Object[]{(Object)(_chkstatesdrawable.getObject())});
return "";
}
public static String  _setwindowbackground(anywheresoftware.b4a.BA _ba,Object _win,int _color,int _left,int _top,int _bottom) throws Exception{
anywheresoftware.b4a.objects.drawable.ColorDrawable _dr = null;
anywheresoftware.b4j.object.JavaObject _window = null;
_window = new anywheresoftware.b4j.object.JavaObject();
_window.setObject(_win);
_dr = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// ColorDrawable.Initialize2 takes color, corner radius, border width and border color, so _top is
// used as the corner radius, _bottom as the border width and _left as the border color.
_dr.Initialize2(_color,_top,_bottom,_left);
// _win must be an object with a getWindow method, such as an Activity or a Dialog.
_window.RunMethodJO("getWindow",(Object[])(Common.Null)).RunMethod("setBackgroundDrawable",new Object[]{(Object)(_dr.getObject())});
return "";
}
public static String  _setradiobuttonstyle(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _rb,int _bordercolor,int _size,int _checkedcolor,int _disabledcolor,int _strokewidth) throws Exception{
anywheresoftware.b4a.objects.drawable.BitmapDrawable _rbchecked = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _rbunchecked = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _rbcheckeddisabled = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _rbuncheckeddisabled = null;
anywheresoftware.b4j.object.JavaObject _r1 = null;
anywheresoftware.b4j.object.JavaObject _r2 = null;
anywheresoftware.b4j.object.JavaObject _r3 = null;
anywheresoftware.b4j.object.JavaObject _r4 = null;
anywheresoftware.b4a.objects.drawable.StateListDrawable _rbstatesdrawable = null;
int _x = 0;
int _borderwidth = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cd1 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b1 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b2 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b3 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b4 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cd2 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cd3 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cd4 = null;
anywheresoftware.b4j.object.JavaObject _ro = null;
_rbunchecked = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_rbchecked = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_rbuncheckeddisabled = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_rbcheckeddisabled = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_r1 = new anywheresoftware.b4j.object.JavaObject();
_r2 = new anywheresoftware.b4j.object.JavaObject();
_r3 = new anywheresoftware.b4j.object.JavaObject();
_r4 = new anywheresoftware.b4j.object.JavaObject();
_rbstatesdrawable = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_rbstatesdrawable.Initialize();
// The ring radius is half of what is left after taking half the size, truncated, e.g. _size 60
// gives (60 - 30) / 2 = 15, and _size 61 gives (61 - 30) / 2 = 15.5, truncated to 15.
_x = (int) (((_size-(int) (_size/100.0*50.0))/2.0));
// At least one pixel, e.g. 2 at a density of 2.
_borderwidth = (int) (Common.Max(Common.DipToCurrent(1),1));
_b1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_b2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_b3 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_b4 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_b1.InitializeMutable(_size,_size);
_b2.InitializeMutable(_size,_size);
_b3.InitializeMutable(_size,_size);
_b4.InitializeMutable(_size,_size);
_cd1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_cd1.Initialize2(_b1.getObject());
// Each circle is centered at _x plus the border width across and half the size down, e.g. _size 60
// at density 2 gives center 17,30 with radius 15; gravity LEFT keeps the image at the left of the
// button.
_cd1.DrawCircle(_x+_borderwidth,(float) (_size/2.0),_x,_bordercolor,false,_strokewidth);
_rbunchecked.Initialize(_b1.getObject());
_r1.setObject(_rbunchecked.getObject());
// Anti-aliasing smooths the circle edges when the bitmap is scaled to fit the button.
_r1.RunMethod("setAntiAlias",new Object[]{(Object)(true)});
_rbunchecked.setGravity(Gravity.LEFT);
_cd2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_cd2.Initialize2(_b2.getObject());
_cd2.DrawCircle(_x+_borderwidth,(float) (_size/2.0),_x,_bordercolor,false,_strokewidth);
// The inner dot's radius is half of the ring radius minus the border width, e.g. (15 - 2) / 2 =
// 6.5.
_cd2.DrawCircle(_x+_borderwidth,(float) (_size/2.0),(float) ((_x-_borderwidth)/2.0),_checkedcolor,true,_strokewidth);
_rbchecked.Initialize(_b2.getObject());
_r2.setObject(_rbchecked.getObject());
_r2.RunMethod("setAntiAlias",new Object[]{(Object)(true)});
_rbchecked.setGravity(Gravity.LEFT);
// The fourth bitmap is the checked disabled image, drawn like the checked one but all in
// _disabledcolor.
_cd4 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_cd4.Initialize2(_b4.getObject());
_cd4.DrawCircle(_x+_borderwidth,(float) (_size/2.0),_x,_disabledcolor,false,_strokewidth);
_cd4.DrawCircle(_x+_borderwidth,(float) (_size/2.0),(float) ((_x-_borderwidth)/2.0),_disabledcolor,true,_strokewidth);
_rbcheckeddisabled.Initialize(_b4.getObject());
_r4.setObject(_rbcheckeddisabled.getObject());
_r4.RunMethod("setAntiAlias",new Object[]{(Object)(true)});
_rbcheckeddisabled.setGravity(Gravity.LEFT);
_cd3 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_cd3.Initialize2(_b3.getObject());
_cd3.DrawCircle(_x+_borderwidth,(float) (_size/2.0),_x,_disabledcolor,false,_strokewidth);
_rbuncheckeddisabled.Initialize(_b3.getObject());
_r3.setObject(_rbuncheckeddisabled.getObject());
_r3.RunMethod("setAntiAlias",new Object[]{(Object)(true)});
_rbuncheckeddisabled.setGravity(Gravity.LEFT);
// The state pair is registered first, because a disabled checked button would otherwise match the
// next entry and show the empty disabled ring.
_rbstatesdrawable.AddState2(new int[]{-android.R.attr.state_enabled,android.R.attr.state_checked},_rbcheckeddisabled.getObject());
_rbstatesdrawable.AddState(-android.R.attr.state_enabled,_rbuncheckeddisabled.getObject());
// Checked is tested before enabled, so an enabled checked button gets the dot; the catch-all gives
// the plain ring to any other state.
_rbstatesdrawable.AddState(android.R.attr.state_checked,_rbchecked.getObject());
_rbstatesdrawable.AddState(android.R.attr.state_enabled,_rbunchecked.getObject());
_rbstatesdrawable.AddCatchAllState(_rbunchecked.getObject());
_ro = new anywheresoftware.b4j.object.JavaObject();
_ro.setObject(_rb.getObject());
_ro.RunMethod("setButtonDrawable",new Object[]{(Object)(_rbstatesdrawable.getObject())});
return "";
}
}
