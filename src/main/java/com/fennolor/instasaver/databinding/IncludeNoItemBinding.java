/*
 * Binds the empty-state layout, whose root is the only view it exposes.
 */
package com.fennolor.instasaver.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Binding of layout/include_no_item.xml, as data binding generates it.
 */
public class IncludeNoItemBinding extends ViewDataBinding {
    public final View lytNoItem;

    private IncludeNoItemBinding(View root) {
        super(root);
        // There is no lookup: the root given to bind is itself the exposed view.
        lytNoItem = root;
    }

    public static IncludeNoItemBinding bind(View root) {
        return new IncludeNoItemBinding(root);
    }
}
