/*
 * Declares six views of a scrolling list with import and export buttons, plus two boolean values;
 * a subclass implements the two setters to store each value and bind it to the views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ScrollListBaseBinding extends ViewDataBinding {

    public final TextView importLabel;
    public final com.reddit.indicatorfastscroll.FastScrollerView fastScroller;
    public final com.reddit.indicatorfastscroll.FastScrollerThumbView fastScrollerThumb;
    public final com.google.android.material.floatingactionbutton.FloatingActionButton importButton;
    /**
     * The subclass locates this button by id and binds nothing to it.
     */
    public final com.google.android.material.floatingactionbutton.FloatingActionButton exportButton;
    public final androidx.recyclerview.widget.RecyclerView scrollList;
    /**
     * Both flags start false and are read by the subclass when it binds.
     */
    public boolean mImportEnabled;
    public boolean mExportEnabled;

    public ScrollListBaseBinding(Object bindingComponent, View root, int localFieldCount
        , TextView importLabel
        , com.reddit.indicatorfastscroll.FastScrollerView fastScroller
        , com.reddit.indicatorfastscroll.FastScrollerThumbView fastScrollerThumb
        , com.google.android.material.floatingactionbutton.FloatingActionButton importButton
        , com.google.android.material.floatingactionbutton.FloatingActionButton exportButton
        , androidx.recyclerview.widget.RecyclerView scrollList
    ) {
        super(bindingComponent, root, localFieldCount);
        this.importLabel = importLabel;
        this.fastScroller = fastScroller;
        this.fastScrollerThumb = fastScrollerThumb;
        this.importButton = importButton;
        this.exportButton = exportButton;
        this.scrollList = scrollList;
    }
    public abstract void setImportEnabled(boolean ImportEnabled);
    public abstract void setExportEnabled(boolean ExportEnabled);
}
