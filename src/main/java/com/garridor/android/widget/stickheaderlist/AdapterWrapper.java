/*
 * Wraps a StickyListHeadersAdapter so that a plain ListView can show its rows with the section
 * headers inline. Every count, id, type and enabled query goes straight to the delegate, so
 * positions match one for one. Only getView differs: it builds a WrapperView that stacks the
 * delegate's header view above its row view whenever isSectionStart says the row begins a section.
 * Change notices from the delegate are passed on, so the list refreshes when the delegate's data
 * changes.
 */
package com.garridor.android.widget.stickheaderlist;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Shows the delegate's rows one for one, putting the section header above each row that starts a
 * section. Each row view is a WrapperView.
 */
class AdapterWrapper extends BaseAdapter {

    /**
     * Package-visible so that StickyListHeadersListView can ask the delegate directly for pinned
     * header views.
     */
    final StickyListHeadersAdapter delegate;
    private final Context context;

    AdapterWrapper(Context context, StickyListHeadersAdapter delegate) {
        this.context = context;
        this.delegate = delegate;
        // Passes the delegate's notifications on as this adapter's own, because the list observes
        // only this wrapper.
        delegate.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        });
    }

    /**
     * A row starts a section when it is the first row or its header id differs from the row above.
     * For example, header ids 5, 5, 7 make positions 0 and 2 section starts.
     */
    boolean isSectionStart(int position) {
        return position == 0 || delegate.getHeaderId(position) != delegate.getHeaderId(position - 1);
    }

    @Override
    public int getCount() {
        return delegate.getCount();
    }

    @Override
    public Object getItem(int position) {
        return delegate.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return delegate.getItemId(position);
    }

    @Override
    public boolean hasStableIds() {
        return delegate.hasStableIds();
    }

    @Override
    public int getViewTypeCount() {
        return delegate.getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        return delegate.getItemViewType(position);
    }

    @Override
    public boolean areAllItemsEnabled() {
        return delegate.areAllItemsEnabled();
    }

    @Override
    public boolean isEnabled(int position) {
        return delegate.isEnabled(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WrapperView wrapper;
        if (convertView instanceof WrapperView) {
            wrapper = (WrapperView) convertView;
            // A recycled wrapper is emptied first. Its header and item fields still hold the old
            // views, which go back to the delegate as convertView so it can reuse them.
            wrapper.removeAllViews();
        } else {
            wrapper = new WrapperView(context);
        }
        if (isSectionStart(position)) {
            wrapper.header = delegate.getHeaderView(position, wrapper.header, wrapper);
            wrapper.addView(wrapper.header);
        }
        wrapper.item = delegate.getView(position, wrapper.item, wrapper);
        wrapper.addView(wrapper.item);
        return wrapper;
    }
}
