/*
 * Describes the navigation step from the quiz review detail screen to the nav graph, carrying an
 * int quiz type under the key ActionFragmentPostQuizToFragmentRunQuiz also writes.
 * ExitReviewClickListener builds it with -1, and instances compare and hash by the quiz type
 * alone.
 */
package app.ui;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.pellelio.countries.R;


public final class ActionQuizReviewDetailFragmentToNavGraph implements NavDirections {
    public final int quizType;

    public ActionQuizReviewDetailFragmentToNavGraph(int quizType) {
        this.quizType = quizType;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionQuizReviewDetailFragmentToNavGraph)) {
            return false;
        }
        return this.quizType == ((ActionQuizReviewDetailFragmentToNavGraph) obj).quizType;
    }

    @Override
    public int getActionId() {
        return R.id.action_quizReviewDetailFragment_to_nav_graph;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // A new bundle is built on each call, so changes to a returned bundle do not reach later
        // calls.
        bundle.putInt("KEY_RUN_QUIZ_FRAGMENT_QUIZ_TYPE", this.quizType);
        return bundle;
    }

    public int hashCode() {
        // The int is the hash, e.g. -1 hashes to -1.
        return this.quizType;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("ActionQuizReviewDetailFragmentToNavGraph(KEYRUNQUIZFRAGMENTQUIZTYPE=");
        builder.append(this.quizType);
        builder.append(')');
        return builder.toString();
    }
}
