/*
 * Factory that returns the Config from its provider and throws NullPointerException with a fixed
 * message if that Config is null.
 */
package app.di;

import java.util.Objects;

public final class ConfigFactory implements ObjectFactory {
    public final ObjectProvider<Config> provider;

    @Override
    public final Object get() {
        Config configInstance = provider.get();
        Objects.requireNonNull(configInstance, "Cannot return null from a non-@Nullable @Provides method");
        return configInstance;
    }

    public ConfigFactory(ConfigModule configModule, ObjectProvider<Config> provider) {
        this.provider = provider;
    }
}
