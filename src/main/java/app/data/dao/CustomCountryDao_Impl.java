/*
 * Implements CustomCountryDao with Room over the custom_countries table. Two insertion adapters
 * bind an EntityItem's twelve fields to the same column list and differ only in conflict handling:
 * a single insert aborts on a conflict, while a list insert skips conflicting rows. Two shared
 * DELETE statements are borrowed, run in a transaction and returned in a finally block. Suspending
 * methods run through CoroutinesRoom, deleteByName runs on its caller's thread, and all() returns
 * a flow that queries again whenever the table changes.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.EntityItem;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class CustomCountryDao_Impl implements CustomCountryDao {
    public final RoomDatabase __db;
    /**
     * Backs insert: with OR ABORT, a row that breaks a constraint makes the insert throw, and its
     * transaction rolls back.
     */
    public final EntityInsertionAdapter<EntityItem> insertAdapter;
    /**
     * Backs insertAll: with OR IGNORE, a conflicting row is skipped and the remaining rows are
     * still inserted.
     */
    public final EntityInsertionAdapter<EntityItem> insertIgnoreAdapter;
    public final SharedSQLiteStatement deleteAllStatement;
    public final SharedSQLiteStatement deleteByNameStatement;

    public CustomCountryDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.insertAdapter = new EntityInsertionAdapter<EntityItem>(__db) {
            @Override
            public void bind(SupportSQLiteStatement statement, EntityItem item) {
                // Parameter numbers follow the column list in createQuery, with addTime at 1 and
                // id at 12, so changing either list means renumbering the other.
                statement.bindLong(1, item.addTime);
                // Each nullable String field gets an explicit bindNull when it is null, because
                // bindString is never given null.
                String name = item.name;
                if (name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, name);
                }
                String iso2 = item.iso2;
                if (iso2 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, iso2);
                }
                String capital = item.capital;
                if (capital == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, capital);
                }
                String currencyName = item.currencyName;
                if (currencyName == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, currencyName);
                }
                String currency = item.currency;
                if (currency == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, currency);
                }
                String currencySymbol = item.currencySymbol;
                if (currencySymbol == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, currencySymbol);
                }
                String region = item.region;
                if (region == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, region);
                }
                String subRegion = item.subRegion;
                if (subRegion == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, subRegion);
                }
                String languages = item.languages;
                if (languages == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, languages);
                }
                // fav and addTime are primitive fields, so they are always bound with bindLong and
                // are never NULL.
                statement.bindLong(11, item.fav);
                // A null id is stored as NULL rather than as 0.
                Integer id = item.id;
                if (id == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, id.intValue());
                }
            }

            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `custom_countries` (`addTime`,`name`,`iso2`,`capital`,`currency_name`,`currency`,`currency_symbol`,`region`,`sub_region`,`languages`,`fav`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.insertIgnoreAdapter = new EntityInsertionAdapter<EntityItem>(__db) {
            @Override
            public void bind(SupportSQLiteStatement statement, EntityItem item) {
                // Binding is identical to insertAdapter's; only the conflict clause in the SQL
                // differs.
                statement.bindLong(1, item.addTime);
                String name = item.name;
                if (name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, name);
                }
                String iso2 = item.iso2;
                if (iso2 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, iso2);
                }
                String capital = item.capital;
                if (capital == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, capital);
                }
                String currencyName = item.currencyName;
                if (currencyName == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, currencyName);
                }
                String currency = item.currency;
                if (currency == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, currency);
                }
                String currencySymbol = item.currencySymbol;
                if (currencySymbol == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, currencySymbol);
                }
                String region = item.region;
                if (region == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, region);
                }
                String subRegion = item.subRegion;
                if (subRegion == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, subRegion);
                }
                String languages = item.languages;
                if (languages == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, languages);
                }
                statement.bindLong(11, item.fav);
                Integer id = item.id;
                if (id == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, id.intValue());
                }
            }

            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `custom_countries` (`addTime`,`name`,`iso2`,`capital`,`currency_name`,`currency`,`currency_symbol`,`region`,`sub_region`,`languages`,`fav`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // There is no WHERE clause, so every custom entry is removed.
                return "DELETE FROM custom_countries";
            }
        };
        this.deleteByNameStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM custom_countries WHERE name = ?";
            }
        };
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Same borrow, transaction and release sequence as elsewhere: a failure skips
                // setTransactionSuccessful, endTransaction rolls back, and the statement is still
                // returned.
                SupportSQLiteStatement statement = deleteAllStatement.acquire();
                __db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    deleteAllStatement.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object insert(final EntityItem item, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    // A conflict makes this call throw out of the Callable; endTransaction then
                    // rolls back, and the error reaches the caller's coroutine.
                    insertAdapter.insert(item);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertAll(final List<EntityItem> items, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    // The whole list goes in one transaction, and an empty list commits nothing. A
                    // row that conflicts with an existing one is ignored without stopping the
                    // rest: for three items where the second clashes, only the first and third are
                    // stored.
                    insertIgnoreAdapter.insert(items);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public void deleteByName(String name) {
        // Room throws here when this is called from inside a suspending transaction, since this
        // method does its work directly on the calling thread.
        __db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = deleteByNameStatement.acquire();
        // A null name binds NULL, and name = NULL matches no row, so nothing is deleted.
        if (name == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, name);
        }
        // Unlike the suspending methods, the delete runs on the calling thread, which blocks until
        // it finishes.
        __db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // The statement is returned even when the delete throws.
            deleteByNameStatement.release(statement);
        }
    }

    @Override
    public Flow<List<EntityItem>> all() {
        // addTime DESC puts the newest entry first, so addTime 200 is listed before 100. The query
        // is released only in finalize, because the flow reruns it after each change.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM custom_countries ORDER BY addTime DESC", 0);
        // A write through this DAO, such as insert or deleteByName, marks custom_countries as
        // changed, and the flow then emits a fresh list.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"custom_countries"}, new Callable<List<EntityItem>>() {
            @Override
            public List<EntityItem> call() {
                Cursor cursor = DBUtil.query(__db, query, false, null);
                ArrayList<EntityItem> list;
                try {
                    int addTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "addTime");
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
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // addTime is read as a long with no NULL check, matching its primitive
                        // binding on insert.
                        long addTime = cursor.getLong(addTimeIndex);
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
                        // id is boxed, so a NULL id reaches EntityItem as null rather than 0.
                        Integer id = cursor.isNull(idIndex) ? null : Integer.valueOf(cursor.getInt(idIndex));
                        // The constructor takes addTime last while the insert binds it first; each
                        // order is fixed on its own and must match its own signature.
                        list.add(new EntityItem(name, iso2, capital, currencyName, currency, currencySymbol, region, subRegion, languages, fav, id, addTime));
                    }
                } finally {
                    // The cursor is closed on every path, and an empty table yields an empty list.
                    cursor.close();
                }
                return list;
            }

            @Override
            public void finalize() {
                query.release();
            }
        });
    }
}
