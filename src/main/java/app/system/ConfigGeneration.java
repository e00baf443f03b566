package app.system;

/** One sent system configuration, numbered by generation. */
public final class ConfigGeneration {
    public final int generation;

    public ConfigGeneration(int generation) {
        this.generation = generation;
    }
}
