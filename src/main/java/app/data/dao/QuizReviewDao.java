/*
 * Room data access for the quiz_reviews table, implementing HistoryDao with insert, delete-all,
 * count, latest-row and observable-list operations. The constructor builds two reusable pieces: an
 * insertion adapter that binds a QuizReview's nine columns and writes its question list as Moshi
 * JSON, and a shared DELETE statement. Reads rebuild each row as a QuizReview and parse the
 * questions column through the shared ListConverter. The suspending methods run through
 * CoroutinesRoom, and the writes do so inside a transaction. getLatest blocks the calling thread,
 * and observeAll re-runs its query whenever quiz_reviews changes.
 */
package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.QuizQuestion;
import app.model.QuizReview;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import converter.ListConverter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;
import okio.Buffer;

public final class QuizReviewDao implements HistoryDao {
    /**
     * Parses the JSON questions column back into a list on every read; bind only null-checks it
     * and serializes with its own Moshi instance.
     */
    public final ListConverter converter = new ListConverter();
    public final RoomDatabase database;
    /**
     * Built once per DAO and reused for each insert; bind fills the placeholders of createQuery.
     */
    public final EntityInsertionAdapter<QuizReview> insertionAdapter;
    /**
     * Reused by every deleteAll call; acquire and release hand out the compiled statement instead
     * of compiling a new one each time.
     */
    public final SharedSQLiteStatement deleteAllStatement;

    public QuizReviewDao(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new EntityInsertionAdapter<QuizReview>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, QuizReview entity) {
                // Indexes 1 to 9 follow the column order in createQuery; changing one side without
                // the other stores values in the wrong columns.
                statement.bindLong(1, entity.score);
                statement.bindLong(2, entity.type);
                statement.bindLong(3, entity.timeTaken);
                statement.bindLong(4, entity.numberOfQuestions);
                statement.bindLong(5, entity.timePerQuestion);
                statement.bindLong(6, entity.numOfQuesAnswered);
                // The questions column holds the list serialized to JSON
                ListConverter listConverter = QuizReviewDao.this.converter;
                List<QuizQuestion> questions = entity.questions;
                Objects.requireNonNull(listConverter);
                // A null question list throws here, before the questions placeholder or the id and
                // date are bound.
                Intrinsics.checkNotNullParameter(questions, "question");
                // A fresh Moshi instance and an adapter for the parameterized type
                // List<QuizQuestion> are built on every insert.
                Moshi.Builder builder = new Moshi.Builder();
                Moshi moshi = builder.build();
                Class<List> listClass = List.class;
                Type[] types = {QuizQuestion.class};
                JsonAdapter<List<QuizQuestion>> adapter = moshi.adapter(Types.newParameterizedType(listClass, types));
                Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(listMyData)");
                // The JSON is written into an in-memory buffer and then read out whole as a UTF-8
                // string; any IOException is rethrown unchecked as an AssertionError.
                Buffer buffer = new Buffer();
                try {
                    adapter.toJson(JsonWriter.of(buffer), questions);
                } catch (IOException e) {
                    throw new AssertionError(e);
                }
                statement.bindString(7, buffer.readUtf8());
                // The SQL wraps this value in nullif(?, 0), so an id of 0 is inserted as NULL and
                // left for the database to fill, while any other id, for example 7, is inserted as
                // given.
                statement.bindLong(8, entity.id);
                statement.bindLong(9, entity.date);
            }

            @Override
            public String createQuery() {
                // With OR ABORT, a row that breaks a constraint makes the insert throw, and the
                // surrounding transaction in insert is then not committed.
                return "INSERT OR ABORT INTO `quiz_reviews` (`score`,`type`,`timeTaken`,`numberOfQuestions`,`timePerQuestion`,`numOfQuesAnswered`,`questions`,`id`,`date`) VALUES (?,?,?,?,?,?,?,nullif(?, 0),?)";
            }
        };
        deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM quiz_reviews";
            }
        };
    }

    @Override
    public Object countReviews(Continuation<? super Long> continuation) {
        // The query has no bind arguments and is taken from Room's pool; the callable's finally
        // block releases it after a single execution.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM quiz_reviews", 0);
        // Lets cancellation of the calling coroutine cancel the running query.
        CancellationSignal signal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, signal, new Callable<Long>() {
            @Override
            public Long call() {
                RoomDatabase db = QuizReviewDao.this.database;
                RoomSQLiteQuery roomQuery = query;
                Long emptyResult = null;
                Cursor cursor = DBUtil.query(db, roomQuery, false, null);
                try {
                    // SQLite's COUNT(*) yields one non-null row even for an empty table, so this
                    // returns 0 there; the null branch only guards against an unexpected cursor
                    // shape.
                    return cursor.moveToFirst() && !cursor.isNull(0) ? Long.valueOf(cursor.getLong(0)) : emptyResult;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Flow<List<QuizReview>> observeAll() {
        // Highest id first; the query stays acquired for the whole life of the flow because the
        // callable runs again on each table change.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM quiz_reviews ORDER BY id DESC", 0);
        // Naming quiz_reviews as the observed table makes the flow emit a freshly read list after
        // each write to that table.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"quiz_reviews"}, new Callable<List<QuizReview>>() {
            @Override
            public List<QuizReview> call() {
                Cursor cursor = DBUtil.query(QuizReviewDao.this.database, query, false, null);
                ArrayList<QuizReview> list;
                try {
                    int scoreIndex = CursorUtil.getColumnIndexOrThrow(cursor, "score");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int timeTakenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timeTaken");
                    int numberOfQuestionsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "numberOfQuestions");
                    int timePerQuestionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timePerQuestion");
                    int numOfQuesAnsweredIndex = CursorUtil.getColumnIndexOrThrow(cursor, "numOfQuesAnswered");
                    int questionsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "questions");
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    // Sized to the row count; an empty table yields an empty list, never null.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int score = cursor.getInt(scoreIndex);
                        int type = cursor.getInt(typeIndex);
                        long timeTaken = cursor.getLong(timeTakenIndex);
                        int numberOfQuestions = cursor.getInt(numberOfQuestionsIndex);
                        int timePerQuestion = cursor.getInt(timePerQuestionIndex);
                        int numOfQuesAnswered = cursor.getInt(numOfQuesAnsweredIndex);
                        // A NULL questions column is passed to fromString as null, and the result
                        // then depends on ListConverter.
                        String questionsJson = cursor.isNull(questionsIndex) ? null : cursor.getString(questionsIndex);
                        List<QuizQuestion> questions = QuizReviewDao.this.converter.fromString(questionsJson);
                        int id = cursor.getInt(idIndex);
                        long date = cursor.getLong(dateIndex);
                        list.add(new QuizReview(score, type, timeTaken, numberOfQuestions, timePerQuestion, numOfQuesAnswered, questions, id, date));
                    }
                } finally {
                    cursor.close();
                }
                return list;
            }

            @Override
            public void finalize() {
                // The pooled query is released here instead of after each call, so every re-run of
                // the callable can still use it.
                query.release();
            }
        });
    }

    @Override
    public QuizReview getLatest() {
        // The subquery picks the largest id; on an empty table it is NULL, no row matches and the
        // method returns null.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM quiz_reviews WHERE id=(SELECT MAX(id) FROM quiz_reviews)", 0);
        // Throws if called from inside a suspending transaction, because this method runs the
        // query synchronously on the calling thread.
        database.assertNotSuspendingTransaction();
        RoomDatabase db = database;
        String noJson = null;
        QuizReview entity = null;
        Cursor cursor = DBUtil.query(db, query, false, null);
        try {
            int scoreIndex = CursorUtil.getColumnIndexOrThrow(cursor, "score");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int timeTakenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timeTaken");
            int numberOfQuestionsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "numberOfQuestions");
            int timePerQuestionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timePerQuestion");
            int numOfQuesAnsweredIndex = CursorUtil.getColumnIndexOrThrow(cursor, "numOfQuesAnswered");
            int questionsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "questions");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            // Only the first row is mapped; entity stays null when the cursor is empty.
            if (cursor.moveToFirst()) {
                int score = cursor.getInt(scoreIndex);
                int type = cursor.getInt(typeIndex);
                long timeTaken = cursor.getLong(timeTakenIndex);
                int numberOfQuestions = cursor.getInt(numberOfQuestionsIndex);
                int timePerQuestion = cursor.getInt(timePerQuestionIndex);
                int numOfQuesAnswered = cursor.getInt(numOfQuesAnsweredIndex);
                String questionsJson = !cursor.isNull(questionsIndex) ? cursor.getString(questionsIndex) : noJson;
                List<QuizQuestion> questions = converter.fromString(questionsJson);
                int id = cursor.getInt(idIndex);
                long date = cursor.getLong(dateIndex);
                entity = new QuizReview(score, type, timeTaken, numberOfQuestions, timePerQuestion, numOfQuesAnswered, questions, id, date);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return entity;
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        // The true flag tells Room this callable performs a write inside a transaction.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                SupportSQLiteStatement statement = QuizReviewDao.this.deleteAllStatement.acquire();
                RoomDatabase db = QuizReviewDao.this.database;
                // setTransactionSuccessful commits the delete; if anything throws, endTransaction
                // runs without it and rolls back, and the statement is still released before the
                // exception is rethrown.
                db.beginTransaction();
                Unit result;
                try {
                    // Removes every row; the count of affected rows is discarded.
                    statement.executeUpdateDelete();
                    QuizReviewDao.this.database.setTransactionSuccessful();
                    result = Unit.INSTANCE;
                } catch (Throwable e) {
                    QuizReviewDao.this.database.endTransaction();
                    QuizReviewDao.this.deleteAllStatement.release(statement);
                    throw e;
                }
                QuizReviewDao.this.database.endTransaction();
                // Release the shared statement if it is the cached one; a statement built while
                // the cached one was busy is simply dropped.
                QuizReviewDao.this.deleteAllStatement.release(statement);
                return result;
            }
        }, continuation);
    }

    @Override
    public Object insert(QuizReview entity, Continuation<? super Unit> continuation) {
        // Uses the same transaction pattern as deleteAll: if the insert throws, for example on a
        // constraint abort, the finally block ends the transaction without success and the insert
        // is rolled back.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                RoomDatabase db = QuizReviewDao.this.database;
                db.beginTransaction();
                try {
                    QuizReviewDao.this.insertionAdapter.insert(entity);
                    QuizReviewDao.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    QuizReviewDao.this.database.endTransaction();
                }
            }
        }, continuation);
    }
}
