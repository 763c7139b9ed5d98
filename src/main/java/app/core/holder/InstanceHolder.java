/*
 * Holds one public static, mutable reference of its own type, which is null until something
 * assigns it.
 */
package app.core.holder;

public class InstanceHolder {

    public static InstanceHolder instance;
}
