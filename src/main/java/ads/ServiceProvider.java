/*
 * Exposes a shared FlagSupplier whose get returns the current value of the ServiceFlags.INSTANCE
 * flag, read anew on every call.
 */
package ads;

import common.ServiceFlags;

import flags.FlagContext;
import flags.FlagContexts;
import flags.FlagSupplier;

public class ServiceProvider implements FlagSupplier {
    public static final ServiceProvider INSTANCE = new ServiceProvider();

    @Override
    public Object get() {
        FlagContext flagContext = FlagContexts.current;
        return ServiceFlags.INSTANCE.get().value();
    }
}
