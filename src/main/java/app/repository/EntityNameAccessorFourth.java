/*
 * Singleton property reference that reads the name field of a Country, and behaves the same as the
 * other name accessors. A receiver that is not a Country throws ClassCastException.
 */
package app.repository;

import kotlin.jvm.internal.PropertyReference1Impl;
import app.model.Country;

public final class EntityNameAccessorFourth extends PropertyReference1Impl implements EntityAccessor {
    public static final EntityNameAccessorFourth INSTANCE = new EntityNameAccessorFourth();

    public EntityNameAccessorFourth() {
        super(Country.class, "name", "getName()Ljava/lang/String;", 0);
    }

    @Override
    public String get(Object receiver) {
        return ((Country) receiver).name;
    }
}
