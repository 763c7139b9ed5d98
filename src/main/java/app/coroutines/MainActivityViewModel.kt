/*
 * Holds the main screen's state and actions. Search mode, query and scroll flags live in
 * MutableStateFlows, with LiveData views for the UI. Preference-backed flows carry the token count
 * and the word-of-the-day id, alongside the pro upgrade's purchase status. Favorite changes,
 * billing dialogs and focus handling run in viewModelScope, so they stop when the view model is
 * cleared. Rewarded ads are loaded into nullable fields by their load callbacks, and
 * showRewardedAd reads that field, shows the ad, clears it and starts the next load. Dialog
 * helpers inflate data-bound layouts and hand the binding to click listeners that act back on this
 * view model.
 */
package app.coroutines

import android.app.Activity
import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.MenuItem
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import ads.RewardMenuListener
import app.billing.showBillingDialog
import app.databinding.InputBinding
import app.databinding.InputFieldsBinding
import app.logging.Logger
import app.repository.AppRepository
import app.repository.Entity
import app.repository.EntityRepository
import app.repository.PreferenceRepository
import app.repository.sharedPreferenceFlow
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.analytics.FirebaseAnalytics
import com.pellelio.xoftheday.App
import com.pellelio.xoftheday.background.ShareBroadcastReceiver
import com.pellelio.countries.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import java.util.Locale

class MainActivityViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Set by loadRewardedVideoAd's callback on success; cleared on load failure and when the ad is
     * shown or dismissed. Null means no ad is ready.
     */
    var rewardedVideoAd: RewardedAd? = null
    /**
     * Filled or cleared only by loadRewardedInterstitialAd's callbacks; nothing in this class
     * reads it.
     */
    var rewardedInterstitialAd: RewardedInterstitialAd? = null

    val favoritesRepository = EntityRepository.getInstance(application)

    val appRepository = AppRepository.getInstance(application)

    val prefsHelper = PreferenceRepository.getInstance(application)

    /**
     * Source of truth for search mode: updateSearchIcon reads its current value, and searchMode
     * exposes it to observers as LiveData.
     */
    val searchModeState = MutableStateFlow(false)
    val searchMode = searchModeState.asLiveData()

    /**
     * Emits the stored token count, or 0 when the preference has no value.
     */
    val feelGoodTokens = sharedPreferenceFlow(
        prefsHelper.preferences,
        prefsHelper.context.getString(R.string.PREF_FEEL_GOOD_TOKENS),
        0,
        getter = SharedPreferences::getInt
    ).asLiveData()

    // UI collects from this StateFlow to get its state updates
    val entries: SharedFlow<List<Entity>> = getApplication<App>().flow

    /**
     * The preference default is 0, but the StateFlow starts at 1 until the preference flow first
     * emits. With replayExpirationMillis 0 the value resets to 1 as soon as the last subscriber
     * leaves.
     */
    val wordOfTheDayId = sharedPreferenceFlow(
        prefsHelper.preferences,
        prefsHelper.context.getString(R.string.PREF_WORD_OF_THE_DAY_ID),
        0,
        getter = SharedPreferences::getInt
    ).stateIn(viewModelScope, SharingStarted.WhileSubscribed(replayExpirationMillis = 0), 1)

    val searchQuery = MutableStateFlow("")

    val scrollToTopState = MutableStateFlow(false)
    val scrollToTop = scrollToTopState.asLiveData()

    /**
     * Both properties call isPurchased with the same product id; this one wraps the result as
     * LiveData for views, while proUpgradeFlow keeps it as a Flow for coroutine collectors.
     */
    val proUpgradeDetails =
        getApplication<App>().billingDataSource.isPurchased(getApplication<App>().getString(R.string.pro_upgrade_id)).asLiveData()

    val proUpgradeFlow =
        getApplication<App>().billingDataSource.isPurchased(getApplication<App>().getString(R.string.pro_upgrade_id))

    /**
     * The icon follows searchModeState.value at call time only, so this must be called again
     * whenever search mode changes.
     */
    fun updateSearchIcon(item: MenuItem) {
        if (searchModeState.value) {
            item.setIcon(R.drawable.ic_clear_white_24dp)
        } else {
            item.setIcon(R.drawable.ic_search_white_24dp)
        }
    }


    fun handleSetSearchMode(searchField: EditText) {
        // Runs in viewModelScope and waits 50 ms before focusing the field and requesting the soft
        // keyboard; SHOW_IMPLICIT marks the request as not an explicit user action.
        viewModelScope.launch {
            delay(50)
            searchField.requestFocus()
            val imm = getApplication<App>().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(searchField, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    fun handleRewardMenuOptionSelected(activity: Activity) {
        // showBillingDialog suspends, so it runs in viewModelScope. Unlike showFlowForAddButton,
        // this path enables the ad button and passes no reward lambda.
        viewModelScope.launch {
            val dataSource = getApplication<App>().billingDataSource

            val title = "Thank you for considering upgrading to the premium version."
            val dialog = showBillingDialog(
                title,
                adBtnEnabled = true,
                dataSource,
                activity,
                rewardLambda = null,
                logSource = "OptionMenu"
            )
            dialog.show()
        }
    }

    fun shareWord(word: String, activity: Activity) {
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.putExtra(Intent.EXTRA_TEXT, word)
        sendIntent.type = "text/plain"

        // FLAG_MUTABLE lets the chooser fill in the chosen target (an immutable one drops it);
        // FLAG_UPDATE_CURRENT reuses the single request code 0 for every share.
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE

        val pi = PendingIntent.getBroadcast(
            activity,
            0,
            Intent(activity, ShareBroadcastReceiver::class.java),
            flags
        )
        // Passing the pending intent's sender makes the chooser broadcast to
        // ShareBroadcastReceiver once the user picks a target.
        val chooserIntent = Intent.createChooser(sendIntent, null, pi.intentSender)
        activity.startActivity(chooserIntent)
    }

    fun loadRewardedVideoAd() {
        val adRequest = AdRequest.Builder()
            .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
            .build()
        // The result arrives later through the callback, so rewardedVideoAd stays null until
        // loading succeeds. A failure resets it to null, which makes showRewardedAd reload on its
        // next call.
        RewardedAd.load(getApplication(), getApplication<App>().getString(R.string.rewarded_video_ad_id), adRequest, object : RewardedAdLoadCallback() {
            override fun onAdLoaded(ad: RewardedAd) {
                rewardedVideoAd = ad
            }

            override fun onAdFailedToLoad(p0: LoadAdError) {
                rewardedVideoAd = null
            }
        })
    }

    fun loadRewardedInterstitialAd() {
        val adRequest = AdRequest.Builder()
            .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
            .build()
        RewardedInterstitialAd.load(getApplication(), getApplication<App>().getString(R.string.rewarded_interstitial_ad_id), adRequest, object : RewardedInterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: RewardedInterstitialAd) {
                rewardedInterstitialAd = ad
            }

            override fun onAdFailedToLoad(p0: LoadAdError) {
                rewardedInterstitialAd = null
            }
        })
    }

    fun showAddDialog(activity: Activity, contentString: String?) {
        val binding: InputFieldsBinding =
            DataBindingUtil.inflate(activity.layoutInflater, R.layout.input_fields, null, false)
        // A null contentString leaves the name field empty; otherwise the field is prefilled with
        // it.
        if (contentString != null) {
            binding.nameField.setText(contentString)
        }
        val entityType = activity.resources.getString(R.string.ENTIY_TYPE)
        val builder = MaterialAlertDialogBuilder(activity)
        builder.setView(binding.root)
        builder.setTitle("Add a $entityType")
        builder.setMessage("Enter the details:")
        // AddEntityClickListener gets the binding to read the fields and this view model to act on
        // them; the dialog has no negative button.
        builder.setPositiveButton("Add", AddEntityClickListener(binding, this, entityType))
        builder.show()
        // Logged each time the dialog opens, not when an entity is added.
        getApplication<App>().logEvent("EVENT_FEATURE_CUSTOM_ADD_CLICKED", null)
    }

    fun showReportDialog(name: String, activity: Activity) {
        val binding: InputBinding =
            DataBindingUtil.inflate(activity.layoutInflater, R.layout.report_dialog, null, false)
        val builder: AlertDialog.Builder = MaterialAlertDialogBuilder(activity)
        builder.setView(binding.root)
        builder.setTitle("Report a mistake")
        builder.setMessage(activity.getString(R.string.ENTIY_TYPE) + ": " + name)
        // The listener gets the name and binding so it can read the report text on Send; Cancel
        // uses the shared DismissClickListener instance.
        builder.setPositiveButton("Send", ReportMisinfoClickListener(this, name, binding))
        builder.setNegativeButton("Cancel", DismissClickListener.INSTANCE)
        builder.show()
    }

    fun restoreFavourites() {
        // The RestoreFavouritesCoroutine object is cast to the launch block type and runs in
        // viewModelScope, so it is cancelled if the view model is cleared.
        viewModelScope.launch(block = RestoreFavouritesCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
    }

    fun toggleFavorite(name: String, fav: Int) {
        // Fav 0 adds the favorite and 1 removes it; any other value does nothing.
        when (fav) {
            0 -> setFav(name)
            1 -> unsetFav(name)
        }
    }

    private fun setFav(countryName: String) {
        // Fire-and-forget: toggleFavorite returns before the repository write completes.
        viewModelScope.launch { favoritesRepository.setFavoriteByName(countryName) }
    }

    fun unsetFav(countryName: String) {
        viewModelScope.launch { favoritesRepository.unsetFavoriteByName(countryName) }
    }

    fun showRewardedAd(activity: Activity, lambda: (suspend () -> Unit)?, logSource: String) {

        // With no loaded ad, the user gets a toast, a new load starts and the lambda is not run;
        // the user must try again once loading finishes.
        if (rewardedVideoAd == null) {
            Toast.makeText(getApplication(), "Please make sure your internet is active and try again in a few minutes.", Toast.LENGTH_LONG).show()
            loadRewardedVideoAd()
            return
        }

        // Registered before show so every callback of this display is caught. The safe call is
        // needed because the property is mutable and cannot be smart-cast.
        rewardedVideoAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                Logger.log("Rewarded Video Ad Dismissed")

                // Don't forget to set the ad reference to null so you
                // don't show the ad a second time.
                rewardedVideoAd = null
                loadRewardedVideoAd()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                Logger.log("Rewarded Video Ad Failed To Show ${adError.message}")
            }

            override fun onAdShowedFullScreenContent() {
                Logger.log("Rewarded Video Ad Showed")

                // Clearing on show stops a second call from showing the same ad while it is still
                // on screen.
                rewardedVideoAd = null

                val application = getApplication<App>()

                val bundle = Bundle()
                // Records the caller-supplied logSource as the event value, so analytics can tell
                // the entry points apart.
                bundle.putString(FirebaseAnalytics.Param.VALUE, logSource)
                application.logEvent("EVENT_REWARD_AD_SHOWN", bundle)
            }
        }

        // RewardMenuListener receives the lambda with this view model, and the reward itself is
        // handled there.
        rewardedVideoAd?.show(activity, RewardMenuListener(viewModel = this, lambda = lambda))
    }

    fun showFlowForAddButton(activity: Activity, rewardLambda: ((Activity, String) -> Unit)?) {
        viewModelScope.launch {
            // Capitalizes the first character with Locale.ROOT so the result does not depend on
            // the device locale, for example "words" becomes "Words". The empty check keeps
            // substring(0, 1) from throwing on an empty string.
            var s = activity.resources.getString(R.string.ENTIY_PLURAL)
            if (s.isNotEmpty()) {
                s = s.substring(0, 1).uppercase(Locale.ROOT) + s.substring(1)
            }

            val title = "You are trying to use \"Add Custom $s\", which is a premium feature. Please upgrade and get lifetime access to this feature, or try it out by watching a video ad."
            val dataSource = getApplication<App>().billingDataSource
            // Unlike the menu path, the ad button flag is false and the reward lambda is passed
            // through.
            val dialog = showBillingDialog(
                title,
                adBtnEnabled = false,
                dataSource = dataSource,
                activity = activity,
                rewardLambda = rewardLambda,
                logSource = "Add Custom"
            )
            dialog.show()
        }
    }
}
