/*
 * Declares the seven views and two text values of a quiz-result binding; a subclass implements
 * setScoreText and setRateText to store and bind them, and the getters return whatever was stored
 * last.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class QuizResultBaseBinding extends ViewDataBinding {

    public final android.widget.Button newQuizButton;
    public final android.widget.Button retakeQuizButton;
    public final android.widget.Button reviewButton;
    public final android.widget.Button rateButton;
    public final android.widget.TextView messageRateText;
    public final android.widget.TextView scoreView;
    public final android.widget.Button removeAdsButton;
    /**
     * Both values start as null and are read by the subclass when it binds.
     */
    public String mScoreText;
    public String mRateText;

    public QuizResultBaseBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.Button newQuizButton
        , android.widget.Button retakeQuizButton
        , android.widget.Button reviewButton
        , android.widget.Button rateButton
        , android.widget.TextView messageRateText
        , android.widget.TextView scoreView
        , android.widget.Button removeAdsButton
    ) {
        // All seven views passed in are kept in fields for callers to reach.
        super(bindingComponent, root, localFieldCount);
        this.newQuizButton = newQuizButton;
        this.retakeQuizButton = retakeQuizButton;
        this.reviewButton = reviewButton;
        this.rateButton = rateButton;
        this.messageRateText = messageRateText;
        this.scoreView = scoreView;
        this.removeAdsButton = removeAdsButton;
    }
    public abstract void setScoreText(String ScoreText);
    public String getScoreText() {
        return mScoreText;
    }
    public abstract void setRateText(String RateText);
    public String getRateText() {
        return mRateText;
    }
}
