/*
 * Hosts the chapter list in a fragment holder above a banner ad, and reacts to every fragment back
 * stack change by asking the interstitial manager to show an ad and then refreshing the up arrow.
 * Navigating up pops one back stack entry, which in turn fires that same listener. The manager
 * must exist before the listener is registered, and onCreate creates it first.
 */
package com.norlarex.sahihbukharibangla;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;

import butterknife.BindView;

import com.norlarex.sahihbukharibangla.b.BaseActivity;
import com.norlarex.sahihbukharibangla.b.TitleSetter;
import com.norlarex.sahihbukharibangla.c.AdHelper;
import com.norlarex.sahihbukharibangla.c.InterstitialAdManager;
import com.norlarex.sahihbukharibangla.fragment.ChapterListFragment;
import com.google.android.gms.ads.MobileAds;

public class MainActivity extends BaseActivity implements FragmentManager.OnBackStackChangedListener, TitleSetter {

    @BindView(R.id.coordinatorLayout) CoordinatorLayout coordinatorLayout;
    /**
     * This method is called when the fragment back stack changes.
     */
    @Override
    public void onBackStackChanged() {
        interstitialAdManager.showAd();
        updateHomeButton();
    }

    /**
     * Created in onCreate before this activity registers as the back stack listener, so
     * onBackStackChanged never sees it unset.
     */
    private InterstitialAdManager interstitialAdManager;


    /**
     * Navigates up by popping the fragment back stack.
     */
    @Override
    public boolean onSupportNavigateUp() {
        getSupportFragmentManager().popBackStack();
        return true;
    }

    public void updateHomeButton(){
        // enable is true only when getBackStackEntryCount() returns more than zero.
        boolean enable = getSupportFragmentManager().getBackStackEntryCount()>0;
        getSupportActionBar().setDisplayHomeAsUpEnabled(enable);
    }

    @Override
    public void setTitle(String title) {
        if (getSupportActionBar()!=null) {
            getSupportActionBar().setTitle(title);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        MobileAds.initialize(getApplicationContext(),getString(R.string.admob_app_id));
        interstitialAdManager = new InterstitialAdManager(this);
        AdHelper.loadBannerAd(findViewById(R.id.adView), new AdHelper.AdLoadListener() {
            @Override
            public void anchorFragmentToAd() {
                // When the banner loads, the fragment holder's bottom edge is constrained to the
                // top of the ad view so the content sits above the ad.
                ConstraintLayout.LayoutParams  layout = (ConstraintLayout.LayoutParams) findViewById(R.id.fragmentHolder).getLayoutParams();
                layout.bottomToTop = R.id.adView;
            }
        });
        getSupportFragmentManager().addOnBackStackChangedListener(this);
        updateHomeButton();
        // Only on a fresh start, because after recreation the fragment manager restores the
        // existing fragment, and replacing it again would discard that fragment and its state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragmentHolder,new ChapterListFragment())
                    .commit();
        }
    }

}
