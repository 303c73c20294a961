/*
 * Converts a drawable into a Glide bitmap resource. A BitmapDrawable's own bitmap is reused; any
 * other drawable is drawn into a pooled bitmap of the requested size.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

/** Glide's DrawableToBitmapConverter (package-private there): a drawable as a bitmap resource. */
public final class DrawableUtils {
    private DrawableUtils() {
    }

    public static Resource<Bitmap> toBitmapResource(BitmapPool bitmapPool, Drawable drawable, int width, int height) {
        // A BitmapDrawable already holds a bitmap, so it is wrapped without drawing. In that case
        // width and height are not applied.
        if (drawable instanceof BitmapDrawable) {
            return BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), bitmapPool);
        }
        // The bitmap comes from the pool in ARGB_8888 at exactly width by height, and is later
        // returned to the same pool through the resource.
        Bitmap bitmap = bitmapPool.get(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The drawable's bounds are overwritten, so it fills the whole bitmap.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        // Detaches the bitmap from the canvas once drawing is done.
        canvas.setBitmap(null);
        return BitmapResource.obtain(bitmap, bitmapPool);
    }
}
