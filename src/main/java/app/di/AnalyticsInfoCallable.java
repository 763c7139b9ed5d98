/*
 * Builds an AnalyticsInfo snapshot from the helper and context held by an AnalyticsInfoTask. If
 * the helper reports itself unavailable, every field of the result is null. Otherwise each missing
 * string becomes empty, and the app-id origin is read under the helper's lock and cached on the
 * helper. A timeout is attached only when the state is TIME_OUT.
 */
package app.di;

import android.content.Context;

import java.util.concurrent.Callable;

public final class AnalyticsInfoCallable implements Callable {
    public final AnalyticsInfoTask data;

    @Override
    public final Object call() {
        AnalyticsInfoTask data = this.data;

        // An unavailable helper yields an all-null result, not empty strings.
        if (!data.helper.isAvailable(data.context)) {
            return new AnalyticsInfo(null, null, null, null, null);
        }

        String instanceId = data.helper.getInstanceId(data.context);
        if (instanceId == null) instanceId = "";

        String state = data.helper.getState(data.context);
        if (state == null) state = "";

        String origin = data.helper.getOrigin(data.context);
        if (origin == null) origin = "";

        AnalyticsHelper helper = data.helper;

        Context context = data.context;

        String appIdOrigin = null;

        if (helper.isAvailable(context)) {
            // The lock makes the read, check and fill of helper.appIdOrigin one step, so
            // concurrent calls see one cached value; once it is non-null, later calls reuse it
            // without asking the service.
            synchronized (helper.lock) {
                appIdOrigin = helper.appIdOrigin;
                if (appIdOrigin == null) {
                    if (AnalyticsHelper.isEnabled(context)) {
                        // Starts from the cached null, so a missing service or a failed call
                        // leaves it null; the failure is reported and the next call tries again.
                        String value = helper.appIdOrigin;
                        synchronized (helper.serviceRef) {
                            if (helper.serviceRef.get() != null) {
                                try {
                                    value = helper.serviceRef.get().getAppIdOrigin();
                                } catch (Exception e) {
                                    helper.reportFailure("getAppIdOrigin", false);
                                }
                            }
                        }
                        helper.appIdOrigin = value;
                    } else {
                        // When the helper is not enabled, a fixed origin is cached instead of
                        // querying the service.
                        helper.appIdOrigin = "fa";
                    }
                    appIdOrigin = helper.appIdOrigin;
                }
            }
        }

        if (appIdOrigin == null) appIdOrigin = "";

        // The timeout flag is looked up only for the TIME_OUT state; any other state, including
        // the empty string that replaces a null state, gives a null timeout.
        Long timeout = "TIME_OUT".equals(state) ? (Long) FlagConfig.INSTANCE.store.get(AdFlags.INFO_TIMEOUT) : null;

        return new AnalyticsInfo(instanceId, state, origin, appIdOrigin, timeout);
    }

    public AnalyticsInfoCallable(AnalyticsInfoTask task) {
        this.data = task;
    }
}
