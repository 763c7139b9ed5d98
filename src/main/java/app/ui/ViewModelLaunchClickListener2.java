/*
 * Click handler that launches PostQuizSecondActionCoroutine for the fragment in its lifecycle
 * scope; the coroutine is cancelled with that lifecycle, and each tap starts another one.
 */
package app.ui;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import com.pellelio.xoftheday.fragments.PostQuizFragment;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ViewModelLaunchClickListener2 implements View.OnClickListener {

    public final PostQuizFragment fragment;

    @Override
        public final void onClick(View view) {
            // Default start with an empty context, so the coroutine is scheduled at once on the
            // scope's dispatcher.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PostQuizSecondActionCoroutine(fragment, null));
        }

    public ViewModelLaunchClickListener2(PostQuizFragment postQuizFragment) {
        this.fragment = postQuizFragment;
    }
}
