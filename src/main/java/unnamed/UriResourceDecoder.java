/*
 * Glide decoder for android.resource URIs that serves images already held in a ResourceCache.
 * handles accepts a source only when its scheme is android.resource. decode looks the URI up in
 * the cache and passes the cached Drawable, the pool and the requested width and height to
 * DrawableUtils to build a bitmap resource. On a cache miss it returns null and loads nothing.
 */
package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import android.content.ContentResolver;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.IOException;

public class UriResourceDecoder implements ResourceDecoder {
    public final ResourceCache cache;
    public final BitmapPool bitmapPool;

    public UriResourceDecoder(ResourceCache cache, BitmapPool bitmapPool) {
        this.cache = cache;
        this.bitmapPool = bitmapPool;
    }

    public boolean isResourceUri(Uri uri) {
        // Comparing against the constant makes a null scheme give false.
        return ContentResolver.SCHEME_ANDROID_RESOURCE.equals(uri.getScheme());
    }

    @Override
    public Resource decode(Object model, int width, int height, Options options) throws IOException {
        // The model must be a Uri; any other type throws ClassCastException here.
        Uri source = (Uri) model;
        Resource result = cache.get(source);
        if (result != null) {
            // The cached resource's content is treated as a Drawable.
            Drawable drawable = (Drawable) result.get();
            return DrawableUtils.toBitmapResource(bitmapPool, drawable, width, height);
        }
        // A null result means this decoder produced no resource for the URI.
        return null;
    }

    @Override
    public boolean handles(Object source, Options options) throws IOException {
        Uri uri = (Uri) source;
        return isResourceUri(uri);
    }
}
