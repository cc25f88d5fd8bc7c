// Stand-in for B4A's SeekBarWrapper (outside code): a SeekBar from 0 to Max.
package anywheresoftware.b4a.objects;

import android.widget.SeekBar;

public class SeekBarWrapper extends ViewWrapper<SeekBar> {
    public void setValue(int value) { getObject().setProgress(value); }
    public void setMax(int max) { getObject().setMax(max); }
}
