/*
 * Singleton property reference that reads the region field of a Country. get throws
 * ClassCastException when the receiver is not a Country.
 */
package app.repository;

import kotlin.jvm.internal.PropertyReference1Impl;
import app.model.Country;

public final class EntityRegionAccessor extends PropertyReference1Impl implements EntityAccessor {
    public static final EntityRegionAccessor INSTANCE = new EntityRegionAccessor();

    public EntityRegionAccessor() {
        super(Country.class, "region", "getRegion()Ljava/lang/String;", 0);
    }

    @Override
    public String get(Object receiver) {
        return ((Country) receiver).region;
    }
}
