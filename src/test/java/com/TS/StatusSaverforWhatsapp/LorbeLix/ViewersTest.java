/*
 * Exercises the full-screen photo and video viewers, the saved-item galleries and the player for
 * the three sources opened from ThemesMainActivity's cards. Setup registers two ContentProviders,
 * Documents on the document-tree authority and Media on "media", fills each source's status folder
 * with the same three images and one video, marks the three packages installed and builds the main
 * screen. Each test goes card, source screen, tab, grid item, then viewer, taking every started
 * activity from the shadow queue and building it, with settle() giving loader threads time. The
 * static AppPrefs fields are cleared per test because they outlive activities.
 */
package com.TS.StatusSaverforWhatsapp.LorbeLix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.BigScreenPhotoActivity;
import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.BigScreenVideosActivity;
import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.ImagesGalleryActivity;
import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.PlayNowVideoActivity;
import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.ThemesMainActivity;
import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.VideoGalleryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.media2.AppPrefs;
import app.media2.StatusFileUtils;

/**
 * The full-screen viewers and the player, reached from the status and saved tabs of the three
 * sources, on status folders made here. WhatsApp and Business statuses are read, as from Android
 * 10 on, through the system's document tree, and saved through MediaStore; both system providers
 * are played here by small stand-ins over the emulated external storage.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewersTest {
    /**
     * Uses the same storage root as WhatsAppStatusesTest, so status paths match that test's.
     */
    private final File storage = WhatsAppStatusesTest.statusesStorage();
    private final android.app.Application app = RuntimeEnvironment.getApplication();
    /**
     * Built in setup; source() clicks its cards.
     */
    private ThemesMainActivity main;

    /** The system's document provider over the emulated storage (tree URIs, ids "primary:path"). */
    public static class Documents extends ContentProvider {
        static File file(String documentId) {
            // Everything up to and including the first colon is dropped: "primary:Android/media/x"
            // maps to <storage>/Android/media/x; an id without a colon gives indexOf -1, so the
            // whole id is used.
            return new File(Environment.getExternalStorageDirectory(), documentId.substring(documentId.indexOf(':') + 1));
        }

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // For tree/<treeId>/document/<docId>[/children], segment 3 is the document id; the
            // extra "children" segment lists the folder, otherwise the row describes the document
            // itself.
            List<String> path = uri.getPathSegments();
            File file = file(path.get(3));
            File[] rows = path.size() > 4 ? file.listFiles() : new File[] {file};
            // Sorting by path fixes the row order, e.g. a.jpg, b.jpg, c.png, v.mp4, which the
            // tests' grid positions rely on.
            Arrays.sort(rows);
            MatrixCursor cursor = new MatrixCursor(projection);
            for (File row : rows) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    String column = projection[i];
                    // A child's id is rebuilt as "primary:" plus its path relative to the storage
                    // root, so it feeds straight back into file(); folders get MIME_TYPE_DIR,
                    // files a generic type, other columns 0.
                    values[i] = column.equals(DocumentsContract.Document.COLUMN_DOCUMENT_ID)
                            ? "primary:" + row.getPath().substring(Environment.getExternalStorageDirectory().getPath().length() + 1)
                            : column.equals(DocumentsContract.Document.COLUMN_DISPLAY_NAME) ? row.getName()
                            : column.equals(DocumentsContract.Document.COLUMN_MIME_TYPE) ? (row.isDirectory() ? DocumentsContract.Document.MIME_TYPE_DIR : "application/octet-stream")
                            : column.equals(DocumentsContract.Document.COLUMN_SIZE) ? row.length()
                            : column.equals(DocumentsContract.Document.COLUMN_LAST_MODIFIED) ? row.lastModified() : 0;
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // Always opens read-only, whatever mode is asked for.
            return ParcelFileDescriptor.open(file(DocumentsContract.getDocumentId(uri)), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** MediaStore: a new row is a file RELATIVE_PATH/DISPLAY_NAME under the emulated storage. */
    public static class Media extends ContentProvider {
        /**
         * Maps each inserted id to its file; the map lives in this provider instance.
         */
        final Map<Long, File> rows = new HashMap<>();

        @Override public boolean onCreate() { return true; }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Without RELATIVE_PATH the file goes to Pictures; with "Pictures/Business Status
            // Saver" and DISPLAY_NAME "b.jpg" it becomes <storage>/Pictures/Business Status
            // Saver/b.jpg, the path the tests check.
            String folder = values.containsKey(MediaStore.MediaColumns.RELATIVE_PATH)
                    ? values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH) : Environment.DIRECTORY_PICTURES;
            File file = new File(new File(Environment.getExternalStorageDirectory(), folder), values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
            file.getParentFile().mkdirs();
            // Ids run 1, 2, 3 in insert order; nothing is removed, so they are not reused.
            long id = rows.size() + 1;
            rows.put(id, file);
            return ContentUris.withAppendedId(uri, id);
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // parseMode turns the caller's mode string into flags, so a save opened for writing
            // puts real bytes in the file.
            return ParcelFileDescriptor.open(rows.get(ContentUris.parseId(uri)), ParcelFileDescriptor.parseMode(mode));
        }

        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 1; }
    }

    private static void idle() {
        // Runs everything already posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the screens' loader threads finish and their posts run. */
    private static void settle() throws InterruptedException {
        // A fixed wait of 15 rounds of 40 ms, about 600 ms, idling after each; unlike a polling
        // wait it checks no condition.
        for (int i = 0; i < 15; i++) {
            Thread.sleep(40);
            idle();
        }
    }

    private static void image(File dir, String name) throws Exception {
        dir.mkdirs();
        // A 6x4 bitmap of one colour; the extension picks the format, PNG for ".png" and JPEG at
        // quality 90 otherwise.
        Bitmap bitmap = Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            bitmap.compress(name.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    private static void video(File dir, String name) throws Exception {
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            // Twelve fixed bytes give a non-empty file; the player tests call onPrepared
            // themselves instead of preparing real media.
            out.write(new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        }
    }

    private void installed(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // Registering the package lets the app find these sources installed; repost intents target
        // them.
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private static Intent next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Fails with a message instead of a later NullPointerException when a click started
        // nothing.
        assertNotNull("nothing was started", intent);
        return intent;
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) throws InterruptedException {
        // Checks the intent names the expected class before building it, then waits for its
        // loaders.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }

    @Before
    public void statusFoldersAndMainScreen() throws Exception {
        // Both authorities are registered before the main screen is built, so every resolver call
        // reaches these providers.
        Robolectric.setupContentProvider(Documents.class, "com.android.externalstorage.documents");
        Robolectric.setupContentProvider(Media.class, "media");
        // Clearing the statics keeps a URI from an earlier test from being used.
        AppPrefs.folderUri = null;
        AppPrefs.documentUri = null;
        installed("com.whatsapp");
        installed("com.whatsapp.w4b");
        installed("com.gbwhatsapp");
        // apply updates the in-memory preferences at once, so the main screen built below already
        // sees the flag.
        app.getSharedPreferences("myPrefs", 0).edit().putBoolean("permission_key", true).apply();
        File wa = new File(storage, "Android/media/com.whatsapp/WhatsApp/Media/.Statuses");
        File business = new File(storage, "Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses");
        // All three status folders get the same four files, so image positions 0 to 2 are a, b, c
        // and the video is v.mp4 in every source.
        for (File dir : new File[] {wa, business, StatusFileUtils.gbWhatsAppStatusesDir}) {
            image(dir, "a.jpg");
            image(dir, "b.jpg");
            image(dir, "c.png");
            video(dir, "v.mp4");
        }
        main = Robolectric.buildActivity(ThemesMainActivity.class, new Intent(app, ThemesMainActivity.class)).setup().get();
        idle();
    }

    /** A source's screen as the main screen's card opens it. */
    private FragmentActivity source(int card) throws InterruptedException {
        // Cleared so next() returns this card's intent, not one left from an earlier click.
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(card).performClick();
        Intent intent = next(main);
        Class<? extends Activity> cls;
        try {
            // The class comes from the intent because each card opens a different activity.
            cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        FragmentActivity screen = (FragmentActivity) Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return screen;
    }

    /** Shows tab `tab` of a source's screen and taps the grid item at `position`. */
    private static Intent tap(FragmentActivity screen, int tab, int position) throws InterruptedException {
        androidx.viewpager.widget.ViewPager pager = find(screen.getWindow().getDecorView(), androidx.viewpager.widget.ViewPager.class);
        pager.setCurrentItem(tab);
        settle();
        // instantiateItem hands back the page's fragment, and finishUpdate commits any pending
        // fragment transaction of the adapter.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, tab);
        pager.getAdapter().finishUpdate(pager);
        settle();
        RecyclerView grid = find(page.getView(), RecyclerView.class);
        // The grid is measured and laid out by hand at 1080x1920 so view holders exist for
        // findViewHolderForAdapterPosition.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(position);
        assertNotNull("no grid item " + position + " on tab " + tab, holder);
        // The item's listener may sit on an inner view, so the first view with a click listener is
        // clicked.
        clickable(holder.itemView).performClick();
        return next(screen);
    }

    private static <V extends View> V find(View root, Class<V> type) {
        // Depth-first in child order, checking the root first; null when nothing matches.
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View clickable(View root) {
        // Depth-first like find(), returning the first view that has a click listener.
        if (root.hasOnClickListeners()) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = clickable(((ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static Intent chooserTarget(Intent started) {
        assertEquals(Intent.ACTION_CHOOSER, started.getAction());
        // The chooser's EXTRA_INTENT is the intent the user would pick a target for.
        return started.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void statusImageOfEachSourcePagesDownloadsSharesAndReposts() throws Exception {
        int[] cards = {R.id.relWappCard, R.id.relBSCard, R.id.relGBCard};
        File[] saveFolders = {new File(storage, "Pictures/Whatsapp Status Saver"), new File(storage, "Pictures/Business Status Saver"),
                new File(StatusFileUtils.statusSaveDir)};
        String[] repostPackages = {"com.whatsapp", "com.whatsapp.w4b", "com.gbwhatsapp"};
        for (int source = 0; source < 3; source++) {
            FragmentActivity screen = source(cards[source]);
            // Image tab position 1 is b.jpg in the sorted folder; the pager holds the three images
            // only, opened on that one.
            BigScreenPhotoActivity viewer = open(BigScreenPhotoActivity.class, tap(screen, 0, 1));
            assertEquals(3, viewer.viewPager.getAdapter().getCount());
            assertEquals(1, viewer.viewPager.getCurrentItem());

            viewer.downloadFab.performClick();
            assertTrue(source + ": b.jpg saved in " + saveFolders[source], new File(saveFolders[source], "b.jpg").length() > 0);
            // A second save of the same file is refused with a toast.
            viewer.downloadFab.performClick();
            assertEquals("Already Downloaded", ShadowToast.getTextOfLatestToast());

            viewer.viewPager.setCurrentItem(2, false);
            // Switching pages without animation, then running a second of looper time, lets the
            // viewer move to c.png before the next save.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            viewer.downloadFab.performClick();
            assertTrue(source + ": the neighbour c.png saved", new File(saveFolders[source], "c.png").length() > 0);

            viewer.shareFab.performClick();
            Intent share = chooserTarget(next(viewer));
            assertEquals(Intent.ACTION_SEND, share.getAction());
            assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));

            viewer.repostFab.performClick();
            Intent repost = next(viewer);
            // Repost may come wrapped in a chooser or direct; either way the inner send targets
            // the source's package.
            if (Intent.ACTION_CHOOSER.equals(repost.getAction())) repost = chooserTarget(repost);
            assertEquals(Intent.ACTION_SEND, repost.getAction());
            assertEquals(repostPackages[source], repost.getPackage());
        }
        // a GB status gone before its save is reported, not shown as saved
        FragmentActivity gb = source(R.id.relGBCard);
        BigScreenPhotoActivity viewer = open(BigScreenPhotoActivity.class, tap(gb, 0, 0));
        // The status is deleted after the viewer opened on it, so the save finds no source file.
        assertTrue(new File(StatusFileUtils.gbWhatsAppStatusesDir, "a.jpg").delete());
        viewer.downloadFab.performClick();
        assertEquals("Something Went Wrong", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(saveFolders[2], "a.jpg").exists());
    }

    /** The player as a viewer's "play" view starts it: it plays the file it was given. */
    private static void playsIn(Activity viewer, int playView, String path) throws InterruptedException {
        viewer.findViewById(playView).performClick();
        // The player is started by the viewer's view and built from that intent.
        PlayNowVideoActivity player = open(PlayNowVideoActivity.class, next(viewer));
        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.play_video));
        assertEquals(path, video.getVideoURIString());
        // Calling onPrepared by hand stands for the media being ready; the player must then start
        // playback.
        video.getOnPreparedListener().onPrepared(new android.media.MediaPlayer());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }

    @Test
    public void statusVideoOfEachSourcePlaysAndDownloadsIntoItsFolder() throws Exception {
        int[] cards = {R.id.relWappCard, R.id.relBSCard, R.id.relGBCard};
        File[] saveFolders = {new File(storage, "Pictures/WhatsApp Status Saver"), new File(storage, "Pictures/Business Status Saver"),
                new File(StatusFileUtils.statusSaveDir)};
        String[] repostPackages = {"com.whatsapp", "com.whatsapp.w4b", "com.gbwhatsapp"};
        for (int source = 0; source < 3; source++) {
            FragmentActivity screen = source(cards[source]);
            // Video tab position 0 is v.mp4; the tapped intent's "StringIneedVideo" extra is the
            // path the player must receive.
            Intent tapped = tap(screen, 1, 0);
            BigScreenVideosActivity viewer = open(BigScreenVideosActivity.class, tapped);
            playsIn(viewer, R.id.playVideo, tapped.getStringExtra("StringIneedVideo"));

            if (source == 2) {
                // a GB status gone before its save is reported, not shown as saved
                File status = new File(StatusFileUtils.gbWhatsAppStatusesDir, "v.mp4");
                // The file is renamed aside instead of deleted so it can be restored for the
                // normal save that follows.
                File aside = new File(status.getPath() + ".gone");
                assertTrue(status.renameTo(aside));
                viewer.downloadFab.performClick();
                // The video viewer's failure toast differs in case from the photo viewer's.
                assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
                assertFalse(new File(saveFolders[source], "v.mp4").exists());
                assertTrue(aside.renameTo(status));
            }
            // With the file restored the save goes to the source's own folder.
            viewer.downloadFab.performClick();
            assertTrue(source + ": v.mp4 saved in " + saveFolders[source], new File(saveFolders[source], "v.mp4").length() > 0);

            viewer.shareFab.performClick();
            Intent share = next(viewer);
            assertEquals(Intent.ACTION_SEND, share.getAction());
            // Unlike the photo viewer, this share is sent directly, not through a chooser.
            assertEquals("a video is shared as one", "video/mp4", share.getType());
            viewer.repostFab.performClick();
            Intent repost = next(viewer);
            assertEquals(repostPackages[source], repost.getPackage());
            assertEquals("video/mp4", repost.getType());
        }
        // The GB copy went to GB's saved folder, not to Business's.
        assertFalse(new File(storage, "Whatsapp Statuses/BusinessWhatsapp/v.mp4").exists());
    }

    @Test
    public void savedImageAndVideoOpenFromTheSavedTabsAndDelete() throws Exception {
        File waSaved = new File(storage, "Pictures/Whatsapp Status Saver");
        // The sorted saved folder gives s1.jpg, s2.jpg, sv.mp4 at positions 0 to 2.
        image(waSaved, "s1.jpg");
        image(waSaved, "s2.jpg");
        video(waSaved, "sv.mp4");
        File gbSaved = new File(StatusFileUtils.statusSaveDir);
        image(gbSaved, "g1.jpg");
        video(gbSaved, "gv.mp4");

        // WhatsApp's saved tab: the tapped item and its neighbours, a saved video plays from there.
        FragmentActivity screen = source(R.id.relWappCard);
        // Saved tab position 1 is s2.jpg; the gallery pages all three saved items, video included,
        // starting there.
        ImagesGalleryActivity gallery = open(ImagesGalleryActivity.class, tap(screen, 2, 1));
        assertEquals(3, gallery.viewPager.getAdapter().getCount());
        assertEquals(1, gallery.viewPager.getCurrentItem());
        gallery.shareButton.performClick();
        Intent share = chooserTarget(next(gallery));
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
        gallery.repostButton.performClick();
        assertEquals("com.whatsapp", next(gallery).getPackage());
        gallery.deleteButton.performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The confirm button's text must not be white, or it would vanish on the dialog's white
        // panel.
        assertNotEquals("YES readable on the white panel", android.graphics.Color.WHITE,
                confirm.getButton(AlertDialog.BUTTON_POSITIVE).getCurrentTextColor());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse("the shown saved image is deleted", new File(waSaved, "s2.jpg").exists());
        // After deleting s2.jpg two items remain, so page 1 is now sv.mp4 and shows the video
        // icon.
        assertEquals(2, gallery.viewPager.getAdapter().getCount());
        gallery.viewPager.setCurrentItem(1, false);
        assertEquals(View.VISIBLE, gallery.videoIconLayout.getVisibility());
        playsIn(gallery, R.id.ivVideoIconClick, new File(waSaved, "sv.mp4").getPath());

        // GB's saved tab pages its own saved list, and opens a saved video in its own viewer.
        screen = source(R.id.relGBCard);
        // GB's saved folder gives g1.jpg at position 0 and gv.mp4 at position 1.
        gallery = open(ImagesGalleryActivity.class, tap(screen, 2, 0));
        assertEquals("GB's saved list", 2, gallery.viewPager.getAdapter().getCount());
        // The gallery pages the static AppPrefs.mediaFiles list, which must hold GB's saved files.
        assertEquals(new File(gbSaved, "g1.jpg"), AppPrefs.mediaFiles.get(0).file);
        // Position 1 is a video, so this tap opens the saved-video viewer instead of the gallery.
        VideoGalleryActivity savedVideo = open(VideoGalleryActivity.class, tap(screen, 2, 1));
        playsIn(savedVideo, R.id.playVideo, new File(gbSaved, "gv.mp4").getPath());
        savedVideo.fabDelete.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Confirming deletes the file and closes the viewer.
        assertFalse("the saved video is deleted", new File(gbSaved, "gv.mp4").exists());
        assertTrue(savedVideo.isFinishing());
    }
}
