/*
 * Robolectric checks that drive the Business and GB screens as a user would. Each one writes the
 * status folder with statuses and any saved files with files. It opens ThemesMainActivity and taps
 * a card through openFromMainScreen, moves the ViewPager with page, and waits for the background
 * loaders with items and await. It then acts on rows through tap, longPress and menu and checks
 * what landed on disk. The screen last opened is kept in opened, so a test can pause and resume
 * it.
 */
package com.TS.StatusSaverforWhatsapp.LorbeLix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.storage.StorageManager;
import android.provider.MediaStore;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.BigScreenVideosActivity;
import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.ThemesMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.gallery.BusinessPhotosFragment;
import app.gallery.BusinessStatusFragment;
import app.gallery.GbPhotosFragment;
import app.gallery.GbStatusFragment;
import app.gallery.VideoListFragment;
import app.gallery.VideoStatusFragment;
import app.media2.AppPrefs;
import app.media2.StatusFileUtils;

/**
 * The WhatsApp Business and GB WhatsApp screens, opened from the main screen's cards, over status
 * folders made here: their tabs, the video player's download, selection save, the saved tab and
 * the install prompt of an empty folder.
 */
@RunWith(RobolectricTestRunner.class)
public class BusinessAndGbStatusesTest {
    /**
     * The Robolectric application, used for its package manager and storage service.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The same storage root WhatsAppStatusesTest uses; both saved folders are relative to it.
     */
    private final File ext = WhatsAppStatusesTest.statusesStorage();
    /**
     * Where Business saves land; tests list it with names to see what was copied.
     */
    private final File bsSaved = new File(ext, "Pictures/Business Status Saver");
    /**
     * Where GB saves land, read the same way.
     */
    private final File gbSaved = new File(ext, "Whatsapp Statuses/GBWhatsapp");
    /**
     * Set by openFromMainScreen, so a test can run the status screen's lifecycle, e.g. pause then
     * resume.
     */
    private ActivityController<? extends Activity> opened;

    /**
     * Registered before each test, so saves that go through MediaStore have a provider to insert
     * into.
     */
    @Before
    public void mediaStore() {
        // the media store's inserts, as files under their relative paths
        Robolectric.setupContentProvider(WhatsAppStatusesTest.MediaStoreStandIn.class, MediaStore.AUTHORITY);
    }

    // ---- Business

    @Test
    public void businessCardOpensTabsListingImagesVideosAndSaved() throws Exception {
        // Two images (a.jpg, b.png), one video and a .txt that no tab shows.
        statuses(StatusFileUtils.businessStatusesDir, "a.jpg", "b.png", "c.mp4", "d.txt");
        files(bsSaved, "s1.jpg", "s2.mp4");
        FragmentActivity screen = openFromMainScreen(R.id.relBSCard);
        // The photo tab keeps .jpg and .png, hence 2; the .txt and the video are left out.
        assertEquals(2, items(page(screen, BusinessPhotosFragment.class), R.id.rvWappPhoto).getAdapter().getItemCount());
        // Only c.mp4 is a video.
        assertEquals(1, items(page(screen, VideoStatusFragment.class), R.id.recyclerViewVideo).getAdapter().getItemCount());
        RecyclerView saved = items(page(screen, BusinessStatusFragment.class), R.id.savedRecyclerView);
        // Both saved files count, the image and the video.
        assertEquals(2, saved.getAdapter().getItemCount());
        // A child count of 2 shows the rows were laid out, not just counted by the adapter.
        assertEquals("the saved grid lays out its rows", 2, saved.getChildCount());
    }

    @Test
    public void businessVideoTapOpensPlayerWhoseDownloadSavesIntoBusinessFolder() throws Exception {
        statuses(StatusFileUtils.businessStatusesDir, "c.mp4");
        FragmentActivity screen = openFromMainScreen(R.id.relBSCard);
        // Tapping the only video starts the player; download reads that started intent.
        tap(items(page(screen, VideoStatusFragment.class), R.id.recyclerViewVideo), 0);
        // BVID is the isFromVid value the Business video tab sends.
        download(screen, "BVID");
        // The copy keeps the name and matches the source byte for byte.
        assertSaved(new File(StatusFileUtils.businessStatusesDir, "c.mp4"), new File(bsSaved, "c.mp4"));
    }

    @Test
    public void businessVideosThatVanishWhileAwayLeaveAnEmptyGridOnReturn() throws Exception {
        // One video, so the grid has a row before the folder is emptied.
        statuses(StatusFileUtils.businessStatusesDir, "c.mp4");
        FragmentActivity screen = openFromMainScreen(R.id.relBSCard);
        RecyclerView videos = items(page(screen, VideoStatusFragment.class), R.id.recyclerViewVideo);
        // No names: the folder is only cleared.
        statuses(StatusFileUtils.businessStatusesDir);
        // A pause and resume with no recreation, so the refresh must come from the tab's own
        // resume.
        opened.pause().resume();
        // Awaited because the rescan posts from another thread.
        await(() -> videos.getAdapter().getItemCount() == 0);
    }

    @Test
    public void businessSelectedImagesAndVideosSaveIntoBusinessFolder() throws Exception {
        // Sorted by name, the images are a.jpg at 0, b.jpg at 1 and e.jpg at 2; c.mp4 goes to the
        // video tab.
        statuses(StatusFileUtils.businessStatusesDir, "a.jpg", "b.jpg", "e.jpg", "c.mp4");
        FragmentActivity screen = openFromMainScreen(R.id.relBSCard);
        RecyclerView photos = items(page(screen, BusinessPhotosFragment.class), R.id.rvWappPhoto);
        // The long press starts selection with a.jpg; the tap at 2 adds e.jpg and skips b.jpg.
        longPress(photos, 0);
        tap(photos, 2);
        menu(screen, R.id.toolbar_download);
        // Only the two selected images are copied; names sorts them for the comparison.
        assertEquals(List.of("a.jpg", "e.jpg"), names(bsSaved));
        // files wrote a real JPEG, so a saved copy should not be empty.
        assertTrue("a JPEG is written", new File(bsSaved, "a.jpg").length() > 0);

        RecyclerView videos = items(page(screen, VideoStatusFragment.class), R.id.recyclerViewVideo);
        // A new selection on the video tab after the photo save; the video is then checked byte
        // for byte.
        longPress(videos, 0);
        menu(screen, R.id.toolbar_download);
        assertSaved(new File(StatusFileUtils.businessStatusesDir, "c.mp4"), new File(bsSaved, "c.mp4"));
    }

    @Test
    public void businessSavedTabOpensAndDeletes() throws Exception {
        // Empty statuses folder, so only the saved tab has content.
        statuses(StatusFileUtils.businessStatusesDir);
        files(bsSaved, "s1.jpg", "s2.jpg", "s3.jpg");
        FragmentActivity screen = openFromMainScreen(R.id.relBSCard);
        RecyclerView saved = items(page(screen, BusinessStatusFragment.class), R.id.savedRecyclerView);
        // Emptied on purpose: the tap must load the saved list into the shared mediaFiles itself,
        // not rely on what the tab loaded earlier.
        AppPrefs.mediaFiles = new ArrayList<>(); // as a video tab's later scan leaves it
        tap(saved, 1);
        Intent open = shadowOf(screen).getNextStartedActivity();
        // The extra marks the Business saved tab as the source.
        assertEquals("BSave", open.getStringExtra("saveExtra"));
        // Position 1 must resolve to s2.jpg in the list the tap published, so the index and the
        // list agree.
        assertEquals("the viewer pages the saved list", "s2.jpg", AppPrefs.mediaFiles.get(open.getIntExtra("StringPos", -1)).name);

        longPress(saved, 0);
        // The long press shows row 0's check mark.
        assertEquals(View.VISIBLE, row(saved, 0).findViewById(R.id.lyt_checked_save).getVisibility());
        menu(screen, R.id.toolbar_cancel);
        // Awaited because the rows are rebound after the cancel, not at once.
        await(() -> row(saved, 0).findViewById(R.id.lyt_checked_save).getVisibility() == View.GONE);

        longPress(saved, 0);
        // Rows 0 and 2, that is s1.jpg and s3.jpg, are selected.
        tap(saved, 2);
        // 700 ms covers the Business listener's delay before the list reloads.
        deleteSelection(screen, 700);
        // Only the unselected s2.jpg is left on disk.
        assertEquals(List.of("s2.jpg"), names(bsSaved));
        // The reload may install a new adapter, so it is read anew on each check.
        await(() -> saved.getAdapter() != null && saved.getAdapter().getItemCount() == 1);
    }

    @Test
    public void businessFolderGrantIsKeptForTheTabs() throws Exception {
        // Cleared so the screen has no folder grant and asks for one.
        AppPrefs.documentUri = null;
        PackageInfo business = new PackageInfo();
        business.packageName = "com.whatsapp.w4b";
        // A package named com.whatsapp.w4b is installed, so the screen sees Business as present.
        shadowOf(app.getPackageManager()).installPackage(business);
        // A primary, emulated, mounted volume at ext, so the storage manager can build the
        // folder-access request.
        shadowOf(app.getSystemService(StorageManager.class)).addStorageVolume(new StorageVolumeBuilder(
                "primary", ext, "Internal storage", android.os.Process.myUserHandle(), Environment.MEDIA_MOUNTED)
                .setIsPrimary(true).setIsEmulated(true).build());
        FragmentActivity screen = openFromMainScreen(R.id.relBSCard);
        // The prompt's allow button starts the folder picker.
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonAllow).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        // The request code the screen passes to the picker; the result below is delivered with the
        // same intent.
        assertEquals(6, picker.requestCode);
        // The tree URI of Business's .Statuses folder under Android/media, percent-encoded as the
        // documents provider gives it.
        Uri tree = Uri.parse("content://com.android.externalstorage.documents/tree/"
                + "primary%3AAndroid%2Fmedia%2Fcom.whatsapp.w4b%2FWhatsApp%20Business%2FMedia%2F.Statuses");
        // Returns the grant as the picker would.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(tree));
        // The screen keeps the granted tree URI in AppPrefs.documentUri.
        assertEquals(tree, AppPrefs.documentUri);
    }

    // ---- GB WhatsApp

    @Test
    public void gbCardOpensTabsListingImagesVideosAndSaved() throws Exception {
        // Three images (a.jpg, b.png, e.jpeg) and two videos.
        statuses(StatusFileUtils.gbWhatsAppStatusesDir, "a.jpg", "b.png", "c.mp4", "e.jpeg", "f.mp4");
        files(gbSaved, "s1.jpg", "s2.mp4");
        FragmentActivity screen = openFromMainScreen(R.id.relGBCard);
        // the grid keeps what the GB viewer pages (.jpeg too), so a tapped index opens that image
        assertEquals(3, items(page(screen, GbPhotosFragment.class), R.id.rvWappPhoto).getAdapter().getItemCount());
        // c.mp4 and f.mp4.
        assertEquals(2, items(page(screen, VideoListFragment.class), R.id.recyclerViewVideo).getAdapter().getItemCount());
        // Both saved files, the image and the video.
        assertEquals(2, items(page(screen, GbStatusFragment.class), R.id.savedRecyclerView).getAdapter().getItemCount());
    }

    @Test
    public void gbVideoTapOpensPlayerWhoseDownloadSavesIntoGbFolder() throws Exception {
        statuses(StatusFileUtils.gbWhatsAppStatusesDir, "c.mp4");
        FragmentActivity screen = openFromMainScreen(R.id.relGBCard);
        // Tapping the only video starts the player.
        tap(items(page(screen, VideoListFragment.class), R.id.recyclerViewVideo), 0);
        // GBVID is the isFromVid value the GB video tab sends.
        download(screen, "GBVID");
        // The copy lands in the GB saved folder and matches the source byte for byte.
        assertSaved(new File(StatusFileUtils.gbWhatsAppStatusesDir, "c.mp4"), new File(gbSaved, "c.mp4"));
    }

    @Test
    public void gbSelectedImagesAndVideosSaveIntoGbFolder() throws Exception {
        // Images a.jpg and b.jpg; videos c.mp4 and f.mp4.
        statuses(StatusFileUtils.gbWhatsAppStatusesDir, "a.jpg", "b.jpg", "c.mp4", "f.mp4");
        FragmentActivity screen = openFromMainScreen(R.id.relGBCard);
        RecyclerView photos = items(page(screen, GbPhotosFragment.class), R.id.rvWappPhoto);
        // The long press alone selects b.jpg at index 1.
        longPress(photos, 1);
        menu(screen, R.id.toolbar_download);
        // Only b.jpg is copied.
        assertEquals(List.of("b.jpg"), names(gbSaved));

        RecyclerView videos = items(page(screen, VideoListFragment.class), R.id.recyclerViewVideo);
        // Both videos are selected: c.mp4 by the long press, f.mp4 by the tap.
        longPress(videos, 0);
        tap(videos, 1);
        menu(screen, R.id.toolbar_download);
        // The folder now holds the earlier image plus both videos.
        assertEquals(List.of("b.jpg", "c.mp4", "f.mp4"), names(gbSaved));
        // f.mp4 is the second one selected; checking it shows the save went on past the first.
        assertSaved(new File(StatusFileUtils.gbWhatsAppStatusesDir, "f.mp4"), new File(gbSaved, "f.mp4"));
    }

    @Test
    public void gbSavedTabOpensImagesAndVideosAndDeletes() throws Exception {
        // Empty statuses folder, so only the saved tab has content.
        statuses(StatusFileUtils.gbWhatsAppStatusesDir);
        files(gbSaved, "s1.jpg", "s2.mp4", "s3.jpg");
        FragmentActivity screen = openFromMainScreen(R.id.relGBCard);
        RecyclerView saved = items(page(screen, GbStatusFragment.class), R.id.savedRecyclerView);
        // Emptied so the tap must publish the saved list itself.
        AppPrefs.mediaFiles = new ArrayList<>(); // as a video tab's later scan leaves it
        // Row 0 is s1.jpg, an image, so the image viewer starts with the GB saved source.
        tap(saved, 0);
        Intent image = shadowOf(screen).getNextStartedActivity();
        assertEquals("GBSave", image.getStringExtra("saveExtra"));
        assertEquals("s1.jpg", AppPrefs.mediaFiles.get(image.getIntExtra("StringPos", -1)).name);
        // Row 1 is s2.mp4, so a video intent carries its full path in save_video.
        tap(saved, 1);
        Intent video = shadowOf(screen).getNextStartedActivity();
        assertEquals(new File(gbSaved, "s2.mp4").getPath(), video.getStringExtra("save_video"));
        // the video's row, bound anew to an image as scrolling does, loses the play icon
        RecyclerView.ViewHolder row = saved.findViewHolderForAdapterPosition(1);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.play_icon).getVisibility());
        // Binding row 1's holder to position 2 (s3.jpg) must hide the icon the video showed.
        saved.getAdapter().onBindViewHolder(row, 2);
        assertEquals(View.GONE, row.itemView.findViewById(R.id.play_icon).getVisibility());
        // Bound back to position 1, so the holder matches the list again before the selection
        // steps.
        saved.getAdapter().onBindViewHolder(row, 1);

        longPress(saved, 0);
        // s1.jpg and s2.mp4 are selected.
        tap(saved, 1);
        // 1000 ms covers the GB listener's delay before the list reloads.
        deleteSelection(screen, 1000);
        // Only s3.jpg is left.
        assertEquals(List.of("s3.jpg"), names(gbSaved));
        await(() -> saved.getAdapter() != null && saved.getAdapter().getItemCount() == 1);
    }

    // ---- both: an empty statuses folder

    @Test
    public void emptyFoldersShowThePromptWhoseButtonLeadsToTheInstallPage() throws Exception {
        // One row per tab: the card to tap, the folder to empty, the tab's class and a piece the
        // install link must contain.
        Object[][] screens = {
                {R.id.relBSCard, StatusFileUtils.businessStatusesDir, BusinessPhotosFragment.class, "id=com.whatsapp.w4b"},
                {R.id.relBSCard, StatusFileUtils.businessStatusesDir, VideoStatusFragment.class, "id=com.whatsapp.w4b"},
                {R.id.relGBCard, StatusFileUtils.gbWhatsAppStatusesDir, GbPhotosFragment.class, "com-gbwhatsapp"},
                {R.id.relGBCard, StatusFileUtils.gbWhatsAppStatusesDir, VideoListFragment.class, "com-gbwhatsapp"}};
        for (Object[] each : screens) {
            // Emptied before each screen opens, so the tab finds no status.
            statuses((File) each[1]);
            // A new screen for every row.
            FragmentActivity screen = openFromMainScreen((Integer) each[0]);
            @SuppressWarnings("unchecked")
            View tab = page(screen, (Class<? extends Fragment>) each[2]).requireView();
            View helper = tab.findViewById(R.id.cvHelper);
            // The card appears only after the background scan posts, hence await.
            await(() -> helper.getVisibility() == View.VISIBLE);
            // With no statuses, the open button brings up the install panel.
            helper.findViewById(R.id.open_whats_app).performClick();
            assertEquals(View.VISIBLE, tab.findViewById(R.id.lin_install_now).getVisibility());
            // The install button starts a view intent at the app's store page.
            tab.findViewById(R.id.rel_btn_install).performClick();
            Intent install = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            // The URI itself is the message, so a failure shows what was opened.
            assertTrue(install.getDataString(), install.getDataString().contains((String) each[3]));
        }
    }

    // ---- helpers

    /** Empties the statuses folder, then writes the named files in it. */
    private static void statuses(File folder, String... names) throws Exception {
        // mkdirs first, so listFiles below gives an array and not null.
        folder.mkdirs();
        for (File old : folder.listFiles()) {
            // Only plain files are expected here; delete does nothing for a folder that is not
            // empty.
            old.delete();
        }
        files(folder, names);
    }

    /** Writes each named file: a small real JPEG for images, a few bytes for anything else. */
    private static void files(File folder, String... names) throws Exception {
        folder.mkdirs();
        for (String name : names) {
            try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
                if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                    // A 4x4 JPEG, so the app can decode it; .png names get JPEG bytes too, and
                    // only the suffix differs.
                    Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
                } else {
                    // Other files hold their own name as bytes, e.g. c.mp4 holds the 5 bytes
                    // "c.mp4", which assertSaved can compare exactly.
                    out.write(name.getBytes());
                }
            }
        }
    }

    private static void assertSaved(File status, File saved) throws Exception {
        // Existence first, for a clear message, then byte equality with the source.
        assertTrue(saved + " saved", saved.exists());
        assertArrayEquals(Files.readAllBytes(status.toPath()), Files.readAllBytes(saved.toPath()));
    }

    private static List<String> names(File folder) {
        // If the folder is missing, list() gives null and this throws NullPointerException.
        List<String> names = new ArrayList<>(List.of(folder.list()));
        // Sorted so assertions don't depend on the file system's listing order.
        names.sort(null);
        return names;
    }

    /** The main screen as the app shows it (its resume sets the save folders), then a card tap. */
    private FragmentActivity openFromMainScreen(int card) throws Exception {
        // setup() runs create through resume and makes the window visible, so the main screen's
        // resume has set the save folders before the tap.
        ThemesMainActivity main = Robolectric.buildActivity(ThemesMainActivity.class,
                new Intent(app, ThemesMainActivity.class)).setup().get();
        main.findViewById(card).performClick();
        // The card's intent names the status screen; the test builds that screen itself from the
        // intent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives it to resume; the idle after runs what was posted on the way.
        opened = Robolectric.buildActivity(screen, intent).setup();
        FragmentActivity activity = (FragmentActivity) opened.get();
        idle();
        return activity;
    }

    /** Moves the pager to the tab of the given fragment class and returns that fragment. */
    private static <T extends Fragment> T page(FragmentActivity screen, Class<T> type) {
        // Visits the tabs in order and returns the first resumed instance; isResumed skips
        // fragments that exist but are not the current page.
        ViewPager pager = screen.findViewById(R.id.viewpager_wapp);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            pager.setCurrentItem(i);
            // Lets the page change and its fragment resume before the search.
            idle();
            for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(fragment) && fragment.isResumed()) {
                    return type.cast(fragment);
                }
            }
        }
        // No tab of that class became resumed on any page.
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    /** The tab's list once its loader has filled it. */
    private static RecyclerView items(Fragment tab, int list) throws Exception {
        RecyclerView view = tab.requireView().findViewById(list);
        // Waits for all three: an adapter attached, items in it and rows laid out. An empty list
        // times out here, so the empty-folder check awaits the helper card instead.
        await(() -> view.getAdapter() != null && view.getAdapter().getItemCount() > 0 && view.getChildCount() > 0);
        return view;
    }

    private static View row(RecyclerView list, int position) {
        // A row's holder exists only once that position is laid out.
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        View parent = row.findViewById(R.id.lyt_parent);
        // Status rows use lyt_parent and saved rows lyt_parent_save; taps and presses go to that
        // view.
        return parent != null ? parent : row.findViewById(R.id.lyt_parent_save);
    }

    private static void tap(RecyclerView list, int position) throws Exception {
        // The idle then runs what the click posted.
        row(list, position).performClick();
        idle();
    }

    private static void longPress(RecyclerView list, int position) throws Exception {
        // Starts or extends the selection, then runs what it posted.
        row(list, position).performLongClick();
        idle();
    }

    /** Clicks an item of the selection bar the long-press opened. */
    private static void menu(FragmentActivity screen, int item) throws Exception {
        // Searched from the whole window, not only the activity's content view.
        View button = screen.getWindow().getDecorView().findViewById(item);
        // Fails plainly when the selection bar was not shown.
        assertNotNull("no selection bar item", button);
        button.performClick();
        idle();
    }

    /** Delete in the selection bar, YES in the dialog, then the listener's delay. */
    private static void deleteSelection(FragmentActivity screen, long delayMillis) throws Exception {
        menu(screen, R.id.toolbar_delete);
        // The confirmation the delete shows; its positive button is YES.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Advances the clock past the listener's delay, e.g. 700 ms for Business and 1000 for GB,
        // so the delayed refresh runs.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(delayMillis));
        idle();
    }

    /** The player the tap started, built with that intent, and its download button. */
    private static void download(FragmentActivity screen, String source) {
        // Takes the intent the tap left and checks its class and source before building the
        // player.
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(BigScreenVideosActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(source, play.getStringExtra("isFromVid"));
        // The player is built from that intent on its own, apart from the status screen.
        BigScreenVideosActivity player = Robolectric.buildActivity(BigScreenVideosActivity.class, play).setup().get();
        player.findViewById(R.id.fabDownload).performClick();
        idle();
    }

    private static void idle() {
        // Runs only what is due now on the main looper; delayed posts wait for idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds; loaders post from their own threads. */
    private static void await(BooleanSupplier condition) {
        // Up to 300 rounds of 10 ms real sleep plus 20 ms of looper time: about 3 s of wall time
        // and 6 s of looper clock before failing.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
        // One last check, so a condition that never held fails with "timed out".
        assertTrue("timed out", condition.getAsBoolean());
    }
}
