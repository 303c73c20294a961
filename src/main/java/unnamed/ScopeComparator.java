package unnamed;

import com.google.android.gms.common.api.Scope;

import java.util.Comparator;

public final class ScopeComparator implements Comparator {
  @Override
  public final int compare(Object o, Object o1) {
    Scope scope = (Scope) o;
    Scope scope2 = (Scope) o1;
    // Scopes are ordered by their e values; a null e throws.
    return scope.e.compareTo(scope2.e);
  }
}
