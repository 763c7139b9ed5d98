/*
 * Two-valued theme setting, dark or light, carrying no further data.
 */
package app.repository;

public enum ThemeMode {
    DARK,
    LIGHT
}
