package depend;

import provide.ValueProvider;

/** A provider that builds its value from other providers. */
public interface DependencyFactory extends ValueProvider {
}
