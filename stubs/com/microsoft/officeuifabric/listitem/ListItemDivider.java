/*
 * Draws recyclerview's standard divider for the given orientation.
 */
package com.microsoft.officeuifabric.listitem;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * Stand-in for Office UI Fabric's list divider, which no registry serves: recyclerview's
 * DividerItemDecoration draws it.
 */
public class ListItemDivider extends DividerItemDecoration {

    public ListItemDivider(Context context, int orientation) {
        super(context, orientation);
    }
}
