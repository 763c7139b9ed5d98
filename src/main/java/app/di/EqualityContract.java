package app.di;

/**
 * Declares equality and hashing for implementations.
 */
public interface EqualityContract {

  @Override
  boolean equals(Object target);

  @Override
  int hashCode();
}
