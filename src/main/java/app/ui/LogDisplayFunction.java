package app.ui;

import android.app.Activity;

import app.coroutines.MainActivityViewModel;

import core.LazyValue;
import core.UnitValue;
import functions.NoArgFunction;
import functions.TwoArgFunction;
import runtime.Checks;
import runtime.LambdaBase;

/**
 * Runs an action through the shared view model's performLogged, together with a log value.
 */
public final class LogDisplayFunction extends LambdaBase implements TwoArgFunction {

    public final NoArgFunction<UnitValue> action;
    public final LazyValue<MainActivityViewModel> viewModel;

    @Override
    public Object invoke(Object obj, Object obj2) {
        Activity activity = (Activity) obj;
        String str = (String) obj2;
        Checks.checkParameterNotNull(activity, "activity");
        Checks.checkParameterNotNull(str, "logValue");
        // Wraps the action in a suspend adapter because performLogged takes a suspend function.
        FavFragment.unwrapViewModel(viewModel).performLogged(activity, new SuspendInvokeFunction(action), str);return UnitValue.INSTANCE;
    }

    public LogDisplayFunction(NoArgFunction<UnitValue> action, LazyValue<MainActivityViewModel> viewModel) {
        super(2);
        this.action = action;
        this.viewModel = viewModel;
    }
}
