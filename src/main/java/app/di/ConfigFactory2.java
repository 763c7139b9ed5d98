/*
 * Supplies a ConfigHolder. Each get() call reads the config source afresh, takes the shared
 * ModuleValues.INSTANCE and a context, and constructs a new holder from the three.
 */
package app.di;

import android.content.Context;

import java.util.Objects;

public final class ConfigFactory2 implements Factory {

    public final Provider<ConfigSource> configSource;
    public final Provider<Context> appContext;

    // The module value is taken from ModuleValues, so its provider is not kept.
    public ConfigFactory2(Provider<ConfigSource> configSource,
                          Provider<ModuleValue> moduleValueProvider,
                          Provider<Context> appContext) {
        this.configSource = configSource;
        this.appContext = appContext;
    }

    @Override
    public final Object get() {
        ConfigSource config = configSource.get();
        ModuleValue moduleValue = ModuleValues.INSTANCE;
        // Throws NullPointerException with this message when the shared value is unset, so a
        // holder is never built around null.
        Objects.requireNonNull(moduleValue,
                "Cannot return null from a non-@Nullable @Provides method");
        // The stored provider is cast to ContextModule and context() is read directly rather than
        // through get(), so any other Provider passed in here makes get() throw
        // ClassCastException.
        Context context = ((ContextModule) appContext).context();
        return new ConfigHolder(config, moduleValue, context);
    }
}
