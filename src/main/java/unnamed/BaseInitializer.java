/*
 * Abstract initializer combining ContextInitializer and Initializer, with initialize left as a
 * no-op.
 */
package unnamed;

import android.content.Context;

public abstract class BaseInitializer extends ContextInitializer implements Initializer {

    public BaseInitializer() {
    }

    @Override
    public void initialize(Context context, InitConfig initConfig) {
    }

}
