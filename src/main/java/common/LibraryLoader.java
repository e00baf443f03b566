package common;

import plugins.NativeRegistry;

/** A named native library held in {@link NativeRegistry} until it is released. */
public class LibraryLoader {
    public final String name;

    public LibraryLoader(String name) {
        this.name = name;
    }

    public static LibraryLoader forName(String name) {
        synchronized (NativeRegistry.instances) {
            LibraryLoader loader = (LibraryLoader) NativeRegistry.instances.get(name);
            if (loader == null) {
                throw new IllegalStateException("LibraryLoader " + name + " doesn't exist.");
            }
            return loader;
        }
    }

    /** Fails with IllegalStateException once the loader is no longer registered. */
    public void release() {
        synchronized (NativeRegistry.instances) {
            if (NativeRegistry.instances.get(name) != this) {
                throw new IllegalStateException("LibraryLoader " + name + " was released.");
            }
            NativeRegistry.instances.remove(name);
        }
    }
}
