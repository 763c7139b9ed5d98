/*
 * Singleton property reference that reads the capital field of a Country. get throws
 * ClassCastException when the receiver is not a Country.
 */
package app.repository;

import kotlin.jvm.internal.PropertyReference1Impl;
import app.model.Country;

public final class EntityCapitalAccessor extends PropertyReference1Impl implements EntityAccessor {
    public static final EntityCapitalAccessor INSTANCE = new EntityCapitalAccessor();

    public EntityCapitalAccessor() {
        super(Country.class, "capital", "getCapital()Ljava/lang/String;", 0);
    }

    @Override
    public String get(Object receiver) {
        return ((Country) receiver).capital;
    }
}
