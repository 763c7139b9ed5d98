package app.di;

public interface ValueConsumer<T> {

  /**
   * Handles an incoming value.
   *
   * @param value the incoming value
   */
  void accept(T value);
}
