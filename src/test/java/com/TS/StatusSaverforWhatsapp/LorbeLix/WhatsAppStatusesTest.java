/*
 * Robolectric tests of the statuses screen. Each test first wipes a storage root and fills the
 * statuses folder under it, then registers MediaStoreStandIn as the "media" authority, then opens
 * WappActivity through the main screen's card. Listing and thumbnail loading run off the main
 * thread, so the tests poll with waitFor(), which drains the main looper between short sleeps,
 * instead of asserting right away. Rows are reached through row(), which first advances the clock
 * so that pending layout is applied. With native graphics, snapshot() draws the real window into
 * PNGs.
 */
package com.TS.StatusSaverforWhatsapp.LorbeLix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.BigScreenPhotoActivity;
import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.ImagesGalleryActivity;
import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.ThemesMainActivity;
import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.WappActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.gallery.SavedGalleryFragment;
import app.gallery.StatusPhotoFragment;
import app.gallery.WappVideosFragment;
import app.media2.AppPrefs;
import app.media2.MediaFile;
import app.media2.StatusFileUtils;

/**
 * The WhatsApp statuses screen, opened from the main screen's card, over a statuses folder made
 * here: the images, videos and saved tabs, tap to the viewer, selection with save, share and
 * delete, the empty-folder prompt, the folder grant, back and the banner. PNGs under target/wapp/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WhatsAppStatusesTest {
    /**
     * This is the same File that StatusFileUtils holds, so files written here are the ones the
     * screen lists.
     */
    private final File statuses = StatusFileUtils.whatsAppStatusesDir;
    /**
     * Set in setUp(). Saved copies are inserted with relative path "Pictures/Whatsapp Status
     * Saver", and MediaStoreStandIn resolves that path against the same root, so the copies land
     * here.
     */
    private File savedFolder;

    /**
     * What the system's media store does with an insert into a relative path: it makes the file
     * there. Robolectric has no media provider.
     */
    public static class MediaStoreStandIn extends ContentProvider {
        /**
         * Filled by insert() and read by openFile(). Entries are never removed, so the ids that
         * come from size() stay unique.
         */
        private final Map<Uri, File> files = new HashMap<>();

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The file path is storage root + relative_path + "/" + display name. For example,
            // "Pictures/Whatsapp Status Saver" and "a.jpg" give <root>/Pictures/Whatsapp Status
            // Saver/a.jpg. Only the parent folders are made here; the file itself appears when it
            // is opened for writing.
            File file = new File(Environment.getExternalStorageDirectory(),
                    values.getAsString("relative_path") + "/" + values.getAsString("_display_name"));
            file.getParentFile().mkdirs();
            // Numbers items from 1: the first insert returns the given uri with "/1" appended, the
            // second with "/2".
            Uri item = uri.buildUpon().appendPath(String.valueOf(files.size() + 1)).build();
            files.put(item, file);
            return item;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // parseMode("w") includes create and truncate, so the saver's write creates the file
            // mapped at insert().
            return ParcelFileDescriptor.open(files.get(uri), ParcelFileDescriptor.parseMode(mode));
        }

        @Override public boolean onCreate() { return true; }
        /**
         * Only insert() and openFile() do any work. query() returns no cursor, and delete() and
         * update() change nothing.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * StatusFileUtils fixes the three statuses folders at its first use, for the whole process,
     * under the storage root of whichever test came first: every test that fills them works under
     * that root, emptied first as a fresh storage would be.
     */
    static File statusesStorage() {
        // The root is three levels above the statuses folder, so the folder and both of its
        // parents lie inside it.
        File root = StatusFileUtils.whatsAppStatusesDir.getParentFile().getParentFile().getParentFile();
        // Wiping the root removes statuses and saved copies left by an earlier test. The root is
        // then made again, empty.
        deleteTree(root);
        root.mkdirs();
        // Pointing external storage at the root makes MediaStoreStandIn's inserts land in the tree
        // this test reads.
        ShadowEnvironment.setExternalStorageDirectory(root.toPath());
        return root;
    }

    @Before
    public void setUp() {
        // The order matters here. The wipe also deletes the statuses folder, so mkdirs() must come
        // after it.
        savedFolder = new File(statusesStorage(), "Pictures/Whatsapp Status Saver");
        statuses.mkdirs();
        // "media" is the MediaStore authority, so the app's media inserts and opens reach
        // MediaStoreStandIn.
        Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
    }

    @Test
    public void tabsListTheImagesAndVideosAndATapOpensTheViewerOnThatImage() throws Exception {
        WappActivity wapp = openWithStatuses();
        // With statuses present, both pages hide the helper prompt.
        assertEquals(View.GONE, wapp.findViewById(R.id.image_container).findViewById(R.id.cvHelper).getVisibility());
        assertEquals(View.GONE, wapp.findViewById(R.id.videos_container).findViewById(R.id.cvHelper).getVisibility());
        RecyclerView photos = wapp.findViewById(R.id.rvWappPhoto);
        // Thumbnails load asynchronously. A non-null drawable on all three rows means they have
        // loaded.
        waitFor(() -> thumbnail(photos, 0, R.id.ivThumbnail) != null
                && thumbnail(photos, 1, R.id.ivThumbnail) != null && thumbnail(photos, 2, R.id.ivThumbnail) != null);
        snapshot(wapp, "1-images");
        wapp.tabLayout.getTabAt(1).select();
        // One second of looper time lets the page change settle before the snapshot.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        snapshot(wapp, "1-videos");
        wapp.tabLayout.getTabAt(0).select();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // the .jpeg image sits at the same place in the grid and in the viewer's own listing
        row(photos, 2).performClick();
        Intent toViewer = shadowOf(wapp).getNextStartedActivity();
        assertEquals(BigScreenPhotoActivity.class.getName(), toViewer.getComponent().getClassName());
        assertEquals(2, toViewer.getIntExtra("My_Image", -1));
        BigScreenPhotoActivity viewer = Robolectric.buildActivity(BigScreenPhotoActivity.class, toViewer).setup().get();
        waitFor(() -> viewer.viewPager.getAdapter() != null && viewer.viewPager.getAdapter().getCount() == 3);
        assertEquals(2, viewer.viewPager.getCurrentItem());
        assertEquals("c.jpeg", ((MediaFile) viewer.mediaItems.get(2)).name);
    }

    @Test
    public void shareStartsOneChooserWithTheSelectedImagesOrVideos() throws Exception {
        WappActivity wapp = openWithStatuses();
        StatusPhotoFragment images = fragment(wapp, StatusPhotoFragment.class);
        RecyclerView photos = wapp.findViewById(R.id.rvWappPhoto);
        // A long click starts selection mode and a plain click adds a row, which gives the title
        // "2 selected".
        row(photos, 0).performLongClick();
        row(photos, 1).performClick();
        assertEquals("2 selected", images.actionMode.getTitle().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        snapshot(wapp, "2-selection");
        // Sharing must start exactly one chooser for both files and then end selection mode, so
        // actionMode becomes null.
        images.actionMode.getMenu().performIdentifierAction(R.id.toolbar_share, 0);
        assertSharedOnce(wapp, 2);
        assertNull(images.actionMode);

        WappVideosFragment videos = fragment(wapp, WappVideosFragment.class);
        RecyclerView videoList = wapp.findViewById(R.id.recyclerViewVideo);
        row(videoList, 0).performLongClick();
        row(videoList, 1).performClick();
        videos.actionMode.getMenu().performIdentifierAction(R.id.toolbar_share, 0);
        assertSharedOnce(wapp, 2);
    }

    @Test
    public void saveWritesTheSelectedImagesUnderTheirOwnNamesAndTheSavedTabListsAndOpensThem() throws Exception {
        WappActivity wapp = openWithStatuses();
        StatusPhotoFragment images = fragment(wapp, StatusPhotoFragment.class);
        RecyclerView photos = wapp.findViewById(R.id.rvWappPhoto);
        row(photos, 0).performLongClick();
        // Rows 0 and 2 are a.jpg and c.jpeg. Exactly two files in the folder shows that the
        // unselected b.png was not saved.
        row(photos, 2).performClick();
        images.actionMode.getMenu().performIdentifierAction(R.id.toolbar_download, 0);
        assertTrue(new File(savedFolder, "a.jpg").length() > 0);
        assertTrue(new File(savedFolder, "c.jpeg").length() > 0);
        assertEquals(2, savedFolder.list().length);

        wapp.tabLayout.getTabAt(2).select();
        RecyclerView saved = wapp.findViewById(R.id.savedRecyclerView);
        waitFor(() -> count(saved) == 2);
        // the list the saved-files viewer pages through
        assertEquals(2, AppPrefs.mediaFiles.size());
        assertEquals("a.jpg", AppPrefs.mediaFiles.get(0).name);
        // (Robolectric's media store hands the saver a plain 100x100 bitmap, so the copies are black)
        waitFor(() -> thumbnail(saved, 0, R.id.thumb_nails_save) != null && thumbnail(saved, 1, R.id.thumb_nails_save) != null);
        snapshot(wapp, "3-saved");

        // a tap opens the saved-files viewer on that file, even after another tab published its list
        AppPrefs.mediaFiles = new ArrayList<>();
        // The list was replaced by an empty one just before this tap, yet index 1 then resolves to
        // c.jpeg. That shows the tap publishes the saved tab's list again before opening the
        // viewer.
        row(saved, 1).performClick();
        Intent toViewer = shadowOf(wapp).getNextStartedActivity();
        assertEquals(ImagesGalleryActivity.class.getName(), toViewer.getComponent().getClassName());
        ImagesGalleryActivity viewer = Robolectric.buildActivity(ImagesGalleryActivity.class, toViewer).setup().get();
        assertEquals(1, viewer.viewPager.getCurrentItem());
        assertEquals("c.jpeg", AppPrefs.mediaFiles.get(viewer.viewPager.getCurrentItem()).name);
    }

    @Test
    public void deleteInTheSavedTabRemovesTheSelectedFiles() throws Exception {
        savedFolder.mkdirs();
        // The saved folder is filled before the screen opens, so the saved tab lists these two
        // files on its first load.
        writeImage(new File(savedFolder, "a.jpg"), Color.BLUE);
        writeImage(new File(savedFolder, "b.png"), Color.RED);
        WappActivity wapp = openFromMainScreen();
        wapp.tabLayout.getTabAt(2).select();
        RecyclerView saved = wapp.findViewById(R.id.savedRecyclerView);
        waitFor(() -> count(saved) == 2);
        SavedGalleryFragment savedTab = fragment(wapp, SavedGalleryFragment.class);
        row(saved, 0).performLongClick();
        row(saved, 1).performClick();
        savedTab.actionMode.getMenu().performIdentifierAction(R.id.toolbar_delete, 0);
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Advances the clock by 1.1 s, so delayed work posted by the delete can run before polling
        // for the no-data view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        waitFor(() -> wapp.findViewById(R.id.rel_no_Datafound).getVisibility() == View.VISIBLE);
        assertEquals(0, savedFolder.list().length);
    }

    @Test
    public void emptyFolderShowsTheOpenWhatsAppPromptAndItsInstallLink() throws Exception {
        WappActivity wapp = openFromMainScreen();
        // Both the images page and the videos page show the prompt on an empty folder. Opening
        // WhatsApp reveals the install block because no com.whatsapp package is installed here,
        // and the install button opens the Play Store page.
        for (int page : new int[] {R.id.image_container, R.id.videos_container}) {
            View container = wapp.findViewById(page);
            View helper = container.findViewById(R.id.cvHelper);
            waitFor(() -> helper.getVisibility() == View.VISIBLE);
            container.findViewById(R.id.open_whats_app).performClick();
            assertEquals(View.VISIBLE, container.findViewById(R.id.lin_install_now).getVisibility());
            container.findViewById(R.id.rel_btn_install).performClick();
            Intent store = shadowOf(wapp).getNextStartedActivity();
            assertEquals("market://details?id=com.whatsapp", store.getDataString());
        }
        snapshot(wapp, "4-empty");
    }

    @Test
    public void videosThatVanishWhileAwayLeaveAnEmptyGridAndThePromptOnReturn() throws Exception {
        writeBytes(new File(statuses, "v1.mp4"));
        ActivityController<WappActivity> screen = screenFromMainScreen();
        RecyclerView videos = screen.get().findViewById(R.id.recyclerViewVideo);
        waitFor(() -> count(videos) == 1);
        // The file is deleted while the screen is open. The pause and resume that follow must list
        // the folder again, which empties the grid and shows the prompt.
        new File(statuses, "v1.mp4").delete();
        screen.pause().resume();
        View helper = screen.get().findViewById(R.id.videos_container).findViewById(R.id.cvHelper);
        waitFor(() -> helper.getVisibility() == View.VISIBLE);
        assertEquals(0, count(videos));
    }

    @Test
    public void bannerShowsAndBackReturnsToTheMainScreen() throws Exception {
        WappActivity wapp = openFromMainScreen();
        // After setup the banner's container is visible and its loading shimmer is hidden.
        assertEquals(View.VISIBLE, wapp.adContainerView.getVisibility());
        assertEquals(View.GONE, wapp.adShimmer.getVisibility());
        wapp.findViewById(R.id.relGoBack).performClick();
        assertEquals(ThemesMainActivity.class.getName(),
                shadowOf(wapp).getNextStartedActivity().getComponent().getClassName());
        assertTrue(wapp.isFinishing());
    }

    @Test
    public void permissionDialogShowsUntilTheStatusesFolderIsGranted() throws Exception {
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        // Installing com.whatsapp makes the screen treat WhatsApp as present, which is when it
        // shows the folder permission dialog.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsApp);
        ActivityController<WappActivity> screen = screenFromMainScreen();
        WappActivity wapp = screen.get();
        assertTrue(wapp.permissionDialog.isShowing());
        assertNotNull(wapp.permissionDialog.findViewById(R.id.buttonAllow));

        // what the folder picker returns (request 6): only a ".Statuses" tree is kept
        Uri other = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3ADownload");
        Uri statusesTree = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AWhatsApp%2FMedia%2F.Statuses");
        // An OK result without a data uri grants nothing.
        wapp.onActivityResult(320, Activity.RESULT_OK, new Intent());   // an OK result with no folder
        assertFalse(wapp.prefs.preferences.getBoolean("permission_key", false));
        wapp.onActivityResult(6, Activity.RESULT_OK, new Intent().setData(other));
        assertFalse(wapp.prefs.preferences.getBoolean("permission_key", false));
        wapp.onActivityResult(6, Activity.RESULT_OK, new Intent().setData(statusesTree));
        assertTrue(wapp.prefs.preferences.getBoolean("permission_key", false));
        assertEquals(statusesTree, AppPrefs.folderUri);
        // Once the grant is stored, resuming the screen hides the dialog.
        screen.pause().resume();
        assertFalse(wapp.permissionDialog.isShowing());
    }

    // ---- helpers

    /** Three images, two videos and a file of another kind in the statuses folder. */
    private WappActivity openWithStatuses() throws Exception {
        // notes.txt holds valid JPEG data, because writeImage picks JPEG for any name not ending
        // in "png". Its absence from the grid of 3 therefore depends on something other than its
        // bytes.
        for (String name : new String[] {"a.jpg", "b.png", "c.jpeg", "notes.txt"}) {
            writeImage(new File(statuses, name), name.endsWith("png") ? Color.RED : Color.BLUE);
        }
        for (String name : new String[] {"v1.mp4", "v2.mp4"}) {
            // Each video is only eight fixed bytes, enough for a file with an .mp4 name.
            writeBytes(new File(statuses, name));
        }
        WappActivity wapp = openFromMainScreen();
        RecyclerView photos = wapp.findViewById(R.id.rvWappPhoto);
        RecyclerView videos = wapp.findViewById(R.id.recyclerViewVideo);
        // Both lists are populated before the screen is returned, so tests can go straight to
        // their rows.
        waitFor(() -> count(photos) == 3 && count(videos) == 2);
        return wapp;
    }

    private static void assertSharedOnce(Activity activity, int files) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // A second recorded start would mean that more than one chooser was opened.
        assertNull("one chooser only", shadowOf(activity).getNextStartedActivity());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        ArrayList<Uri> streams = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(files, streams.size());
        for (Uri uri : streams) {
            // Every shared file goes out as a content uri, not a file path.
            assertEquals("content", uri.getScheme());
        }
    }

    private WappActivity openFromMainScreen() {
        return screenFromMainScreen().get();
    }

    private ActivityController<WappActivity> screenFromMainScreen() {
        // The main screen is built without an intent and then drained, so its card click listener
        // is in place before the click.
        ThemesMainActivity main = Robolectric.buildActivity(ThemesMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.relWappCard).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // visible() attaches the window so views are measured and laid out. RecyclerView needs
        // layout to create rows, and snapshot() needs a non-zero size.
        ActivityController<WappActivity> screen = Robolectric.buildActivity(WappActivity.class, intent).setup().visible();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** Lets the screen's worker threads finish and their posts run, until the condition holds. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Gives up after 250 rounds of 20 ms, about five seconds. Draining before each check lets
        // posts from worker threads run, and the sleep gives those threads time.
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("condition not reached");
    }

    private static int count(RecyclerView list) {
        // Returns -1 when no adapter is set, so a wait for an empty list (0) cannot pass before
        // the list has been loaded at all.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** The row now shown at a position, after the frames that apply pending list changes. */
    private static View row(RecyclerView list, int position) {
        // Fifty milliseconds of looper time lets queued frames lay out pending changes. A row that
        // is still not laid out fails with its position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    private static Object thumbnail(RecyclerView list, int position, int imageId) {
        return ((android.widget.ImageView) row(list, position).findViewById(imageId)).getDrawable();
    }

    private static <T extends Fragment> T fragment(WappActivity activity, Class<T> type) {
        // Returns the first fragment of the given type that the activity's manager holds, and
        // fails when none is attached.
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static void writeImage(File file, int color) throws Exception {
        // Writes a 40x40 image of one colour: PNG when the name ends in "png", otherwise JPEG at
        // quality 90.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(file.getName().endsWith("png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    private static void writeBytes(File file) throws Exception {
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
    }

    private static void deleteTree(File file) {
        // Children are deleted first because File.delete() fails on a folder that is not empty.
        // listFiles() gives null for a plain file or a missing path, so both end at the final
        // delete.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        file.delete();
    }

    private static void snapshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The decor view must already be laid out, because a zero width or height makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Relative to the working directory in which the tests run.
        File dir = new File("target/wapp");
        dir.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
