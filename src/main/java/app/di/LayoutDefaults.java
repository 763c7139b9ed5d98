/*
 * Builder that starts from LayoutDefaultsOptions.defaultInstance() in either constructor and hands
 * it to GeneratedBuilder's constructor.
 */
package app.di;

public final class LayoutDefaults extends GeneratedBuilder<LayoutDefaultsOptions, LayoutDefaults> {
    public LayoutDefaults() {
        super(LayoutDefaultsOptions.defaultInstance());
    }

    public LayoutDefaults(androidx.appcompat.widget.m_2 viewHelper) {
        super(LayoutDefaultsOptions.defaultInstance());
    }
}
