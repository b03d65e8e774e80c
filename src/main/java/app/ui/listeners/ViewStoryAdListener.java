/*
 * Keeps the story viewer's ad slot in step with the banner load result. On load the shimmer
 * placeholder gives way to the ad view, and on failure the ad view is hidden along with a shimmer
 * that is still visible.
 */
package app.ui.listeners;

import android.view.View;

import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.InstaStories.MyViewStoryActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class ViewStoryAdListener extends AdListener {

    public final MyViewStoryActivity activity;

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        // The superclass handler runs first, and both views are then hidden, leaving the slot
        // empty.
        super.onAdFailedToLoad(adError);
        activity.adView.setVisibility(View.GONE);
        if (activity.adShimmerView.getVisibility() == View.VISIBLE) {
            activity.adShimmerView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onAdLoaded() {
        activity.adShimmerView.setVisibility(View.GONE);
        activity.adView.setVisibility(View.VISIBLE);
    }

    public ViewStoryAdListener(MyViewStoryActivity myViewStoryActivity) {
        this.activity = myViewStoryActivity;
    }
}
