/*
 * Inserts a country through the favorites database's custom-country DAO, turning a constraint
 * violation, such as an already stored entry, into a short toast instead of an exception.
 */
package app.coroutines

import android.database.sqlite.SQLiteConstraintException
import android.widget.Toast
import app.model.Country
import app.model.EntityItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MainActivityViewModel.addEntity(entity: Country, entityName: String) {
    try {
        favoritesRepository.database.customCountryDao().insert(entity as EntityItem)
    } catch (e: SQLiteConstraintException) {
        // Toasts need the main thread, and this function does not fix the dispatcher the insert
        // runs on.
        withContext(Dispatchers.Main) {
            Toast.makeText(getApplication(), entityName + " already present. Delete old " + entityName + " first to add again.",
                Toast.LENGTH_SHORT).show()
        }
    }
}
