/*
 * Shows a full-screen dialog that lists one user's stories in a three-column grid, with a banner
 * ad below when ads apply. onCreateView reads user_id and username from the arguments and bumps a
 * stored click counter. When a network is available, it also starts LoadStoriesTask. That task
 * fetches stories and highlights in the background, and on completion it either shows the
 * no-stories layout or fills the adapter. The banner AdView is created in onCreateView and
 * destroyed in onDestroy.
 */
package app.lorbelix;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.TS.StatusSaverforWhatsapp.LorbeLix.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.media.StoriesOverviewAdapter;
import app.media2.AppPrefs;
import app.media2.StatusFileUtils;
import data.StoriesPrefs;
import app.stories.Story;
import app.stories.StoryLoader;

import java.util.ArrayList;

public class StoriesOverviewFragment extends DialogFragment {
    public static final int DEFAULT_INDEX = 0;
    public ImageView backButton;
    public View rootView;
    public LinearLayout noNetLayout, noStoriesLayout;
    public SpinKitView loadingView;
    public RecyclerView storiesRecycler;
    /**
     * storyItems and storyUrls are both filled by fetchStories. storyItems goes into the adapter's
     * mediaUrls, and storyUrls goes into the adapter's storyUrls.
     */
    public ArrayList<String> storyUrls;
    public ArrayList<Story> highlights;
    public ArrayList<String> storyItems;
    public StoriesOverviewAdapter adapter;
    public String userId;
    /**
     * Consulted only to ask whether ads were removed.
     */
    public AppPrefs adHelper;
    public TextView usernameText;
    public FrameLayout adContainer;
    public View shimmerView;
    public RelativeLayout adFrame;
    public AdView adView;
    public StoriesOverviewFragment() {
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
            // The message appears only when FragmentManager verbose logging is on, and it has no
            // effect on the style.
            Log.d("FragmentManager", "Setting style and theme for DialogFragment " + this + " to 0, 2131886316");
        }
        // The style is set in onCreate so that it is in place before the dialog is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }
    @Override
    public final void onDestroy() {
        // The banner goes with the dialog, and with it its listener, which holds this fragment.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.stories_overview, container, false);
        usernameText = rootView.findViewById(R.id.stories_overview_username);
        storiesRecycler = rootView.findViewById(R.id.stories_overview_rv);
        noNetLayout = rootView.findViewById(R.id.no_net_overview_stories);
        loadingView = rootView.findViewById(R.id.loading_stories_overview);
        noStoriesLayout = rootView.findViewById(R.id.no_stories_found);
        backButton = rootView.findViewById(R.id.back);
        SharedPreferences preferences = getContext().getSharedPreferences("keyboard_prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        adHelper = new AppPrefs(requireContext());
        adContainer = rootView.findViewById(R.id.adView);
        shimmerView = rootView.findViewById(R.id.ad_shrimmer);
        adFrame = rootView.findViewById(R.id.adFrame);
        storiesRecycler.setHasFixedSize(true);
        // Three columns per row.
        storiesRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        storyItems = new ArrayList<>();
        storyUrls = new ArrayList<>();
        highlights = new ArrayList<>();
        adapter = new StoriesOverviewAdapter(getActivity());
        storiesRecycler.setAdapter(adapter);
        // The fragment must be created with an arguments bundle holding user_id and username.
        // userId is read later by LoadStoriesTask on its background thread.
        userId = getArguments().getString("user_id");
        usernameText.setText(getArguments().getString("username"));

        // Increment the stored click counter, starting over at 1 once it reaches the limit
        int clickCount = getActivity().getSharedPreferences("Zoomsta", Context.MODE_PRIVATE)
                .getInt("clickCount", 0) + 1;
        // A stored 6560 becomes 6561 and is saved. A stored 6561 becomes 6562, fails the test, and
        // 1 is saved instead.
        if (clickCount < 6562) {
            StoriesPrefs.saveInt(clickCount, getActivity(), "clickCount");
        } else {
            StoriesPrefs.saveInt(1, getActivity(), "clickCount");
        }

        // Without a network, only the no-network layout is shown and no load starts. When a load
        // does start, its onPreExecute hides that layout again.
        if (StatusFileUtils.isNetworkAvailable(getActivity())) {
            new LoadStoriesTask().execute();
        } else {
            noNetLayout.setVisibility(View.VISIBLE);
        }
        backButton.setOnClickListener(new BackClickListener(0, this));
        // The banner shows only when the user is not ad-free and a network is available. Otherwise
        // the whole ad frame is hidden.
        if (!adHelper.isAdsRemoved() && StatusFileUtils.isNetworkAvailable(requireContext())) {
            adFrame.setVisibility(View.VISIBLE);
            if (adContainer.getVisibility() == View.GONE) {
                adContainer.setVisibility(View.VISIBLE);
            }

            // Inflate a custom banner layout with shimmer effect
            LayoutInflater layoutInflater = null;
            if (getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) != null) {
                layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }

            RelativeLayout shimmerLayout = (RelativeLayout) layoutInflater.inflate(R.layout.banner_shrimmer_layout, null);
            ShimmerFrameLayout mShimmerViewContainer = shimmerLayout.findViewById(R.id.banner_shimmer_layouts);
            mShimmerViewContainer.startShimmer();

            // Request for Admob banner Ads
            adView = new AdView(requireContext());
            String adUnitId = getResources().getString(R.string.admobBanner);
            adView.setAdUnitId(adUnitId);
            // Clearing the container first keeps exactly one AdView in it.
            adContainer.removeAllViews();
            adContainer.addView(adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            float density = outMetrics.density;
            float adWidthPixels = outMetrics.widthPixels;
            // The adaptive banner width is given in dp: screen pixels divided by density,
            // truncated. A 1080-pixel-wide screen at density 2.75 gives 392.
            int adWidth = (int) (adWidthPixels / density);
            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireContext(), adWidth);
            adView.setAdSize(adSize);
            adView.loadAd(adRequest);
            adView.setAdListener(new BannerAdListener(this));
        } else {
            adFrame.setVisibility(View.GONE);
        }
        return rootView;
    }

    /**
     * Fetches the user's stories off the main thread into the fragment's lists, then copies them
     * into the adapter on the main thread. doInBackground only appends to those lists.
     */
    public final class LoadStoriesTask extends AsyncTask<String, String, String> {
        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before the fetch. It shows the spinner and hides the
            // no-network layout if it is visible.
            loadingView.setVisibility(View.VISIBLE);
            if (noNetLayout.isShown()) {
                noNetLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public final String doInBackground(String... strings) {
            // An exception stops the fetch at that point and is only logged. Lists filled before
            // it keep their items, later lists stay empty, and onPostExecute shows whatever was
            // gathered.
            try {
                storyItems.addAll(StoryLoader.fetchStories(userId));
                storyUrls.addAll(StoryLoader.fetchStories(userId));
                highlights.addAll(StoryLoader.fetchHighlights(userId));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public final void onPostExecute(String s) {
            loadingView.setVisibility(View.GONE);
            // Only storyItems decides the empty state. An empty result shows the no-stories layout
            // and leaves the adapter's lists untouched.
            if (storyItems.size() == 0) {
                noStoriesLayout.setVisibility(View.VISIBLE);
            } else {
                // Clearing before adding makes the adapter hold exactly this load's items, and
                // notifyDataSetChanged then redraws the grid.
                adapter.mediaUrls.clear();
                adapter.storyUrls.clear();
                adapter.mediaUrls.addAll(storyItems);
                adapter.storyUrls.addAll(storyUrls);
                adapter.notifyDataSetChanged();
            }
        }
    }
}
