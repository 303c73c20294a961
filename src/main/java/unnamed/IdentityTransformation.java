/*
 * Glide transcoder that returns its input unchanged, for cases where source and target resource
 * types are the same; INSTANCE is shared.
 */
package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

public class IdentityTransformation<Z> implements ResourceTranscoder<Z, Z> {
  public static final IdentityTransformation<?> INSTANCE = new IdentityTransformation<>();

  @Override
  public Resource<Z> transcode(Resource<Z> resource, Options options) {
    return resource;
  }
}
