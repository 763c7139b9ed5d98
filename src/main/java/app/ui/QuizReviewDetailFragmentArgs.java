/*
 * Reads the allowRetake flag that the two navigation actions into the quiz review detail screen
 * put in their argument bundle, and gives it value equality. fromBundle builds it from a Bundle;
 * the constructor serves direct creation.
 */
package app.ui;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;


public final class QuizReviewDetailFragmentArgs implements NavArgs {
    public final boolean allowRetake;

    public QuizReviewDetailFragmentArgs(boolean allowRetake) {
        this.allowRetake = allowRetake;
    }

    public static final QuizReviewDetailFragmentArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // The class loader is set before any read so the bundle can unparcel its contents with
        // this app's classes.
        bundle.setClassLoader(QuizReviewDetailFragmentArgs.class.getClassLoader());
        // A bundle without the key throws instead of falling back to a default: arguments from
        // ActionFragmentQuizReviewToQuizReviewDetailFragment(true) give allowRetake true, while an
        // empty bundle throws IllegalArgumentException.
        if (bundle.containsKey("ALLOW_RETAKE")) {
            return new QuizReviewDetailFragmentArgs(bundle.getBoolean("ALLOW_RETAKE"));
        }
        throw new IllegalArgumentException("Required argument \"ALLOW_RETAKE\" is missing and does not have an android:defaultValue");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof QuizReviewDetailFragmentArgs)) {
            return false;
        }
        return this.allowRetake == ((QuizReviewDetailFragmentArgs) obj).allowRetake;
    }

    public int hashCode() {
        boolean allowRetake = this.allowRetake;
        // True hashes to 1 and false to 0.
        if (allowRetake) {
            return 1;
        }
        return allowRetake ? 1 : 0;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("QuizReviewDetailFragmentArgs(ALLOWRETAKE=");
        builder.append(this.allowRetake);
        builder.append(')');
        return builder.toString();
    }
}
