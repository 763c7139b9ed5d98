/*
 * Declares the quiz history database with one DAO and a static companion that takes
 * QuizDatabaseBuilder as its factory; unlike the country database, it has no getInstance helper.
 */
package com.pellelio.xoftheday.data.database;

import android.content.Context;

import app.data.dao.HistoryDao;

import app.repository.SingletonHolder;

import androidx.room.RoomDatabase;

public abstract class QuizDatabase extends RoomDatabase {
    public static final Companion companion;

    public abstract HistoryDao quizReviewDao();

    public static final class Companion extends SingletonHolder<QuizDatabase, Context> {
        private Companion() {
            super(QuizDatabaseBuilder.INSTANCE);
        }
    }

    static {
        // Set in the static initializer, before any use of the companion.
        companion = new Companion();
    }

}
