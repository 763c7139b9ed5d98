/*
 * Hosts the app's main screen, a tabbed ViewPager2 with a toolbar menu, a search box and a badge
 * on the feel-good menu item, and hands most work to MainActivityViewModel. onCreate reads launch
 * extras that can start an in-app review, an update check, a quiz or the reward flow. The
 * fromNotification flag is set in onCreate or onNewIntent and read once in onResume, which then
 * shows either tab 1 or the last-used tab. The page-change callback that saves the selected tab is
 * registered in onResume and removed in onPause, so tab changes are only saved while the activity
 * is resumed.
 */
package com.pellelio.xoftheday.activities

import adapter.MainPagerAdapter
import android.annotation.SuppressLint
import android.app.Application
import android.content.Intent
import android.media.AudioManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.review.ReviewManagerFactory
import com.pellelio.countries.R
import com.pellelio.xoftheday.App
import app.databinding.MainActivityBinding
import app.ui.RewardedAdDialogFragment
import listeners.InAppReviewTask
import listeners.MenuObserver
import listeners.TabTitleProvider
import app.logging.Logger
import app.search.SearchObserver
import app.search.ToastObserver
import transformer.PageTransformer
import app.coroutines.InAppUpdateSuccessListener
import app.coroutines.LastUsedTabIndexCoroutine
import app.coroutines.MainActivityViewModel
import app.coroutines.refreshItemOfTheDay
import app.coroutines.scheduleDailyUpdate
import app.coroutines.setLastUsedTab
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class MainActivity : AppCompatActivity() {

    val viewModel: MainActivityViewModel by viewModels()
    lateinit var binding: MainActivityBinding
    /**
     * Saves every selected page index through the view model on lifecycleScope; it is registered
     * only after onResume has already called setCurrentItem.
     */
    private val pageChangeCallback: ViewPager2.OnPageChangeCallback =
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                lifecycleScope.launch { viewModel.setLastUsedTab(position) }
            }
        }
    /**
     * Lazy, so the badge is first built when onCreateOptionsMenu attaches it.
     */
    private val feelGoodBadge: BadgeDrawable by lazy { BadgeDrawable.create(this) }
    private val appUpdateManager: AppUpdateManager by lazy {
        AppUpdateManagerFactory.create(
            this
        )
    }
    /**
     * Set by onCreate and onNewIntent; onResume consumes it and resets it to false.
     */
    private var fromNotification = false

    /**
     * While search mode is on, back only switches it off and refreshes the search icon; only when
     * search is already off does the default back behaviour (usually finishing) run.
     */
    override fun onBackPressed() {
        var backPressedHandled = false
        if (viewModel.searchModeState.value) {
            backPressedHandled = true
            viewModel.searchModeState.value = false
        }
        if (backPressedHandled) {
            val item: MenuItem? =
                binding.toolbar.menu.findItem(R.id.menu_search)
            if (item != null) {
                viewModel.updateSearchIcon(item)
            }
        } else {
            super.onBackPressed()
        }
    }

    @SuppressLint("UnsafeOptInUsageError")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)

        // Each extra counts only when it is exactly the string "1"; a missing extra gives null,
        // which is false.
        val update = intent.getStringExtra("update") == "1"
        val rate = intent.getStringExtra("rate") == "1"
        val quiz = intent.getStringExtra("quiz") == "1"
        val pro = intent.getStringExtra("pro") == "1"

        volumeControlStream = AudioManager.STREAM_MUSIC
        setSupportActionBar(binding.toolbar)

        // A relaunch from the recents screen must not count as opened from a notification.
        val launchedFromHistory =
            0 != (intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY)

        // Requires the extra, a fresh start with no saved state (so a rotation does not count),
        // and a launch not made from history.
        fromNotification =
            intent.getBooleanExtra("ARG_MAIN_ACTIVITY_FROM_NOTIFICATION", false) &&
                    savedInstanceState == null && !launchedFromHistory

        binding.viewpager.adapter = MainPagerAdapter(this)
        // Keeps up to three pages on each side of the current one alive.
        binding.viewpager.offscreenPageLimit = 3
        binding.viewpager.setPageTransformer(PageTransformer())

        TabLayoutMediator(
            binding.tabs, binding.viewpager,
            TabTitleProvider(this)
        ).attach()

        viewModel.searchMode.observe(this, SearchObserver(this))
        binding.searchBox.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                // Publishes the whole box text after every edit, not just the change.
                viewModel.searchQuery.value = editable.toString()
            }
        })

        // savedInstanceState is not checked, so these run again on every recreation, rotation
        // included.
        viewModel.refreshItemOfTheDay()
        viewModel.scheduleDailyUpdate()

        if (rate) {
            val reviewManager = ReviewManagerFactory.create(viewModel.getApplication<Application>())
            val flow = reviewManager.requestReviewFlow()

            // InAppReviewTask receives the result of the review-flow request.
            flow.addOnCompleteListener(InAppReviewTask(viewModel, reviewManager, this))
        }

        if (update) {
            // The listener runs only if fetching update info succeeds; a failure is not handled
            // here.
            appUpdateManager.appUpdateInfo.addOnSuccessListener(
                InAppUpdateSuccessListener(viewModel, appUpdateManager, this)
            )
        }

        if (quiz) {
            val quizIntent = Intent(this, QuizActivity::class.java).apply {
                // The quiz activity reads this key and passes it on as the quiz type.
                putExtra("KEY_QUIZ_ACTIVITY_QUIZ_TYPE", 0)
            }
            startActivity(quizIntent)
        }

        if (pro) {
            viewModel.handleRewardMenuOptionSelected(this)
        }

        // Build-time flavour check; both values are fixed in this build.
        if ("country" != "country") {
            viewModel.restoreFavourites()
        }

        // The 1 is passed unchanged to ToastObserver.
        viewModel.feelGoodTokens.observe(this, ToastObserver(this, 1))
    }

    @SuppressLint("UnsafeExperimentalUsageError", "UnsafeOptInUsageError")
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu, menu)
        val search = menu.findItem(R.id.menu_search)
        viewModel.updateSearchIcon(search)

        // Anchors the badge to the feel_good item, so it must run after the menu is inflated.
        BadgeUtils.attachBadgeDrawable(
            feelGoodBadge,
            binding.toolbar,
            R.id.feel_good,
            null
        )

        // Each call to onCreateOptionsMenu adds another observer bound to the new menu.
        viewModel.proUpgradeDetails.observe(this, MenuObserver(menu))

        return true
    }

    /**
     * super does not replace the activity's intent, so onCreate's extras keep their old values;
     * only the notification flag is updated, and onResume acts on it next.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val fromNotification = intent.getBooleanExtra("ARG_MAIN_ACTIVITY_FROM_NOTIFICATION", false)
        Logger.log("On New Intent Called: $fromNotification")
        this.fromNotification = fromNotification
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_search -> {
                // Toggles search mode; the icon is then updated to match the new state.
                viewModel.searchModeState.value = !viewModel.searchModeState.value
                viewModel.updateSearchIcon(item)
            }
            R.id.menu_settings -> {
                startActivity(Intent(this, SettingsActivity::class.java))
            }
            R.id.feel_good -> {
                RewardedAdDialogFragment().show(
                    supportFragmentManager,
                    "AdDialogFragment"
                )
            }
            R.id.reward -> {
                viewModel.handleRewardMenuOptionSelected(this)
            }
        }

        // Returns true for every id, including ones not handled above.
        return true
    }

    override fun onPause() {
        super.onPause()
        binding.viewpager.unregisterOnPageChangeCallback(pageChangeCallback)
    }

    override fun onResume() {
        super.onResume()

        val defaultTab: Int
        if (!fromNotification) {
            // Blocks the main thread until the stored tab index has been read.
            defaultTab = runBlocking { LastUsedTabIndexCoroutine(viewModel)() }
        } else {
            // Opened from a notification: show the second tab once.
            defaultTab = 1
            fromNotification = false
            // Asks the tab's content to scroll back to its top.
            viewModel.scrollToTopState.value = true
        }
        // Moves with smooth scrolling; this happens before the callback is registered on the next
        // line.
        binding.viewpager.setCurrentItem(defaultTab, true)
        binding.viewpager.registerOnPageChangeCallback(pageChangeCallback)
        // Both ads are requested again on every resume.
        viewModel.loadRewardedVideoAd()
        viewModel.loadRewardedInterstitialAd()
    }
}
