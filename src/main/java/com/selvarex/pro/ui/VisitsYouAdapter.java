package com.selvarex.pro.ui;

import android.content.Context;

import java.util.List;

/**
 * The contacts list, shown 5 names at a time until loadMore().
 */
public class VisitsYouAdapter extends ContactsAdapter {

    public VisitsYouAdapter(Context context) {
        super(context);
    }

    /**
     * Keeps all the names and shows the first 5. Call it before the adapter is attached.
     */
    @Override
    public void setItems(List<String> items) {
        super.setItems(items);
        // Example: 12 names show 5; 3 names show 3.
        this.itemCount = Math.min(5, items.size());
    }

    /**
     * Shows every name and redraws the whole list.
     */
    public void loadMore() {
        this.itemCount = items.size();
        notifyDataSetChanged();
    }
}
