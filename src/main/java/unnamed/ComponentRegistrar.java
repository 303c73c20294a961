package unnamed;

import android.content.Context;

import com.bumptech.glide.Registry;

/**
 * Deprecated callback for adding components to a Glide registry.
 */
@Deprecated
public interface ComponentRegistrar {
  void registerComponents(
      Context context, GlideInstance glide, Registry registry);
}
