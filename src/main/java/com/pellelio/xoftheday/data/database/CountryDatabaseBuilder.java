/*
 * Builds the country Room database for a Context, seeded from the bundled countries.db asset, and
 * exposes that as a one-argument Kotlin function that a holder can call.
 */
package com.pellelio.xoftheday.data.database;

import android.content.Context;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public final class CountryDatabaseBuilder extends Lambda implements Function1 {
    public static final CountryDatabaseBuilder INSTANCE = new CountryDatabaseBuilder();

    public CountryDatabaseBuilder() {
        // Arity 1 matches Function1.
        super(1);
    }

    public final CountryEntityDatabase invoke(Context context) {
        RoomDatabase.Builder builder = Room.databaseBuilder(context, CountryEntityDatabase.class, "countries.db");
        // When the database file does not exist yet, it is copied from the asset of the same name
        // instead of being created empty.
        builder.createFromAsset("countries.db");
        return (CountryEntityDatabase)builder.build();
    }

    @Override
    public Object invoke(Object object) {
        // Passing anything other than a Context fails here with ClassCastException.
        return this.invoke(((Context)object));
    }
}
