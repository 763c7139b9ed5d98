package app.ui;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import com.pellelio.xoftheday.fragments.PostQuizFragment;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Launches the first post-quiz action in the fragment's lifecycle scope, so it is cancelled with
 * the fragment.
 */
public final class ViewModelLaunchClickListener implements View.OnClickListener {

    public final PostQuizFragment fragment;

    @Override
        public final void onClick(View view) {
            PostQuizFragment this$0 = fragment;
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this$0), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PostQuizActionCoroutine(this$0, null));
        }

    public ViewModelLaunchClickListener(PostQuizFragment postQuizFragment) {
        this.fragment = postQuizFragment;
    }
}
