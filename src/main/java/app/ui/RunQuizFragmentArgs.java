/*
 * Navigation argument holder for the run-quiz screen, carrying a single quiz type read from a
 * bundle, with value equality on that number.
 */
package app.ui;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

public final class RunQuizFragmentArgs implements NavArgs {
    public final int quizType;

    public RunQuizFragmentArgs(int quizType) {
        this.quizType = quizType;
    }

    public static final RunQuizFragmentArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        bundle.setClassLoader(RunQuizFragmentArgs.class.getClassLoader());
        // The key must be present; a missing key throws IllegalArgumentException because there is
        // no default value.
        if (!bundle.containsKey("KEY_RUN_QUIZ_FRAGMENT_QUIZ_TYPE")) {
            throw new IllegalArgumentException("Required argument \"KEY_RUN_QUIZ_FRAGMENT_QUIZ_TYPE\" is missing and does not have an android:defaultValue");
        }
        // Any stored int is accepted unchanged.
        return new RunQuizFragmentArgs(bundle.getInt("KEY_RUN_QUIZ_FRAGMENT_QUIZ_TYPE"));
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RunQuizFragmentArgs)) {
            return false;
        }
        return quizType == ((RunQuizFragmentArgs) obj).quizType;
    }

    @Override
    public int hashCode() {
        // Equal objects share a quiz type, so returning it keeps hashCode consistent with equals.
        return quizType;
    }

    /**
     * Quiz type 2 prints as RunQuizFragmentArgs(KEYRUNQUIZFRAGMENTQUIZTYPE=2).
     */
    public String toString() {
        StringBuilder builder = new StringBuilder("RunQuizFragmentArgs(KEYRUNQUIZFRAGMENTQUIZTYPE=");
        builder.append(quizType);
        builder.append(')');
        return builder.toString();
    }
}
