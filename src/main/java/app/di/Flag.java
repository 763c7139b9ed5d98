/*
 * Typed flag with a key, a default and a type tag set by the four factories (1 boolean, 2 long, 3
 * double, 4 string); get asks the current FlagReader for the key.
 */
package app.di;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Typed flags read through the current flag reader.
 */
public class Flag<T> {

  public static Flag<Boolean> booleanFlag(String key, boolean value) {
    return new Flag<>(key, value, 1);
  }

  public static Flag<Long> longFlag(String key, long value) {
    return new Flag<>(key, value, 2);
  }

  public static Flag<Double> doubleFlag(String key, double value) {
    return new Flag<>(key, value, 3);
  }

  public static Flag<String> stringFlag(String key, String value) {
    return new Flag<>(key, value, 4);
  }

  public final T value;

  public final String key;

  public final int type;

  public Flag(String key, T value, int type) {
    this.key = key;
    this.value = value;
    this.type = type;
  }

  /**
   * @return the flag's value, or its default when no reader is available
   */
  public final T get() {
    FlagReader reader =
      FlagReaders.reader.get();

    // Without a reader, any registered listener is told through onReaderMissing and the stored
    // default is returned.
    if (null == reader) {
      AtomicReference<ReaderListener> listener =
        FlagReaders.listener;

      if (null != listener.get()) {
        listener.get().onReaderMissing();
      }

      return value;
    }

    // The tag picks the reader method: longFlag's tag 2 maps to case 1 and getLong; tag 4 and any
    // other tag fall to getString, which casts value to String.
    switch (type - 1) {
      case 0:
        return (T) reader.getBoolean(key, (Boolean) value);

      case 1:
        return (T) reader.getLong(key, (Long) value);

      case 2:
        return (T) reader.getDouble(key, (Double) value);

      default:
        return (T) reader.getString(key, (String) value);
    }
  }
}
