package app.di;

import java.io.Closeable;

/**
 * Base class for objects that hold a resource and must be closed.
 */
public abstract class CloseableBase implements Closeable {
}
