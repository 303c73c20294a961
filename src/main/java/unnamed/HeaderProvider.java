/*
 * Supplies header maps; DEFAULT is built once by createDefault, which returns a
 * DefaultHeaderProvider built from a new Builder's headers.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public interface HeaderProvider {

  HeaderProvider DEFAULT = createDefault();

  static HeaderProvider createDefault() {
    HeaderProvider empty = new HeaderProvider() {
      @Override
      public Map<String, String> getHeaders() {
        return Collections.emptyMap();
      }
    };
    DefaultHeaderProvider.Builder builder = new DefaultHeaderProvider.Builder();
    return new DefaultHeaderProvider(builder.headers);
  }

  Map<String, String> getHeaders();
}
