/*
 * Reuses the quiz activity's layout and navigation graph, but moves the graph's start destination
 * to the quiz review list before giving it to the controller, so the back stack begins there.
 */
package com.pellelio.xoftheday.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.pellelio.countries.R

/**
 * The past quizzes: the quiz screens' graph, started at the list of reviews.
 */
class ReviewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quiz)
        val navController =
            (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        val graph = navController.navInflater.inflate(R.xml.nav_graph)
        // This must happen before the next line, because assigning a graph makes the controller
        // open its start destination at once.
        graph.startDestination = R.id.fragmentQuizReview
        navController.graph = graph
    }
}
