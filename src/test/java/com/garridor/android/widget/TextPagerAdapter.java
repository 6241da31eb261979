/*
 * Gives the widget tests a PagerAdapter whose pages are plain TextViews, one per title, with the
 * same titles returned as page titles for tab strips.
 */
package com.garridor.android.widget;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Test pages: one TextView per title.
 */
class TextPagerAdapter extends PagerAdapter {

    private final String[] titles;

    /**
     * Keeps the given array itself; the page count and the titles both come from it.
     */
    TextPagerAdapter(String... titles) {
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Each page is added to the container and serves as its own key, which isViewFromObject
        // matches by identity and destroyItem removes.
        TextView page = new TextView(container.getContext());
        page.setText(titles[position]);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
