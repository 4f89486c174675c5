/*
 * Swaps a newly built fragment into the container on every bottom-navigation choice.
 */
package com.atkguruapp.fastincome.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.atkguruapp.fastincome.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.fragments.MainFragment;
import app.fragments.VideoFragment;

/** Hosts the home screen and the video zone, chosen with the bottom navigation. */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        BottomNavigationView navigation = findViewById(R.id.navigation);
        // Every item other than nav_video shows the home screen. Returning true marks the tapped
        // item as selected.
        navigation.setOnNavigationItemSelectedListener(item -> {
            show(item.getItemId() == R.id.nav_video ? new VideoFragment() : new MainFragment());
            return true;
        });
        // After a recreation, the fragment manager restores the previous fragment itself.
        // Replacing it here would throw away the restored fragment and its state.
        if (savedInstanceState == null) {
            show(new MainFragment());
        }
    }

    private void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
