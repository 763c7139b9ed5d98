/*
 * Shows one randomly chosen entity in a card. The fragment's own view model holds the selected
 * index, the activity-scoped view model supplies the entity list, and the two are combined into a
 * flow whose results an observer binds to the card. Both view models are created lazily through
 * the provider lambdas in this package: the fragment-scoped one lives in this fragment's store,
 * and the other is shared through the activity's store. The card starts disabled, and its action
 * button gets a listener holding the same shared view model.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.FlowLiveDataConversions;

import app.coroutines.MainActivityViewModel;
import app.repository.Entity;
import app.databinding.CardButtonBaseBinding;
import app.databinding.CountryCardBinding;
import app.viewmodel.RandomEntityFlowCoroutine;
import app.viewmodel.RandomFragmentViewModel;

import com.pellelio.countries.R;

import kotlin.Lazy;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import java.util.List;
import java.util.Objects;

public final class HostFragment extends Fragment {
    /**
     * Lazy holder for the fragment-scoped RandomFragmentViewModel; nothing is created until
     * getValue is first called in onCreateView.
     */
    public final Lazy viewModel;

    public HostFragment() {
        OwnerFragmentProvider ownerProducer = new OwnerFragmentProvider(this);
        // The store and default factory both come from this fragment, and the creation extras come
        // from its defaults.
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(RandomFragmentViewModel.class), (Function0) new ViewModelStoreProvider(ownerProducer), (Function0) () -> getDefaultViewModelCreationExtras(), (Function0) new ViewModelFactoryProvider(ownerProducer, this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Not attached to the container; the fragment manager adds the returned root itself.
        ViewDataBinding inflate = DataBindingUtil.inflate(inflater, R.layout.fragment_random, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, R.layo…random, container, false)");
        final CardButtonBaseBinding cardButtonBaseBinding = (CardButtonBaseBinding) inflate;
        cardButtonBaseBinding.setEnabledState(false);

        // the hosting activity owns the shared view model
        final class ActivityProducer extends Lambda<Object> implements Function0<Object> {
            @Override
            public Object invoke() {
                return HostFragment.this.requireActivity();
            }

            public ActivityProducer() {
                super(0);
            }
        }
        ActivityProducer activityProducer = new ActivityProducer();
        // A new lazy is built on each onCreateView, but it resolves to the same instance held in
        // the activity's store.
        Lazy mainViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(MainActivityViewModel.class), (Function0) new OwnerStoreProvider(activityProducer), (Function0) () -> getDefaultViewModelCreationExtras(), (Function0) new OwnerFactoryProvider(activityProducer, this));

        LayoutInflater itemInflater = LayoutInflater.from(getContext());
        DataBindingComponent bindingComponent = DataBindingUtil.getDefaultComponent();
        // Inflated with no parent so it can be added to the card view below.
        final CountryCardBinding countryCardBinding = (CountryCardBinding) DataBindingUtil.inflate(itemInflater, R.layout.list_item_entity, null, false, bindingComponent);
        Intrinsics.checkNotNullExpressionValue(countryCardBinding, "inflate(LayoutInflater.from(context))");

        cardButtonBaseBinding.cardView.addView(countryCardBinding.getRoot());
        // Reading both values here triggers creation; the activity producer needs the fragment to
        // be attached, which holds during onCreateView.
        RandomFragmentViewModel value = (RandomFragmentViewModel) this.viewModel.getValue();
        Flow<List<Entity>> entityListFlow = ((MainActivityViewModel) mainViewModel.getValue()).getEntries();
        Objects.requireNonNull(value);
        Intrinsics.checkNotNullParameter(entityListFlow, "entityListFlow");
        // The selected index is a state flow, so the combined flow gets its current value at once
        // and then each later change.
        MutableStateFlow<Integer> randomIndex = value.selectedId;
        RandomEntityFlowCoroutine flowCoroutine = new RandomEntityFlowCoroutine(value, null);
        // Emits again whenever either the entity list or randomIndex changes. The observer is tied
        // to the view lifecycle via getViewLifecycleOwner(), so it stops when the view is destroyed.
        FlowLiveDataConversions.asLiveData(FlowKt.flowOn(FlowKt.combine(entityListFlow, randomIndex, flowCoroutine), Dispatchers.getDefault())).observe(getViewLifecycleOwner(), new EntityObserver(countryCardBinding, this, cardButtonBaseBinding, mainViewModel));
        // The listener receives the shared view model's lazy, not its value.
        cardButtonBaseBinding.actionButton.setOnClickListener(new EntityListClickListener(this, mainViewModel));
        View view = cardButtonBaseBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(view, "binding.root");
        return view;
    }
}
