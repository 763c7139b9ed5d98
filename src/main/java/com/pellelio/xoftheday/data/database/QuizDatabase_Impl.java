/*
 * Backs the quiz history database with one table, quiz_reviews, at schema version 1.
 * createOpenHelper sets up table creation on a fresh file, schema validation of an existing file,
 * and tracker setup in onOpen. No auto-migrations are listed, so when the database is built
 * through QuizDatabaseBuilder, a version change goes through its destructive fallback. The single
 * DAO is created on first request and then shared, and clearAllTables empties the table inside a
 * transaction.
 */
package com.pellelio.xoftheday.data.database;

import android.content.Context;

import app.data.dao.HistoryDao;
import app.data.dao.QuizReviewDao;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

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

public final class QuizDatabase_Impl extends QuizDatabase {
    /**
     * Volatile so a thread taking the unlocked path in quizReviewDao never sees a partly built
     * DAO.
     */
    public volatile HistoryDao quizReviewDao;

    @Override
    public InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> shadowTables = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        // Only quiz_reviews is observed, because there are no shadow tables or views.
        return new InvalidationTracker(this, shadowTables, viewTables, "quiz_reviews");
    }

    @Override
    public void clearAllTables() {
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        // The transaction makes the delete all-or-nothing.
        beginTransaction();
        try {
            db.execSQL("DELETE FROM `quiz_reviews`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 1; with no migrations available, a file at another version is handled by the
        // builder's destructive fallback, which drops the table here and then recreates it with
        // createAllTables.
        RoomOpenHelper openHelperCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Here id is declared NOT NULL, unlike in the country tables, and the validation
                // below must reflect that.
                db.execSQL("CREATE TABLE IF NOT EXISTS `quiz_reviews` (`score` INTEGER NOT NULL, `type` INTEGER NOT NULL, `timeTaken` INTEGER NOT NULL, `numberOfQuestions` INTEGER NOT NULL, `timePerQuestion` INTEGER NOT NULL, `numOfQuesAnswered` INTEGER NOT NULL, `questions` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Must equal the first hash given to RoomOpenHelper, otherwise opening an existing
                // file fails the identity check.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b29740d2b787c2ef475d4e2efe4fb609')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `quiz_reviews`");
                List<? extends RoomDatabase.Callback> callbacks = QuizDatabase_Impl.this.mCallbacks;
                if(callbacks != null) {
                    // Only rejects null entries; the callbacks have nothing to do here.
                    for(RoomDatabase.Callback callback: callbacks) {
                        Objects.requireNonNull(callback);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                List<? extends RoomDatabase.Callback> callbacks = QuizDatabase_Impl.this.mCallbacks;
                if(callbacks != null) {
                    // Only rejects null entries; the callbacks have nothing to do here.
                    for(RoomDatabase.Callback callback: callbacks) {
                        Objects.requireNonNull(callback);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The connection is stored before the tracker starts and before callbacks receive
                // it.
                QuizDatabase_Impl.this.mDatabase = db;
                QuizDatabase_Impl.this.internalInitInvalidationTracker(db);
                List<? extends RoomDatabase.Callback> callbacks = QuizDatabase_Impl.this.mCallbacks;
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
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Nine expected columns, one per column in the CREATE statement; for example, id
                // is (INTEGER, not-null, key position 1) to match its NOT NULL PRIMARY KEY
                // declaration.
                HashMap<String, TableInfo.Column> columns = new HashMap<>(9);
                columns.put("score", new TableInfo.Column("score", "INTEGER", true, 0, null, 1));
                columns.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                columns.put("timeTaken", new TableInfo.Column("timeTaken", "INTEGER", true, 0, null, 1));
                columns.put("numberOfQuestions", new TableInfo.Column("numberOfQuestions", "INTEGER", true, 0, null, 1));
                columns.put("timePerQuestion", new TableInfo.Column("timePerQuestion", "INTEGER", true, 0, null, 1));
                columns.put("numOfQuesAnswered", new TableInfo.Column("numOfQuesAnswered", "INTEGER", true, 0, null, 1));
                columns.put("questions", new TableInfo.Column("questions", "TEXT", true, 0, null, 1));
                columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                columns.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<>(0);
                // No indices are expected, so any index present on the table in the file fails
                // validation.
                HashSet<TableInfo.Index> indices = new HashSet<>(0);
                TableInfo expectedQuizReviews = new TableInfo("quiz_reviews", columns, foreignKeys, indices);
                TableInfo foundQuizReviews = TableInfo.read(db, "quiz_reviews");
                // On a mismatch, the message carries both schemas and RoomOpenHelper refuses to
                // open the file.
                return expectedQuizReviews.equals(foundQuizReviews) ? new RoomOpenHelper.ValidationResult(true, null) : new RoomOpenHelper.ValidationResult(false, "quiz_reviews(com.pellelio.xoftheday.data.entities.QuizReview).\n Expected:\n" + expectedQuizReviews + "\n Found:\n" + foundQuizReviews);
            }
        }, "b29740d2b787c2ef475d4e2efe4fb609", "162573d347bf09c949bc68d49bc39e18");
        Context context = configuration.context;
        String name = configuration.name;
        // Fails early with IllegalArgumentException when the configuration has no context, as in
        // the country database.
        if(context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        SupportSQLiteOpenHelper.Configuration sqliteConfiguration = new SupportSQLiteOpenHelper.Configuration(context, name, openHelperCallback, false, false);
        return configuration.sqliteOpenHelperFactory.create(sqliteConfiguration);
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // Returns an empty list because this database has no auto-migrations.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> typeConverters = new HashMap<>();
        // HistoryDao needs no type converters.
        typeConverters.put(HistoryDao.class, Collections.emptyList());
        return typeConverters;
    }

    @Override
    public HistoryDao quizReviewDao() {
        // Double-checked creation: the synchronized re-check makes racing first calls share one
        // instance, which is a QuizReviewDao.
        if(this.quizReviewDao != null) {
            return this.quizReviewDao;
        }
        synchronized(this) {
            if(this.quizReviewDao == null) {
                this.quizReviewDao = new QuizReviewDao(this);
            }
            return this.quizReviewDao;
        }
    }
}
