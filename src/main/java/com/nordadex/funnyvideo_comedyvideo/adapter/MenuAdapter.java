/*
 * Feeds a navigation drawer's option list, binding each label with the drawable at the same index
 * into a DuoOptionView. getView records every view it hands out in mOptionViews by position, and
 * setViewSelected uses that record to change selection without going back through the list.
 */
package com.nordadex.funnyvideo_comedyvideo.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import nl.psdcompany.duonavigationdrawer.views.DuoOptionView;

public class MenuAdapter extends BaseAdapter {

    private ArrayList<String> mOptions;
    /**
     * Read by the same index as mOptions, so it must hold at least as many entries as there are
     * options.
     */
    private ArrayList<Drawable> drawables;
    private ArrayList<DuoOptionView> mOptionViews = new ArrayList<>();

    public MenuAdapter(ArrayList<String> options, ArrayList<Drawable> drawables) {
        mOptions = options;
        this.drawables = drawables;
    }

    @Override
    public int getCount() {
        return mOptions.size();
    }

    @Override
    public Object getItem(int position) {
        return mOptions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        String option = mOptions.get(position);
        Drawable drawable = drawables.get(position);

        DuoOptionView optionView = null;
        // A null convertView means a new row; otherwise the passed view is reused and rebound.
        if (view == null) {
            optionView = new DuoOptionView(parent.getContext());
        } else {
            optionView = (DuoOptionView) view;
        }

        optionView.bind(option, drawable, null);

        // One entry per position: a redraw of a row replaces its entry, so indexes stay positions.
        if (position < mOptionViews.size()) {
            mOptionViews.set(position, optionView);
        } else {
            mOptionViews.add(optionView);
        }

        return optionView;
    }

    /**
     * With selected true, only the given row is marked selected and the rest are cleared; with
     * false, that row is cleared and every other recorded row is marked selected. Rows getView has
     * not produced yet are not touched.
     */
    public void setViewSelected(int position, boolean selected) {

        for (int i = 0; i < mOptionViews.size(); i++) {
            if (i == position) {
                mOptionViews.get(i).setSelected(selected);
            } else {
                mOptionViews.get(i).setSelected(!selected);
            }
        }
    }
}
