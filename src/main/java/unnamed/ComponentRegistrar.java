/*
 * Contract for registering components into a Glide registry, given context and Glide.
 */
package unnamed;

import com.bumptech.glide.Glide;

import android.content.Context;

import com.bumptech.glide.Registry;

@Deprecated
public interface ComponentRegistrar {
  void registerComponents(
      Context context, Glide glide, Registry registry);
}
