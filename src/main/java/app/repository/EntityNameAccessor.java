/*
 * Singleton property reference that reads the name field of a Country. get throws
 * ClassCastException when the receiver is not a Country.
 */
package app.repository;

import kotlin.jvm.internal.PropertyReference1Impl;
import app.model.Country;

public final class EntityNameAccessor extends PropertyReference1Impl implements EntityAccessor {
    public static final EntityNameAccessor INSTANCE = new EntityNameAccessor();

    public EntityNameAccessor() {
        super(Country.class, "name", "getName()Ljava/lang/String;", 0);
    }

    @Override
    public String get(Object receiver) {
        return ((Country) receiver).name;
    }
}
