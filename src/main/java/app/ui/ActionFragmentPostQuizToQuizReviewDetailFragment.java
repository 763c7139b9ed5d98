/*
 * Describes the navigation step from the post-quiz screen to the quiz review detail screen,
 * carrying one allowRetake flag. NavController reads the target from getActionId and a new
 * argument bundle from getArguments, and QuizReviewDetailFragmentArgs.fromBundle reads the flag
 * back under the same key.
 */
package app.ui;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.pellelio.countries.R;


public final class ActionFragmentPostQuizToQuizReviewDetailFragment implements NavDirections {
    public final boolean allowRetake;

    public ActionFragmentPostQuizToQuizReviewDetailFragment(boolean allowRetake) {
        this.allowRetake = allowRetake;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionFragmentPostQuizToQuizReviewDetailFragment)) {
            return false;
        }
        return this.allowRetake == ((ActionFragmentPostQuizToQuizReviewDetailFragment) obj).allowRetake;
    }

    @Override
    public int getActionId() {
        return R.id.action_fragmentPostQuiz_to_quizReviewDetailFragment;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // ALLOW_RETAKE is the key fromBundle requires; a bundle without it makes reading the
        // arguments throw IllegalArgumentException.
        bundle.putBoolean("ALLOW_RETAKE", this.allowRetake);
        return bundle;
    }

    public int hashCode() {
        boolean allowRetake = this.allowRetake;
        // True hashes to 1 and false to 0, so equal flags always give equal hashes.
        if (allowRetake) {
            return 1;
        }
        return allowRetake ? 1 : 0;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("ActionFragmentPostQuizToQuizReviewDetailFragment(ALLOWRETAKE=");
        builder.append(this.allowRetake);
        builder.append(')');
        return builder.toString();
    }
}
