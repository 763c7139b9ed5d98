/*
 * Singleton property reference that reads the currency field of a Country. get throws
 * ClassCastException when the receiver is not a Country.
 */
package app.repository;

import kotlin.jvm.internal.PropertyReference1Impl;
import app.model.Country;

public final class EntityCurrencyAccessor extends PropertyReference1Impl implements EntityAccessor {
    public static final EntityCurrencyAccessor INSTANCE = new EntityCurrencyAccessor();

    public EntityCurrencyAccessor() {
        super(Country.class, "currency", "getCurrency()Ljava/lang/String;", 0);
    }

    @Override
    public String get(Object receiver) {
        return ((Country) receiver).currency;
    }
}
