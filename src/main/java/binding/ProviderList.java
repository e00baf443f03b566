/*
 * Collects the providers of one multibound set in a list presized to the expected count; add
 * appends, keeping insertion order and duplicates.
 */
package binding;

import java.util.ArrayList;

import inject.Provider;

/** The providers that make up one multibound set. */
public final class ProviderList {
    public final ArrayList<Provider> providers;
    public final boolean collections;

    public ProviderList(int expectedSize, boolean collections) {
        this.providers = new ArrayList<>(expectedSize);
        this.collections = collections;
    }

    public static void add(ProviderList list, Provider provider) {
        list.providers.add(provider);
    }
}
