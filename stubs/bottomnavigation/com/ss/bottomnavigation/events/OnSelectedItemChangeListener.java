/* Stand-in for the com.ss.bottomnavigation library's listener (see BottomNavigation). */
package com.ss.bottomnavigation.events;

public interface OnSelectedItemChangeListener {
    void onSelectedItemChanged(int itemId);
}
