/*
 * Hosts the app's fragments in rl_fragment_container and switches them from a bottom navigation
 * bar with four tabs: comment, profile, request and home. Each tab change pops the top back-stack
 * entry and replaces the container with a fresh fragment, so no per-tab state is kept. The back
 * button falls through to default handling only when item index 3 is selected, which onBackPressed
 * pairs with FragmentHome. From any other tab, back swaps in FragmentHome and selects that item.
 */
package com.example.servicesarma;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.example.servicesarma.Fragment.FragmentComment;
import com.example.servicesarma.Fragment.FragmentHome;
import com.example.servicesarma.Fragment.FragmentProfile;
import com.example.servicesarma.Fragment.FragmentRequest;
import com.ss.bottomnavigation.BottomNavigation;
import com.ss.bottomnavigation.events.OnSelectedItemChangeListener;

public class MainActivity extends AppCompatActivity {
    BottomNavigation bottomNavigation;
    FragmentManager fragmentManager;
    FragmentTransaction transaction;
    public Context context;
    Typeface myTypeface;
    private static final int PERMISSION_REQUEST = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        setupViews();
    }

    private void setupViews() {
        context = MainActivity.this;
        fragmentManager = getSupportFragmentManager();
        bottomNavigation = findViewById(R.id.bottom_navigation);
        // Index 3 is the item onBackPressed treats as home.
        bottomNavigation.setDefaultItem(3);
        bottomNavigation.setOnSelectedItemChangeListener(new OnSelectedItemChangeListener() {
            @Override
            public void onSelectedItemChanged(int itemId) {
                switch (itemId) {
                    case R.id.tab_comment:
                        transaction = fragmentManager.beginTransaction();
                        // popBackStack is queued before the new transaction commits, so it runs
                        // first. It drops a deeper screen, such as the air-con list pushed by
                        // CatAdapter, before the tab's fragment replaces the container.
                        fragmentManager.popBackStack();
                        transaction.replace(R.id.rl_fragment_container, new FragmentComment());
                        break;
                    case R.id.tab_profile:
                        transaction = fragmentManager.beginTransaction();
                        fragmentManager.popBackStack();
                        transaction.replace(R.id.rl_fragment_container, new FragmentProfile());
                        break;
                    case R.id.tab_request:
                        transaction = fragmentManager.beginTransaction();
                        fragmentManager.popBackStack();
                        transaction.replace(R.id.rl_fragment_container, new FragmentRequest());
                        break;
                    case R.id.tab_home:
                        transaction = fragmentManager.beginTransaction();
                        fragmentManager.popBackStack();
                        transaction.replace(R.id.rl_fragment_container, new FragmentHome());

                        break;
                }
                // One commit serves all four cases, each of which has just begun a new
                // transaction.
                transaction.commit();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // On the home item, the default behaviour pops a back-stack entry if there is one (for
        // example, from the air-con list back to the categories); otherwise it finishes the
        // activity.
        if (bottomNavigation.getSelectedItem() == 3) {
            super.onBackPressed();
        } else {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentManager.popBackStack();
            fragmentTransaction.replace(R.id.rl_fragment_container, new FragmentHome());
            fragmentTransaction.commit();
            // Selecting item 3 keeps the bar in step with the FragmentHome just placed in the
            // container.
            bottomNavigation.setSelectedItem(3);
        }
    }
}
