/*
 * Backs the country database with two tables, countries and custom_countries, which share the same
 * columns except that custom_countries adds addTime. The open helper built in createOpenHelper
 * creates the tables on a fresh file and checks an existing file against the expected schema. At
 * schema version 2 it relies on CountryMigration as its single auto-migration. On open, onOpen
 * records the connection and starts the invalidation tracker, which watches both tables; each DAO
 * is created on first request and then shared.
 */
package com.pellelio.xoftheday.data.database;

import android.content.Context;

import app.data.dao.CountryDao;
import app.data.dao.CountryDao_Impl;
import app.data.dao.CustomCountryDao;
import app.data.dao.CustomCountryDao_Impl;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import migrations.CountryMigration;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class CountryEntityDatabase_Impl extends CountryEntityDatabase {
    /**
     * Volatile so a thread taking the unlocked fast path in countryDao sees a fully built DAO
     * written by another thread.
     */
    public volatile CountryDao countryDao;
    public volatile CustomCountryDao customCountryDao;

    @Override
    public InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> shadowTables = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        // Both tables are watched for changes; the maps stay empty because there are no FTS shadow
        // tables or views.
        return new InvalidationTracker(this, shadowTables, viewTables, "countries", "custom_countries");
    }

    @Override
    public void clearAllTables() {
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        // Both deletes run in one transaction: if the second fails, endTransaction without
        // setTransactionSuccessful rolls back the first, so the tables are never left half
        // cleared.
        beginTransaction();
        try {
            db.execSQL("DELETE FROM `countries`");
            db.execSQL("DELETE FROM `custom_countries`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 2 is the schema version compared with the file's own version to decide between
        // creating, migrating or opening the file as is.
        RoomOpenHelper openHelperCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `countries` (`name` TEXT NOT NULL, `iso2` TEXT NOT NULL, `capital` TEXT NOT NULL, `currency_name` TEXT NOT NULL, `currency` TEXT NOT NULL, `currency_symbol` TEXT NOT NULL, `region` TEXT NOT NULL, `sub_region` TEXT NOT NULL, `languages` TEXT NOT NULL, `fav` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
                // Country names must be unique within countries, and the schema check below
                // expects exactly this index.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_countries_name` ON `countries` (`name`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `custom_countries` (`addTime` INTEGER NOT NULL, `name` TEXT NOT NULL, `iso2` TEXT NOT NULL, `capital` TEXT NOT NULL, `currency_name` TEXT NOT NULL, `currency` TEXT NOT NULL, `currency_symbol` TEXT NOT NULL, `region` TEXT NOT NULL, `sub_region` TEXT NOT NULL, `languages` TEXT NOT NULL, `fav` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_custom_countries_name` ON `custom_countries` (`name`)");
                // The identity hash stored here must equal the first hash passed to RoomOpenHelper
                // below; on a later open a mismatch makes the open fail.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '11fa6ce00249a354d6791a327806a70a')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `countries`");
                db.execSQL("DROP TABLE IF EXISTS `custom_countries`");
                List<? extends RoomDatabase.Callback> callbacks = CountryEntityDatabase_Impl.this.mCallbacks;
                if(callbacks != null) {
                    // Only rejects null entries; the callbacks have nothing to do here.
                    for(RoomDatabase.Callback callback: callbacks) {
                        Objects.requireNonNull(callback);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                List<? extends RoomDatabase.Callback> callbacks = CountryEntityDatabase_Impl.this.mCallbacks;
                if(callbacks != null) {
                    // Only rejects null entries; the callbacks have nothing to do here.
                    for(RoomDatabase.Callback callback: callbacks) {
                        Objects.requireNonNull(callback);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The connection is stored before the tracker starts and before user callbacks
                // run, so both work against an opened database.
                CountryEntityDatabase_Impl.this.mDatabase = db;
                CountryEntityDatabase_Impl.this.internalInitInvalidationTracker(db);
                List<? extends RoomDatabase.Callback> callbacks = CountryEntityDatabase_Impl.this.mCallbacks;
                if(callbacks != null) {
                    for(RoomDatabase.Callback callback: callbacks) {
                        callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // FTS sync triggers are dropped before any migration step runs.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Each Column gives name, SQL type, not-null flag and primary-key position; for
                // example, name is ("TEXT", true, 0): required and not part of the key.
                HashMap<String, TableInfo.Column> countryColumns = new HashMap<>(11);
                countryColumns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                countryColumns.put("iso2", new TableInfo.Column("iso2", "TEXT", true, 0, null, 1));
                countryColumns.put("capital", new TableInfo.Column("capital", "TEXT", true, 0, null, 1));
                countryColumns.put("currency_name", new TableInfo.Column("currency_name", "TEXT", true, 0, null, 1));
                countryColumns.put("currency", new TableInfo.Column("currency", "TEXT", true, 0, null, 1));
                countryColumns.put("currency_symbol", new TableInfo.Column("currency_symbol", "TEXT", true, 0, null, 1));
                countryColumns.put("region", new TableInfo.Column("region", "TEXT", true, 0, null, 1));
                countryColumns.put("sub_region", new TableInfo.Column("sub_region", "TEXT", true, 0, null, 1));
                countryColumns.put("languages", new TableInfo.Column("languages", "TEXT", true, 0, null, 1));
                countryColumns.put("fav", new TableInfo.Column("fav", "INTEGER", true, 0, null, 1));
                // id is the only key column (position 1) and is not marked not-null because the
                // CREATE statement above declares it without NOT NULL; changing either side alone
                // makes validation fail.
                countryColumns.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                HashSet<TableInfo.ForeignKey> countryForeignKeys = new HashSet<>(0);
                HashSet<TableInfo.Index> countryIndices = new HashSet<>(1);
                countryIndices.add(new TableInfo.Index("index_countries_name", true, Arrays.asList("name"), Arrays.asList("ASC")));
                TableInfo expectedCountries = new TableInfo("countries", countryColumns, countryForeignKeys, countryIndices);
                // Reads the actual columns, foreign keys and indices of the table from the open
                // file; a difference in any of them, including the index, fails the comparison.
                TableInfo foundCountries = TableInfo.read(db, "countries");
                if(!expectedCountries.equals(foundCountries)) {
                    // Returns at the first mismatch, so custom_countries is not checked when
                    // countries is wrong; the message shows both schemas to expose the difference.
                    return new RoomOpenHelper.ValidationResult(false, "countries(com.pellelio.xoftheday.data.entities.Country).\n Expected:\n" + expectedCountries + "\n Found:\n" + foundCountries);
                }
                HashMap<String, TableInfo.Column> customCountryColumns = new HashMap<>(12);
                // addTime is the one column that countries lacks; the remaining columns mirror the
                // countries table.
                customCountryColumns.put("addTime", new TableInfo.Column("addTime", "INTEGER", true, 0, null, 1));
                customCountryColumns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                customCountryColumns.put("iso2", new TableInfo.Column("iso2", "TEXT", true, 0, null, 1));
                customCountryColumns.put("capital", new TableInfo.Column("capital", "TEXT", true, 0, null, 1));
                customCountryColumns.put("currency_name", new TableInfo.Column("currency_name", "TEXT", true, 0, null, 1));
                customCountryColumns.put("currency", new TableInfo.Column("currency", "TEXT", true, 0, null, 1));
                customCountryColumns.put("currency_symbol", new TableInfo.Column("currency_symbol", "TEXT", true, 0, null, 1));
                customCountryColumns.put("region", new TableInfo.Column("region", "TEXT", true, 0, null, 1));
                customCountryColumns.put("sub_region", new TableInfo.Column("sub_region", "TEXT", true, 0, null, 1));
                customCountryColumns.put("languages", new TableInfo.Column("languages", "TEXT", true, 0, null, 1));
                customCountryColumns.put("fav", new TableInfo.Column("fav", "INTEGER", true, 0, null, 1));
                customCountryColumns.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                HashSet<TableInfo.ForeignKey> customCountryForeignKeys = new HashSet<>(0);
                HashSet<TableInfo.Index> customCountryIndices = new HashSet<>(1);
                customCountryIndices.add(new TableInfo.Index("index_custom_countries_name", true, Arrays.asList("name"), Arrays.asList("ASC")));
                TableInfo expectedCustomCountries = new TableInfo("custom_countries", customCountryColumns, customCountryForeignKeys, customCountryIndices);
                TableInfo foundCustomCountries = TableInfo.read(db, "custom_countries");
                // The result is valid only when both tables match; an invalid result makes
                // RoomOpenHelper refuse to open the file.
                return expectedCustomCountries.equals(foundCustomCountries) ? new RoomOpenHelper.ValidationResult(true, null) : new RoomOpenHelper.ValidationResult(false, "custom_countries(com.pellelio.xoftheday.data.entities.CustomCountry).\n Expected:\n" + expectedCustomCountries + "\n Found:\n" + foundCustomCountries);
            }
        }, "11fa6ce00249a354d6791a327806a70a", "5396468b04c0dfb63c4ea3f419d86d73");
        Context context = configuration.context;
        String name = configuration.name;
        // A configuration without a context cannot open a file, so this fails early with
        // IllegalArgumentException instead of inside the factory.
        if(context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        SupportSQLiteOpenHelper.Configuration sqliteConfiguration = new SupportSQLiteOpenHelper.Configuration(context, name, openHelperCallback, false, false);
        // The factory opens the actual file; openHelperCallback is what makes it run the create,
        // migrate and validate steps above.
        return configuration.sqliteOpenHelperFactory.create(sqliteConfiguration);
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // CountryMigration is returned whatever specs map is passed in, and no spec classes are
        // required below.
        return Arrays.asList(new Migration[]{new CountryMigration()});
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> typeConverters = new HashMap<>();
        // Neither DAO needs a type converter, hence the empty lists.
        typeConverters.put(CountryDao.class, Collections.emptyList());
        typeConverters.put(CustomCountryDao.class, Collections.emptyList());
        return typeConverters;
    }

    @Override
    public CountryDao countryDao() {
        // Fast path without locking; the synchronized block re-checks, so two threads racing on
        // first use still share a single CountryDao_Impl.
        if(this.countryDao != null) {
            return this.countryDao;
        }
        synchronized(this) {
            if(this.countryDao == null) {
                this.countryDao = new CountryDao_Impl(this);
            }
            return this.countryDao;
        }
    }

    @Override
    public CustomCountryDao customCountryDao() {
        // Same double-checked creation as countryDao, for the custom countries DAO.
        if(this.customCountryDao != null) {
            return this.customCountryDao;
        }
        synchronized(this) {
            if(this.customCountryDao == null) {
                this.customCountryDao = new CustomCountryDao_Impl(this);
            }
            return this.customCountryDao;
        }
    }
}
