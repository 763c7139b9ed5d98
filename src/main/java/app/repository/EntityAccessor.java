package app.repository;

/**
 * Reads one text property of a country; a quiz asks with one accessor and answers with another.
 */
public interface EntityAccessor {
    /**
     * The receiver is untyped; the interface does not check what it is given.
     */
    String get(Object receiver);
}
