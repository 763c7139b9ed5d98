package app.coroutines

import android.database.sqlite.SQLiteConstraintException
import android.widget.Toast
import app.model.Country
import app.model.EntityItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MainActivityViewModel.addButton(request: Country, s: String) {
    val favoritesRepositoryValue = favoritesRepository
    try {
        // A row that is already stored fails a constraint, and that failure is reported to the
        // user rather than thrown; other exceptions still propagate.
        favoritesRepositoryValue.database.customCountryDao().insert(request as EntityItem)
    } catch (e: SQLiteConstraintException) {
        // Toast must be shown on the main thread.
        withContext(Dispatchers.Main) {
            Toast.makeText(getApplication(), s + " already present. Delete old " + s + " first to add again.",
                Toast.LENGTH_SHORT).show()
        }
    }
}
