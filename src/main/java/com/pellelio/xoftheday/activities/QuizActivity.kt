/*
 * Hosts the quiz screen as a navigation graph and passes the caller's quiz type to the graph's
 * start destination.
 */
package com.pellelio.xoftheday.activities

import android.media.AudioManager
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.NavHostFragment
import com.pellelio.countries.R
import app.coroutines.ProUpgradeViewModel

class QuizActivity : AppCompatActivity() {
    private val viewModel: ProUpgradeViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_quiz)
        volumeControlStream = AudioManager.STREAM_MUSIC

        // Throws if the activity is started with no extras at all; if extras exist but lack the
        // key, getInt returns 0.
        val quizType = intent.extras!!.getInt("KEY_QUIZ_ACTIVITY_QUIZ_TYPE")
        val navController =
            (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        val startDestinationArgs = Bundle()
        startDestinationArgs.putInt("KEY_RUN_QUIZ_FRAGMENT_QUIZ_TYPE", quizType)
        // Setting the graph with arguments delivers the quiz type to the first fragment under its
        // own key.
        navController.setGraph(R.xml.nav_graph, startDestinationArgs)
    }
}
