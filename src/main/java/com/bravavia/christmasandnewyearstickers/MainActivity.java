/*
 * Inflates activity_main and gives its ViewPager a MyFragmentPagerAdapter that supplies the
 * sticker pages.
 */
package com.bravavia.christmasandnewyearstickers;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

/**
 * Launcher activity: a swipeable pager of the five sticker pages.
 */
public class MainActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ViewPager pager = findViewById(R.id.pager);
        // The support fragment manager is passed because the pages are support-library fragments.
        pager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager()));
    }
}
