/*
 * A settings screen for one door unit. It builds a scrolling list of sixteen rows: two read-only
 * text rows, nine alert rows with three check boxes each, three on/off rows, a three-way radio row
 * and a slider. It fills these rows from settings whose keys start with the unit's label, and it
 * saves each user change straight away. onCreate creates the process BA and posts WaitForLayout,
 * which waits until the layout has a width and then calls afterFirstLayout; that runs the globals
 * and raises activity_create and activity_resume, which reach _activity_create (builds the rows)
 * and _activity_resume (colours, then _loadunit). The static handlers share state through
 * mostCurrent and reuse wrapper fields such as _currentpanel, and switching the master off runs
 * through an asynchronous password dialog.
 */
package zendarel.iq1.dk;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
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
import anywheresoftware.b4a.objects.SeekBarWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;

import b4a.example3.customlistview;

import com.wrapp.floatlabelededittext.FloatLabeledEditText;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Static handlers reach every view and module through mostCurrent, so they work only while an
 * instance is current; onPause clears it and onCreate and onResume set it.
 */
public class zendarel1extra extends Activity implements B4AActivity {
    /**
     * Set in onCreate and onResume and cleared in onPause; the static handlers dereference it
     * without a null check.
     */
    public static zendarel1extra mostCurrent;
    /**
     * Reset to false in onCreate and set by WaitForLayout once the layout has a width, which stops
     * a second run of afterFirstLayout.
     */
    static boolean afterFirstLayout;
    /**
     * True only for the first activity_create in this process; _activity_create initializes _unit
     * only then, and afterFirstLayout clears the flag afterwards.
     */
    static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
    BALayout layout;
    /**
     * Shared by every instance of this activity; onCreate builds it only while it is still null.
     */
    public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate finishes it,
     * and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Filled lazily on the first key press; null means the handler's existence has not been
     * checked yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public Common __c = null;
    /**
     * The unit being edited; _process_globals creates it and _setunit replaces it. Its label
     * prefixes every settings key here, so a label "A1" reads and writes "A1venttime", "A1lock"
     * and so on.
     */
    public static clsunit _unit = null;
    public customlistview _clv = null;
    public IME _ime = null;
    /**
     * Scratch wrapper: the row builders point it at a freshly made panel, and the handlers repoint
     * it at an existing row, so read it right after setting it.
     */
    public PanelWrapper _currentpanel = null;
    public LabelWrapper _alert_label = null;
    /**
     * Repointed in turn at each of the three check boxes of an alert row, so only its current
     * target matters.
     */
    public B4XViewWrapper _cb = null;
    public LabelWrapper _chk2_lbl = null;
    public ImageViewWrapper _chk2_img = null;
    public B4XViewWrapper _sld_label1 = null;
    public SeekBarWrapper _sld_sb = null;
    public B4XViewWrapper _sld_label2 = null;
    public B4XViewWrapper _txt_label = null;
    public B4XViewWrapper _txt_edittext = null;
    public CompoundButtonWrapper.RadioButtonWrapper _rb3_0 = null;
    public CompoundButtonWrapper.RadioButtonWrapper _rb3_1 = null;
    public CompoundButtonWrapper.RadioButtonWrapper _rb3_2 = null;
    public B4XViewWrapper _rb_label = null;
    public LabelWrapper _rb_lbl0 = null;
    public LabelWrapper _rb_lbl1 = null;
    public LabelWrapper _rb_lbl2 = null;
    /**
     * Shared password dialog; the coroutine in ResumableSub_ShowPwDialog shows it and reads the
     * typed key from _txtpassword.
     */
    public InputDialog.CustomLayoutDialog _dialog = null;
    public FloatLabeledEditTextWrapper _txtpassword = null;
    /**
     * Module fields; _starter supplies settings, translations, colours and icons, _subs the
     * styling helpers, _zendarel1 the door kind name, and _mqttservice receives setMaster calls.
     */
    public main _main = null;
    public starter _starter = null;
    public zendarel1 _zendarel1 = null;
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
     * Returns the activity class itself, not an instance.
     */
    public static Class<?> getObject() {
        return zendarel1extra.class;
    }

    /**
     * Runs before the layout has a size, so it only creates the root BALayout and defers the rest
     * to afterFirstLayout. The first instance in the process builds processBA and stores the
     * display density for scaling. A later instance instead finishes the paused instance kept in
     * previousOne.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "zendarel.iq1.dk", "zendarel.iq1.dk.zendarel1extra");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        } else if (previousOne != null) {
            Activity p = previousOne.get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (zendarel1extra).");
                p.finish();
            }
        }
        // Stays marked paused until afterFirstLayout or ResumeMessage clears the flag.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Drops the link to the older instance's BA before afterFirstLayout installs a new one.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // WaitForLayout is handed to the starter helper, and the first layout check is posted here
        // after 5 ms only when that call returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
            BA.handler.postDelayed(wl, 5);
    }

    /**
     * The second half of creation, called by WaitForLayout once the layout has a width. It returns
     * at once if another instance became current in the meantime. It builds the activity BA and
     * then runs the globals before activity_create, because _activity_create and the row builders
     * use the wrappers that _globals makes. After that it raises activity_resume itself, since the
     * ResumeMessage path in onResume needs activityBA, which was still null then.
     */
    private void afterFirstLayout() {
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "zendarel.iq1.dk", "zendarel.iq1.dk.zendarel1extra");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarts the shared view id counter before this instance creates its views.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode, raises SHELL only on the first create, then CREATE with both BAs and the
        // activity, and rebinds the activity wrapper afterwards.
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "zendarel.iq1.dk.zendarel1extra", processBA, activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (zendarel1extra) Create, isFirst = " + isFirst + " **");
        // Dispatched by name to _activity_create, which builds the sixteen rows.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // Checked again because activity_create can hand over to another instance; in that case
        // this one must not unpause or raise resume.
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (zendarel1extra) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Calls invalidateOptionsMenu through reflection, and only from API 11, so that the menu
        // items added during activity_create get built into the menu.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only collects items; they become real menu entries in onCreateOptionsMenu, which is why
     * afterFirstLayout asks for the menu to be rebuilt.
     */
    @Override
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null)
            menuItems = new ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }

    /**
     * Enables the action bar home button only when a home-click handler exists, and lets a hook
     * take over the whole menu. With no collected items it returns false, so no menu is shown.
     * Each item gets its icon and, when addToBar is set, show-as-action flag 1. The event name is
     * lowercased, so the item "mnuBack" raises "mnuback_click", which reaches _mnuback_click.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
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
        if (menuItems == null)
            return false;
        for (B4AMenuItem bmi : menuItems) {
            MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
                try {
                    if (bmi.addToBar) {
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The listener raises the event with the item title as sender and always reports the
            // click as handled.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar home button is turned into the activity_actionbarhomeclick event; any
        // other item falls through to the platform.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        } else
            return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Always returns true, so the menu is shown whatever the hook does.
        processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        processBA.runHook("onstart", this, null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }

    @Override
    public void onWindowFocusChanged(final boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The event is raised only when a handler exists, so a missing handler costs no dispatch.
        if (processBA.subExists("activity_windowfocuschanged"))
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }

    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    /**
     * A hook gets the first chance. With an activity_keypress handler, BACK on API 18 and later is
     * posted to run after this method returns and is always consumed here; if the handler then
     * returns false, HandleKeyDelayed finishes the activity. Other keys run the handler at once.
     * For example, volume up makes _activity_keypress return true, so the key is consumed and the
     * system volume stays as it is. Unhandled keys go to the platform.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            if (keyCode == KeyCodes.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            } else {
                if (new HandleKeyDelayed().runDirectly(keyCode))
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            // A null result is counted as handled, just as true is.
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent, so later getIntent calls return the newest one.
        this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }

    /**
     * Does nothing before afterFirstLayout has created _activity, or for an instance that is no
     * longer current. It closes open message boxes and raises activity_pause with isFinishing as
     * the user-closed flag. It then clears mostCurrent so the static handlers stop running, and
     * keeps a non-finishing instance in previousOne so that the next onCreate can finish it.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
            return;
        Msgbox.dismiss(true);
        BA.LogInfo("** Activity (zendarel1extra) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the link even if previousOne held a different instance.
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Makes this instance current before the resume event is queued, because ResumeMessage
        // checks against mostCurrent.
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
            // Posted instead of raised directly, so activity_resume runs after the platform's
            // resume work is done.
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes the result to the framework first; the hook receives only the request and result
        // codes.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }

    /**
     * The "globals" event reaches _globals, which creates fresh view wrappers for this instance.
     */
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            // One event is raised per permission in the order received.
            Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
            // Sent through the cross-thread path, carrying the permission name and whether it was
            // granted; grantResults must be at least as long as permissions.
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
        }
    }

    /**
     * Looks up the main class of the app's package by name and calls its initializeProcessGlobals;
     * any failure, including a missing class or method, is rethrown unchecked.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Only the first create in the process initializes _unit. The method loads the list layout,
     * sets the translated title and adds the back menu item with its icon shown in the bar. It
     * then adds sixteen rows whose values "0" to "15" match their positions. _loadunit,
     * _clv_itemclick, _cb_checkedchange and _sb_valuechanged all find rows by these positions, so
     * reordering rows means changing all of them. Values are filled in later by _activity_resume,
     * which calls _loadunit.
     */
    public static String _activity_create(boolean _firsttime) throws Exception {
        if (_firsttime) {
            _unit._initialize(processBA);
        }
        mostCurrent._activity.LoadLayout("CustomListViewLayout", mostCurrent.activityBA);
        mostCurrent._activity.setTitle(BA.ObjectToCharSequence(mostCurrent._starter._onefunctions._localizator._translate("setup_title")));
        mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence(mostCurrent._starter._onefunctions._localizator._translate("mnu_back")), "mnuBack", mostCurrent._starter._iconback.getObject(), true);
        // Each builder returns _currentpanel, and its view is wrapped and added before the next
        // builder reuses the same wrapper. The text, alert and slider builders show their key as
        // given, while the check and radio builders translate it.
        mostCurrent._clv._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _textpanel("setupdoortec1_lblmac").getObject()), "0");
        mostCurrent._clv._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _textpanel("setupdoortec1_lblname").getObject()), "1");
        mostCurrent._clv._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _alertpanel("setupdoortec1_lbl_closed").getObject()), "2");
        mostCurrent._clv._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _alertpanel("setupdoortec1_lbl_open").getObject()), "3");
        mostCurrent._clv._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _alertpanel("setupdoortec1_lbl_openerror").getObject()), "4");
        mostCurrent._clv._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _alertpanel("setupdoortec1_lbl_openfoto").getObject()), "5");
        mostCurrent._clv._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _alertpanel("setupdoortec1_lbl_movingup").getObject()), "6");
        mostCurrent._clv._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _alertpanel("setupdoortec1_lbl_movinguperror").getObject()), "7");
        mostCurrent._clv._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _alertpanel("setupdoortec1_lbl_movingupfoto").getObject()), "8");
        mostCurrent._clv._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _alertpanel("setupdoortec1_lbl_movingdown").getObject()), "9");
        mostCurrent._clv._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _alertpanel("setupdoortec1_lbl_stopped").getObject()), "10");
        mostCurrent._clv._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _check2panel("setupdoortec1_lbl_freeze").getObject()), "11");
        mostCurrent._clv._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _radio3panel("setupdoortec1_lbl_lock", "setupdoortec1_lbl_lock_0", "setupdoortec1_lbl_lock_1", "setupdoortec1_lbl_lock_2").getObject()), "12");
        // The slider's maximum of 9 matches the upper clamp in _activity_keypress.
        mostCurrent._clv._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _sliderpanel("setupdoortec1_lbl_vent", 9).getObject()), "13");
        mostCurrent._clv._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _check2panel("system_lblhideunit").getObject()), "14");
        mostCurrent._clv._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _check2panel("system_lblmaster").getObject()), "15");
        return "";
    }

    /**
     * Volume down and volume up step the stored vent time by one, keeping it within 0 to 9. Then
     * the method saves the value and reloads the rows, so the slider follows. For example, a
     * stored 0 with volume down gives -1, which fails the check, so 0 is saved again; a stored 9
     * with volume up gives 10, which is clamped to 9. Any other key returns false, so the platform
     * handles it, and HandleKeyDelayed finishes the activity on BACK.
     */
    public static boolean _activity_keypress(int _keycode) throws Exception {
        int _n = 0;
        // only the volume keys change the vent time
        if (_keycode != KeyCodes.KEYCODE_VOLUME_DOWN && _keycode != KeyCodes.KEYCODE_VOLUME_UP) {
            return false;
        }
        int _current = mostCurrent._starter._onefunctions._settings._getint(_unit._getlabel() + "venttime");
        switch (BA.switchObjectToInt(_keycode, KeyCodes.KEYCODE_VOLUME_DOWN, KeyCodes.KEYCODE_VOLUME_UP)) {
            case 0: {
                int _lower = _current - 1;
                if (_lower >= 0) {
                    _n = _lower;
                }
                break;
            }
            case 1: {
                _n = _current + 1;
                if (_n > 9) {
                    _n = 9;
                }
                break;
            }
            default:
                _n = _current;
                break;
        }
        mostCurrent._starter._onefunctions._settings._setvalue(_unit._getlabel() + "venttime", _n);
        mostCurrent._starter._onefunctions._settings._save();
        _loadunit();
        return true;
    }

    /**
     * Hides the soft keyboard so it does not stay open over the next screen.
     */
    public static String _activity_pause(boolean _userclosed) throws Exception {
        mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
        return "";
    }

    /**
     * Applies the theme colours picked by _themeindex to the action bar, the list background and
     * the pressed-row colour, then reloads every value. Settings changed elsewhere therefore show
     * each time the screen returns.
     */
    public static String _activity_resume() throws Exception {
        mostCurrent._subs._setactionbarcolor(mostCurrent.activityBA, mostCurrent._starter._backgroundcolors[mostCurrent._starter._themeindex]);
        mostCurrent._clv._asview().setColor(mostCurrent._starter._backgroundcolors[mostCurrent._starter._themeindex]);
        mostCurrent._clv._pressedcolor = mostCurrent._starter._accentcolors[mostCurrent._starter._themeindex];
        _loadunit();
        return "";
    }

    /**
     * Finds the row of the check box that raised the event and reads that row's three boxes into a
     * flag string. For example, first and third ticked gives "1,0,1,". _loadunit reads only the
     * first three pieces, so the trailing comma does no harm. Rows 2 to 10 map to their own alert
     * keys. For any other row no key is set, but the settings are still saved.
     */
    public static String _cb_checkedchange(boolean _checked) throws Exception {
        int _n = mostCurrent._clv._getitemfromview((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), Common.Sender(mostCurrent.activityBA)));
        mostCurrent._currentpanel.setObject((ViewGroup) mostCurrent._clv._getpanel(_n).getObject());
        String _s = "";
        // the check boxes of an alert row are views 1, 3 and 5
        for (int _i = 1; _i <= 5; _i += 2) {
            mostCurrent._cb.setObject(mostCurrent._currentpanel.GetView(_i).getObject());
            if (mostCurrent._cb.getChecked()) {
                _s = _s + "1,";
            } else {
                _s = _s + "0,";
            }
        }
        switch (_n) {
            case 2:
                mostCurrent._starter._onefunctions._settings._setvalue(_unit._getlabel() + "alertclosed", _s);
                break;
            case 3:
                mostCurrent._starter._onefunctions._settings._setvalue(_unit._getlabel() + "alertopen", _s);
                break;
            case 4:
                mostCurrent._starter._onefunctions._settings._setvalue(_unit._getlabel() + "alertopenaftererror", _s);
                break;
            case 5:
                mostCurrent._starter._onefunctions._settings._setvalue(_unit._getlabel() + "alertopenafterfoto", _s);
                break;
            case 6:
                mostCurrent._starter._onefunctions._settings._setvalue(_unit._getlabel() + "alertopening", _s);
                break;
            case 7:
                mostCurrent._starter._onefunctions._settings._setvalue(_unit._getlabel() + "alertopeningaftererror", _s);
                break;
            case 8:
                mostCurrent._starter._onefunctions._settings._setvalue(_unit._getlabel() + "alertopeningafterfoto", _s);
                break;
            case 9:
                mostCurrent._starter._onefunctions._settings._setvalue(_unit._getlabel() + "alertclosing", _s);
                break;
            case 10:
                mostCurrent._starter._onefunctions._settings._setvalue(_unit._getlabel() + "alertstopped", _s);
                break;
            default:
                break;
        }
        mostCurrent._starter._onefunctions._settings._save();
        return "";
    }

    /**
     * Rows 11 and 14 flip the freeze and hidden flags, save them and swap the on/off icon at view
     * 1. Row 12 cycles the lock setting: a stored 2 becomes (2+1)%3 = 0, and radio view 0 is
     * checked, so the row's radio buttons must be views 0 to 2. Row 15 turns the master on at once
     * and queues setMaster with the unit label and "1" to the MQTT service. Turning the master off
     * instead goes through the password dialog. Clicks on other rows do nothing here.
     */
    public static String _clv_itemclick(int _index, Object _value) throws Exception {
        // A new wrapper is made here, so the panel that the row builders added to the list is
        // never rewrapped by this handler.
        mostCurrent._currentpanel = new PanelWrapper();
        mostCurrent._currentpanel.setObject((ViewGroup) mostCurrent._clv._getpanel(_index).getObject());
        switch (_index) {
            case 11: {
                mostCurrent._chk2_img.setObject((ImageView) mostCurrent._currentpanel.GetView(1).getObject());
                boolean _rc = Common.Not(mostCurrent._starter._onefunctions._settings._getboolean(_unit._getlabel() + "freeze"));
                mostCurrent._starter._onefunctions._settings._setvalue(_unit._getlabel() + "freeze", _rc);
                mostCurrent._starter._onefunctions._settings._save();
                mostCurrent._chk2_img.setBitmap(mostCurrent._subs._getonofficon(mostCurrent.activityBA, _rc).getObject());
                break;
            }
            case 12: {
                CompoundButtonWrapper.RadioButtonWrapper _rb = new CompoundButtonWrapper.RadioButtonWrapper();
                int _rc = (mostCurrent._starter._onefunctions._settings._getint(_unit._getlabel() + "lock") + 1) % 3;
                mostCurrent._starter._onefunctions._settings._setvalue(_unit._getlabel() + "lock", _rc);
                mostCurrent._starter._onefunctions._settings._save();
                _rb.setObject((RadioButton) mostCurrent._currentpanel.GetView(_rc).getObject());
                _rb.setChecked(true);
                break;
            }
            case 14: {
                mostCurrent._chk2_img.setObject((ImageView) mostCurrent._currentpanel.GetView(1).getObject());
                boolean _rc = Common.Not(mostCurrent._starter._onefunctions._settings._getboolean(_unit._getlabel() + "hidden"));
                mostCurrent._starter._onefunctions._settings._setvalue(_unit._getlabel() + "hidden", _rc);
                mostCurrent._starter._onefunctions._settings._save();
                mostCurrent._chk2_img.setBitmap(mostCurrent._subs._getonofficon(mostCurrent.activityBA, _rc).getObject());
                break;
            }
            case 15: {
                mostCurrent._chk2_img.setObject((ImageView) mostCurrent._currentpanel.GetView(1).getObject());
                if (_unit._getmaster()) {
                    // switching the master off needs the master key
                    _showpwdialog((ImageViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(), (ImageView) mostCurrent._currentpanel.GetView(1).getObject()));
                    break;
                }
                _unit._setmaster(true);
                mostCurrent._chk2_img.setObject((ImageView) mostCurrent._currentpanel.GetView(1).getObject());
                mostCurrent._chk2_img.setBitmap(mostCurrent._subs._getonofficon(mostCurrent.activityBA, true).getObject());
                Common.CallSubDelayed3(processBA, mostCurrent._mqttservice.getObject(), "setMaster", _unit._getlabel(), "1");
                break;
            }
            default:
                break;
        }
        return "";
    }

    /**
     * Builds a 70 dip row as wide as the list from AlertLayout. It styles the check boxes at views
     * 1, 3 and 5, the same positions that _cb_checkedchange and _loadunit read, so the layout must
     * keep them there. The label shows _lbl untranslated.
     */
    public static PanelWrapper _alertpanel(String _lbl) throws Exception {
        mostCurrent._currentpanel.Initialize(mostCurrent.activityBA, "");
        mostCurrent._currentpanel.SetLayout(0, 0, mostCurrent._clv._asview().getWidth(), Common.DipToCurrent(70));
        mostCurrent._currentpanel.LoadLayout("AlertLayout", mostCurrent.activityBA);
        mostCurrent._currentpanel.setColor(mostCurrent._starter._panelcolors[mostCurrent._starter._themeindex]);
        mostCurrent._alert_label.setText(BA.ObjectToCharSequence(_lbl));
        mostCurrent._subs._setcheckboxstyle(mostCurrent.activityBA, (CompoundButtonWrapper.CheckBoxWrapper) AbsObjectWrapper.ConvertToWrapper(new CompoundButtonWrapper.CheckBoxWrapper(), (CheckBox) mostCurrent._currentpanel.GetView(1).getObject()), Colors.Black, 2, mostCurrent._starter._accentcolors[mostCurrent._starter._themeindex], "Fill", 0, Common.DipToCurrent(20), Colors.Transparent);
        mostCurrent._subs._setcheckboxstyle(mostCurrent.activityBA, (CompoundButtonWrapper.CheckBoxWrapper) AbsObjectWrapper.ConvertToWrapper(new CompoundButtonWrapper.CheckBoxWrapper(), (CheckBox) mostCurrent._currentpanel.GetView(3).getObject()), Colors.Black, 2, mostCurrent._starter._accentcolors[mostCurrent._starter._themeindex], "Fill", 0, Common.DipToCurrent(20), Colors.Transparent);
        mostCurrent._subs._setcheckboxstyle(mostCurrent.activityBA, (CompoundButtonWrapper.CheckBoxWrapper) AbsObjectWrapper.ConvertToWrapper(new CompoundButtonWrapper.CheckBoxWrapper(), (CheckBox) mostCurrent._currentpanel.GetView(5).getObject()), Colors.Black, 2, mostCurrent._starter._accentcolors[mostCurrent._starter._themeindex], "Fill", 0, Common.DipToCurrent(20), Colors.Transparent);
        return mostCurrent._currentpanel;
    }

    /**
     * Starts from a new wrapper, unlike the other builders. The icon always starts at off, and
     * _loadunit later sets the real state.
     */
    public static PanelWrapper _check2panel(String _txt) throws Exception {
        mostCurrent._currentpanel = new PanelWrapper();
        mostCurrent._currentpanel.Initialize(mostCurrent.activityBA, "");
        mostCurrent._currentpanel.SetLayout(0, 0, mostCurrent._clv._asview().getWidth(), Common.DipToCurrent(40));
        mostCurrent._currentpanel.LoadLayout("Check2Layout", mostCurrent.activityBA);
        mostCurrent._currentpanel.setColor(mostCurrent._starter._panelcolors[mostCurrent._starter._themeindex]);
        mostCurrent._chk2_lbl.setText(BA.ObjectToCharSequence(mostCurrent._starter._onefunctions._localizator._translate(_txt)));
        mostCurrent._chk2_img.setBitmap(mostCurrent._starter._iconoff.getObject());
        return mostCurrent._currentpanel;
    }

    /**
     * Translates the title and the three option labels, and styles the three radio buttons that
     * loading Radio3Layout is expected to bind. Other code finds these buttons as views 0 to 2 of
     * the row.
     */
    public static PanelWrapper _radio3panel(String _txt, String _rb0, String _rb1, String _rb2) throws Exception {
        mostCurrent._currentpanel.Initialize(mostCurrent.activityBA, "");
        mostCurrent._currentpanel.SetLayout(0, 0, mostCurrent._clv._asview().getWidth(), Common.DipToCurrent(40));
        mostCurrent._currentpanel.LoadLayout("Radio3Layout", mostCurrent.activityBA);
        mostCurrent._currentpanel.setColor(mostCurrent._starter._panelcolors[mostCurrent._starter._themeindex]);
        mostCurrent._rb_label.setText(BA.ObjectToCharSequence(mostCurrent._starter._onefunctions._localizator._translate(_txt)));
        mostCurrent._rb_lbl0.setText(BA.ObjectToCharSequence(mostCurrent._starter._onefunctions._localizator._translate(_rb0)));
        mostCurrent._rb_lbl1.setText(BA.ObjectToCharSequence(mostCurrent._starter._onefunctions._localizator._translate(_rb1)));
        mostCurrent._rb_lbl2.setText(BA.ObjectToCharSequence(mostCurrent._starter._onefunctions._localizator._translate(_rb2)));
        mostCurrent._subs._setradiobuttonstyle(mostCurrent.activityBA, mostCurrent._rb3_0, Colors.Black, Common.DipToCurrent(30), mostCurrent._starter._accentcolors[mostCurrent._starter._themeindex], Colors.Transparent, Common.DipToCurrent(2));
        mostCurrent._subs._setradiobuttonstyle(mostCurrent.activityBA, mostCurrent._rb3_1, Colors.Black, Common.DipToCurrent(30), mostCurrent._starter._accentcolors[mostCurrent._starter._themeindex], Colors.Transparent, Common.DipToCurrent(2));
        mostCurrent._subs._setradiobuttonstyle(mostCurrent.activityBA, mostCurrent._rb3_2, Colors.Black, Common.DipToCurrent(30), mostCurrent._starter._accentcolors[mostCurrent._starter._themeindex], Colors.Transparent, Common.DipToCurrent(2));
        return mostCurrent._currentpanel;
    }

    /**
     * Sets only the label and the maximum; _loadunit sets the stored value afterwards.
     */
    public static PanelWrapper _sliderpanel(String _txt, int _max) throws Exception {
        mostCurrent._currentpanel.Initialize(mostCurrent.activityBA, "");
        mostCurrent._currentpanel.SetLayout(0, 0, mostCurrent._clv._asview().getWidth(), Common.DipToCurrent(40));
        mostCurrent._currentpanel.LoadLayout("SliderLayout", mostCurrent.activityBA);
        mostCurrent._currentpanel.setColor(mostCurrent._starter._panelcolors[mostCurrent._starter._themeindex]);
        mostCurrent._sld_label1.setText(BA.ObjectToCharSequence(_txt));
        mostCurrent._sld_sb.setMax(_max);
        return mostCurrent._currentpanel;
    }

    /**
     * The text row's edit field is view 1; _loadunit fills it and disables it.
     */
    public static PanelWrapper _textpanel(String _txt) throws Exception {
        mostCurrent._currentpanel.Initialize(mostCurrent.activityBA, "");
        mostCurrent._currentpanel.SetLayout(0, 0, mostCurrent._clv._asview().getWidth(), Common.DipToCurrent(40));
        mostCurrent._currentpanel.LoadLayout("TxtLayout", mostCurrent.activityBA);
        mostCurrent._currentpanel.setColor(mostCurrent._starter._panelcolors[mostCurrent._starter._themeindex]);
        mostCurrent._txt_label.setText(BA.ObjectToCharSequence(_txt));
        return mostCurrent._currentpanel;
    }

    /**
     * Runs through initializeGlobals before activity_create, giving each activity instance its own
     * wrappers so that none still points at an older instance's views.
     */
    public static String _globals() throws Exception {
        mostCurrent._clv = new customlistview();
        mostCurrent._ime = new IME();
        mostCurrent._currentpanel = new PanelWrapper();
        mostCurrent._alert_label = new LabelWrapper();
        mostCurrent._cb = new B4XViewWrapper();
        mostCurrent._chk2_lbl = new LabelWrapper();
        mostCurrent._chk2_img = new ImageViewWrapper();
        mostCurrent._sld_label1 = new B4XViewWrapper();
        mostCurrent._sld_sb = new SeekBarWrapper();
        mostCurrent._sld_label2 = new B4XViewWrapper();
        mostCurrent._txt_label = new B4XViewWrapper();
        mostCurrent._txt_edittext = new B4XViewWrapper();
        mostCurrent._rb3_0 = new CompoundButtonWrapper.RadioButtonWrapper();
        mostCurrent._rb3_1 = new CompoundButtonWrapper.RadioButtonWrapper();
        mostCurrent._rb3_2 = new CompoundButtonWrapper.RadioButtonWrapper();
        mostCurrent._rb_label = new B4XViewWrapper();
        mostCurrent._rb_lbl0 = new LabelWrapper();
        mostCurrent._rb_lbl1 = new LabelWrapper();
        mostCurrent._rb_lbl2 = new LabelWrapper();
        mostCurrent._dialog = new InputDialog.CustomLayoutDialog();
        mostCurrent._txtpassword = new FloatLabeledEditTextWrapper();
        return "";
    }

    public static String _mnuback_click() throws Exception {
        // Finishing here makes onPause raise activity_pause with the user-closed flag set to true.
        mostCurrent._activity.Finish();
        return "";
    }

    public static String _process_globals() throws Exception {
        // The unit starts as a blank clsunit until _setunit supplies the real one.
        _unit = new clsunit();
        return "";
    }

    /**
     * Finds the row of the sender, scans radio views 0 to 2 and saves the index of the first
     * checked one as the lock value; for example, ticking the third button saves 2. If none is
     * checked, nothing is saved.
     */
    public static String _rb_checkedchange(boolean _checked) throws Exception {
        int _n = mostCurrent._clv._getitemfromview((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), Common.Sender(mostCurrent.activityBA)));
        mostCurrent._currentpanel.setObject((ViewGroup) mostCurrent._clv._getpanel(_n).getObject());
        CompoundButtonWrapper.RadioButtonWrapper _rb = new CompoundButtonWrapper.RadioButtonWrapper();
        for (int _i = 0; _i <= 2; _i++) {
            _rb.setObject((RadioButton) mostCurrent._currentpanel.GetView(_i).getObject());
            if (_rb.getChecked()) {
                mostCurrent._starter._onefunctions._settings._setvalue(_unit._getlabel() + "lock", _i);
                mostCurrent._starter._onefunctions._settings._save();
                break;
            }
        }
        return "";
    }

    /**
     * Always works on row 13, whatever the sender. The number label at view 2 is updated on every
     * change, but the value is saved only when the user moved the bar. A value set by _loadunit
     * therefore updates the label without writing the setting back.
     */
    public static String _sb_valuechanged(int _value, boolean _userchanged) throws Exception {
        mostCurrent._currentpanel.setObject((ViewGroup) mostCurrent._clv._getpanel(13).getObject());
        LabelWrapper _lbl = new LabelWrapper();
        _lbl.setObject((TextView) mostCurrent._currentpanel.GetView(2).getObject());
        SeekBarWrapper _sbp = new SeekBarWrapper();
        _sbp.setObject((SeekBar) mostCurrent._currentpanel.GetView(1).getObject());
        _lbl.setText(BA.ObjectToCharSequence(Integer.valueOf(_value)));
        if (_userchanged) {
            _sbp.setValue(_value);
            mostCurrent._starter._onefunctions._settings._setvalue(_unit._getlabel() + "venttime", _value);
            mostCurrent._starter._onefunctions._settings._save();
        }
        return "";
    }

    /**
     * Replaces the edited unit and reloads the rows at once. That reload dereferences mostCurrent,
     * so this must be called while the activity is current.
     */
    public static String _setunit(clsunit _u) throws Exception {
        _unit = _u;
        _loadunit();
        return "";
    }

    /**
     * Starts the password coroutine without a parent; it runs until its first wait and then
     * returns to the caller.
     */
    public static void _showpwdialog(ImageViewWrapper _img) throws Exception {
        ResumableSub_ShowPwDialog rsub = new ResumableSub_ShowPwDialog(null, _img);
        rsub.resume(processBA, null);
    }

    // Asks for the master key and switches the master off when it is valid.
    public static class ResumableSub_ShowPwDialog extends BA.ResumableSub {
        /**
         * The image passed in is the master row's icon, which state 3 switches to off.
         */
        public ResumableSub_ShowPwDialog(zendarel1extra parent, ImageViewWrapper _img) {
            this.parent = parent;
            this._img = _img;
        }

        zendarel1extra parent;
        ImageViewWrapper _img;
        /**
         * Handle of the shown dialog; both waits are tied to it.
         */
        Object _sf = null;
        ButtonWrapper _b = null;
        PanelWrapper _dlgpnl = null;
        FloatLabeledEditTextWrapper _flt = null;
        /**
         * The dialog response; it stays 0 until state 6 stores it.
         */
        int _res = 0;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        // The dialog takes the full screen width and a height of 220 dip, with
                        // both buttons styled the same, 110 dip wide and in the accent colour.
                        _sf = mostCurrent._dialog.ShowAsync(mostCurrent._starter._onefunctions._localizator._translate("dlg_pw_masterkey"), mostCurrent._starter._onefunctions._localizator._translate("dlg_positive"), mostCurrent._starter._onefunctions._localizator._translate("dlg_cancel"), "", mostCurrent.activityBA, mostCurrent._starter._iconkey.getObject(), true);
                        mostCurrent._dialog.SetSize(Common.PerXToCurrent(100.0F, mostCurrent.activityBA), Common.DipToCurrent(220));
                        mostCurrent._subs._setwindowbackground(mostCurrent.activityBA, _sf, mostCurrent._starter._backgroundcolors[mostCurrent._starter._themeindex], 0, Common.DipToCurrent(10), Common.DipToCurrent(0));
                        _b = new ButtonWrapper();
                        _b = mostCurrent._dialog.GetButton(DialogResponse.POSITIVE);
                        _b.setWidth(Common.DipToCurrent(110));
                        _b.setColor(mostCurrent._starter._accentcolors[mostCurrent._starter._themeindex]);
                        _b.setTextColor(Colors.White);
                        _b = new ButtonWrapper();
                        _b = mostCurrent._dialog.GetButton(DialogResponse.CANCEL);
                        _b.setWidth(Common.DipToCurrent(110));
                        _b.setColor(mostCurrent._starter._accentcolors[mostCurrent._starter._themeindex]);
                        _b.setTextColor(Colors.White);
                        Common.WaitFor("dialog_ready", processBA, this, _sf);
                        this.state = 5;
                        // Returning here pauses the machine; resume is called again with the
                        // dialog panel in result[0].
                        return;

                    case 5:
                        this.state = 1;
                        _dlgpnl = (PanelWrapper) result[0];
                        // The password layout is loaded into the panel from the dialog_ready wait
                        // and placed 4 percent in from the left with 92 percent of the width.
                        _dlgpnl.LoadLayout("PasswordDialog", mostCurrent.activityBA);
                        _dlgpnl.setTop(Common.DipToCurrent(5));
                        _dlgpnl.setLeft(Common.PerXToCurrent(4.0F, mostCurrent.activityBA));
                        _dlgpnl.setWidth(Common.PerXToCurrent(92.0F, mostCurrent.activityBA));
                        _dlgpnl.setColor(mostCurrent._starter._panelcolors[mostCurrent._starter._themeindex]);
                        _flt = new FloatLabeledEditTextWrapper();
                        _flt.setObject((FloatLabeledEditText) _dlgpnl.GetView(0).getObject());
                        mostCurrent._subs._settintcolors(mostCurrent.activityBA, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _flt.getEditText().getObject()), Colors.Black, Colors.Black);
                        // The typed key is read later from _txtpassword, so the PasswordDialog
                        // layout must bind that field, while the keyboard is shown for the edit
                        // text at view 0.
                        mostCurrent._txtpassword.setHint(mostCurrent._starter._onefunctions._localizator._translate("dlg_pw_hint"));
                        mostCurrent._ime.ShowKeyboard(_flt.getEditText().getObject());
                        Common.WaitFor("dialog_result", processBA, this, _sf);
                        this.state = 6;
                        return;

                    case 6:
                        this.state = 1;
                        // The dialog_result wait delivers the pressed button as a boxed Integer.
                        _res = (Integer) result[0];
                        break;

                    case 1:
                        this.state = 4;
                        if (_res == DialogResponse.POSITIVE) {
                            // The key is checked together with the stored username setting; only a
                            // positive button with a valid key reaches state 3.
                            if (mostCurrent._starter._onefunctions._cryptography._iscodevalid(mostCurrent._txtpassword.getText(), mostCurrent._starter._onefunctions._settings._getstring("username"))) {
                                this.state = 3;
                            }
                        }
                        break;

                    case 3:
                        this.state = 4;
                        _unit._setmaster(false);
                        _img.setBitmap(mostCurrent._subs._getonofficon(mostCurrent.activityBA, false).getObject());
                        // The MQTT service is told through setMaster with the unit label and "0",
                        // the counterpart of the "1" sent when switching on.
                        Common.CallSubDelayed3(processBA, mostCurrent._mqttservice.getObject(), "setMaster", _unit._getlabel(), "0");
                        break;

                    case 4:
                        this.state = -1;
                        // Waits 100 ms, then state 7 hides the keyboard that state 5 showed.
                        Common.Sleep(mostCurrent.activityBA, this, 100);
                        this.state = 7;
                        return;

                    case 7:
                        this.state = -1;
                        mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
                        break;

                    default:
                        break;
                }
            }
        }
    }

    /**
     * Empty; the coroutine consumes the dialog's ready and result events through its WaitFor
     * calls.
     */
    public static void _dialog_ready(PanelWrapper _p) throws Exception {
    }

    public static void _dialog_result(int _res) throws Exception {
    }

    /**
     * Pushes the unit's settings into the rows by position. Label and name go into the disabled
     * text fields, the nine alert strings into their check boxes, and the freeze, hidden and
     * master flags into the on/off icons. The lock value picks its radio button, and the vent time
     * sets the slider. This happens only when the unit's kind equals the door module's topic name.
     * The translation pass over the whole activity runs in every case.
     */
    public static String _loadunit() throws Exception {
        List _l = null;
        // the settings rows are only filled for a door unit
        if (_unit._getkind().equals(mostCurrent._zendarel1._topicname)) {
            mostCurrent._currentpanel.setObject((ViewGroup) mostCurrent._clv._getpanel(0).getObject());
            mostCurrent._txt_edittext.setObject(mostCurrent._currentpanel.GetView(1).getObject());
            mostCurrent._txt_edittext.setText(BA.ObjectToCharSequence(_unit._getlabel()));
            mostCurrent._txt_edittext.setEnabled(false);

            mostCurrent._currentpanel.setObject((ViewGroup) mostCurrent._clv._getpanel(1).getObject());
            mostCurrent._txt_edittext.setObject(mostCurrent._currentpanel.GetView(1).getObject());
            mostCurrent._txt_edittext.setText(BA.ObjectToCharSequence(_unit._getname()));
            mostCurrent._txt_edittext.setEnabled(false);

            mostCurrent._currentpanel.setObject((ViewGroup) mostCurrent._clv._getpanel(2).getObject());
            _l = new List();
            // A missing key counts as "0,0,0", so all boxes end up unticked; a stored "1,0,1"
            // ticks views 1 and 5 and clears view 3.
            _l.Initialize2(Common.ArrayToList(Regex.Split(",", mostCurrent._starter._onefunctions._settings._getstringordefault(_unit._getlabel() + "alertclosed", "0,0,0"))));
            // Fewer than three pieces, such as "1,0", leave the row's boxes as they were.
            if (_l.getSize() > 2) {
                mostCurrent._cb.setObject(mostCurrent._currentpanel.GetView(1).getObject());
                mostCurrent._cb.setChecked(_l.Get(0).equals("1"));
                mostCurrent._cb.setObject(mostCurrent._currentpanel.GetView(3).getObject());
                mostCurrent._cb.setChecked(_l.Get(1).equals("1"));
                mostCurrent._cb.setObject(mostCurrent._currentpanel.GetView(5).getObject());
                mostCurrent._cb.setChecked(_l.Get(2).equals("1"));
            }

            mostCurrent._currentpanel.setObject((ViewGroup) mostCurrent._clv._getpanel(3).getObject());
            _l = new List();
            _l.Initialize2(Common.ArrayToList(Regex.Split(",", mostCurrent._starter._onefunctions._settings._getstringordefault(_unit._getlabel() + "alertopen", "0,0,0"))));
            if (_l.getSize() > 2) {
                mostCurrent._cb.setObject(mostCurrent._currentpanel.GetView(1).getObject());
                mostCurrent._cb.setChecked(_l.Get(0).equals("1"));
                mostCurrent._cb.setObject(mostCurrent._currentpanel.GetView(3).getObject());
                mostCurrent._cb.setChecked(_l.Get(1).equals("1"));
                mostCurrent._cb.setObject(mostCurrent._currentpanel.GetView(5).getObject());
                mostCurrent._cb.setChecked(_l.Get(2).equals("1"));
            }

            mostCurrent._currentpanel.setObject((ViewGroup) mostCurrent._clv._getpanel(4).getObject());
            _l = new List();
            _l.Initialize2(Common.ArrayToList(Regex.Split(",", mostCurrent._starter._onefunctions._settings._getstringordefault(_unit._getlabel() + "alertopenaftererror", "0,0,0"))));
            if (_l.getSize() > 2) {
                mostCurrent._cb.setObject(mostCurrent._currentpanel.GetView(1).getObject());
                mostCurrent._cb.setChecked(_l.Get(0).equals("1"));
                mostCurrent._cb.setObject(mostCurrent._currentpanel.GetView(3).getObject());
                mostCurrent._cb.setChecked(_l.Get(1).equals("1"));
                mostCurrent._cb.setObject(mostCurrent._currentpanel.GetView(5).getObject());
                mostCurrent._cb.setChecked(_l.Get(2).equals("1"));
            }

            mostCurrent._currentpanel.setObject((ViewGroup) mostCurrent._clv._getpanel(5).getObject());
            _l = new List();
            _l.Initialize2(Common.ArrayToList(Regex.Split(",", mostCurrent._starter._onefunctions._settings._getstringordefault(_unit._getlabel() + "alertopenafterfoto", "0,0,0"))));
            if (_l.getSize() > 2) {
                mostCurrent._cb.setObject(mostCurrent._currentpanel.GetView(1).getObject());
                mostCurrent._cb.setChecked(_l.Get(0).equals("1"));
                mostCurrent._cb.setObject(mostCurrent._currentpanel.GetView(3).getObject());
                mostCurrent._cb.setChecked(_l.Get(1).equals("1"));
                mostCurrent._cb.setObject(mostCurrent._currentpanel.GetView(5).getObject());
                mostCurrent._cb.setChecked(_l.Get(2).equals("1"));
            }

            mostCurrent._currentpanel.setObject((ViewGroup) mostCurrent._clv._getpanel(6).getObject());
            _l = new List();
            _l.Initialize2(Common.ArrayToList(Regex.Split(",", mostCurrent._starter._onefunctions._settings._getstringordefault(_unit._getlabel() + "alertopening", "0,0,0"))));
            if (_l.getSize() > 2) {
                mostCurrent._cb.setObject(mostCurrent._currentpanel.GetView(1).getObject());
                mostCurrent._cb.setChecked(_l.Get(0).equals("1"));
                mostCurrent._cb.setObject(mostCurrent._currentpanel.GetView(3).getObject());
                mostCurrent._cb.setChecked(_l.Get(1).equals("1"));
                mostCurrent._cb.setObject(mostCurrent._currentpanel.GetView(5).getObject());
                mostCurrent._cb.setChecked(_l.Get(2).equals("1"));
            }

            mostCurrent._currentpanel.setObject((ViewGroup) mostCurrent._clv._getpanel(7).getObject());
            _l = new List();
            _l.Initialize2(Common.ArrayToList(Regex.Split(",", mostCurrent._starter._onefunctions._settings._getstringordefault(_unit._getlabel() + "alertopeningaftererror", "0,0,0"))));
            if (_l.getSize() > 2) {
                mostCurrent._cb.setObject(mostCurrent._currentpanel.GetView(1).getObject());
                mostCurrent._cb.setChecked(_l.Get(0).equals("1"));
                mostCurrent._cb.setObject(mostCurrent._currentpanel.GetView(3).getObject());
                mostCurrent._cb.setChecked(_l.Get(1).equals("1"));
                mostCurrent._cb.setObject(mostCurrent._currentpanel.GetView(5).getObject());
                mostCurrent._cb.setChecked(_l.Get(2).equals("1"));
            }

            mostCurrent._currentpanel.setObject((ViewGroup) mostCurrent._clv._getpanel(8).getObject());
            _l = new List();
            _l.Initialize2(Common.ArrayToList(Regex.Split(",", mostCurrent._starter._onefunctions._settings._getstringordefault(_unit._getlabel() + "alertopeningafterfoto", "0,0,0"))));
            if (_l.getSize() > 2) {
                mostCurrent._cb.setObject(mostCurrent._currentpanel.GetView(1).getObject());
                mostCurrent._cb.setChecked(_l.Get(0).equals("1"));
                mostCurrent._cb.setObject(mostCurrent._currentpanel.GetView(3).getObject());
                mostCurrent._cb.setChecked(_l.Get(1).equals("1"));
                mostCurrent._cb.setObject(mostCurrent._currentpanel.GetView(5).getObject());
                mostCurrent._cb.setChecked(_l.Get(2).equals("1"));
            }

            mostCurrent._currentpanel.setObject((ViewGroup) mostCurrent._clv._getpanel(9).getObject());
            _l = new List();
            _l.Initialize2(Common.ArrayToList(Regex.Split(",", mostCurrent._starter._onefunctions._settings._getstringordefault(_unit._getlabel() + "alertclosing", "0,0,0"))));
            if (_l.getSize() > 2) {
                mostCurrent._cb.setObject(mostCurrent._currentpanel.GetView(1).getObject());
                mostCurrent._cb.setChecked(_l.Get(0).equals("1"));
                mostCurrent._cb.setObject(mostCurrent._currentpanel.GetView(3).getObject());
                mostCurrent._cb.setChecked(_l.Get(1).equals("1"));
                mostCurrent._cb.setObject(mostCurrent._currentpanel.GetView(5).getObject());
                mostCurrent._cb.setChecked(_l.Get(2).equals("1"));
            }

            mostCurrent._currentpanel.setObject((ViewGroup) mostCurrent._clv._getpanel(10).getObject());
            _l = new List();
            _l.Initialize2(Common.ArrayToList(Regex.Split(",", mostCurrent._starter._onefunctions._settings._getstringordefault(_unit._getlabel() + "alertstopped", "0,0,0"))));
            if (_l.getSize() > 2) {
                mostCurrent._cb.setObject(mostCurrent._currentpanel.GetView(1).getObject());
                mostCurrent._cb.setChecked(_l.Get(0).equals("1"));
                mostCurrent._cb.setObject(mostCurrent._currentpanel.GetView(3).getObject());
                mostCurrent._cb.setChecked(_l.Get(1).equals("1"));
                mostCurrent._cb.setObject(mostCurrent._currentpanel.GetView(5).getObject());
                mostCurrent._cb.setChecked(_l.Get(2).equals("1"));
            }

            mostCurrent._currentpanel.setObject((ViewGroup) mostCurrent._clv._getpanel(11).getObject());
            mostCurrent._chk2_img.setObject((ImageView) mostCurrent._currentpanel.GetView(1).getObject());
            mostCurrent._chk2_img.setBitmap(mostCurrent._subs._getonofficon(mostCurrent.activityBA, mostCurrent._starter._onefunctions._settings._getboolean(_unit._getlabel() + "freeze")).getObject());

            mostCurrent._currentpanel.setObject((ViewGroup) mostCurrent._clv._getpanel(12).getObject());
            CompoundButtonWrapper.RadioButtonWrapper _rb = new CompoundButtonWrapper.RadioButtonWrapper();
            // The stored lock value is used directly as the view index, matching the 0 to 2 range
            // that _clv_itemclick and _rb_checkedchange write.
            _rb.setObject((RadioButton) mostCurrent._currentpanel.GetView(mostCurrent._starter._onefunctions._settings._getint(_unit._getlabel() + "lock")).getObject());
            _rb.setChecked(true);

            mostCurrent._currentpanel.setObject((ViewGroup) mostCurrent._clv._getpanel(13).getObject());
            mostCurrent._sld_sb.setObject((SeekBar) mostCurrent._currentpanel.GetView(1).getObject());
            // When this moves the bar, _sb_valuechanged sees a change not made by the user and
            // only updates the number label.
            mostCurrent._sld_sb.setValue(mostCurrent._starter._onefunctions._settings._getint(_unit._getlabel() + "venttime"));

            mostCurrent._currentpanel.setObject((ViewGroup) mostCurrent._clv._getpanel(14).getObject());
            mostCurrent._chk2_img.setObject((ImageView) mostCurrent._currentpanel.GetView(1).getObject());
            mostCurrent._chk2_img.setBitmap(mostCurrent._subs._getonofficon(mostCurrent.activityBA, mostCurrent._starter._onefunctions._settings._getboolean(_unit._getlabel() + "hidden")).getObject());

            mostCurrent._currentpanel.setObject((ViewGroup) mostCurrent._clv._getpanel(15).getObject());
            mostCurrent._chk2_img.setObject((ImageView) mostCurrent._currentpanel.GetView(1).getObject());
            mostCurrent._chk2_img.setBitmap(mostCurrent._subs._getonofficon(mostCurrent.activityBA, _unit._getmaster()).getObject());
        }
        // Runs even for units of another kind, so the screen's texts are always handled by the
        // localizator.
        mostCurrent._starter._onefunctions._localizator._translateview((PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) mostCurrent._activity.getObject()));
        return "";
    }

    /**
     * Posted by onResume once creation is done. It keeps only a weak reference, and it does
     * nothing if another instance has become current by the time it runs.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }

        @Override
        public void run() {
            zendarel1extra mc = mostCurrent;
            if (mc == null || mc != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (zendarel1extra) Resume **");
            // Checked again after unpausing, in case the current instance changed in the meantime.
            if (mc != mostCurrent)
                return;
            processBA.raiseEvent(mc._activity, "activity_resume", (Object[]) null);
        }
    }

    /**
     * Raises activity_keypress either directly or, for BACK, from a posted run. A null or true
     * result counts as handled. A false result on BACK finishes the activity, so
     * _activity_keypress returning false for BACK closes the screen. False for any other key
     * passes it on to the platform.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true) {
                return true;
            } else if (keyCode == KeyCodes.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
    }

    /**
     * Polls every 5 ms until the root layout has a non-zero width. It then fixes the layout's size
     * to the measured height and width and calls afterFirstLayout once. It stops without action if
     * setup already ran or no instance is current.
     */
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }
}
