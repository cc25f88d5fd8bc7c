/*
 * Runs a settings screen as an Android activity whose list shows six rows: two read-only text
 * fields, an editable name field, an on/off toggle, a three-way theme choice and a volume slider,
 * each saved to the starter's settings store. onCreate sets up the shared processBA, then polls
 * with WaitForLayout until the root layout has a size; afterFirstLayout builds the activity BA,
 * runs _globals, raises activity_create and then activity_resume. The static underscore subs are
 * reached by event name through processBA and all work on the views and wrappers held by the
 * static mostCurrent. The key menu item opens a resumable password dialog that stores derived
 * connection values and asks MqttService to restart.
 */
package zendarel.iq1.dk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class setupuser extends Activity implements B4AActivity{
	/**
	 * The instance that currently owns the screen; onResume sets it, onPause clears it, and every
	 * static event sub reads its fields, so those subs must only run while it is non-null.
	 */
	public static setupuser mostCurrent;
	/**
	 * Set once WaitForLayout has measured a non-zero width; it stops further polling and is reset
	 * in each onCreate.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of this process has been raised; it is passed as the
	 * firsttime flag and also decides whether the SHELL event is raised.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA shared by every instance of this activity; it is created only on the first
	 * onCreate while it is still null and is reused afterwards.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Menu items collected by addMenuItem during activity_create and turned into real menu entries
     * in onCreateOptionsMenu.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * A paused instance that was not finishing, kept weakly so that the next onCreate can finish
     * it and only one instance remains.
     */
    public static WeakReference<Activity> previousOne;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// processBA null means this is the first creation in the process, so the BA and device
		// scale are set up; otherwise a stale paused instance is finished.
		super.onCreate(savedInstanceState);
		mostCurrent = this;
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "zendarel.iq1.dk", "zendarel.iq1.dk.setupuser");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (setupuser).");
				p.finish();
			}
		}
        // Events stay marked as paused until afterFirstLayout has built the activity BA and raised
        // activity_create.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        
		// Cleared so the shared BA points at no activity until afterFirstLayout stores a weak
		// reference to the new activity BA.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The layout poll is posted here only when startFromActivity returns true; otherwise it is
        // left for startFromActivity to run.
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a width, then fixes the layout params to the
	 * measured size and hands over to afterFirstLayout; it stops early if layout already happened
	 * or no instance is current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Freezes the layout to its first measured height and width, so later size changes in
			// the window do not resize the root BALayout.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Finishes creation once the root layout has a size: it builds the activity BA, resets view
	 * ids, runs the globals and activity_create, and then raises activity_resume only if this
	 * instance is still current.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "zendarel.iq1.dk", "zendarel.iq1.dk.setupuser");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart at zero for each new activity BA.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the SHELL event is raised first, only on the first creation, followed by
        // CREATE with the BA objects, and the activity wrapper is then reinitialized.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "zendarel.iq1.dk.setupuser", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals run before the activity globals, because _globals and activity_create
        // rely on the process-wide state being in place.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (setupuser) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared after activity_create so that later creations in the same process report
		// firsttime as false.
		isFirst = false;
		// activity_create may have caused another instance to become current; in that case this
		// one does not resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (setupuser) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Rebuilds the options menu through reflection on API 11 and later, so that items added
        // with AddMenuItem3 during activity_create show up.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
	}
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // Turns on the action bar home button only when an activity_actionbarhomeclick sub
            // exists; all of it goes through reflection, and any failure is printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true takes over menu creation completely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// With no items collected, false is returned so that no menu is shown.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // On API 11 and later an item flagged addToBar is asked to show in the
				        // action bar through reflection.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// The click event name is lowercased; for example "mnuKey" becomes "mnukey", and a
			// click raises "mnukey_click", which reaches _mnukey_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button raises its own event and is reported as handled; every other item goes to
    // the default handling.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The event is raised only if the sub exists, so there is no cost when it is not handled.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Binds one menu item to its event name; a click raises name + "_click" with the item title as
	 * sender and always reports the click as handled.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return setupuser.class;
	}
	/**
	 * Lazily cached results of subExists for the key subs; null means not yet checked, and after
	 * the first key event they are fixed for this instance.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later the back key is handed to activity_keypress on a later handler
			// turn and reported as handled at once; any other key is dispatched right away.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hkd = new HandleKeyDelayed();
				hkd.kc = keyCode;
				BA.handler.post(hkd);
				return true;
			}
			else {
				HandleKeyDelayed hke = new HandleKeyDelayed();
				// When the sub reports the key as not handled, the key falls through to the
				// default onKeyDown.
				if (hke.runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Raises activity_keypress for one key code, either straight away through runDirectly or later
	 * through run using kc.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result means the sub handled the key; a false result for the back key
			// finishes the activity, and any other key is left unhandled.
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
		
	}
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			// As with keypress, a null result counts as handled.
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so that later getIntent calls see the new one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A pause that comes before afterFirstLayout has run has no wrapper to notify, and a pause
        // of a non-current instance is ignored.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Open message boxes are closed before activity_pause runs.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (setupuser) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // Only an instance that is not finishing is remembered as previousOne, so a later onCreate
        // can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Dropped so that a destroyed instance is not finished again by the next onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // activity_resume is posted rather than raised directly, so it runs after the lifecycle
        // call returns; during creation afterFirstLayout raises it instead.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume on a later handler turn, but only if the instance it was made for is
     * still mostCurrent by then, so a resume that has since been overtaken does nothing.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (setupuser) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Passes the result on to processBA first, then to the onactivityresult hook with only the
		// two codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises the globals event, which reaches _globals and gives each new activity a fresh set
		// of view wrappers.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode, 
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            // The event is raised once per permission, in the order the system returned them.
            Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
            // Each result is sent as the permission name plus a boolean that is true only for
            // PERMISSION_GRANTED, through the thread-safe raise.
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

/**
 * Activity-level fields; _globals sets the view wrappers again for each new activity, and the
 * panel builders and LoadLayout fill them.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
public b4a.example3.customlistview _clv = null;
public anywheresoftware.b4a.objects.IME _keyboard = null;
public com.views.setting.ViewsSetting _viewssetting = null;
public anywheresoftware.b4a.objects.PanelWrapper _itempanel = null;
public anywheresoftware.b4a.agraham.dialogs.InputDialog.CustomLayoutDialog _inputdialog = null;
public anywheresoftware.b4a.objects.FloatLabeledEditTextWrapper _txtpassword = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_edittext = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _txt_label = null;
public anywheresoftware.b4a.objects.LabelWrapper _chk2_lbl = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _chk2_img = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _rb3_0 = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _rb3_1 = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _rb3_2 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _rb_label = null;
public anywheresoftware.b4a.objects.LabelWrapper _rb_lbl0 = null;
public anywheresoftware.b4a.objects.LabelWrapper _rb_lbl1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _rb_lbl2 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _sld_label1 = null;
public anywheresoftware.b4a.objects.SeekBarWrapper _sld_sb = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _sld_label2 = null;
public zendarel.iq1.dk.main _main = null;
public zendarel.iq1.dk.starter _starter = null;
public zendarel.iq1.dk.zendarel1 _zendarel1 = null;
public zendarel.iq1.dk.zendarel1extra _zendarel1extra = null;
public zendarel.iq1.dk.mqttservice _mqttservice = null;
public zendarel.iq1.dk.udpservice _udpservice = null;
public zendarel.iq1.dk.subs _subs = null;
public zendarel.iq1.dk.switch1extra _switch1extra = null;
public zendarel.iq1.dk.triggers _triggers = null;
public zendarel.iq1.dk.selectssid _selectssid = null;
public zendarel.iq1.dk.switch1 _switch1 = null;
public zendarel.iq1.dk.setupunits _setupunits = null;
public zendarel.iq1.dk.phones _phones = null;
public zendarel.iq1.dk.shortcuts _shortcuts = null;
public zendarel.iq1.dk.setup _setup = null;
public zendarel.iq1.dk.passworddialog _passworddialog = null;
public zendarel.iq1.dk.triggerlocation _triggerlocation = null;
public zendarel.iq1.dk.triggernfc _triggernfc = null;

/**
 * Runs the process globals of the package's main class through reflection; any failure, such as a
 * missing class or method, is rethrown as a RuntimeException.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
      }
/**
 * Loads the list layout, sets the translated title and adds the key and back menu items (both
 * flagged with True), then adds the six rows with values "0" to "5", so a row's list index is also
 * its position.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("CustomListViewLayout",mostCurrent.activityBA);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(mostCurrent._starter._onefunctions._localizator._translate("setup_title")+" "+mostCurrent._starter._onefunctions._localizator._translate("system_systemname")));
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence(mostCurrent._starter._onefunctions._localizator._translate("mnu_key")),"mnuKey",(android.graphics.Bitmap)(mostCurrent._starter._iconkey.getObject()),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence(mostCurrent._starter._onefunctions._localizator._translate("mnu_back")),"mnuBack",(android.graphics.Bitmap)(mostCurrent._starter._iconback.getObject()),anywheresoftware.b4a.keywords.Common.True);
// List rows: 0 id, 1 version, 2 phone name, 3 show hidden, 4 theme, 5 volume
mostCurrent._clv._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_buildtextpanel("setupuser_lblid").getObject()))),"0");
mostCurrent._clv._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_buildtextpanel("setupuser_lblversion").getObject()))),"1");
mostCurrent._clv._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_buildtextpanel("setupuser_lblname").getObject()))),"2");
mostCurrent._clv._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_buildcheckpanel("setupuser_lblshowhidden").getObject()))),"3");
mostCurrent._clv._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_buildradio3panel("theme_name","theme_gray","theme_sand","theme_blue").getObject()))),"4");
// The slider's maximum is the device's music stream maximum, the same bound that
// _activity_keypress applies.
mostCurrent._clv._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_buildsliderpanel("system_lblvolume",anywheresoftware.b4a.phone.Phone.GetMaxVolume(android.media.AudioManager.STREAM_MUSIC)).getObject()))),"5");
return "";
}
/**
 * Handles key presses from HandleKeyDelayed; it returns True to consume the volume keys and False
 * for any other key, which for back lets runDirectly finish the activity.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
int _vol = 0;
// Volume keys change the stored message volume instead of the system volume
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_VOLUME_DOWN || _keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_VOLUME_UP) { 
_vol = mostCurrent._starter._onefunctions._settings._getint("system-msgvol");
// switchObjectToInt gives the position of the key in the list that follows: up is 0 and down is 1.
switch (BA.switchObjectToInt(_keycode,anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_VOLUME_UP,anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_VOLUME_DOWN)) {
case 0: {
_vol = (int) (_vol+1);
// Clamps to the music stream maximum; for example, with a stored 15 and a maximum of 15, up gives
// 16, which is cut back to 15.
if (_vol>anywheresoftware.b4a.phone.Phone.GetMaxVolume(android.media.AudioManager.STREAM_MUSIC)) {
_vol = anywheresoftware.b4a.phone.Phone.GetMaxVolume(android.media.AudioManager.STREAM_MUSIC);};
 break; }
case 1: {
_vol = (int) (_vol-1);
// Down from 0 gives -1, which is clamped to 0, so the stored value stays between 0 and the
// maximum.
if (_vol<0) { 
_vol = (int) (0);};
 break; }
}
;
mostCurrent._starter._onefunctions._settings._setvalue("system-msgvol",(Object)(_vol));
mostCurrent._starter._onefunctions._settings._save();
// Redraws the slider row and its number so they show the new stored volume.
_refreshpanels();
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
if (true) return anywheresoftware.b4a.keywords.Common.False;
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// A user close finishes the activity explicitly; in both cases the keyboard is hidden.
if (_userclosed) { 
mostCurrent._activity.Finish();
 };
mostCurrent._keyboard.HideKeyboard(mostCurrent.activityBA);
return "";
}
/**
 * Applies the current theme's background and pressed colors to the action bar and list, then
 * reloads every row from the stored values.
 */
public static String  _activity_resume() throws Exception{
mostCurrent._subs._setactionbarcolor(mostCurrent.activityBA,mostCurrent._starter._backgroundcolors[mostCurrent._starter._themeindex]);
mostCurrent._clv._asview().setColor(mostCurrent._starter._backgroundcolors[mostCurrent._starter._themeindex]);
mostCurrent._clv._pressedcolor = mostCurrent._starter._accentcolors[mostCurrent._starter._themeindex];
_refreshpanels();
return "";
}
public static String  _clv_itemclick(int _index,Object _value) throws Exception{
// Only row 3 reacts to a click; a click on any other row just points _itempanel at that row's
// panel.
mostCurrent._itempanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._itempanel.setObject((android.view.ViewGroup)(mostCurrent._clv._getpanel(_index).getObject()));
switch (_index) {
case 3: {
// Toggle the "show hidden" setting
mostCurrent._chk2_img.setObject((android.widget.ImageView)(mostCurrent._itempanel.GetView((int)(1)).getObject()));
// The stored flag is flipped and saved; for example, a stored true becomes false and the icon is
// switched to the matching off image.
final boolean _chk = anywheresoftware.b4a.keywords.Common.Not(mostCurrent._starter._onefunctions._settings._getboolean("systemshowhidden"));
mostCurrent._starter._onefunctions._settings._setvalue("systemshowhidden",(Object)(_chk));
mostCurrent._starter._onefunctions._settings._save();
mostCurrent._chk2_img.setBitmap((android.graphics.Bitmap)(mostCurrent._subs._getonofficon(mostCurrent.activityBA,_chk).getObject()));
 break; }
}
;
return "";
}
/**
 * Creates a fresh 40 dip high panel as wide as the list and loads the check layout into it; the
 * icon starts as off until _refreshpanels sets the stored state.
 */
public static anywheresoftware.b4a.objects.PanelWrapper  _buildcheckpanel(String _text) throws Exception{
mostCurrent._itempanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._itempanel.Initialize(mostCurrent.activityBA,"");
mostCurrent._itempanel.SetLayout((int)(0),(int)(0),mostCurrent._clv._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(40)));
// LoadLayout binds the layout's views to the chk2 fields, which the following lines then fill.
mostCurrent._itempanel.LoadLayout("Check2Layout",mostCurrent.activityBA);
mostCurrent._itempanel.setColor(mostCurrent._starter._panelcolors[mostCurrent._starter._themeindex]);
mostCurrent._chk2_lbl.setText(BA.ObjectToCharSequence(mostCurrent._starter._onefunctions._localizator._translate(_text)));
mostCurrent._chk2_img.setBitmap((android.graphics.Bitmap)(mostCurrent._starter._iconoff.getObject()));
if (true) return mostCurrent._itempanel;
return null;
}
/**
 * Reinitializes the shared _itempanel and fills it with a label and three radio buttons, each
 * translated and styled with the theme's accent color; the buttons are views 0 to 2 in order,
 * which _rb_checkedchange and _refreshpanels rely on.
 */
public static anywheresoftware.b4a.objects.PanelWrapper  _buildradio3panel(String _labeltext,String _text1,String _text2,String _text3) throws Exception{
mostCurrent._itempanel.Initialize(mostCurrent.activityBA,"");
mostCurrent._itempanel.SetLayout((int)(0),(int)(0),mostCurrent._clv._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(40)));
mostCurrent._itempanel.LoadLayout("Radio3Layout",mostCurrent.activityBA);
mostCurrent._itempanel.setColor(mostCurrent._starter._panelcolors[mostCurrent._starter._themeindex]);
mostCurrent._rb_label.setText(BA.ObjectToCharSequence(mostCurrent._starter._onefunctions._localizator._translate(_labeltext)));
mostCurrent._rb_lbl0.setText(BA.ObjectToCharSequence(mostCurrent._starter._onefunctions._localizator._translate(_text1)));
mostCurrent._rb_lbl1.setText(BA.ObjectToCharSequence(mostCurrent._starter._onefunctions._localizator._translate(_text2)));
mostCurrent._rb_lbl2.setText(BA.ObjectToCharSequence(mostCurrent._starter._onefunctions._localizator._translate(_text3)));
mostCurrent._subs._setradiobuttonstyle(mostCurrent.activityBA,mostCurrent._rb3_0,anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(30)),mostCurrent._starter._accentcolors[mostCurrent._starter._themeindex],anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(2)));
mostCurrent._subs._setradiobuttonstyle(mostCurrent.activityBA,mostCurrent._rb3_1,anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(30)),mostCurrent._starter._accentcolors[mostCurrent._starter._themeindex],anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(2)));
mostCurrent._subs._setradiobuttonstyle(mostCurrent.activityBA,mostCurrent._rb3_2,anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(30)),mostCurrent._starter._accentcolors[mostCurrent._starter._themeindex],anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(2)));
if (true) return mostCurrent._itempanel;
return null;
}
/**
 * Builds the volume row: view 1 is the seek bar with the given maximum, and view 2 is the label
 * that _sb_valuechanged and _refreshpanels write the value into.
 */
public static anywheresoftware.b4a.objects.PanelWrapper  _buildsliderpanel(String _text,int _max) throws Exception{
mostCurrent._itempanel.Initialize(mostCurrent.activityBA,"");
mostCurrent._itempanel.SetLayout((int)(0),(int)(0),mostCurrent._clv._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(40)));
mostCurrent._itempanel.LoadLayout("SliderLayout",mostCurrent.activityBA);
mostCurrent._itempanel.setColor(mostCurrent._starter._panelcolors[mostCurrent._starter._themeindex]);
mostCurrent._sld_label1.setText(BA.ObjectToCharSequence(mostCurrent._starter._onefunctions._localizator._translate(_text)));
mostCurrent._sld_sb.setMax(_max);
final anywheresoftware.b4a.objects.drawable.ColorDrawable _cv = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cv.Initialize(mostCurrent._starter._accentcolors[mostCurrent._starter._themeindex],(int) (3));
if (true) return mostCurrent._itempanel;
return null;
}
/**
 * Builds a label plus edit text row; the edit text is view 1, as _refreshpanels and _mnuback_click
 * expect, and its tint and cursor color follow the theme.
 */
public static anywheresoftware.b4a.objects.PanelWrapper  _buildtextpanel(String _text) throws Exception{
mostCurrent._itempanel.Initialize(mostCurrent.activityBA,"");
mostCurrent._itempanel.SetLayout((int)(0),(int)(0),mostCurrent._clv._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(40)));
mostCurrent._itempanel.LoadLayout("TxtLayout",mostCurrent.activityBA);
mostCurrent._itempanel.setColor(mostCurrent._starter._panelcolors[mostCurrent._starter._themeindex]);
mostCurrent._txt_label.setText(BA.ObjectToCharSequence(mostCurrent._starter._onefunctions._localizator._translate(_text)));
mostCurrent._subs._settintcolors(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._txt_edittext.getObject()))),mostCurrent._starter._accentcolors[mostCurrent._starter._themeindex],mostCurrent._starter._panelcolors[mostCurrent._starter._themeindex]);
mostCurrent._viewssetting.setCursorDrawableColor((android.widget.EditText)(mostCurrent._txt_edittext.getObject()),anywheresoftware.b4a.keywords.Common.Colors.Black);
if (true) return mostCurrent._itempanel;
return null;
}
/**
 * Creates empty wrappers for every view field of this activity; the panel builders and LoadLayout
 * later point them at real views.
 */
public static String  _globals() throws Exception{
mostCurrent._clv = new b4a.example3.customlistview();
mostCurrent._keyboard = new anywheresoftware.b4a.objects.IME();
mostCurrent._viewssetting = new com.views.setting.ViewsSetting();
mostCurrent._itempanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._inputdialog = new anywheresoftware.b4a.agraham.dialogs.InputDialog.CustomLayoutDialog();
mostCurrent._txtpassword = new anywheresoftware.b4a.objects.FloatLabeledEditTextWrapper();
mostCurrent._txt_edittext = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txt_label = new anywheresoftware.b4a.objects.B4XViewWrapper();
mostCurrent._chk2_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._chk2_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._rb3_0 = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._rb3_1 = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._rb3_2 = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._rb_label = new anywheresoftware.b4a.objects.B4XViewWrapper();
mostCurrent._rb_lbl0 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._rb_lbl1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._rb_lbl2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._sld_label1 = new anywheresoftware.b4a.objects.B4XViewWrapper();
mostCurrent._sld_sb = new anywheresoftware.b4a.objects.SeekBarWrapper();
mostCurrent._sld_label2 = new anywheresoftware.b4a.objects.B4XViewWrapper();
return "";
}
/**
 * Reads the text of row 2 (view 1 of its panel), saves it as phonename and closes; the name is
 * written only on this path.
 */
public static String  _mnuback_click() throws Exception{
// Store the edited phone name before closing
mostCurrent._itempanel.setObject((android.view.ViewGroup)(mostCurrent._clv._getpanel((int)(2)).getObject()));
mostCurrent._txt_edittext.setObject((android.widget.EditText)(mostCurrent._itempanel.GetView((int)(1)).getObject()));
mostCurrent._starter._onefunctions._settings._setvalue("phonename",mostCurrent._txt_edittext.getText());
mostCurrent._starter._onefunctions._settings._save();
mostCurrent._activity.Finish();
return "";
}
public static String  _mnukey_click() throws Exception{
_showpassworddialog();
return "";
}
/**
 * Empty.
 */
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Raised for a radio button in row 4; the sender finds the row, and the first of views 0 to 2 that
 * is checked gives the theme index, whatever the checked argument is.
 */
public static String  _rb_checkedchange(boolean _checked) throws Exception{
int _index = 0;
int _j = 0;
anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _rb = null;
_index = mostCurrent._clv._getitemfromview((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)))));
mostCurrent._itempanel.setObject((android.view.ViewGroup)(mostCurrent._clv._getpanel(_index).getObject()));
_rb = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
// The checked radio button's position is the new theme index
{
final int step11 = 1;
final int limit11 = (int) (2);
// A fixed loop over j = 0, 1, 2 with step 1.
for (_j = (int) (0) ; (step11 > 0 && _j <= limit11) || (step11 < 0 && _j >= limit11); _j = ((int)(0 + _j + step11)) ) {
_rb.setObject((android.widget.RadioButton)(mostCurrent._itempanel.GetView(_j).getObject()));
if (_rb.getChecked()) { 
// The position is stored as a byte in the starter and as an int under selectedtheme, then the new
// colors are applied at once.
mostCurrent._starter._themeindex = (byte) (_j);
mostCurrent._starter._onefunctions._settings._setvalue("selectedtheme",(Object)(_j));
mostCurrent._starter._onefunctions._settings._save();
_applythemecolors();
// Stops at the first checked button, so only one theme is saved per event.
if (true) break;
 };
 }
};
return "";
}
/**
 * Changes made in code, such as setValue in _refreshpanels, come with userchanged false and are
 * ignored, so only user drags are saved.
 */
public static String  _sb_valuechanged(int _value,boolean _userchanged) throws Exception{
int _index = 0;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.SeekBarWrapper _sb = null;
if (_userchanged==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
_index = mostCurrent._clv._getitemfromview((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)))));
mostCurrent._itempanel.setObject((android.view.ViewGroup)(mostCurrent._clv._getpanel(_index).getObject()));
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.setObject((android.widget.TextView)(mostCurrent._itempanel.GetView((int)(2)).getObject()));
_sb = new anywheresoftware.b4a.objects.SeekBarWrapper();
_sb.setObject((android.widget.SeekBar)(mostCurrent._itempanel.GetView((int)(1)).getObject()));
// Writes the value into label view 2 and the bar view 1, then saves it as system-msgvol; for
// example, dragging to 7 shows "7" and stores 7.
_lbl.setText(BA.ObjectToCharSequence(_value));
_sb.setValue(_value);
mostCurrent._starter._onefunctions._settings._setvalue("system-msgvol",(Object)(_value));
mostCurrent._starter._onefunctions._settings._save();
return "";
}
/**
 * Starts the password dialog coroutine; it runs until its first WaitFor and then continues when
 * processBA delivers the dialog events.
 */
public static void  _showpassworddialog() throws Exception {
ResumableSub_ShowPwDialog rsub = new ResumableSub_ShowPwDialog(null);
rsub.resume(processBA, null);
}
/**
 * A state machine for the key dialog: each WaitFor or Sleep saves the next state and returns, and
 * resume picks up at that state with the event values in result.
 */
public static class ResumableSub_ShowPwDialog extends BA.ResumableSub {
public ResumableSub_ShowPwDialog(zendarel.iq1.dk.setupuser parent) {
this.parent = parent;
}
zendarel.iq1.dk.setupuser parent;
Object _sf = null;
anywheresoftware.b4a.objects.ButtonWrapper _b = null;
anywheresoftware.b4a.objects.PanelWrapper _dlgpnl = null;
anywheresoftware.b4a.objects.FloatLabeledEditTextWrapper _flt = null;
/**
 * The dialog's response code; only the positive response leads on to storing credentials.
 */
int _res = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Opens the dialog with translated title and button texts and the key icon, sets it to full screen
// width and 260 dip high, and gives it the theme background.
_sf = parent.mostCurrent._inputdialog.ShowAsync(parent.mostCurrent._starter._onefunctions._localizator._translate("dlg_pw_key"),parent.mostCurrent._starter._onefunctions._localizator._translate("dlg_positive"),parent.mostCurrent._starter._onefunctions._localizator._translate("dlg_cancel"),"",mostCurrent.activityBA,(android.graphics.Bitmap)(parent.mostCurrent._starter._iconkey.getObject()),anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._inputdialog.SetSize(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (260)));
parent.mostCurrent._subs._setwindowbackground(mostCurrent.activityBA,_sf,parent.mostCurrent._starter._backgroundcolors[parent.mostCurrent._starter._themeindex],(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
_b = new anywheresoftware.b4a.objects.ButtonWrapper();
// The positive button and the button with code -3 are both set to 110 dip wide, with the accent
// color and white text.
_b = (anywheresoftware.b4a.objects.ButtonWrapper)(parent.mostCurrent._inputdialog.GetButton(anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE));
_b.setWidth(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (110)));
_b.setColor(parent.mostCurrent._starter._accentcolors[parent.mostCurrent._starter._themeindex]);
_b.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_b = new anywheresoftware.b4a.objects.ButtonWrapper();
_b = (anywheresoftware.b4a.objects.ButtonWrapper)(parent.mostCurrent._inputdialog.GetButton((int) (-3)));
_b.setWidth(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (110)));
_b.setColor(parent.mostCurrent._starter._accentcolors[parent.mostCurrent._starter._themeindex]);
_b.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// Waits for dialog_ready on this dialog; the next resume arrives in state 9 with the content panel
// in result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("dialog_ready", processBA, this, _sf);
this.state = 9;
return;
case 9:
this.state = 1;
// The panel arrives in result[0]; the PasswordDialog layout is loaded into it and set to 92
// percent of the width, 4 percent from the left and 400 dip high.
_dlgpnl = (anywheresoftware.b4a.objects.PanelWrapper) result[0];
;
_dlgpnl.LoadLayout("PasswordDialog",mostCurrent.activityBA);
_dlgpnl.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (4),mostCurrent.activityBA));
_dlgpnl.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (92),mostCurrent.activityBA));
_dlgpnl.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (400)));
_dlgpnl.setColor(parent.mostCurrent._starter._panelcolors[parent.mostCurrent._starter._themeindex]);
_flt = new anywheresoftware.b4a.objects.FloatLabeledEditTextWrapper();
// View 0 of the loaded layout is the floating-label field whose inner edit text gets black tints
// and the keyboard.
_flt.setObject((com.wrapp.floatlabelededittext.FloatLabeledEditText)(_dlgpnl.GetView((int) (0)).getObject()));
parent.mostCurrent._subs._settintcolors(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_flt.getEditText().getObject()))),anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Colors.Black);
// The flag is OR-ed into the key field's own input type, so the other flags of that type are kept.
_flt.getEditText().setInputType(anywheresoftware.b4a.keywords.Common.Bit.Or(_flt.getEditText().getInputType(),android.text.InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS));
parent.mostCurrent._txtpassword.setHint(parent.mostCurrent._starter._onefunctions._localizator._translate("dlg_pw_hint"));
parent.mostCurrent._keyboard.ShowKeyboard(_flt.getEditText().getObject());
// Waits for the dialog result; the next resume arrives in state 10 with the response code in
// result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("dialog_result", processBA, this, _sf);
this.state = 10;
return;
case 10:
this.state = 1;
_res = (Integer) result[0];
;
// Waits 100 ms before hiding the keyboard in state 11; state 1 then tests the response.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (100));
this.state = 11;
return;
case 11:
this.state = 1;
;
parent.mostCurrent._keyboard.HideKeyboard(mostCurrent.activityBA);
 if (true) break;

case 1:
this.state = 8;
// Any response other than positive skips to state 8 and ends with nothing saved.
if (_res==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 7;
// An empty key is ignored as well: state 7 then ends the dialog with nothing saved.
if (parent.mostCurrent._txtpassword.getText().length()>0) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
// Derive the connection credentials from the entered key and reconnect
parent.mostCurrent._starter._onefunctions._settings._setvalue("username",parent.mostCurrent._starter._onefunctions._cryptography._getshortcode(parent.mostCurrent._txtpassword.getText()));
parent.mostCurrent._starter._onefunctions._settings._setvalue("password",parent.mostCurrent._starter._onefunctions._cryptography._getcodedigits(parent.mostCurrent._txtpassword.getText()));
parent.mostCurrent._starter._onefunctions._settings._setvalue("port",parent.mostCurrent._starter._onefunctions._cryptography._getheadervalue(parent.mostCurrent._txtpassword.getText()));
// The starter's map is cleared, the MqttService Restart sub is queued, and then the settings are
// saved and the screen is closed.
parent.mostCurrent._starter._map.Clear();
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,"MqttService","Restart");
parent.mostCurrent._starter._onefunctions._settings._save();
parent.mostCurrent._activity.Finish();
 if (true) break;

case 7:
this.state = 8;
;
 if (true) break;

case 8:
// State -1 makes the next pass of the loop return, which ends the coroutine.
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * Empty; the panel of this event reaches ResumableSub_ShowPwDialog through WaitFor in result[0].
 */
public static void  _dialog_ready(anywheresoftware.b4a.objects.PanelWrapper _p) throws Exception{
}
/**
 * Empty; the response code of this event reaches ResumableSub_ShowPwDialog through WaitFor in
 * result[0].
 */
public static void  _dialog_result(int _res) throws Exception{
}
/**
 * Loads every row from its stored source, using the list positions set in _activity_create and the
 * view positions set in the builders.
 */
public static String  _refreshpanels() throws Exception{
anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _rb0 = null;
int _v = 0;
mostCurrent._itempanel.setObject((android.view.ViewGroup)(mostCurrent._clv._getpanel((int)(0)).getObject()));
mostCurrent._txt_edittext.setObject((android.widget.EditText)(mostCurrent._itempanel.GetView((int)(1)).getObject()));
mostCurrent._txt_edittext.setText(BA.ObjectToCharSequence(mostCurrent._mqttservice._phonename));
// Rows 0 and 1 are shown but disabled; row 2 stays editable so the name can be changed and saved
// by _mnuback_click.
mostCurrent._txt_edittext.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._itempanel.setObject((android.view.ViewGroup)(mostCurrent._clv._getpanel((int)(1)).getObject()));
mostCurrent._txt_edittext.setObject((android.widget.EditText)(mostCurrent._itempanel.GetView((int)(1)).getObject()));
mostCurrent._txt_edittext.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Application.getVersionName()));
mostCurrent._txt_edittext.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._itempanel.setObject((android.view.ViewGroup)(mostCurrent._clv._getpanel((int)(2)).getObject()));
mostCurrent._txt_edittext.setObject((android.widget.EditText)(mostCurrent._itempanel.GetView((int)(1)).getObject()));
mostCurrent._txt_edittext.setText(BA.ObjectToCharSequence(mostCurrent._starter._onefunctions._settings._getstring("phonename")));
mostCurrent._itempanel.setObject((android.view.ViewGroup)(mostCurrent._clv._getpanel((int)(3)).getObject()));
mostCurrent._chk2_img.setObject((android.widget.ImageView)(mostCurrent._itempanel.GetView((int)(1)).getObject()));
mostCurrent._chk2_img.setBitmap((android.graphics.Bitmap)(mostCurrent._subs._getonofficon(mostCurrent.activityBA,mostCurrent._starter._onefunctions._settings._getboolean("systemshowhidden")).getObject()));
mostCurrent._itempanel.setObject((android.view.ViewGroup)(mostCurrent._clv._getpanel((int)(4)).getObject()));
_rb0 = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
// The theme index is used directly as the view position, so it has to be 0, 1 or 2, one of the
// three radio buttons; for example, index 2 checks the third button.
_rb0.setObject((android.widget.RadioButton)(mostCurrent._itempanel.GetView((int)(mostCurrent._starter._themeindex)).getObject()));
_rb0.setChecked(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._itempanel.setObject((android.view.ViewGroup)(mostCurrent._clv._getpanel((int)(5)).getObject()));
mostCurrent._sld_sb.setObject((android.widget.SeekBar)(mostCurrent._itempanel.GetView((int)(1)).getObject()));
// The slider and its label view 2 both show the stored volume; setValue here does not save again
// because _sb_valuechanged ignores changes made in code.
_v = mostCurrent._starter._onefunctions._settings._getint("system-msgvol");
mostCurrent._sld_sb.setValue(_v);
mostCurrent._sld_label2.setObject((java.lang.Object)(mostCurrent._itempanel.GetView((int)(2)).getObject()));
mostCurrent._sld_label2.setText(BA.ObjectToCharSequence(_v));
return "";
}
/**
 * Recolors the screen in place after a theme change: the action bar, list background and pressed
 * color, each row's panel, the name field's tint and the three radio buttons.
 */
public static String  _applythemecolors() throws Exception{
mostCurrent._subs._setactionbarcolor(mostCurrent.activityBA,mostCurrent._starter._backgroundcolors[mostCurrent._starter._themeindex]);
mostCurrent._clv._asview().setColor(mostCurrent._starter._backgroundcolors[mostCurrent._starter._themeindex]);
mostCurrent._clv._pressedcolor = mostCurrent._starter._accentcolors[mostCurrent._starter._themeindex];
mostCurrent._itempanel.setObject((android.view.ViewGroup)(mostCurrent._clv._getpanel((int)(0)).getObject()));
mostCurrent._itempanel.setColor(mostCurrent._starter._panelcolors[mostCurrent._starter._themeindex]);
mostCurrent._itempanel.setObject((android.view.ViewGroup)(mostCurrent._clv._getpanel((int)(1)).getObject()));
mostCurrent._itempanel.setColor(mostCurrent._starter._panelcolors[mostCurrent._starter._themeindex]);
mostCurrent._itempanel.setObject((android.view.ViewGroup)(mostCurrent._clv._getpanel((int)(2)).getObject()));
mostCurrent._itempanel.setColor(mostCurrent._starter._panelcolors[mostCurrent._starter._themeindex]);
mostCurrent._txt_edittext.setObject((android.widget.EditText)(mostCurrent._itempanel.GetView((int)(1)).getObject()));
mostCurrent._subs._settintcolors(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._txt_edittext.getObject()))),mostCurrent._starter._accentcolors[mostCurrent._starter._themeindex],mostCurrent._starter._panelcolors[mostCurrent._starter._themeindex]);
mostCurrent._itempanel.setObject((android.view.ViewGroup)(mostCurrent._clv._getpanel((int)(3)).getObject()));
mostCurrent._itempanel.setColor(mostCurrent._starter._panelcolors[mostCurrent._starter._themeindex]);
mostCurrent._itempanel.setObject((android.view.ViewGroup)(mostCurrent._clv._getpanel((int)(4)).getObject()));
mostCurrent._itempanel.setColor(mostCurrent._starter._panelcolors[mostCurrent._starter._themeindex]);
// The single _rb3_0 wrapper is pointed at each of the three radio buttons in turn so each one gets
// the new accent color.
mostCurrent._rb3_0.setObject((android.widget.RadioButton)(mostCurrent._itempanel.GetView((int)(0)).getObject()));
mostCurrent._subs._setradiobuttonstyle(mostCurrent.activityBA,mostCurrent._rb3_0,anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(30)),mostCurrent._starter._accentcolors[mostCurrent._starter._themeindex],anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(2)));
mostCurrent._rb3_0.setObject((android.widget.RadioButton)(mostCurrent._itempanel.GetView((int)(1)).getObject()));
mostCurrent._subs._setradiobuttonstyle(mostCurrent.activityBA,mostCurrent._rb3_0,anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(30)),mostCurrent._starter._accentcolors[mostCurrent._starter._themeindex],anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(2)));
mostCurrent._rb3_0.setObject((android.widget.RadioButton)(mostCurrent._itempanel.GetView((int)(2)).getObject()));
mostCurrent._subs._setradiobuttonstyle(mostCurrent.activityBA,mostCurrent._rb3_0,anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(30)),mostCurrent._starter._accentcolors[mostCurrent._starter._themeindex],anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(2)));
mostCurrent._itempanel.setObject((android.view.ViewGroup)(mostCurrent._clv._getpanel((int)(5)).getObject()));
mostCurrent._itempanel.setColor(mostCurrent._starter._panelcolors[mostCurrent._starter._themeindex]);
return "";
}
}
