/*
 * Supplies a new SoundEffects built from the stored Application each time it is invoked.
 * ProUpgradeViewModel passes it to LazyKt.lazy, so the object is built on first use.
 */
package app.coroutines;

import android.app.Application;

import app.repository.SoundEffects;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BillingLifecycleFactory extends Lambda implements Function0 {
    public final Application application;

    public BillingLifecycleFactory(Application application) {
        super(0);
        this.application = application;
    }

    @Override
    public Object invoke() {
        return new SoundEffects(this.application);
    }
}
