/*
 * Describes the navigation step from the post-quiz screen to the quiz run screen, carrying one int
 * quiz type. NavController reads the target from getActionId and the argument bundle from
 * getArguments, and instances compare and hash by the quiz type alone.
 */
package app.ui;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.pellelio.countries.R;


public final class ActionFragmentPostQuizToFragmentRunQuiz implements NavDirections {
    public final int quizType;

    public ActionFragmentPostQuizToFragmentRunQuiz(int quizType) {
        this.quizType = quizType;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionFragmentPostQuizToFragmentRunQuiz)) {
            return false;
        }
        return this.quizType == ((ActionFragmentPostQuizToFragmentRunQuiz) obj).quizType;
    }

    @Override
    public int getActionId() {
        return R.id.action_fragmentPostQuiz_to_fragmentRunQuiz;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // ActionQuizReviewDetailFragmentToNavGraph writes the quiz type under this same key, so
        // the destination reads it under one name on both routes.
        bundle.putInt("KEY_RUN_QUIZ_FRAGMENT_QUIZ_TYPE", this.quizType);
        return bundle;
    }

    public int hashCode() {
        // The int itself is the hash, e.g. quiz type 3 hashes to 3, which agrees with equals
        // comparing only this field.
        return this.quizType;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("ActionFragmentPostQuizToFragmentRunQuiz(KEYRUNQUIZFRAGMENTQUIZTYPE=");
        builder.append(this.quizType);
        builder.append(')');
        return builder.toString();
    }
}
