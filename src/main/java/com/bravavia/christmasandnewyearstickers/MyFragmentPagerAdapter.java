/*
 * Supplies the five pages of a swipeable pager, building a new fragment for each of positions 0
 * through 4 and giving it its own 1-based page number under "current_page" in its arguments
 * bundle.
 */
package com.bravavia.christmasandnewyearstickers;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.google.android.gms.ads.InterstitialAd;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
 //Interstitial
    private InterstitialAd interstitial;

    public MyFragmentPagerAdapter(FragmentManager supportFragmentManager) {
        super(supportFragmentManager);
    }

    @Override
    public Fragment getItem(int i) {
        Fragment fragment = null;
        Bundle data = new Bundle();

        // Positions map in order to Gift, Trees, Santa, Cake and Wish; for example position 2
        // builds a Santa page whose "current_page" is 3. A position outside 0–4 matches no case
        // and returns null.
        switch (i)
        {
            case 0:
                fragment = new Gift();
               data.putInt("current_page",i+1);
                fragment.setArguments(data);
                break;
            case 1:
                fragment=new Trees();
                data.putInt("current_page",i+1);
                fragment.setArguments(data);
                break;
            case 2:
                fragment = new Santa();
                data.putInt("current_page",i+1);
                fragment.setArguments(data);
                break;
            case 3:
                fragment=new Cake();
                data.putInt("current_page",i+1);
                fragment.setArguments(data);
                break;
            case 4:
                fragment = new Wish();
                data.putInt("current_page",i+1);
                fragment.setArguments(data);
                break;
        }

        return fragment;
    }

    @Override
    public int getCount() {
        // Must equal the number of cases in getItem, since the pager requests every position from
        // 0 up to this count minus one.
        return 5;
    }

}
