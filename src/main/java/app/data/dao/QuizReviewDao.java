package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import converter.ListConverter;

import h1.a0_2;
import h1.f0_2;
import h1.i0;
import h1.m_2;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

import m9.l_2;
import m9.r;
import m9.w_2;

import model.Question;
import model.QuizReviewEntity;

public final class QuizReviewDao implements HistoryDao {
    public final ListConverter converter = new ListConverter();
    public final a0_2 database;
    public final m_2<QuizReviewEntity> insertionAdapter;
    public final i0 deleteAllStatement;

    public QuizReviewDao(a0_2 database) {
        this.database = database;
        insertionAdapter = new m_2(database) {
            @Override
            public void e(k1.f_2 statement, Object item) {
                QuizReviewEntity entity = (QuizReviewEntity) item;
                statement.J(1, entity.score);
                statement.J(2, entity.type);
                statement.J(3, entity.timeTaken);
                statement.J(4, entity.numberOfQuestions);
                statement.J(5, entity.timePerQuestion);
                statement.J(6, entity.numOfQuesAnswered);
                // The questions column holds the list serialized to JSON
                ListConverter listConverter = QuizReviewDao.this.converter;
                List<Question> questions = entity.questions;
                Objects.requireNonNull(listConverter);
                ba.m_2.e(questions, "question");
                w_2.a_2 builder = new w_2.a_2();
                w_2 moshi = new w_2(builder);
                Class<List> listClass = List.class;
                Type[] types = {Question.class};
                l_2 adapter = moshi.b(new n9.a_2.b_2(null, listClass, types));
                ba.m_2.d(adapter, "moshi.adapter(listMyData)");
                sc.a_2 buffer = new sc.a_2();
                try {
                    // The guarded throw never runs; it only lets the IOException catch compile
                    // around a call that declares no checked exception.
                    if (false) {
                        throw (IOException) null;
                    }
                    adapter.d(new r(buffer), questions);
                } catch (IOException e) {
                    // Writing to an in-memory buffer is not expected to fail, so an IOException is
                    // treated as an impossible state rather than a recoverable error.
                    throw new AssertionError(e);
                }
                // The serialized JSON text goes into the questions column; the read paths turn it
                // back into a list with the converter's fromString.
                statement.s(7, buffer.w());
                statement.J(8, entity.id);
                statement.J(9, entity.date);
            }

            @Override
            public String c() {
                // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a new row id; any
                // nonzero id is inserted as given and, with OR ABORT, a duplicate aborts the
                // insert.
                return "INSERT OR ABORT INTO `quiz_reviews` (`score`,`type`,`timeTaken`,`numberOfQuestions`,`timePerQuestion`,`numOfQuesAnswered`,`questions`,`id`,`date`) VALUES (?,?,?,?,?,?,?,nullif(?, 0),?)";
            }
        };
        deleteAllStatement = new i0(database) {
            @Override
            public String c() {
                return "DELETE FROM quiz_reviews";
            }
        };
    }

    @Override
    public Object getLatestAddTime(t9.d_2<? super Long> continuation) {
        // The query counts rows rather than reading a time, so the result is the number of stored
        // reviews.
        f0_2 query = f0_2.c("SELECT COUNT(*) FROM quiz_reviews", 0);
        CancellationSignal signal = new CancellationSignal();
        return e8.f_2.b(this.database, false, signal, new Callable() {
            @Override
            public Object call() {
                a0_2 db = QuizReviewDao.this.database;
                f0_2 roomQuery = query;
                Long emptyResult = null;
                Cursor cursor = j1.c_2.b(db, roomQuery, false, null);
                try {
                    // Returns null when the cursor has no row or the first column is NULL, so
                    // callers must handle a null Long.
                    return cursor.moveToFirst() && !cursor.isNull(0) ? Long.valueOf(cursor.getLong(0)) : emptyResult;
                } finally {
                    cursor.close();
                    // The query object is released after each single run because this read is not
                    // observed again.
                    query.d();
                }
            }
        }, continuation);
    }

    @Override
    public mc.e_2<List<QuizReviewEntity>> observeAll() {
        f0_2 query = f0_2.c("SELECT * FROM quiz_reviews ORDER BY id DESC", 0);
        // Reruns the callable whenever the quiz_reviews table changes, so observers receive the
        // full list each time.
        return e8.f_2.a(this.database, false, new String[]{"quiz_reviews"}, new Callable() {
            @Override
            public Object call() {
                Cursor cursor = j1.c_2.b(QuizReviewDao.this.database, query, false, null);
                ArrayList list;
                try {
                    int scoreIndex = j1.b_2.a(cursor, "score");
                    int typeIndex = j1.b_2.a(cursor, "type");
                    int timeTakenIndex = j1.b_2.a(cursor, "timeTaken");
                    int numberOfQuestionsIndex = j1.b_2.a(cursor, "numberOfQuestions");
                    int timePerQuestionIndex = j1.b_2.a(cursor, "timePerQuestion");
                    int numOfQuesAnsweredIndex = j1.b_2.a(cursor, "numOfQuesAnswered");
                    int questionsIndex = j1.b_2.a(cursor, "questions");
                    int idIndex = j1.b_2.a(cursor, "id");
                    int dateIndex = j1.b_2.a(cursor, "date");
                    // Sizing from getCount avoids regrowth; the list stays empty when the table
                    // has no rows.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int score = cursor.getInt(scoreIndex);
                        int type = cursor.getInt(typeIndex);
                        long timeTaken = cursor.getLong(timeTakenIndex);
                        int numberOfQuestions = cursor.getInt(numberOfQuestionsIndex);
                        int timePerQuestion = cursor.getInt(timePerQuestionIndex);
                        int numOfQuesAnswered = cursor.getInt(numOfQuesAnsweredIndex);
                        // A NULL questions column is passed on as null, leaving its handling to
                        // the converter.
                        String questionsJson = cursor.isNull(questionsIndex) ? null : cursor.getString(questionsIndex);
                        List questions = QuizReviewDao.this.converter.fromString(questionsJson);
                        int id = cursor.getInt(idIndex);
                        long date = cursor.getLong(dateIndex);
                        list.add(new QuizReviewEntity(score, type, timeTaken, numberOfQuestions, timePerQuestion, numOfQuesAnswered, questions, id, date));
                    }
                } finally {
                    cursor.close();
                }
                return list;
            }

            @Override
            public void finalize() {
                // The query is observed repeatedly, so it is released only when this callable is
                // finalized, not after each run.
                query.d();
            }
        });
    }

    @Override
    public QuizReviewEntity getFirst() {
        // Picks the row with the highest id; returns null when the table is empty because MAX(id)
        // is then NULL.
        f0_2 query = f0_2.c("SELECT * FROM quiz_reviews WHERE id=(SELECT MAX(id) FROM quiz_reviews)", 0);
        // Runs on the calling thread, unlike the other methods, so this must not be called where
        // blocking is disallowed.
        database.b();
        a0_2 db = database;
        String noJson = null;
        QuizReviewEntity entity = null;
        Cursor cursor = j1.c_2.b(db, query, false, null);
        try {
            int scoreIndex = j1.b_2.a(cursor, "score");
            int typeIndex = j1.b_2.a(cursor, "type");
            int timeTakenIndex = j1.b_2.a(cursor, "timeTaken");
            int numberOfQuestionsIndex = j1.b_2.a(cursor, "numberOfQuestions");
            int timePerQuestionIndex = j1.b_2.a(cursor, "timePerQuestion");
            int numOfQuesAnsweredIndex = j1.b_2.a(cursor, "numOfQuesAnswered");
            int questionsIndex = j1.b_2.a(cursor, "questions");
            int idIndex = j1.b_2.a(cursor, "id");
            int dateIndex = j1.b_2.a(cursor, "date");
            if (cursor.moveToFirst()) {
                int score = cursor.getInt(scoreIndex);
                int type = cursor.getInt(typeIndex);
                long timeTaken = cursor.getLong(timeTakenIndex);
                int numberOfQuestions = cursor.getInt(numberOfQuestionsIndex);
                int timePerQuestion = cursor.getInt(timePerQuestionIndex);
                int numOfQuesAnswered = cursor.getInt(numOfQuesAnsweredIndex);
                String questionsJson = !cursor.isNull(questionsIndex) ? cursor.getString(questionsIndex) : noJson;
                List questions = converter.fromString(questionsJson);
                int id = cursor.getInt(idIndex);
                long date = cursor.getLong(dateIndex);
                entity = new QuizReviewEntity(score, type, timeTaken, numberOfQuestions, timePerQuestion, numOfQuesAnswered, questions, id, date);
            }
        } finally {
            cursor.close();
            query.d();
        }
        return entity;
    }

    @Override
    public Object deleteAll(t9.d_2<? super q9.l_2> continuation) {
        return e8.f_2.c(database, true, new Callable() {
            @Override
            public Object call() {
                k1.f_2 statement = QuizReviewDao.this.deleteAllStatement.a();
                a0_2 db = QuizReviewDao.this.database;
                db.a();
                db.i();
                q9.l_2 result;
                try {
                    statement.u();
                    QuizReviewDao.this.database.n();
                    result = q9.l_2.a;
                } catch (Throwable e) {
                    // The transaction is ended without being marked successful, which rolls back
                    // the delete before the error is rethrown.
                    QuizReviewDao.this.database.j();
                    QuizReviewDao.this.deleteAllStatement.d(statement);
                    throw e;
                }
                QuizReviewDao.this.database.j();
                // Release the shared statement if it is the cached one
                i0 sharedStatement = QuizReviewDao.this.deleteAllStatement;
                // Only the cached statement clears the in-use flag; a statement built while the
                // cached one was busy is simply dropped.
                if (statement == sharedStatement.c) {
                    sharedStatement.a.set(false);
                }
                return result;
            }
        }, continuation);
    }

    @Override
    public Object insert(QuizReviewEntity entity, t9.d_2<? super q9.l_2> continuation) {
        return e8.f_2.c(this.database, true, new Callable() {
            @Override
            public Object call() {
                a0_2 db = QuizReviewDao.this.database;
                db.a();
                db.i();
                try {
                    QuizReviewDao.this.insertionAdapter.f(entity);
                    // Marking success before ending the transaction is what commits the insert; if
                    // the insert throws, the finally block ends it without commit.
                    QuizReviewDao.this.database.n();
                    return q9.l_2.a;
                } finally {
                    QuizReviewDao.this.database.j();
                }
            }
        }, continuation);
    }
}
