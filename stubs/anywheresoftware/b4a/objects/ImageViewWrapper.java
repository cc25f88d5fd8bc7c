// Stand-in for B4A's ImageViewWrapper (outside code): an ImageView showing a bitmap.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class ImageViewWrapper extends ViewWrapper<ImageView> {
    public void setBitmap(Bitmap bitmap) { getObject().setImageBitmap(bitmap); }
}
