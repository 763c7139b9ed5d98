/*
 * Empty interface with no methods, usable as a type tag.
 */
package app.di;

public interface Marker {
}
