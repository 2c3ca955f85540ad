/*
 * Exposes the history screen's toolbar, list and empty-state block, looked up once per bind from
 * the given root.
 */
package com.fennolor.instasaver.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.fennolor.instasaver.R;

/**
 * Binding of layout/activity_history.xml, as data binding generates it; noItem is the binding of
 * the included layout/include_no_item.xml.
 */
public class ActivityHistoryBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final RecyclerView rvList;
    public final IncludeNoItemBinding noItem;

    private ActivityHistoryBinding(View root) {
        super(root);
        toolbar = root.findViewById(R.id.toolbar);
        rvList = root.findViewById(R.id.rv_list);
        // The include's id lyt_no_item names the included layout's root, so that view becomes the
        // nested binding's root and noItem.lytNoItem is this same view.
        noItem = IncludeNoItemBinding.bind(root.findViewById(R.id.lyt_no_item));
    }

    public static ActivityHistoryBinding bind(View root) {
        return new ActivityHistoryBinding(root);
    }
}
