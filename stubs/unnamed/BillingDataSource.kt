// Stand-in for the app's billing seam to Google Play Billing: no registry serves the library
// version it was written for and there is no store here. It answers unpaid: each product starts
// unpurchased and launching a purchase leaves it so. Only a test's own call to
// setPurchasedForTest can mark a product paid; no app code calls it.
package unnamed

import android.app.Activity
import android.app.Application
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class BillingDataSource private constructor(knownInappSkus: Array<String>) {
    private val purchased = knownInappSkus.associateWith { MutableStateFlow(false) }

    /** The one purchase state of [sku]; observePurchased and isProUpgraded are this state. */
    fun isPurchased(sku: String): Flow<Boolean> = purchased.getValue(sku)

    fun observePurchased(sku: String): Flow<Boolean> = isPurchased(sku)

    fun isProUpgraded(sku: String): Flow<Boolean> = isPurchased(sku)

    fun launchBillingFlow(activity: Activity, sku: String) {
        Log.i("BillingDataSource", "no billing service: $sku stays unpurchased")
    }

    fun setPurchasedForTest(sku: String, isPurchased: Boolean) {
        purchased.getValue(sku).value = isPurchased
    }

    companion object {
        /** A new source on each call: each App start gets its own state, unpaid. */
        @Suppress("UNUSED_PARAMETER")
        fun getInstance(
            application: Application,
            defaultScope: CoroutineScope,
            knownInappSkus: Array<String>,
            knownSubscriptionSkus: Array<String>?,
            autoConsumeSkus: Array<String>?,
        ) = BillingDataSource(knownInappSkus)
    }
}
