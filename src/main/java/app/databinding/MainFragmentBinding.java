/*
 * Holds the home screen's views under a RelativeLayout root: the tab bar and its pager, the coin
 * count and the layout around it, and the refresh, translate and bonus controls. The constructor
 * hands in all eight together. The fields are public and not final, so any holder can read or
 * replace them.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;

public class MainFragmentBinding {

    public RelativeLayout root;
    public ViewPager pager;
    public LottieAnimationView claimBonus;
    public TextView coins;
    public RelativeLayout coinLayout;
    public ImageView refresh;
    public TabLayout tabLayout;
    public ImageView translate;

    public MainFragmentBinding(RelativeLayout root, ViewPager pager, LottieAnimationView claimBonus, TextView coins,
                               RelativeLayout coinLayout, ImageView refresh, TabLayout tabLayout, ImageView translate) {
        this.root = root;
        this.pager = pager;
        this.claimBonus = claimBonus;
        this.coins = coins;
        this.coinLayout = coinLayout;
        this.refresh = refresh;
        this.tabLayout = tabLayout;
        this.translate = translate;
    }
}
