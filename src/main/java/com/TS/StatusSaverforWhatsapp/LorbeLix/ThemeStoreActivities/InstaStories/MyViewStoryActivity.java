/*
 * Turns the "urls" extra into Story objects for StoryPagerAdapter and handles deletion callbacks
 * from StatusPreviewFragment.
 */
package com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.InstaStories;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.lorbelix.StatusPreviewFragment;
import app.media.StoryPagerAdapter;
import app.stories.Story;
import app.ui.listeners.ViewStoryAdListener;

import com.TS.StatusSaverforWhatsapp.LorbeLix.R;

import java.util.ArrayList;

/**
 * The story viewer: pages "urls" from "pos" on. With "isFromNet" they are the service's stories
 * (an image's URL carries the ".jpg" mark of StoryLoader.fetchStories); otherwise saved files.
 */
public class MyViewStoryActivity extends AppCompatActivity implements StatusPreviewFragment.DeleteCallback {
    public View adView;
    public View adShimmerView;
    public ViewPager viewPager;
    public StoryPagerAdapter pagerAdapter;
    public ArrayList<String> urls;
    public ArrayList<Story> stories;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_view_story);
        boolean isFromNet = getIntent().getBooleanExtra("isFromNet", false);
        // Read without a null check, so the starting intent must carry "urls".
        urls = getIntent().getStringArrayListExtra("urls");
        stories = new ArrayList<>();
        for (String url : urls) {
            Story story = new Story();
            story.mediaType = url.endsWith(".jpg") ? 0 : 1;
            story.url = url.endsWith(".jpg") ? url.substring(0, url.length() - 4) : url;
            stories.add(story);
        }
        // A static flag shared by every StatusPreviewFragment, set before the adapter and its
        // pages are created; it is true for saved files.
        StatusPreviewFragment.isSaved = !isFromNet;
        viewPager = findViewById(R.id.story_pager);
        pagerAdapter = new StoryPagerAdapter(getSupportFragmentManager(), stories, !isFromNet, urls, Boolean.TRUE, true, true);
        viewPager.setAdapter(pagerAdapter);
        // "pos" defaults to 0, the first page.
        viewPager.setCurrentItem(getIntent().getIntExtra("pos", 0));
        adView = findViewById(R.id.adView);
        adShimmerView = findViewById(R.id.ad_shrimmer);
        InstaLorbeLix.loadBanner(this, adView, adShimmerView, new ViewStoryAdListener(this));
    }

    // a saved file was deleted: its page goes, and the viewer closes with the last one
    @Override
    public void onDeleted(Boolean deleted) {
        // The current page's index selects the entry removed from urls. That same list object was
        // handed to the adapter, which notifyDataSetChanged then refreshes.
        urls.remove(viewPager.getCurrentItem());
        if (urls.isEmpty()) {
            finish();
            return;
        }
        pagerAdapter.notifyDataSetChanged();
    }
}
