/*
 * Stand-in for the com.ss.bottomnavigation library's widget, which no registry serves: its tabs are its child views;
 * the listener gets the selected tab's view id; getSelectedItem gives its index.
 */
package com.ss.bottomnavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ss.bottomnavigation.events.OnSelectedItemChangeListener;

public class BottomNavigation extends LinearLayout {
    private int selectedItem;
    private OnSelectedItemChangeListener listener;

    public BottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            final int index = i;
            getChildAt(i).setOnClickListener(v -> setSelectedItem(index));
        }
    }

    public void setDefaultItem(int index) {
        selectedItem = index;
    }

    public void setOnSelectedItemChangeListener(OnSelectedItemChangeListener listener) {
        this.listener = listener;
        setSelectedItem(selectedItem);
    }

    public int getSelectedItem() {
        return selectedItem;
    }

    public void setSelectedItem(int index) {
        selectedItem = index;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
        if (listener != null) {
            listener.onSelectedItemChanged(getChildAt(index).getId());
        }
    }
}
