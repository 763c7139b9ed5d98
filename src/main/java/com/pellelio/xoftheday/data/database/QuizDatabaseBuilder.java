package com.pellelio.xoftheday.data.database;

import android.content.Context;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * Factory the singleton holder calls to build the quiz history database.
 */
public final class QuizDatabaseBuilder extends Lambda implements Function1 {
    public static final QuizDatabaseBuilder INSTANCE = new QuizDatabaseBuilder();

    public QuizDatabaseBuilder() {
        super(1);
    }

    public final QuizDatabase invoke(Context context) {
        RoomDatabase.Builder builder = Room.databaseBuilder(context, QuizDatabase.class, "quiz.db");
        // Recreate the database instead of requiring a migration; on a version downgrade too the
        // tables are dropped and rebuilt, losing quiz history instead of crashing.
        builder.fallbackToDestructiveMigration();
        return (QuizDatabase)builder.build();
    }

    @Override
    public Object invoke(Object object) {
        // Untyped Function1 entry point that forwards to the typed invoke.
        return this.invoke(((Context)object));
    }
}
