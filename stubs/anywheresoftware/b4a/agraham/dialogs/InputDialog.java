// Stand-in for agraham's Dialogs library (outside code): only InputDialog.CustomLayoutDialog.
package anywheresoftware.b4a.agraham.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

public class InputDialog {
    /**
     * An alert dialog around an empty panel that the caller fills. ShowAsync shows it and returns
     * the dialog; then dialog_ready(panel) is raised, and dialog_result(button) when it closes (by a
     * button, by cancelling it, which counts as CANCEL, or by CloseDialog). Both have the dialog as
     * sender, for WaitFor.
     */
    @SuppressWarnings("deprecation")
    public static class CustomLayoutDialog {
        private AlertDialog dialog;
        private BALayout panel;
        private BA ba;
        private boolean closed;
        private int bars;

        public Object ShowAsync(String title, String positive, String cancel, String negative, BA ba, Bitmap icon,
                boolean cancelable) {
            this.ba = ba;
            closed = false;
            Context c = ba.context;
            BALayout holder = new BALayout(c);
            panel = new BALayout(c);
            holder.addView(panel, new AbsoluteLayout.LayoutParams(0, 0, 0, 0));
            AlertDialog.Builder b = new AlertDialog.Builder(c).setView(holder).setCancelable(cancelable);
            if (title.length() > 0)
                b.setTitle(title);
            if (icon != null)
                b.setIcon(new BitmapDrawable(c.getResources(), icon));
            DialogInterface.OnClickListener click = (d, which) -> close(which);
            if (positive.length() > 0)
                b.setPositiveButton(positive, click);
            if (cancel.length() > 0)
                b.setNeutralButton(cancel, click);
            if (negative.length() > 0)
                b.setNegativeButton(negative, click);
            b.setOnCancelListener(d -> close(DialogInterface.BUTTON_NEUTRAL));
            bars = Common.DipToCurrent((title.length() > 0 ? 60 : 0)
                    + (positive.length() + cancel.length() + negative.length() > 0 ? 70 : 0));
            dialog = b.show();
            final PanelWrapper p = new PanelWrapper();
            p.setObject(panel);
            BA.handler.post(() -> this.ba.raiseEvent(dialog, "dialog_ready", p));
            return dialog;
        }

        /** Sets the dialog's size; the panel gets it less the title and button bars. */
        public void SetSize(int width, int height) {
            dialog.getWindow().setLayout(width, height);
            panel.setLayoutParams(new AbsoluteLayout.LayoutParams(width, height - bars, 0, 0));
        }

        public ButtonWrapper GetButton(int which) {
            ButtonWrapper b = new ButtonWrapper();
            b.setObject(dialog.getButton(which));
            return b;
        }

        public void CloseDialog(BA ba, int result) { close(result); }

        private void close(int result) {
            if (closed)
                return;
            closed = true;
            dialog.dismiss();
            ba.raiseEvent(dialog, "dialog_result", result);
        }
    }
}
