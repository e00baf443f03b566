package cameracore;

import impl.OptionsBundle;

/** Holds a configuration. */
public interface ConfigSource {
    OptionsBundle getConfig();
}
