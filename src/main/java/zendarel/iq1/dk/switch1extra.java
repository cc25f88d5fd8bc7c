/*
 * Runs an Android settings screen for one switch unit. The lifecycle methods at the top create a
 * process-wide BA and a per-activity BA, then forward each lifecycle, key, menu and permission
 * callback as a named event or hook. The static underscore methods below handle those events.
 * After the first layout, _activity_create builds eight list rows in a fixed order, and _feed
 * fills them by that same row index from the shared _unit and the settings store. Checkbox
 * changes, row clicks and icon picks write settings keyed by the unit label plus a suffix, then
 * save. Two resumable subs run the async password and icon dialogs as state machines that return
 * at each wait and continue when BA resumes them.
 */
package zendarel.iq1.dk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.FloatLabeledEditTextWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;

import b4a.example3.customlistview;

import com.views.setting.ViewsSetting;
import com.wrapp.floatlabelededittext.FloatLabeledEditText;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Static fields hold the process state and the instance that receives events, so every instance
 * shares processBA, _unit and _stricon and only the one in mostCurrent is driven.
 */
public class switch1extra extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause; every static event method reaches its
	 * views through it, so those methods depend on it being non-null.
	 */
	public static switch1extra mostCurrent;
	/**
	 * Reset to false in each onCreate and set by WaitForLayout once the layout has a size; once
	 * set, any poll still queued returns at once.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; passed as firstTime, so
	 * one-time setup such as _unit._initialize runs once per process rather than once per
	 * instance.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak link to an instance that paused without finishing, so the next onCreate can finish it;
     * cleared in onDestroy.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Unit being edited; _setunit replaces it, and its label is the prefix of every settings key
     * written on this screen.
     */
    public static clsunit _unit = null;
    public static ViewsSetting _viewssetting = null;
    /**
     * Tag of the icon row last tapped, for example "-ico_off", later used as the key suffix when
     * an icon is chosen in the picker.
     */
    public static String _stricon = "";

	/**
	 * Created by the first onCreate of the process and reused by later instances; it raises
	 * events, runs hooks and resumes the resumable subs.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA bound to layout, created in afterFirstLayout; it stays null until then,
	 * which lets onResume tell an activity still being created from one being resumed.
	 */
	BA activityBA;
    /**
     * Filled by addMenuItem in call order and turned into real menu entries in
     * onCreateOptionsMenu.
     */
    ArrayList<B4AMenuItem> menuItems;
    ActivityWrapper _activity;
    /**
     * Looked up lazily on the first key press, so subExists runs at most once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

	 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The first instance of the process creates processBA and sets the device scale; later
		// instances instead finish a previous paused instance that is still alive, so two
		// instances are not left running side by side.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "zendarel.iq1.dk", "zendarel.iq1.dk.switch1extra");
			 processBA.loadHtSubs(this.getClass());
		     float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
		     BALayout.setDeviceScale(deviceScale);
		     
		} else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (switch1extra).");
				p.finish();
			}
		}
        // Marked paused and the activityBA link cleared until afterFirstLayout raises
        // activity_resume, so nothing targets a view tree that has not been laid out yet.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so that WaitForLayout polls again for this new instance.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // Layout polling is posted only when the starter helper returns true; otherwise nothing is
        // scheduled here.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))

		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a nonzero width, then pins its layout params to
	 * the measured size and runs afterFirstLayout once on the current instance.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means the first layout pass has not happened yet; row panels take their
			// width from the list, so building them now would give zero-width rows.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured height and width into the layout params, so the root keeps the
			// size it had at first layout.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the per-activity BA and ActivityWrapper, runs process and activity globals, then
	 * raises activity_create followed by activity_resume; it returns early if another instance
	 * became current in the meantime.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "zendarel.iq1.dk", "zendarel.iq1.dk.switch1extra");
		
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // The view id counter is reset, so the views of this instance are numbered from zero.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        mostCurrent._activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "zendarel.iq1.dk.switch1extra", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Globals must run before activity_create, because _globals creates the view wrappers such
        // as _clv that _activity_create then fills.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (switch1extra) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared after the first create, so later instances pass false.
		isFirst = false;
		// Rechecked because mostCurrent can change while activity_create runs; activity_resume is
		// raised only for the instance that is still current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);        
        BA.LogInfo("** Activity (switch1extra) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is reached by reflection, so menu items added during
        // activity_create are picked up; any failure is only logged.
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
	/**
	 * Enables the action bar home button only when an activity_actionbarhomeclick handler exists.
	 * A hook returning true takes over the menu. Otherwise each collected item is added with its
	 * icon and a listener that raises the lower-cased event name plus "_click"; for example
	 * "mnuBack" becomes "mnuback_click", which reaches _mnuback_click.
	 */
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
        } 
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// With no collected items the method returns false, so no options menu is shown.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // Only items flagged addToBar are asked to show in the action bar, and
                    // setShowAsAction is reached by reflection with failures only logged.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 /**
  * Only the home button is handled here; the other items are handled by their own click listeners.
  */
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
/**
 * Always returns true after the hook has had its chance to change the menu, so the menu stays
 * shown.
 */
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
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises the item's event with the item title as the sender and always reports the click as
	 * consumed.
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
		return switch1extra.class;
	}
	/**
	 * The hook runs first. Then, if activity_keypress exists, the back key on API 18 and above is
	 * consumed at once and its event is raised on a later message loop turn. Other keys are
	 * handled synchronously and passed on to the system when the handler does not consume them.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            if (keyCode == KeyEvent.KEYCODE_BACK &&
                android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
                boolean res = new HandleKeyDelayed().runDirectly(keyCode);
                if (res)
                    return true;
            }
        }
		return super.onKeyDown(keyCode, event);
	}
    /**
     * Carries the key code into a posted Runnable for the deferred back key; runDirectly is also
     * used synchronously for other keys.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        /**
         * A null or true result from activity_keypress consumes the key. False on the back key
         * finishes the activity here and still reports it consumed. False on any other key returns
         * false. For example, back with a handler returning false gives finish() and true.
         */
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true) {
                    return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
        
    }
	/**
	 * Same result rule as activity_keypress: a null or true result from activity_keyup consumes
	 * the key, and anything else falls through to the system.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
        }
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent, so later events that call getIntent see it rather than the one
		// that started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Skips instances that never finished creating (_activity null) or are no longer current. It
     * raises activity_pause with UserClosed equal to isFinishing, then detaches mostCurrent. A
     * paused instance that is not finishing is remembered in previousOne.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (switch1extra) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
	
    @Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Posting defers activity_resume to a later message loop turn, after onResume has
        	// returned.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly; when the message runs, it does nothing if the activity has paused
     * or another instance has become current.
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
            BA.LogInfo("** Activity (switch1extra) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
		// The result goes to BA first; the hook then receives only the request and result codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which runs _globals to give mostCurrent fresh view wrappers.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            // The grant result is passed as a boolean; one event is raised per permission.
            Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }

    /**
     * Calls the static initializeProcessGlobals of the package's main class, found by name; for
     * example package zendarel.iq1.dk gives class zendarel.iq1.dk.main. Any reflection failure is
     * rethrown unchecked, which aborts the create.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals")
                    .invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public Common __c = null;
/**
 * Main settings list; rows 0 to 7 are added in _activity_create and addressed by index in _feed,
 * _cb_checkedchange and _clv_itemclick.
 */
public customlistview _clv = null;
public IME _ime = null;
/**
 * The label, image and text wrappers are filled by each LoadLayout of a row, so after all rows are
 * built they point at the last row of their kind; _feed and the click handlers re-point them with
 * setObject before use.
 */
public LabelWrapper _alert_label = null;
/**
 * A single reusable wrapper, pointed at each check box in turn.
 */
public CompoundButtonWrapper.CheckBoxWrapper _checkbox = null;
public LabelWrapper _chk2_lbl = null;
public ImageViewWrapper _chk2_img = null;
public B4XViewWrapper _txt_label = null;
public B4XViewWrapper _txt_edittext = null;
public InputDialog.CustomLayoutDialog _dlcpassword = null;
public FloatLabeledEditTextWrapper _txtpassword = null;
/**
 * List inside the icon picker dialog, filled with 14 icon rows by ResumableSub_Icon_Img_Click.
 */
public customlistview _clvselecticon = null;
public ImageViewWrapper _icononly_img = null;
public InputDialog.CustomLayoutDialog _dlcicon = null;
public LabelWrapper _icon_lbl1 = null;
public ImageViewWrapper _icon_img = null;
public main _main = null;
public starter _starter = null;
public zendarel1 _zendarel1 = null;
public zendarel1extra _zendarel1extra = null;
public mqttservice _mqttservice = null;
public udpservice _udpservice = null;
public subs _subs = null;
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
 * The row order set here is the index contract the other methods rely on: 0 and 1 text rows, 2 and
 * 3 alert rows, 4 and 5 icon rows, 6 and 7 on/off rows. Each builder loads a layout into a new
 * panel, and each panel is added with a string value equal to its index.
 */
public static String _activity_create(boolean firstTime) throws Exception {
    // _unit is initialized with processBA only on the first create of the process.
    if (firstTime) {
        _unit._initialize(processBA);
    }
    mostCurrent._activity.LoadLayout("CustomListViewLayout", mostCurrent.activityBA);
    mostCurrent._activity.setTitle(BA.ObjectToCharSequence(starter._onefunctions._localizator._translate("setup_title")));
    // Adds a menu item whose event prefix is mnuBack, handled by _mnuback_click; the last argument
    // asks for it to appear in the action bar.
    mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence(starter._onefunctions._localizator._translate("mnu_back")),
            "mnuBack", starter._iconback.getObject(), true);
    mostCurrent._clv._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
            _textpanel("setupswitch_lblmac").getObject()), "0");
    mostCurrent._clv._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
            _textpanel("setupswitch_lblname").getObject()), "1");
    mostCurrent._clv._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
            _alertpanel("setupswitch_lbloff").getObject()), "2");
    mostCurrent._clv._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
            _alertpanel("setupswitch_lblon").getObject()), "3");
    mostCurrent._clv._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
            _iconpanel("setupswitch_imgoff", "-ico_off").getObject()), "4");
    mostCurrent._clv._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
            _iconpanel("setupswitch_imgon", "-ico_on").getObject()), "5");
    mostCurrent._clv._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
            _check2panel("system_lblhideunit").getObject()), "6");
    mostCurrent._clv._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
            _check2panel("system_lblmaster").getObject()), "7");
    return "";
}

/**
 * When the user closed the screen, the activity is finished explicitly; the keyboard is hidden in
 * both cases.
 */
public static String _activity_pause(boolean userClosed) throws Exception {
    if (userClosed) {
        mostCurrent._activity.Finish();
    }
    mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
    return "";
}

public static String _activity_resume() throws Exception {
    // Theme colors, picked by starter._themeindex, are reapplied on every resume, and _feed then
    // reloads the values, so changes made elsewhere show up on return.
    subs._setactionbarcolor(mostCurrent.activityBA, starter._backgroundcolors[starter._themeindex]);
    mostCurrent._clv._asview().setColor(starter._backgroundcolors[starter._themeindex]);
    mostCurrent._clv._pressedcolor = starter._accentcolors[starter._themeindex];
    mostCurrent._clvselecticon._pressedcolor = starter._accentcolors[starter._themeindex];
    _feed();
    return "";
}

/**
 * Finds which row holds the sender check box, reads all three boxes of that row, and stores them
 * as one comma string under the unit label plus "alertoff" for row 2 or "alerton" for row 3.
 */
public static String _cb_checkedchange(boolean checked) throws Exception {
    int index = mostCurrent._clv._getitemfromview((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
            Common.Sender(mostCurrent.activityBA)));
    PanelWrapper panel = new PanelWrapper();
    panel.setObject((ViewGroup) mostCurrent._clv._getpanel(index).getObject());
    // the check boxes sit at view indexes 1, 3 and 5 of the alert panel
    String values = "";
    // i takes the values 1, 3 and 5, giving three entries; for example, with the first and third
    // boxes checked the result is "1,0,1," including the trailing comma.
    for (int i = 1; i <= 5; i += 2) {
        mostCurrent._checkbox.setObject((CheckBox) panel.GetView(i).getObject());
        values = mostCurrent._checkbox.getChecked() ? values + "1," : values + "0,";
    }
    // Only rows 2 and 3 map to a setting; any other row writes nothing, but the save below still
    // runs.
    switch (index) {
        case 2:
            starter._onefunctions._settings._setvalue(_unit._getlabel() + "alertoff", values);
            break;
        case 3:
            starter._onefunctions._settings._setvalue(_unit._getlabel() + "alerton", values);
            break;
        default:
            break;
    }
    starter._onefunctions._settings._save();
    return "";
}

/**
 * Row 6 flips the stored hidden flag and its icon. Row 7 turns master on directly but asks for the
 * master password before turning it off. Clicks on any other row are ignored.
 */
public static String _clv_itemclick(int index, Object value) throws Exception {
    PanelWrapper panel = new PanelWrapper();
    panel.setObject((ViewGroup) mostCurrent._clv._getpanel(index).getObject());
    switch (index) {
        case 6: {
            mostCurrent._chk2_img.setObject((ImageView) panel.GetView(1).getObject());
            // For example, a stored false becomes hidden = true; that value is saved and the icon
            // for true is shown.
            boolean hidden = Common.Not(starter._onefunctions._settings._getboolean(_unit._getlabel() + "hidden"));
            starter._onefunctions._settings._setvalue(_unit._getlabel() + "hidden", hidden);
            starter._onefunctions._settings._save();
            mostCurrent._chk2_img.setBitmap(subs._getonofficon(mostCurrent.activityBA, hidden).getObject());
            break;
        }
        case 7: {
            mostCurrent._chk2_img.setObject((ImageView) panel.GetView(1).getObject());
            // When master is already on, turning it off goes through the password dialog, which
            // clears it only for a valid code.
            if (_unit._getmaster()) {
                _showpwdialog((ImageViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(),
                        (ImageView) panel.GetView(1).getObject()));
                break;
            }
            _unit._setmaster(true);
            mostCurrent._chk2_img.setObject((ImageView) panel.GetView(1).getObject());
            mostCurrent._chk2_img.setBitmap(subs._getonofficon(mostCurrent.activityBA, true).getObject());
            // The service is told through a delayed call, so setMaster runs after this event
            // returns; "1" is sent here, while the password dialog sends "0" when it clears
            // master.
            Common.CallSubDelayed3(processBA, mqttservice.getObject(), "setMaster", _unit._getlabel(), "1");
            break;
        }
        default:
            break;
    }
    return "";
}

public static String _clvselecticon_itemclick(int index, Object value) throws Exception {
    // The picked position is stored as a number under the label plus _stricon; for example, label
    // "ABC" with tag "-ico_on" and the fourth icon picked stores 3 under "ABC-ico_on".
    starter._onefunctions._settings._setvalue(_unit._getlabel() + _stricon, index);
    starter._onefunctions._settings._save();
    // -1: positive dialog response
    mostCurrent._dlcicon.CloseDialog(mostCurrent.activityBA, -1);
    _feed();
    return "";
}

/**
 * Builds a 70 dip row from AlertLayout with a translated caption and styles its three check boxes
 * with the theme accent color.
 */
public static PanelWrapper _alertpanel(String caption) throws Exception {
    PanelWrapper panel = new PanelWrapper();
    panel.Initialize(mostCurrent.activityBA, "");
    // The width is taken from the list view when the row is built, which is why rows are built
    // only after the first layout has given the list a size.
    panel.SetLayout(0, 0, mostCurrent._clv._asview().getWidth(), Common.DipToCurrent(70));
    panel.LoadLayout("AlertLayout", mostCurrent.activityBA);
    panel.setColor(starter._panelcolors[starter._themeindex]);
    mostCurrent._alert_label.setText(BA.ObjectToCharSequence(starter._onefunctions._localizator._translate(caption)));
    subs._setcheckboxstyle(mostCurrent.activityBA,
            (CompoundButtonWrapper.CheckBoxWrapper) AbsObjectWrapper.ConvertToWrapper(new CompoundButtonWrapper.CheckBoxWrapper(),
                    (CheckBox) panel.GetView(1).getObject()),
            Colors.Black, 2, starter._accentcolors[starter._themeindex], "Fill", 0, Common.DipToCurrent(20), 0);
    subs._setcheckboxstyle(mostCurrent.activityBA,
            (CompoundButtonWrapper.CheckBoxWrapper) AbsObjectWrapper.ConvertToWrapper(new CompoundButtonWrapper.CheckBoxWrapper(),
                    (CheckBox) panel.GetView(3).getObject()),
            Colors.Black, 2, starter._accentcolors[starter._themeindex], "Fill", 0, Common.DipToCurrent(20), 0);
    subs._setcheckboxstyle(mostCurrent.activityBA,
            (CompoundButtonWrapper.CheckBoxWrapper) AbsObjectWrapper.ConvertToWrapper(new CompoundButtonWrapper.CheckBoxWrapper(),
                    (CheckBox) panel.GetView(5).getObject()),
            Colors.Black, 2, starter._accentcolors[starter._themeindex], "Fill", 0, Common.DipToCurrent(20), 0);
    return panel;
}

/**
 * Builds a 40 dip row from Check2Layout; its image starts as the off icon, and _feed later sets
 * the stored state.
 */
public static PanelWrapper _check2panel(String caption) throws Exception {
    PanelWrapper panel = new PanelWrapper();
    panel.Initialize(mostCurrent.activityBA, "");
    panel.SetLayout(0, 0, mostCurrent._clv._asview().getWidth(), Common.DipToCurrent(40));
    panel.LoadLayout("Check2Layout", mostCurrent.activityBA);
    panel.setColor(starter._panelcolors[starter._themeindex]);
    mostCurrent._chk2_lbl.setText(BA.ObjectToCharSequence(starter._onefunctions._localizator._translate(caption)));
    mostCurrent._chk2_img.setBitmap(starter._iconoff.getObject());
    return panel;
}

public static PanelWrapper _iconpanel(String caption, String image) throws Exception {
    PanelWrapper panel = new PanelWrapper();
    panel.Initialize(mostCurrent.activityBA, "");
    panel.SetLayout(0, 0, mostCurrent._clv._asview().getWidth(), Common.DipToCurrent(70));
    panel.LoadLayout("IconLayout", mostCurrent.activityBA);
    panel.setColor(starter._panelcolors[starter._themeindex]);
    // The tag carries the settings key suffix that _icon_img_click passes to the picker through
    // _stricon.
    mostCurrent._icon_img.setTag(image);
    mostCurrent._icon_lbl1.setText(BA.ObjectToCharSequence(starter._onefunctions._localizator._translate(caption)));
    return panel;
}

/**
 * Builds a 40 dip row from TxtLayout with a translated caption and tints its edit text with the
 * theme accent and panel colors.
 */
public static PanelWrapper _textpanel(String caption) throws Exception {
    PanelWrapper panel = new PanelWrapper();
    panel.Initialize(mostCurrent.activityBA, "");
    panel.SetLayout(0, 0, mostCurrent._clv._asview().getWidth(), Common.DipToCurrent(40));
    panel.LoadLayout("TxtLayout", mostCurrent.activityBA);
    panel.setColor(starter._panelcolors[starter._themeindex]);
    mostCurrent._txt_label.setText(BA.ObjectToCharSequence(starter._onefunctions._localizator._translate(caption)));
    subs._settintcolors(mostCurrent.activityBA,
            (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                    (View) mostCurrent._txt_edittext.getObject()),
            starter._accentcolors[starter._themeindex], starter._panelcolors[starter._themeindex]);
    // The cursor is set to black so it stays visible on the tinted field.
    ViewsSetting.setCursorDrawableColor((EditText) mostCurrent._txt_edittext.getObject(), Colors.Black);
    return panel;
}

/**
 * Runs through the globals event before activity_create; it gives each instance fresh wrappers and
 * clears _stricon.
 */
public static String _globals() throws Exception {
    mostCurrent._clv = new customlistview();
    mostCurrent._ime = new IME();
    mostCurrent._alert_label = new LabelWrapper();
    mostCurrent._checkbox = new CompoundButtonWrapper.CheckBoxWrapper();
    mostCurrent._chk2_lbl = new LabelWrapper();
    mostCurrent._chk2_img = new ImageViewWrapper();
    mostCurrent._txt_label = new B4XViewWrapper();
    mostCurrent._txt_edittext = new B4XViewWrapper();
    mostCurrent._dlcpassword = new InputDialog.CustomLayoutDialog();
    mostCurrent._txtpassword = new FloatLabeledEditTextWrapper();
    mostCurrent._clvselecticon = new customlistview();
    mostCurrent._icononly_img = new ImageViewWrapper();
    mostCurrent._dlcicon = new InputDialog.CustomLayoutDialog();
    mostCurrent._icon_lbl1 = new LabelWrapper();
    mostCurrent._icon_img = new ImageViewWrapper();
    _stricon = "";
    return "";
}

public static void _icon_img_click() throws Exception {
    // Starts the picker flow; the call returns at once while the resumable sub waits for the
    // dialog events.
    new ResumableSub_Icon_Img_Click(null).resume(processBA, null);
}

public static void _dialog_ready(PanelWrapper panel) throws Exception {}

public static void _dialog_result(int result) throws Exception {}

public static String _mnuback_click() throws Exception {
    mostCurrent._activity.Finish();
    return "";
}

/**
 * Creates a new clsunit and ViewsSetting; _unit is initialized later, in _activity_create on the
 * first run.
 */
public static String _process_globals() throws Exception {
    _unit = new clsunit();
    _viewssetting = new ViewsSetting();
    return "";
}

/**
 * Replaces the unit and refreshes the rows at once, so the eight rows must already exist.
 */
public static String _setunit(clsunit unit) throws Exception {
    _unit = unit;
    _feed();
    return "";
}

public static void _showpwdialog(ImageViewWrapper img) throws Exception {
    new ResumableSub_ShowPwDialog(null, img).resume(processBA, null);
}

/**
 * Requires the eight rows from _activity_create. Each block points a shared wrapper at a view
 * inside row n by its fixed view index and writes the value. The label and name in rows 0 and 1
 * are shown read-only.
 */
public static String _feed() throws Exception {
    PanelWrapper panel = new PanelWrapper();
    panel.setObject((ViewGroup) mostCurrent._clv._getpanel(0).getObject());
    mostCurrent._txt_edittext.setObject(panel.GetView(1).getObject());
    mostCurrent._txt_edittext.setText(BA.ObjectToCharSequence(_unit._getlabel()));
    mostCurrent._txt_edittext.setEnabled(false);
    panel.setObject((ViewGroup) mostCurrent._clv._getpanel(1).getObject());
    mostCurrent._txt_edittext.setObject(panel.GetView(1).getObject());
    mostCurrent._txt_edittext.setText(BA.ObjectToCharSequence(_unit._getname()));
    mostCurrent._txt_edittext.setEnabled(false);
    panel.setObject((ViewGroup) mostCurrent._clv._getpanel(2).getObject());
    List list1 = new List();
    // The stored value is split on commas; the default "0,0,0" leaves all three boxes unchecked
    // when nothing has been saved.
    list1.Initialize2(Common.ArrayToList(Regex.Split(",",
            starter._onefunctions._settings._getstringordefault(_unit._getlabel() + "alertoff", "0,0,0"))));
    // With fewer than three parts the boxes are left as they are and Get is never called past the
    // end; for example, "1,0,1" checks the first and third boxes.
    if (list1.getSize() > 2) {
        mostCurrent._checkbox.setObject((CheckBox) panel.GetView(1).getObject());
        mostCurrent._checkbox.setChecked(list1.Get(0).equals("1"));
        mostCurrent._checkbox.setObject((CheckBox) panel.GetView(3).getObject());
        mostCurrent._checkbox.setChecked(list1.Get(1).equals("1"));
        mostCurrent._checkbox.setObject((CheckBox) panel.GetView(5).getObject());
        mostCurrent._checkbox.setChecked(list1.Get(2).equals("1"));
    }
    panel.setObject((ViewGroup) mostCurrent._clv._getpanel(3).getObject());
    List list2 = new List();
    list2.Initialize2(Common.ArrayToList(Regex.Split(",",
            starter._onefunctions._settings._getstringordefault(_unit._getlabel() + "alerton", "0,0,0"))));
    if (list2.getSize() > 2) {
        mostCurrent._checkbox.setObject((CheckBox) panel.GetView(1).getObject());
        mostCurrent._checkbox.setChecked(list2.Get(0).equals("1"));
        mostCurrent._checkbox.setObject((CheckBox) panel.GetView(3).getObject());
        mostCurrent._checkbox.setChecked(list2.Get(1).equals("1"));
        mostCurrent._checkbox.setObject((CheckBox) panel.GetView(5).getObject());
        mostCurrent._checkbox.setChecked(list2.Get(2).equals("1"));
    }
    panel.setObject((ViewGroup) mostCurrent._clv._getpanel(4).getObject());
    mostCurrent._icon_img.setObject((ImageView) panel.GetView(0).getObject());
    // The state argument is 0 for the off-icon row 4 and 1 for the on-icon row 5.
    mostCurrent._icon_img.setBitmap(subs._getswitchicon(mostCurrent.activityBA, 0, _unit._getlabel(), false).getObject());
    panel.setObject((ViewGroup) mostCurrent._clv._getpanel(5).getObject());
    mostCurrent._icon_img.setObject((ImageView) panel.GetView(0).getObject());
    mostCurrent._icon_img.setBitmap(subs._getswitchicon(mostCurrent.activityBA, 1, _unit._getlabel(), false).getObject());
    panel.setObject((ViewGroup) mostCurrent._clv._getpanel(6).getObject());
    mostCurrent._chk2_img.setObject((ImageView) panel.GetView(1).getObject());
    mostCurrent._chk2_img.setBitmap(subs._getonofficon(mostCurrent.activityBA,
            starter._onefunctions._settings._getboolean(_unit._getlabel() + "hidden")).getObject());
    panel.setObject((ViewGroup) mostCurrent._clv._getpanel(7).getObject());
    mostCurrent._chk2_img.setObject((ImageView) panel.GetView(1).getObject());
    mostCurrent._chk2_img.setBitmap(subs._getonofficon(mostCurrent.activityBA, _unit._getmaster()).getObject());
    return "";
}

/**
 * Each break returns from resume after a WaitFor or Sleep, and BA calls resume again with the
 * event arguments in result. The states run as follows: 0 shows the dialog, 5 fills its panel when
 * ready, 6 stores the pressed button, 1 checks the code, 3 clears master, 4 sleeps 100 ms, 7 hides
 * the keyboard, and -1 ends.
 */
public static class ResumableSub_ShowPwDialog extends BA.ResumableSub {
    Object _sf = null;
    ButtonWrapper _b = null;
    PanelWrapper _dlgpnl = null;
    FloatLabeledEditTextWrapper _flt = null;
    int _res = 0;
    switch1extra parent;
    ImageViewWrapper _img;

    /**
     * _showpwdialog passes null as parent; the steps use mostCurrent instead.
     */
    public ResumableSub_ShowPwDialog(switch1extra parent, ImageViewWrapper img) {
        this.parent = parent;
        _img = img;
    }

    @Override
    public void resume(BA ba, Object[] result) throws Exception {
        while (true) {
            switch (state) {
                case -1:
                    break;
                case 0: {
                    state = 1;
                    _sf = mostCurrent._dlcpassword.ShowAsync(starter._onefunctions._localizator._translate("dlg_pw_masterkey"),
                            starter._onefunctions._localizator._translate("dlg_positive"),
                            starter._onefunctions._localizator._translate("dlg_cancel"), "", mostCurrent.activityBA,
                            starter._iconkey.getObject(), true);
                    mostCurrent._dlcpassword.SetSize(Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
                            Common.DipToCurrent(220));
                    subs._setwindowbackground(mostCurrent.activityBA, _sf, starter._backgroundcolors[starter._themeindex], 0,
                            Common.DipToCurrent(10), Common.DipToCurrent(0));
                    // -1: positive button, -3: cancel button
                    _b = new ButtonWrapper();
                    // Both buttons are given the same 110 dip width, the accent color and a fixed
                    // text color.
                    _b = mostCurrent._dlcpassword.GetButton(-1);
                    _b.setWidth(Common.DipToCurrent(110));
                    _b.setColor(starter._accentcolors[starter._themeindex]);
                    _b.setTextColor(-1);
                    _b = new ButtonWrapper();
                    _b = mostCurrent._dlcpassword.GetButton(-3);
                    _b.setWidth(Common.DipToCurrent(110));
                    _b.setColor(starter._accentcolors[starter._themeindex]);
                    _b.setTextColor(-1);
                    // state is set to 5 after WaitFor, so the dialog_ready event resumes the sub
                    // at case 5.
                    Common.WaitFor("dialog_ready", processBA, this, _sf);
                    state = 5;
                    break;
                }
                case 1: {
                    state = 4;
                    // Only the positive button with a code that _iscodevalid accepts for the
                    // stored username goes on to case 3; cancel or a wrong code skips to case 4
                    // and leaves master unchanged.
                    if (_res == -1) {
                        if (starter._onefunctions._cryptography._iscodevalid(mostCurrent._txtpassword.getText(),
                                starter._onefunctions._settings._getstring("username"))) {
                            state = 3;
                        }
                    }
                    continue;
                }
                case 3: {
                    state = 4;
                    _unit._setmaster(false);
                    _img.setBitmap(subs._getonofficon(mostCurrent.activityBA, false).getObject());
                    Common.CallSubDelayed3(processBA, mqttservice.getObject(), "setMaster", _unit._getlabel(), "0");
                    continue;
                }
                case 4:
                    state = -1;
                    // Waits 100 ms before case 7 hides the keyboard.
                    Common.Sleep(mostCurrent.activityBA, this, 100);
                    state = 7;
                    break;
                case 5: {
                    state = 1;
                    // result[0] is the dialog's content panel, delivered by dialog_ready.
                    _dlgpnl = (PanelWrapper) result[0];
                    _dlgpnl.LoadLayout("PasswordDialog", mostCurrent.activityBA);
                    _dlgpnl.setTop(Common.DipToCurrent(5));
                    _dlgpnl.setLeft(Common.PerXToCurrent(4.0F, mostCurrent.activityBA));
                    _dlgpnl.setWidth(Common.PerXToCurrent(92.0F, mostCurrent.activityBA));
                    _dlgpnl.setColor(starter._panelcolors[starter._themeindex]);
                    _flt = new FloatLabeledEditTextWrapper();
                    _flt.setObject((FloatLabeledEditText) _dlgpnl.GetView(0).getObject());
                    subs._settintcolors(mostCurrent.activityBA,
                            (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                                    (View) _flt.getEditText().getObject()),
                            Colors.Black, Colors.Black);
                    mostCurrent._txtpassword.setHint(starter._onefunctions._localizator._translate("dlg_pw_hint"));
                    // Opens the keyboard on the password field so the user can type straight away.
                    mostCurrent._ime.ShowKeyboard(_flt.getEditText().getObject());
                    Common.WaitFor("dialog_result", processBA, this, _sf);
                    state = 6;
                    break;
                }
                case 6:
                    state = 1;
                    // result[0] is the code of the pressed button, which case 1 compares with -1.
                    _res = (Integer) result[0];
                    continue;
                case 7: {
                    state = -1;
                    mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
                    continue;
                }
                default:
                    continue;
            }
            return;
        }
    }
}

/**
 * The states run as follows: 0 reads the tapped icon's tag and shows the picker, 5 loads
 * IconSelectLayout into its panel, 1 sets up the loop, 6/3/7 form the loop test, body and
 * increment, 4 waits for the dialog result, and 8 refreshes the rows.
 */
public static class ResumableSub_Icon_Img_Click extends BA.ResumableSub {
    int limit11;
    int step11;
    ImageViewWrapper _img = null;
    Object _obj = null;
    PanelWrapper _p1 = null;
    PanelWrapper _p2 = null;
    int _c = 0;
    int _res = 0;
    switch1extra parent;

    public ResumableSub_Icon_Img_Click(switch1extra parent) {
        this.parent = parent;
    }

    @Override
    public void resume(BA ba, Object[] result) throws Exception {
        while (true) {
            switch (state) {
                case -1:
                    break;
                case 0: {
                    state = 1;
                    _img = new ImageViewWrapper();
                    _img.setObject((ImageView) Common.Sender(mostCurrent.activityBA));
                    // The sender's tag, for example "-ico_off", becomes the key suffix that
                    // _clvselecticon_itemclick uses.
                    _stricon = BA.ObjectToString(_img.getTag());
                    _obj = mostCurrent._dlcicon.ShowAsync(starter._onefunctions._localizator._translate("dlg_select_icon"), "",
                            starter._onefunctions._localizator._translate("dlg_cancel"), "", mostCurrent.activityBA,
                            (Bitmap) Common.Null, true);
                    mostCurrent._dlcicon.SetSize(Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
                            Common.DipToCurrent(240));
                    Common.WaitFor("dialog_ready", processBA, this, _obj);
                    state = 5;
                    break;
                }
                case 1:
                    state = 4;
                    // _c runs from 0 to 13 inclusive in steps of 1, so 14 icons are added.
                    step11 = 1;
                    limit11 = 13;
                    _c = 0;
                    state = 6;
                    continue;
                case 3: {
                    state = 7;
                    _p2.Initialize(mostCurrent.activityBA, "");
                    _p2.SetLayout(0, 0, mostCurrent._clvselecticon._asview().getWidth(), Common.DipToCurrent(90));
                    _p2.LoadLayout("IconOnlyLayout", mostCurrent.activityBA);
                    _p2.setColor(android.graphics.Color.LTGRAY);
                    // The file name is the number with no decimals; for example, _c = 7 loads
                    // "7.bmp" from assets, scaled to 80 by 80 dip.
                    mostCurrent._icononly_img.setBitmap(Common.LoadBitmapResize(File.getDirAssets(),
                            Common.NumberFormat(_c, 1, 0) + ".bmp", Common.DipToCurrent(80),
                            Common.DipToCurrent(80), true).getObject());
                    _p2.setWidth(Common.DipToCurrent(90));
                    _p2.setHeight(Common.DipToCurrent(90));
                    // The value _c equals the row's position, matching the index that
                    // _clvselecticon_itemclick receives.
                    mostCurrent._clvselecticon._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                            _p2.getObject()), _c);
                    continue;
                }
                case 4:
                    state = -1;
                    Common.WaitFor("dialog_result", processBA, this, _obj);
                    state = 8;
                    break;
                case 5: {
                    state = 1;
                    _p1 = (PanelWrapper) result[0];
                    _p1.LoadLayout("IconSelectLayout", mostCurrent.activityBA);
                    mostCurrent._clvselecticon._asview().setHeight(Common.DipToCurrent(90));
                    mostCurrent._clvselecticon._asview().setWidth(mostCurrent._clv._asview().getWidth());
                    _p2 = new PanelWrapper();
                    continue;
                }
                case 6:
                    state = 4;
                    // The test covers both step signs; with step 1 the loop continues while _c is
                    // 13 or less.
                    if (step11 > 0 && _c <= limit11 || step11 < 0 && _c >= limit11) {
                        state = 3;
                    }
                    continue;
                case 7:
                    state = 6;
                    _c = _c + 0 + step11;
                    continue;
                case 8: {
                    state = -1;
                    // Whether the dialog closed by a pick or by cancel, the rows are refreshed
                    // from the settings.
                    _res = (Integer) result[0];
                    _feed();
                    continue;
                }
                default:
                    continue;
            }
            return;
        }
    }
}
}
