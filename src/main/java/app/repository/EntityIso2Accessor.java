/*
 * Singleton property reference that reads the iso2 field of a Country. get throws
 * ClassCastException when the receiver is not a Country.
 */
package app.repository;

import kotlin.jvm.internal.PropertyReference1Impl;
import app.model.Country;

public final class EntityIso2Accessor extends PropertyReference1Impl implements EntityAccessor {
    public static final EntityIso2Accessor INSTANCE = new EntityIso2Accessor();

    public EntityIso2Accessor() {
        super(Country.class, "iso2", "getIso2()Ljava/lang/String;", 0);
    }

    @Override
    public String get(Object receiver) {
        return ((Country) receiver).iso2;
    }
}
