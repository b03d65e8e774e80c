/*
 * Drives the Insta stories screens end to end under Robolectric, clicking the same views a user
 * would. Each test signs in through the tutorial and login activities, then walks the home's
 * stories list, a user's overview, the story viewer and the downloads tab. Setup writes a folder
 * of users, starts StoryServer over it and stores its base URL under "story_server_url" in the
 * default preferences, so the app fetches from that server; teardown stops it. Each started
 * activity is taken from the shadow's next-started queue and then built, so the steps must follow
 * the app's own order. Loading runs off the main thread, so the helpers pump the main looper
 * through waitFor until a view, count or toast appears.
 */
package com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.InstaStories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.data.AppConstants;
import app.data.StoryItem;
import app.lorbelix.DownloadFragment;
import app.lorbelix.StatusPreviewFragment;
import app.lorbelix.StoriesFragment;
import app.lorbelix.StoriesOverviewFragment;

import com.TS.StatusSaverforWhatsapp.LorbeLix.R;
import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.InstaStories.database.LoginsDatabase;

import database.DownloadsDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.function.Supplier;

import storyserver.StoryServer;

/**
 * The Insta stories section from the intent the main screen's Insta card sends, against the
 * story server stand-in on a folder of two users: alice (an image and a video) and bob (an image).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class InstaStoriesTest {
    /**
     * Shared by every helper; the same application backs the activities, preferences and databases
     * the tests read back.
     */
    private Application app;
    /**
     * A fresh server per test, started in startServer and stopped in stopServer.
     */
    private StoryServer server;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // One subfolder per user under "following"; the tests expect alice listed before bob.
        File root = new File(app.getCacheDir(), "following");
        user(new File(root, "alice"), "Alice Adams", "a1.jpg", "a2.mp4");
        user(new File(root, "bob"), "Bob Brown", "b1.jpg");
        // The server must be running before its URL is written, since baseUrl comes from it.
        server = StoryServer.start(root);
        // commit writes synchronously, so the URL is stored before any activity built later reads
        // it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("story_server_url", server.baseUrl()).commit();
    }

    @After
    public void stopServer() {
        // Without this, each test's server would outlive it while the next test starts its own.
        server.stop();
    }

    /** Card → tutorial → its login button → sign-in (empty password refused) → home; again → home. */
    @Test
    public void signInStoresTheSessionAndLandsOnTheHome() {
        signIn();
        // The stored login holds the name typed in signIn.
        assertEquals("me", LoginsDatabase.build(app).getLogin().userName);
        // A second pass through the card, now with a stored login, must skip the tutorial, forward
        // straight to the home and finish itself.
        MyTutorialActivity again = Robolectric.buildActivity(MyTutorialActivity.class, cardIntent()).setup().get();
        assertEquals(InstaLorbeLix.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    /** Both users with names and pictures; the search keeps one; a favourite outlives the home. */
    @Test
    public void homeListsSearchesAndKeepsFavourites() {
        InstaLorbeLix home = signIn();
        StoriesFragment stories = storiesOf(home);
        RecyclerView list = stories.storiesRecycler;
        // Rows are read directly: storiesOf already waited until the adapter held both users.
        assertEquals("alice", text(row(list, 0), R.id.user_name));
        assertEquals("Alice Adams", text(row(list, 0), R.id.real_name));
        assertEquals("bob", text(row(list, 1), R.id.user_name));
        // Profile pictures load asynchronously; the icon counts as loaded once its drawable is a
        // BitmapDrawable, and the ternary turns false into null so waitFor keeps polling.
        waitFor(() -> ((ImageView) row(list, 1).findViewById(R.id.story_icon)).getDrawable() instanceof android.graphics.drawable.BitmapDrawable ? true : null);

        // Filtering runs asynchronously; "Bo" leaves only bob, so the count drops from 2 to 1.
        stories.searchText.setText("Bo");
        waitFor(() -> stories.adapter.getItemCount() == 1 ? true : null);
        assertEquals("bob", ((StoryItem) stories.adapter.items.get(0)).username);
        // Clearing the search must restore both users, because the favourite click below relies on
        // alice being row 0 again.
        stories.searchText.setText("");
        waitFor(() -> stories.adapter.getItemCount() == 2 ? true : null);

        // The row is polled for because the filter rebinds the list and the view holder may not
        // exist yet.
        waitFor(() -> row(list, 0)).findViewById(R.id.favourite).performClick();
        assertEquals("alice added to favourites", ShadowToast.getTextOfLatestToast());
        home.finish();
        // A new home built without an intent must read the favourite back, so the flag has to
        // survive outside the finished activity.
        StoriesFragment reopened = storiesOf(Robolectric.buildActivity(InstaLorbeLix.class).setup().get());
        assertTrue(((StoryItem) reopened.adapter.items.get(0)).isFavourite);
        assertFalse(((StoryItem) reopened.adapter.items.get(1)).isFavourite);
    }

    /** A row opens the user's overview, a tile the viewer on that story; download saves it. */
    @Test
    public void overviewViewerAndDownloadsTab() throws Exception {
        InstaLorbeLix home = signIn();
        // Tile 0 of alice's overview is a1.jpg.
        MyViewStoryActivity viewer = openAlicesStory(home, 0);
        StatusPreviewFragment page = page(viewer, 0);
        assertTrue(page.storyItem.url.endsWith("/media/alice/a1.jpg"));
        // The first tile, a1.jpg, carries mediaType 0.
        assertEquals(0, page.storyItem.mediaType);

        File saved = download(viewer, 0);
        assertTrue(saved.length() > 0);
        // Downloading sets the static AppConstants.selectedUsername to the story's owner.
        assertEquals("alice", AppConstants.selectedUsername);

        // Switching tabs swaps the fragment in fragment_container; idle lets that transaction
        // commit before the lookup.
        home.bottomNavigation.setItemSelected(R.id.download);
        shadowOf(Looper.getMainLooper()).idle();
        DownloadFragment downloads = (DownloadFragment) home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Only the one download from this test is listed.
        assertEquals(1, downloads.adapter.getItemCount());
        assertEquals("a1.jpg", text(row(downloads.downloadsRecycler, 0), R.id.tv_name));
    }

    /** A saved video opens the player, an image the thumbnail screen; share sends it; delete. */
    @Test
    public void savedStoriesOpenShareAndDelete() throws Exception {
        InstaLorbeLix home = signIn();
        // Starts on tile 1, so the video is downloaded first.
        MyViewStoryActivity viewer = openAlicesStory(home, 1);
        File video = download(viewer, 1);
        // Moving the pager back makes the image page current before its download.
        viewer.viewPager.setCurrentItem(0);
        File image = download(viewer, 0);
        home.bottomNavigation.setItemSelected(R.id.download);
        shadowOf(Looper.getMainLooper()).idle();
        DownloadFragment downloads = (DownloadFragment) home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        RecyclerView list = downloads.downloadsRecycler;
        // The image is row 0 even though the video was saved first, so the list is not in save
        // order here.
        assertEquals("a1.jpg", text(row(list, 0), R.id.tv_name));

        row(list, 1).findViewById(R.id.rl_child).performClick();
        Intent player = shadowOf(home).getNextStartedActivity();
        assertEquals(MyViideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        // Opening a saved video sets the static AppConstants.mediaPath to a file URI of the saved
        // copy before the player starts.
        assertEquals("file://" + video.getPath(), AppConstants.mediaPath);
        // Building the player with that intent checks it starts without throwing.
        Robolectric.buildActivity(MyViideoPlayerActivity.class, player).setup();
        row(list, 0).findViewById(R.id.rl_child).performClick();
        Intent thumbnail = shadowOf(home).getNextStartedActivity();
        assertEquals(MyVideoThumbnailActivity.class.getName(), thumbnail.getComponent().getClassName());
        Robolectric.buildActivity(MyVideoThumbnailActivity.class, thumbnail).setup();

        // The share item is reached through the row's popup menu, as menu() does.
        menu(list, 0, R.id.Menu_share);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        // Share goes through a chooser; the real send intent is its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The saved file is shared through a content URI whose last segment is its file name.
        assertEquals("content", stream.getScheme());
        assertEquals("a1.jpg", stream.getLastPathSegment());

        menu(list, 0, R.id.Menu_delete);
        // Delete asks for confirmation; the button is found by its label among the dialog's views.
        clickDialogButton(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Yeah, sure");
        shadowOf(Looper.getMainLooper()).idle();
        // Only the image is removed, from the list, from disk and from DownloadsDatabase; the
        // video keeps its row and file.
        assertEquals(1, downloads.adapter.getItemCount());
        assertFalse(image.exists());
        assertTrue(video.exists());
        DownloadsDatabase table = new DownloadsDatabase(app);
        // open is called before getItems, as the table's reads need it.
        table.open();
        assertEquals(1, table.getItems().size());
        assertEquals("a2.mp4", table.getItems().get(0).name);
    }

    // ---- the app's own flow, step by step

    private Intent cardIntent() {
        // An explicit intent with no extras.
        return new Intent(app, MyTutorialActivity.class);
    }

    private InstaLorbeLix signIn() {
        // With no stored login the tutorial shows a dialog at once; its login button starts the
        // login activity.
        MyTutorialActivity tutorial = Robolectric.buildActivity(MyTutorialActivity.class, cardIntent()).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_login).performClick();
        Intent loginIntent = shadowOf(tutorial).getNextStartedActivity();
        assertEquals(InstaLoginActivity.class.getName(), loginIntent.getComponent().getClassName());
        assertEquals("login", loginIntent.getStringExtra("condition"));

        InstaLoginActivity login = Robolectric.buildActivity(InstaLoginActivity.class, loginIntent).setup().get();
        // Only the user name is filled, so the empty password must be refused with a toast and
        // start nothing.
        login.userNameText.setText("me");
        login.loginButton.performClick();
        assertEquals("Please enter your user name and password", ShadowToast.getTextOfLatestToast());
        // peek leaves the started-activity queue untouched, unlike getNext.
        assertNull(shadowOf(login).peekNextStartedActivity());
        login.passwordText.setText("secret");
        login.loginButton.performClick();
        // Sign-in completes off the main thread, so the home intent is polled for.
        Intent home = waitFor(() -> shadowOf(login).getNextStartedActivity());
        assertEquals(InstaLorbeLix.class.getName(), home.getComponent().getClassName());
        // The returned home is built from the exact intent the login started.
        return Robolectric.buildActivity(InstaLorbeLix.class, home).setup().get();
    }

    private StoriesFragment storiesOf(InstaLorbeLix home) {
        // Right after setup the container holds the stories list; both users must load before
        // callers read rows.
        StoriesFragment stories = (StoriesFragment) home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        waitFor(() -> stories.adapter.getItemCount() == 2 ? true : null);
        return stories;
    }

    private MyViewStoryActivity openAlicesStory(InstaLorbeLix home, int tile) {
        // Tapping a row replaces the container with the overview tagged "Story Overview"; idle
        // commits that transaction before it is looked up.
        waitFor(() -> row(storiesOf(home).storiesRecycler, 0)).findViewById(R.id.story_object).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        StoriesOverviewFragment overview = (StoriesOverviewFragment) home.getSupportFragmentManager().findFragmentByTag("Story Overview");
        assertEquals("alice", ((TextView) overview.rootView.findViewById(R.id.stories_overview_username)).getText().toString());
        // alice has two stories, so the overview waits for two tiles.
        waitFor(() -> overview.adapter.getItemCount() == 2 ? true : null);
        waitFor(() -> row(overview.storiesRecycler, tile)).findViewById(R.id.select_stories_overview_item).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // The viewer is told the stories come from the network and which one to show; it must open
        // on that page.
        assertTrue(intent.getBooleanExtra("isFromNet", false));
        assertEquals(tile, intent.getIntExtra("pos", -1));
        MyViewStoryActivity viewer = Robolectric.buildActivity(MyViewStoryActivity.class, intent).setup().get();
        assertEquals(tile, viewer.viewPager.getCurrentItem());
        return viewer;
    }

    private StatusPreviewFragment page(MyViewStoryActivity viewer, int position) {
        // Pager fragments are not kept in page order, so the page is matched by story URL rather
        // than index.
        String url = viewer.stories.get(position).url;
        for (Fragment fragment : viewer.getSupportFragmentManager().getFragments()) {
            if (((StatusPreviewFragment) fragment).storyItem.url.equals(url)) {
                return (StatusPreviewFragment) fragment;
            }
        }
        // Reached when no fragment has that URL, for example when the pager has not created that
        // page.
        throw new AssertionError("no page for " + url);
    }

    private File download(MyViewStoryActivity viewer, int position) {
        StatusPreviewFragment page = page(viewer, position);
        page.getView().findViewById(R.id.btn_download).performClick();
        // The expected file is the URL's last segment in the save folder, e.g.
        // ".../media/alice/a1.jpg" gives a1.jpg.
        File file = new File(StatusPreviewFragment.saveFolder(), Uri.parse(page.storyItem.url).getLastPathSegment());
        waitFor(() -> "Saved".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
        // Toasts are reset so a later download waits for its own "Saved" instead of matching this
        // one.
        ShadowToast.reset();
        assertTrue(file.exists());
        return file;
    }

    private void menu(RecyclerView list, int position, int item) {
        row(list, position).findViewById(R.id.iv_menu).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The listener is invoked directly with the chosen item instead of clicking the shown
        // menu.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
    }

    /**
     * Depth-first search of the view tree; the first Button whose text matches is clicked, and
     * true stops the search.
     */
    private static boolean clickDialogButton(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return view.performClick();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (clickDialogButton(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private static View row(RecyclerView list, int position) {
        // Null while the position is not bound or laid out, which is why callers poll with
        // waitFor.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Runs the main looper until the value is there (background tasks, Glide, filters). */
    private static <T> T waitFor(Supplier<T> value) {
        // At most 500 rounds with 20 ms sleeps, about 10 seconds plus idle time, before failing;
        // null means not yet.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T result = value.get();
            if (result != null) {
                return result;
            }
            try {
                // The sleep gives background threads time; the next idle runs what they posted to
                // the main thread.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }

    // ---- the story server's folder

    private static void user(File dir, String fullName, String... stories) throws Exception {
        dir.mkdirs();
        // name.txt holds the full name in UTF-8 next to a blue profile.png.
        Files.write(new File(dir, "name.txt").toPath(), fullName.getBytes("UTF-8"));
        png(new File(dir, "profile.png"), Color.BLUE);
        for (String story : stories) {
            // .mp4 stories are 4096 zero bytes; every other name, .jpg included, gets a red PNG.
            if (story.endsWith(".mp4")) {
                Files.write(new File(dir, story).toPath(), new byte[4096]);
            } else {
                png(new File(dir, story), Color.RED);
            }
        }
    }

    private static void png(File file, int color) throws Exception {
        // A 64x64 bitmap filled with one colour; PNG is lossless, so the quality 100 has no
        // effect.
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
