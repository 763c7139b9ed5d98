/*
 * FlagReader answering typed flag lookups from the preferences held by its source, passing the
 * caller's default through for absent keys.
 */
package app.di;

public final class PreferenceFlagReader implements FlagReader {
    public final PreferenceFlagSource source;

    @Override
    public final Double getDouble(String key, double def) {
        // Values pass through float, so a default of 0.1 comes back as the float nearest 0.1,
        // widened.
        return (double) source.preferences.getFloat(key, (float) def);
    }

    @Override
    public final String getString(String key, String def) {
        return source.preferences.getString(key, def);
    }

    @Override
    public final Long getLong(String key, long def) {
        try {
            return source.preferences.getLong(key, def);
        } catch (ClassCastException unused) {
            return (long) source.preferences.getInt(key, (int) def);
        }
    }

    @Override
    public final Boolean getBoolean(String key, boolean def) {
        return source.preferences.getBoolean(key, def);
    }

    public PreferenceFlagReader(PreferenceFlagSource source) {
        this.source = source;
    }
}
