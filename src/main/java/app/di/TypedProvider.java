/*
 * Supplier whose get result depends on kind: a ClientInfoHolder, a ListenerSetHolder, a
 * ListenerBinding or a ModuleHolder value, each built from the stored source.
 */
package app.di;

public final class TypedProvider implements SourceFactory {
  public final int kind;
  public final Object source;

  @Override
  public final Object get() {
    Object result;

    // The cast in each case must match the source given for that kind; any kind other than 0 to 2
    // expects a ModuleHolder.
    switch (this.kind) {
      case 0:
        ClientInfoFactory factory = (ClientInfoFactory) source;
        result = new ClientInfoHolder(factory.get());
        break;
      case 1:
        result = new ListenerSetHolder(((SetSource) source).get());
        break;
      case 2:
        LoadObserver observer = (LoadObserver) ((Source) source).get();
        // Binds the observer to SharedExecutors.defaultExecutor, not to an executor supplied by
        // the caller.
        result = new ListenerBinding(observer, SharedExecutors.defaultExecutor);
        break;
      default:
        result = ((ModuleHolder) source).value;
        break;
    }

    return result;
  }

  public TypedProvider(Object source, int kind) {
    this.kind = kind;
    this.source = source;
  }
}
