/*
 * Describes the navigation step from the quiz review list to the quiz review detail screen,
 * carrying one allowRetake flag. NavController reads the target from getActionId and a new
 * argument bundle from getArguments, and QuizReviewDetailFragmentArgs.fromBundle reads the flag
 * back under the same key.
 */
package app.ui;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.pellelio.countries.R;


public final class ActionFragmentQuizReviewToQuizReviewDetailFragment implements NavDirections {
    public final boolean allowRetake;

    public ActionFragmentQuizReviewToQuizReviewDetailFragment(boolean allowRetake) {
        this.allowRetake = allowRetake;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionFragmentQuizReviewToQuizReviewDetailFragment)) {
            return false;
        }
        return this.allowRetake == ((ActionFragmentQuizReviewToQuizReviewDetailFragment) obj).allowRetake;
    }

    @Override
    public int getActionId() {
        return R.id.action_fragmentQuizReview_to_quizReviewDetailFragment;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Same key as the post-quiz route into the detail screen, so fromBundle reads the flag the
        // same way on both routes.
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
        StringBuilder builder = new StringBuilder("ActionFragmentQuizReviewToQuizReviewDetailFragment(ALLOWRETAKE=");
        builder.append(this.allowRetake);
        builder.append(')');
        return builder.toString();
    }
}
