/*
 * Declares the settings screen's controls: two sound check boxes and three spinners for the
 * question count, time and source. The constructor stores these five in final fields for the
 * screen's code to read and configure. The layout declares no bindable values.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.ViewDataBinding;

public abstract class SettingsBinding extends ViewDataBinding {
  public final CheckBox answerSoundBox;

  public final CheckBox timerSoundBox;

  public final AppCompatSpinner questionCountSpinner;

  public final AppCompatSpinner questionSourceSpinner;

  public final AppCompatSpinner questionTimeSpinner;

  public SettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox answerSoundBox, CheckBox timerSoundBox, AppCompatSpinner questionCountSpinner,
      AppCompatSpinner questionSourceSpinner, AppCompatSpinner questionTimeSpinner,
      TextView textViewQuestionCount, TextView textViewQuestionSource,
      TextView textViewQuestionTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answerSoundBox = answerSoundBox;
    this.timerSoundBox = timerSoundBox;
    this.questionCountSpinner = questionCountSpinner;
    this.questionSourceSpinner = questionSourceSpinner;
    this.questionTimeSpinner = questionTimeSpinner;
  }
}
