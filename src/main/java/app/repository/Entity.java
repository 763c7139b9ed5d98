/*
 * Exposes an item's nullable Integer id, its int position and its word string.
 */
package app.repository;

public interface Entity {
    Integer getId();

    int getPosition();

    String getWord();
}
