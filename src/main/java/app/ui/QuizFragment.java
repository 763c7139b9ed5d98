/*
 * Inflates the quiz start screen and wires each of its buttons to a click listener. All listeners
 * share one Lazy for QuizFragmentViewModel, built from producers that all resolve to this
 * fragment, so the view model lives in this fragment's store and is first created when a click
 * reads the Lazy. The customize button launches the customize coroutine through
 * StartQuizClickListener.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;

import app.countries.adapter.ActionClickListener;
import app.countries.adapter.ItemActionClickListener;
import app.countries.adapter.ItemClickListener;
import app.countries.adapter.MapsSearchClickListener;
import app.countries.adapter.WordStringClickListener;
import app.databinding.QuizStartBaseBinding;
import app.viewmodel.QuizFragmentViewModel;

import com.pellelio.countries.R;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class QuizFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        QuizStartBaseBinding quizStartBaseBinding = (QuizStartBaseBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_quiz, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(quizStartBaseBinding, "inflate(\n            inf…          false\n        )");
        FragmentOwnerProducer ownerProducer = new FragmentOwnerProducer(this);
        // FragmentOwnerProducer hands back this fragment, ViewModelStoreProducer takes its
        // ViewModelStore, ViewModelFactoryProducer its default factory, and the extras come from
        // this fragment; building the Lazy does not yet create the view model.
        Lazy createViewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(QuizFragmentViewModel.class), new ViewModelStoreProducer(ownerProducer), () -> getDefaultViewModelCreationExtras(), new ViewModelFactoryProducer(ownerProducer, this));
        // Every listener gets this fragment and the same Lazy, so whichever button is pressed
        // first creates the shared view model.
        quizStartBaseBinding.startQuiz1Button.setOnClickListener(new ActionClickListener(this, createViewModelLazy, 1));
        quizStartBaseBinding.startQuiz2Button.setOnClickListener(new ItemActionClickListener(this, createViewModelLazy, 1));
        quizStartBaseBinding.optionButtonA.setOnClickListener(new ItemClickListener(this, createViewModelLazy, 1));
        quizStartBaseBinding.optionButtonB.setOnClickListener(new WordStringClickListener(this, createViewModelLazy, 1));
        // The last-five button opens the reviews of past quizzes; the others start quiz types
        // 0 to 3.
        quizStartBaseBinding.lastFiveButton.setOnClickListener(new MapsSearchClickListener(this, createViewModelLazy, 1));
        quizStartBaseBinding.customizeButton.setOnClickListener(new StartQuizClickListener(this, createViewModelLazy));
        View root = quizStartBaseBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }
}
