/*
 * Maps channel strings such as "Brightness.dark" to an icon brightness.
 */
package app.system;

/** Brightness of system bar icons, by its channel name. */
public enum IconBrightness {
    LIGHT("Brightness.light"),
    DARK("Brightness.dark");

    private final String value;

    IconBrightness(String value) {
        this.value = value;
    }

    /**
     * Searches both constants in turn. Any unknown string, such as "Brightness.dim", and also null
     * throw NoSuchFieldException.
     */
    public static IconBrightness fromValue(String value) throws NoSuchFieldException {
        for (IconBrightness brightness : values()) {
            if (brightness.value.equals(value)) {
                return brightness;
            }
        }
        throw new NoSuchFieldException("No such Brightness: " + value);
    }
}
