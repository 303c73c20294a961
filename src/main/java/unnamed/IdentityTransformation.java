package unnamed;

public class IdentityTransformation<Z> implements ResourceTranscoder<Z, Z> {
  /**
   * One shared stateless instance. Callers cast it to the Z they need.
   */
  public static final IdentityTransformation<?> INSTANCE = new IdentityTransformation<>();

  @Override
  public Resource<Z> transcode(Resource<Z> resource, Options options) {
    return resource;
  }
}
