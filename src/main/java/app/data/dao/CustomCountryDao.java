/*
 * Declares access to stored custom country entries: suspending single and bulk inserts and a full
 * delete, a blocking delete by name, and a flow of all entries.
 */
package app.data.dao;

import java.util.List;

import app.model.EntityItem;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface CustomCountryDao {

    Object deleteAll(Continuation<? super Unit> continuation);

    Object insert(EntityItem item, Continuation<? super Unit> continuation);

    Object insertAll(List<EntityItem> items, Continuation<? super Unit> continuation);

    void deleteByName(String name);

    Flow<List<EntityItem>> all();
}
