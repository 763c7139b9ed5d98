/*
 * Implements CountryDao with Room over the countries table: an observable list, two one-shot reads
 * and several updates of the fav column. Reads map each cursor row, column by column, into a
 * Country, and SQL NULL becomes Java null for every column except fav. Writes borrow one of three
 * reusable compiled UPDATE statements, bind their parameters, run them inside a database
 * transaction and return the statement in a finally block. Each suspending method passes its work
 * as a Callable to CoroutinesRoom, which runs it and resumes the given continuation with the
 * result.
 */
package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.Country;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class CountryDao_Impl implements CountryDao {
    /**
     * Database that every query and statement in this class runs against; the three shared
     * statements below are bound to it.
     */
    public final RoomDatabase __db;
    /**
     * Reusable compiled statement: acquire hands it out and release returns it for the next
     * caller, so every acquire below is paired with a release in a finally block.
     */
    public final SharedSQLiteStatement setFavByNameStatement;
    public final SharedSQLiteStatement setFavByIdStatement;
    public final SharedSQLiteStatement clearFavoritesStatement;

    public CountryDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Each anonymous subclass only supplies its SQL; SharedSQLiteStatement handles compiling,
        // reuse and release.
        this.setFavByNameStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE countries SET fav = ? WHERE name = ?;";
            }
        };
        this.setFavByIdStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE countries SET fav = ? WHERE id = ?;";
            }
        };
        this.clearFavoritesStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // There is no WHERE clause, so every row's fav is set to 0.
                return "UPDATE countries SET fav = 0;";
            }
        };
    }

    @Override
    public Flow<List<Country>> getCountries() {
        // Sorting by LOWER(name) makes the order case-insensitive: 'algeria' sorts before
        // 'Brazil', while plain name order would put the uppercase B first. The query is taken
        // from Room's pool with zero arguments and is held for the flow's whole lifetime.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM countries ORDER BY LOWER(name)", 0);
        // Room reruns the Callable and emits a new list whenever the countries table is reported
        // changed, so the fav updates below cause a fresh emission. The false flag means the read
        // is not wrapped in a transaction.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"countries"}, new Callable<List<Country>>() {
            @Override
            public List<Country> call() {
                Cursor cursor = DBUtil.query(__db, query, false, null);
                ArrayList<Country> list;
                try {
                    // Indexes are looked up by name, so the column order of SELECT * does not
                    // matter; a missing column throws here, before any row is read, and the
                    // finally still closes the cursor.
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int iso2Index = CursorUtil.getColumnIndexOrThrow(cursor, "iso2");
                    int capitalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "capital");
                    int currencyNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "currency_name");
                    int currencyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "currency");
                    int currencySymbolIndex = CursorUtil.getColumnIndexOrThrow(cursor, "currency_symbol");
                    int regionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "region");
                    int subRegionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sub_region");
                    int languagesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "languages");
                    int favIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fav");
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    // The list is sized to the row count, so an empty table yields an empty list,
                    // never null.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Each text column is checked for NULL first, so SQL NULL maps to Java
                        // null instead of being read as a string.
                        String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                        String iso2 = cursor.isNull(iso2Index) ? null : cursor.getString(iso2Index);
                        String capital = cursor.isNull(capitalIndex) ? null : cursor.getString(capitalIndex);
                        String currencyName = cursor.isNull(currencyNameIndex) ? null : cursor.getString(currencyNameIndex);
                        String currency = cursor.isNull(currencyIndex) ? null : cursor.getString(currencyIndex);
                        String currencySymbol = cursor.isNull(currencySymbolIndex) ? null : cursor.getString(currencySymbolIndex);
                        String region = cursor.isNull(regionIndex) ? null : cursor.getString(regionIndex);
                        String subRegion = cursor.isNull(subRegionIndex) ? null : cursor.getString(subRegionIndex);
                        String languages = cursor.isNull(languagesIndex) ? null : cursor.getString(languagesIndex);
                        // fav is read without a NULL check, unlike every other column, because the
                        // Country constructor takes it as a primitive int.
                        int fav = cursor.getInt(favIndex);
                        // id is boxed, so a NULL id reaches Country as null rather than as 0.
                        Integer id = cursor.isNull(idIndex) ? null : Integer.valueOf(cursor.getInt(idIndex));
                        list.add(new Country(name, iso2, capital, currencyName, currency, currencySymbol, region, subRegion, languages, fav, id));
                    }
                } finally {
                    // The cursor is closed on every path, including when mapping throws.
                    cursor.close();
                }
                return list;
            }

            // Releases the pooled query only when the Callable is garbage collected, because the
            // flow reuses the same query for every rerun.
            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    @Override
    public Object clearFavorites(Continuation<? super Unit> continuation) {
        // The true flag asks Room for a transaction context; the explicit begin and end below
        // still give the update its own transaction.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                SupportSQLiteStatement statement = clearFavoritesStatement.acquire();
                // If executeUpdateDelete throws, setTransactionSuccessful is skipped and
                // endTransaction rolls the change back.
                __db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    // Returning the statement in finally keeps it usable for the next call even
                    // after a failure.
                    clearFavoritesStatement.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object setFavByIds(List<Integer> ids, int fav, Continuation<? super Unit> continuation) {
        // withTransaction runs the CountryDao default setFavByIds body, carried by
        // FavoriteUpdateFunction, inside one Room transaction, so every write that body makes
        // commits together or is rolled back together.
        return RoomDatabaseKt.withTransaction(__db, new FavoriteUpdateFunction(this, ids, fav), continuation);
    }

    @Override
    public Object getCountryById(int id, Continuation<? super Country> continuation) {
        // The id is bound as parameter 1 before the Callable runs; unlike getCountries, this query
        // is released in the finally after its single use.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM countries WHERE id = ?", 1);
        query.bindLong(1, id);
        // The signal lets Room cancel the running query when the calling coroutine is cancelled.
        CancellationSignal signal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, signal, new Callable<Country>() {
            @Override
            public Country call() {
                Country result = null;
                Cursor cursor = DBUtil.query(__db, query, false, null);
                try {
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int iso2Index = CursorUtil.getColumnIndexOrThrow(cursor, "iso2");
                    int capitalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "capital");
                    int currencyNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "currency_name");
                    int currencyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "currency");
                    int currencySymbolIndex = CursorUtil.getColumnIndexOrThrow(cursor, "currency_symbol");
                    int regionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "region");
                    int subRegionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sub_region");
                    int languagesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "languages");
                    int favIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fav");
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    // Only the first row is mapped; when no row has this id, result stays null and
                    // the caller receives null.
                    if (cursor.moveToFirst()) {
                        String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                        String iso2 = cursor.isNull(iso2Index) ? null : cursor.getString(iso2Index);
                        String capital = cursor.isNull(capitalIndex) ? null : cursor.getString(capitalIndex);
                        String currencyName = cursor.isNull(currencyNameIndex) ? null : cursor.getString(currencyNameIndex);
                        String currency = cursor.isNull(currencyIndex) ? null : cursor.getString(currencyIndex);
                        String currencySymbol = cursor.isNull(currencySymbolIndex) ? null : cursor.getString(currencySymbolIndex);
                        String region = cursor.isNull(regionIndex) ? null : cursor.getString(regionIndex);
                        String subRegion = cursor.isNull(subRegionIndex) ? null : cursor.getString(subRegionIndex);
                        String languages = cursor.isNull(languagesIndex) ? null : cursor.getString(languagesIndex);
                        int fav = cursor.getInt(favIndex);
                        Integer countryId = null;
                        if (!cursor.isNull(idIndex)) {
                            countryId = cursor.getInt(idIndex);
                        }
                        result = new Country(name, iso2, capital, currencyName, currency, currencySymbol, region, subRegion, languages, fav, countryId);
                    }
                } finally {
                    // Both the cursor and the pooled query are released here, because this
                    // Callable runs only once.
                    cursor.close();
                    query.release();
                }
                return result;
            }
        }, continuation);
    }

    @Override
    public Object countCountries(Continuation<? super Integer> continuation) {
        // COUNT(name) counts only rows whose name is not NULL: three rows, one of them with a NULL
        // name, give 2.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(name) FROM countries", 0);
        CancellationSignal signal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, signal, new Callable<Integer>() {
            @Override
            public Integer call() {
                Integer count = null;
                Cursor cursor = DBUtil.query(__db, query, false, null);
                try {
                    // COUNT always yields exactly one row, so this normally returns the count; the
                    // null fallback applies only if that row is missing or NULL.
                    return cursor.moveToFirst() && !cursor.isNull(0) ? Integer.valueOf(cursor.getInt(0)) : count;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object setFavByName(final String name, final int fav, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                SupportSQLiteStatement statement = setFavByNameStatement.acquire();
                // Parameter 1 is the new fav value and parameter 2 is the name, in the order of
                // the ? marks in the UPDATE.
                statement.bindLong(1, fav);
                // Binding null makes the WHERE clause name = NULL, which matches no row in SQL, so
                // setFavByName(null, 1) changes nothing.
                if (name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, name);
                }
                // Parameters are bound before the transaction opens; only the execute step runs
                // inside it.
                __db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    setFavByNameStatement.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object setFavById(final int id, final int fav, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                SupportSQLiteStatement statement = setFavByIdStatement.acquire();
                // Same pattern as setFavByName, with the id bound as a long; an id that matches no
                // row updates nothing and raises no error.
                statement.bindLong(1, fav);
                statement.bindLong(2, id);
                __db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    setFavByIdStatement.release(statement);
                }
            }
        }, continuation);
    }
}
