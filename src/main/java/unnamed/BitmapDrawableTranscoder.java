/*
 * Glide transcoder that turns a decoded Bitmap resource into a BitmapDrawable resource built with
 * the app's Resources. Every constructor ends in the Resources constructor, which rejects a null
 * Resources with a NullPointerException. The deprecated constructor drops its BitmapPool argument.
 * Transcoding wraps the bitmap resource lazily instead of creating the drawable up front.
 */
package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.util.Objects;

public class BitmapDrawableTranscoder implements ResourceTranscoder<Bitmap, BitmapDrawable> {
    public final Resources resources;

    public BitmapDrawableTranscoder(Context context) {
        this(context.getResources());
    }

    @Deprecated
    public BitmapDrawableTranscoder(Resources resources, BitmapPool bitmapPool) {
        // The pool is not kept; building the drawable needs only Resources.
        this(resources);
    }

    public BitmapDrawableTranscoder(Resources resources) {
        this.resources = Objects.requireNonNull(resources, "Argument must not be null");
    }

    @Override
    public Resource<BitmapDrawable> transcode(Resource<Bitmap> toTranscode, Options options) {
        // The Resources given at construction are shared by every drawable this transcoder
        // produces.
        return LazyBitmapDrawableResource.obtain(resources, toTranscode);
    }
}
