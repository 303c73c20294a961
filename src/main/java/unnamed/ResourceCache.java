/*
 * Maps a resource uri to the Glide Resource already decoded for it.
 */
package unnamed;

import android.net.Uri;
import com.bumptech.glide.load.engine.Resource;

/** Where UriResourceDecoder.java finds the drawable decoded for a resource uri (Glide's ResourceDrawableDecoder). */
public interface ResourceCache {
    Resource<?> get(Uri uri);
}
