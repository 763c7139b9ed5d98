/*
 * Application subclass that sets up process-wide services (analytics, billing, a shared entity
 * list, text-to-speech) and exposes them to activities. onCreate builds billing, shares the
 * repository's entity flow on IO with one replayed value, launches creation of the speech engine,
 * blocks to apply the saved theme, then gets analytics. logEvent and pronounceWord rely on
 * lateinit fields set in onCreate, and textToSpeech is only assigned once the launched coroutine
 * runs, so calling pronounceWord before that throws.
 */
package com.pellelio.xoftheday

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.speech.tts.TextToSpeech
import androidx.appcompat.app.AppCompatDelegate
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.pellelio.countries.R
import app.repository.Entity
import app.repository.EntityRepository
import app.repository.PreferenceRepository
import app.repository.ThemeMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import unnamed.BillingDataSource

class App : Application() {
	lateinit var firebaseAnalytics: FirebaseAnalytics

	lateinit var flow: SharedFlow<List<Entity>>

	/**
	 * SupervisorJob keeps one failing child, such as a preference write, from cancelling the other
	 * coroutines; Main lets the dialog be built directly inside them.
	 */
	val defaultScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
	lateinit var textToSpeech: TextToSpeech

	fun logEvent(event: String, params: Bundle?): Unit {
		firebaseAnalytics.logEvent(event, params)
	}

	fun pronounceWord(word: String, activity: Activity): Unit {
		// QUEUE_FLUSH drops any utterance still playing, and the word also serves as the utterance
		// ID.
		textToSpeech.speak(word, TextToSpeech.QUEUE_FLUSH, null, word)
		defaultScope.launch {
			val pref = PreferenceRepository.getInstance(activity)
			val showDialog = pref.getPronunciationDialogPref()
			// The dialog appears after every pronunciation until "Don't Show Again" stores false.
			if (showDialog) {
				MaterialAlertDialogBuilder(activity)
					.setMessage("Please make sure you have the latest version of \"Speech Services by Google\" installed for pronunciation to function properly.")
					.setPositiveButton("Update/Install") { _, _ ->
						activity.startActivity(
							Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.tts"))
						)
					}
					.setNegativeButton("Don't Show Again") { _, _ ->
						defaultScope.launch {
							pref.setPronunciationDialogPref(false)
						}
					}
					.setNeutralButton("Later") { _, _ -> }
					.show()
			}
		}
	}

	lateinit var billingDataSource: BillingDataSource

	override fun onCreate() {
		super.onCreate()

		billingDataSource = BillingDataSource.getInstance(
			this, defaultScope, arrayOf(getString(R.string.pro_upgrade_id)), null, null
		)

		val entitiesRepository = EntityRepository.getInstance(this)
		flow = entitiesRepository.entitiesFlow
			.shareIn(
				scope = CoroutineScope(defaultScope.coroutineContext + Dispatchers.IO),
				started = SharingStarted.WhileSubscribed(0, 0),
				replay = 1,
			)

		val preferenceRepository = PreferenceRepository.getInstance(this)

		defaultScope.launch {
			val pronunciationAccent = preferenceRepository.getPronunciationAccent()
			textToSpeech = TextToSpeech(
				this@App,
				{ textToSpeech.language = pronunciationAccent },
				"com.google.android.tts"
			)
		}
		// Blocking the main thread until the theme is read sets night mode before any activity
		// draws.
		runBlocking {
			val theme = preferenceRepository.getPreferenceTheme()
			val nightMode = when (theme) {
				ThemeMode.DARK -> AppCompatDelegate.MODE_NIGHT_YES
				ThemeMode.LIGHT -> AppCompatDelegate.MODE_NIGHT_NO
			}
			AppCompatDelegate.setDefaultNightMode(nightMode)
		}
		firebaseAnalytics = Firebase.analytics
	}
}
