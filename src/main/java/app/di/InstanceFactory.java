/*
 * Provider that returns the EventRegistry it was constructed with on every get.
 */
package app.di;

public final class InstanceFactory implements DependencyFactory {
  public final EventRegistry instance;

  public InstanceFactory(EventRegistry instance) {
    this.instance = instance;
  }

  @Override
  public final Object get() {
    return instance;
  }
}
