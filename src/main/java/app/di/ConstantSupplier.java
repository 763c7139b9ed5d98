/*
 * Stateless handler exposed as three separate instances; apply signals an EventTarget through
 * notifyEvent, and supply returns the current value read from the flag-store holder.
 */
package app.di;

public final class ConstantSupplier implements ListenerAction, SharedHandler, supplier.ValueSupplier {

  public static final ConstantSupplier INSTANCE = new ConstantSupplier();
  public static final ConstantSupplier SECOND_INSTANCE = new ConstantSupplier();
  public static final ConstantSupplier THIRD_INSTANCE = new ConstantSupplier();

  @Override
  public void apply(Object action) {
    ((EventTarget) action).notifyEvent();
  }

  @Override
  public Object supply() {
    supplier.FlagSource source = supplier.FlagSources.defaultSource;
    return flagstore.FlagStoreHolder.holder.current().readValue();
  }
}
