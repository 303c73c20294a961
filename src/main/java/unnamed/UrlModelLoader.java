/*
 * Glide model loader for java.net.URL models that wraps each URL in a GlideUrl and delegates to a
 * GlideUrl-to-InputStream loader. Loading data comes entirely from that delegate. The nested
 * factory obtains the delegate from the MultiModelLoaderFactory passed to build, and its teardown
 * has nothing to release.
 */
package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;
import java.net.URL;

public class UrlModelLoader implements ModelLoader {


    public final ModelLoader<GlideUrl, InputStream> loader;

    public UrlModelLoader(ModelLoader<GlideUrl, InputStream> loader) {
        this.loader = loader;
    }

    @Override
    public LoadData buildLoadData(Object model, int width, int height, Options options) {
        URL url = (URL) model;
        // Width, height and options pass through to the delegate unchanged.
        return loader.buildLoadData(new GlideUrl(url), width, height, options);
    }

    @Override
    public boolean handles(Object model) {
        URL url = (URL) model;
        // Any model that passes the URL cast is accepted.
        return alwaysHandles();
    }

    public boolean alwaysHandles() {
        return true;
    }

    public static class UrlModelLoaderFactory implements ModelLoaderFactory<URL, InputStream> {

        @Override
        public ModelLoader<URL, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // The delegate is looked up by its GlideUrl and InputStream types.
            ModelLoader<GlideUrl, InputStream> urlModelLoader = multiFactory.build(GlideUrl.class, InputStream.class);
            return new UrlModelLoader(urlModelLoader);
        }

        @Override
        public void teardown() {
            // Do nothing
        }
    }
}
