package app.ui;

import android.view.View;

import app.lazy.MainViewModelLazy;

/**
 * Starts the permission check in the fragment's lifecycle scope, so the check stops when the
 * fragment is destroyed.
 */
public final class ViewModelClickListener implements View.OnClickListener {

    public final FavFragment owner;
    public final MainViewModelLazy viewModel;


    public ViewModelClickListener(FavFragment owner, MainViewModelLazy viewModel) {
        this.owner = owner;
        this.viewModel = viewModel;
    }

    @Override
    public final void onClick(View v) {
        // Each click launches a new coroutine; nothing stops repeated taps from running several
        // checks at once.
        androidx.appcompat.widget.m_2.k(androidx.lifecycle.v_2.c(owner), null, 0, new FavPermissionCheckCoroutine(owner,
                viewModel, null), 3, null);
    }
}
