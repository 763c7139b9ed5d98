package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import app.coroutines.MainActivityViewModel;
import app.data.Entity;
import app.databinding.CardButtonBaseBinding;
import app.databinding.CountryCardBinding;
import app.viewmodel.RandomEntityFlowCoroutine;
import app.viewmodel.RandomFragmentViewModel;

import com.pellelio.countries.R;

import core.LazyValue;
import coroutinecore.DispatcherRegistry;
import flow.CombinedStream;
import flow.MutableValueStream;
import flow.ValueStream;
import flowbridge.FlowAdapters;
import functions.NoArgFunction;
import runtime.Checks;
import runtime.LambdaBase;
import runtime.Reflections;

import java.util.List;
import java.util.Objects;

/**
 * Fragment that shows one entity card at a time, chosen by a random index, and redraws it when the
 * list or the index changes.
 */
public final class HostFragment extends Fragment {
    public static final int initialValue = 0;

    public final LazyValue viewModel;

    public HostFragment() {
        OwnerFragmentProvider ownerProducer = new OwnerFragmentProvider(this);
        // The fragment's own view model is created lazily on first getValue(), so building it in
        // the constructor is fine before the fragment is attached.
        viewModel = androidx.fragment.app.p0_2.a(this, Reflections.kotlinClassOf(RandomFragmentViewModel.class), new ViewModelStoreProvider(ownerProducer), new ViewModelFactoryProvider(ownerProducer, this));
    }

    @Override
    public View F(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Checks.checkParameterNotNull(inflater, "inflater");
        ViewDataBinding inflate = androidx.databinding.d_2.c(inflater, R.layout.fragment_random, viewGroup, false);
        Checks.checkExpressionNotNull(inflate, "inflate(inflater, R.layo…random, container, false)");
        final CardButtonBaseBinding cardButtonBaseBinding = (CardButtonBaseBinding) inflate;
        // Keeps the button disabled until the first entity arrives, so a click can't happen before
        // there is anything to show.
        cardButtonBaseBinding.setEnabledState(false);

        // the hosting activity owns the shared view model
        final class ActivityProducer extends LambdaBase implements NoArgFunction {
            @Override
            public Object invoke() {
                return HostFragment.this.Y();
            }

            public ActivityProducer() {
                super(0);
            }
        }
        ActivityProducer activityProducer = new ActivityProducer();
        // Scoped to the hosting activity, so this fragment sees the same entity list as the
        // activity's other screens.
        LazyValue mainViewModel = androidx.fragment.app.p0_2.a(this, Reflections.kotlinClassOf(MainActivityViewModel.class), new OwnerStoreProvider(activityProducer), new OwnerFactoryProvider(activityProducer, this));

        LayoutInflater itemInflater = LayoutInflater.from(l());
        int cardInitialValue = CountryCardBinding.INITIAL_VALUE;
        androidx.databinding.b_2 bindingComponent = androidx.databinding.d_2.a;
        // Inflated with a null parent and then added by hand below, so the card's layout params
        // come from the container.
        final CountryCardBinding countryCardBinding = (CountryCardBinding) ViewDataBinding.n(itemInflater, R.layout.list_item_entity, null, false, null);
        Checks.checkExpressionNotNull(countryCardBinding, "inflate(LayoutInflater.from(context))");

        cardButtonBaseBinding.entityContainer.addView(countryCardBinding.z);
        RandomFragmentViewModel value = (RandomFragmentViewModel) this.viewModel.getValue();
        ValueStream<List<Entity>> entityListFlow = ((MainActivityViewModel) ((androidx.lifecycle.o0_2) mainViewModel).getValue()).entityListFlow;
        // Precondition: the view model must exist before its randomIndex stream is read.
        Objects.requireNonNull(value);
        Checks.checkParameterNotNull(entityListFlow, "entityListFlow");
        MutableValueStream<Integer> randomIndex = value.randomIndex;
        RandomEntityFlowCoroutine flowCoroutine = new RandomEntityFlowCoroutine(value, null);
        // Emits again whenever either the entity list or randomIndex changes. The observer is tied
        // to the view lifecycle via w(), so it stops when the view is destroyed.
        FlowAdapters.toLiveData(FlowAdapters.wrapFlow(FlowAdapters.runOn(new CombinedStream(entityListFlow, randomIndex, flowCoroutine), DispatcherRegistry.standard)), null, 0L, 3).d(w(), new RandomEntityObserver(countryCardBinding, this, cardButtonBaseBinding, mainViewModel));
        cardButtonBaseBinding.randomButton.setOnClickListener(new RandomEntityClickListener(this, mainViewModel));
        View view = cardButtonBaseBinding.z;
        Checks.checkExpressionNotNull(view, "binding.root");
        return view;
    }
}
