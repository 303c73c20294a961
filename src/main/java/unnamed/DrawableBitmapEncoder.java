/*
 * Saves a BitmapDrawable resource to a file by unwrapping its Bitmap and handing it to a Bitmap
 * encoder, and reports that encoder's strategy as its own.
 */
package unnamed;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.io.File;

public class DrawableBitmapEncoder implements ResourceEncoder {
  public final BitmapPool bitmapPool;
  public final ResourceEncoder<Bitmap> bitmapEncoder;

  public DrawableBitmapEncoder(BitmapPool bitmapPool, ResourceEncoder<Bitmap> bitmapEncoder) {
    this.bitmapPool = bitmapPool;
    this.bitmapEncoder = bitmapEncoder;
  }

  @Override
  public boolean encode(Object resource, File file, Options options) {
    // The resource must be a Resource holding a BitmapDrawable; any other object fails with a
    // ClassCastException here.
    BitmapDrawable drawable = (BitmapDrawable) ((Resource) resource).get();
    // Wrapping the Bitmap in a BitmapResource tied to the pool gives the delegate the
    // Resource<Bitmap> it expects.
    return bitmapEncoder.encode(new BitmapResource(drawable.getBitmap(), bitmapPool), file, options);
  }

  @Override
  public EncodeStrategy getEncodeStrategy(Options options) {
    return bitmapEncoder.getEncodeStrategy(options);
  }
}
