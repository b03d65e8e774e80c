/*
 * Shows a static guidance screen with a back control and, for users who have not removed ads and
 * are online, an adaptive AdMob banner. onCreate wires everything once. It looks up the views,
 * attaches the back handler, then either builds and loads a banner sized to the screen width or
 * hides the whole ad frame.
 */
package com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import app.listeners.GuidanceAdListener;

import com.TS.StatusSaverforWhatsapp.LorbeLix.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.media2.AppPrefs;
import app.media2.StatusFileUtils;

import androidx.appcompat.app.AppCompatActivity;

public class UserGuidanceActivity extends AppCompatActivity {

    public RelativeLayout relativeLayoutGoBack;

    //ad
    public FrameLayout adContainerView;
    public AdView adView;
    public AppPrefs premiumHelper ;
    public View adShimmer;
    public RelativeLayout adFrame;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_user_guidance);

        //ads
        premiumHelper = new AppPrefs(this);

        relativeLayoutGoBack=findViewById(R.id.relGoBack);

        //ads
        adContainerView = findViewById(R.id.adView);
        adShimmer = findViewById(R.id.ad_shrimmer);
        adFrame = findViewById(R.id.adFrame);

        //go to the previous activity
        relativeLayoutGoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() is called before onBackPressed(), so the activity is already finishing
                // when the default back handling runs.
                UserGuidanceActivity.this.finish();
                onBackPressed();
            }
        });

        // Both conditions must hold. If ads were removed, or no network is available at creation,
        // the banner is never created and adView stays null.
        if (!premiumHelper.isAdsRemoved() && StatusFileUtils.isNetworkAvailable(this)) {
            adFrame.setVisibility(View.VISIBLE);
            if (adContainerView.getVisibility() == View.GONE){
                adContainerView.setVisibility(View.VISIBLE);
            }
            LayoutInflater layoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // The shimmer layout is inflated with no parent, so it only gets the inflater's
            // default layout params.
            RelativeLayout relativeLayout = (RelativeLayout) layoutInflater.inflate(R.layout.banner_shrimmer_layout, null);
            ShimmerFrameLayout container =
                    relativeLayout.findViewById(R.id.banner_shimmer_layouts);

            container.startShimmer();

            adView = new AdView(this);
            adView.setAdUnitId(getResources().getString(R.string.admobBanner));
            // Clearing the container first guarantees it holds exactly this one AdView, even if
            // the layout placed children in it.
            adContainerView.removeAllViews();
            adContainerView.addView(adView);

            // Create an ad request.
            AdRequest adRequest = new AdRequest.Builder().build();

            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;

            // Converts the screen width from pixels to density-independent units, which the
            // adaptive size call expects. For example, 1080 px at density 2.75 gives 392.7,
            // truncated to 392.
            int adWidth = (int) (widthPixels / density);

            AdSize adSize =
                    AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                            this, adWidth);
            adView.setAdSize(adSize);
            // Start loading the ad in the background.
            adView.loadAd(adRequest);

            // The listener is attached after loadAd, so it receives this activity and handles
            // whatever callbacks arrive from then on.
            adView.setAdListener(new GuidanceAdListener(this));
        } else {
            // Hiding adFrame hides the shimmer and container together, so no empty ad space is
            // left.
            adFrame.setVisibility(View.GONE);
        }
    }
    @Override
    public final void onResume() {
        super.onResume();
    }
}
