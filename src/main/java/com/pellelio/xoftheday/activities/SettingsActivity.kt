/*
 * Shows SettingsFragment in the activity's content view when the activity is first created.
 */
package com.pellelio.xoftheday.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.ui.SettingsFragment

/**
 * Opened from the main menu; shows SettingsFragment.
 */
class SettingsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the existing fragment, so replacing it
        // again would build a second instance.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, SettingsFragment()).commit()
        }
    }
}
