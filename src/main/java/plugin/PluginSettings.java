package plugin;

/** A plugin's settings. */
public interface PluginSettings {
}
