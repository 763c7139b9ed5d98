/*
 * Declares the country database with its two DAOs and a static companion that takes
 * CountryDatabaseBuilder as its factory. getInstance is the entry point and hands the context to
 * that companion.
 */
package com.pellelio.xoftheday.data.database;

import android.content.Context;

import app.data.dao.CountryDao;
import app.data.dao.CustomCountryDao;

import app.repository.SingletonHolder;

import androidx.room.RoomDatabase;

public abstract class CountryEntityDatabase extends RoomDatabase {
    public static final Companion companion;

    public static CountryEntityDatabase getInstance(Context context) {
        return companion.getOrCreate(context);
    }

    public abstract CountryDao countryDao();

    public abstract CustomCountryDao customCountryDao();

    public static final class Companion extends SingletonHolder<CountryEntityDatabase, Context> {
        private Companion() {
            super(CountryDatabaseBuilder.INSTANCE);
        }
    }

    static {
        // Set in the static initializer, so getInstance can use it from the first access to the
        // class.
        companion = new Companion();
    }

}
