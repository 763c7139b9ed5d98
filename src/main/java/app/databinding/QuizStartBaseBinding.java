/*
 * Declares six buttons of a quiz-start binding and stores each in a field; no values are declared,
 * so a subclass only finds the views and passes them in order.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class QuizStartBaseBinding extends ViewDataBinding {

    public final android.widget.Button customizeButton;
    public final android.widget.Button lastFiveButton;
    public final android.widget.Button startQuiz1Button;
    public final android.widget.Button startQuiz2Button;
    /**
     * The two option buttons are the only ones the subclass binds; the other four are just
     * located.
     */
    public final android.widget.Button optionButtonA;
    public final android.widget.Button optionButtonB;

    public QuizStartBaseBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.Button customizeButton
        , android.widget.Button lastFiveButton
        , android.widget.Button startQuiz1Button
        , android.widget.Button startQuiz2Button
        , android.widget.Button optionButtonA
        , android.widget.Button optionButtonB
    ) {
        super(bindingComponent, root, localFieldCount);
        this.customizeButton = customizeButton;
        this.lastFiveButton = lastFiveButton;
        this.startQuiz1Button = startQuiz1Button;
        this.startQuiz2Button = startQuiz2Button;
        this.optionButtonA = optionButtonA;
        this.optionButtonB = optionButtonB;
    }
}
