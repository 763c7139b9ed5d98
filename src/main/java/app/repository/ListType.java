/*
 * Two list orderings, stored by ordinal in PreferenceRepository, so their order matters.
 */
package app.repository;

public enum ListType {
    ALPHABETICAL,
    DAILY_HISTORY
}
