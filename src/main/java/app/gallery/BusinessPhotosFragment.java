/*
 * Shows the images found in a business messenger's status folder and lets the user select them,
 * then save or share the selection. onResume picks how to load them. If
 * StatusFileUtils.businessStatusesDir exists, a FileLoadRunnable runs on a new thread. Otherwise,
 * on API 29+, a UriLoaderRunnable reads a document tree URI when the package is installed, and a
 * helper card with an install button is shown when it is not. Below API 29, an OpenWhatsAppTask is
 * posted to the handler. A long press goes through toggleSelection, which opens an ActionMode
 * driven by PhotoActionModeCallback. The callback reads statusList by the adapter's selected
 * positions, so the list and the adapter must keep the same order.
 */
package app.gallery;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.TS.StatusSaverforWhatsapp.LorbeLix.R;
import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.BSActivity;

import app.gallery.adapter.ImageStatusAdapter;
import app.media2.AppPrefs;
import app.media2.MediaFile;
import app.media2.StatusFileUtils;
import app.media2.WindowFlagUtils;
import tasks.FileLoadRunnable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Objects;

public class BusinessPhotosFragment extends androidx.fragment.app.Fragment {

    public static final int DEFAULT_POSITION = 0;
    public RecyclerView photosRecycler;
    /**
     * Replaced by a new empty list on each onResume. PhotoActionModeCallback casts its entries to
     * MediaFile and indexes it with the adapter's selected positions.
     */
    public ArrayList statusList;
    public ImageStatusAdapter photoAdapter;
    /**
     * Null whenever no selection mode is open. toggleSelection creates it on first use, and the
     * callback's onDestroyActionMode() sets it back to null.
     */
    public ActionMode actionMode;
    /**
     * Recreated on each onResume, and handed to startSupportActionMode by toggleSelection.
     */
    public PhotoActionModeCallback actionModeCallback;
    /**
     * Bound to the looper of the thread that constructs the fragment. onResume posts
     * OpenWhatsAppTask through it.
     */
    public final Handler handler = new Handler();
    /**
     * Made visible on API 29+ when the package check fails, with an install listener on its
     * open_whats_app button.
     */
    public CardView helperCard;
    public RelativeLayout installButtonLayout;
    public LinearLayout installLayout;
    public String statusPath;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.container_bs_photos, container, false);
    }

    @Override
    public final void onViewCreated(View rootView, Bundle savedInstanceState) {
        photosRecycler = rootView.findViewById(R.id.rvWappPhoto);
        helperCard = rootView.findViewById(R.id.cvHelper);
        installButtonLayout = rootView.findViewById(R.id.rel_btn_install);
        installLayout = rootView.findViewById(R.id.lin_install_now);
        RelativeLayout imageContainer = rootView.findViewById(R.id.image_container);

        // An empty VM policy lets file:// URIs be handed to other apps
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        Log.d("TAG", "onViewCreated: ");

    }

    @Override
    public final void onResume() {
        // A mode left open from an earlier visit is finished first. Its onDestroyActionMode clears
        // the adapter's selection and resets actionMode to null before the list is replaced.
        if (this.actionMode != null) {
            ActionMode mode = this.actionMode;
            mode.finish();
        }

        this.statusList = new ArrayList();
        this.actionModeCallback = new PhotoActionModeCallback();
        File statusesDir = StatusFileUtils.businessStatusesDir;
        // The direct file path is used whenever the folder exists, at any API level. The document
        // URI branch is reached only when the folder is missing.
        if (statusesDir != null && statusesDir.exists()) {
            Thread loaderThread = new Thread(new FileLoadRunnable(1, this));
            loaderThread.start();
        } else if (Build.VERSION.SDK_INT >= 29) {
            if (StatusFileUtils.isAppInstalled(this.requireActivity(), "com.whatsapp.w4b")) {
                // A tree URI stored in AppPrefs takes precedence. The fixed URI is used only when
                // none is stored.
                Uri documentUri = AppPrefs.documentUri;
                Uri uri = documentUri == null
                        ? Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia%2Fcom.whatsapp.w4b%2FWhatsApp Business%2FMedia%2F.Statuses")
                        : documentUri;
                // Loading runs on its own thread so that reading the document tree stays off the
                // thread running onResume.
                new Thread(new UriLoaderRunnable(this, uri)).start();
            } else {
                helperCard.setVisibility(View.VISIBLE);
                helperCard.findViewById(R.id.open_whats_app)
                        .setOnClickListener(new InstallWhatsAppBusinessListener(new PhotoSetupRunnable(this)));
            }
        } else {
            // Below API 29 with no status folder, the task is posted to the handler instead of
            // being run inline.
            OpenWhatsAppTask openWhatsAppTask = new OpenWhatsAppTask(this);
            this.handler.post(openWhatsAppTask);
        }

        super.onResume();
    }

    /**
     * Creates the selection mode lazily on the first toggle, then sets its title to the count. A
     * count of zero goes to finish() instead. Example: three selected items give "3" followed by the
     * txtSelected string.
     */
    public static void toggleSelection(BusinessPhotosFragment fragment, int position) {
        if (fragment.actionMode == null) {
            fragment.actionMode = ((AppCompatActivity) fragment.getActivity()).startSupportActionMode(fragment.actionModeCallback);
        }
        try {
            // The adapter applies the toggle first, so getSelectedCount already includes it.
            // Removing the last selected item finishes the mode, and onDestroyActionMode then
            // clears the selection.
            fragment.photoAdapter.toggleSelection(position);
            int size = fragment.photoAdapter.getSelectedCount();
            if (size == 0) {
                fragment.actionMode.finish();
            } else {
                String title = size + fragment.getResources().getString(R.string.txtSelected);
                fragment.actionMode.setTitle(title);
                fragment.actionMode.invalidate();
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    public final void copyFile(File src, File dst) throws IOException {
        if (!dst.getParentFile().exists()) {
            dst.getParentFile().mkdirs();
        }

        if (!dst.exists()) {
            dst.createNewFile();
        }

        FileChannel inChannel = (new FileInputStream(src)).getChannel();
        FileChannel outChannel = null;
        try {
            // FileOutputStream opens without append, so an existing longer dst is truncated before
            // the copy.
            outChannel = (new FileOutputStream(dst)).getChannel();
            outChannel.transferFrom(inChannel, 0L, inChannel.size());
            Toast.makeText(this.getContext(), "Picture Saved", Toast.LENGTH_SHORT).show();
            Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            Uri uri = Uri.fromFile(dst);
            mediaScanIntent.setData(uri);
            this.getContext().sendBroadcast(mediaScanIntent);
        } catch (Throwable failure) {
            inChannel.close();
            if (outChannel != null) {
                outChannel.close();
            }
            throw failure;
        }

        inChannel.close();
        outChannel.close();
    }

    /**
     * Copies a file, or a whole directory tree, into dstDir, keeping each source name. Example:
     * copyRecursive("/s/d", "/out") copies /s/d/a.jpg to /out/d/a.jpg, and copyFile creates /out/d
     * on the way. Each call catches and prints its own exceptions, so a failing child does not
     * stop its siblings.
     */
    public final void copyRecursive(String srcPath, String dstDir) {

        try {
            File source = new File(srcPath);
            File target = new File(dstDir, source.getName());
            if (source.isDirectory()) {
                String[] children = source.list();
                int count = children.length;

                for (int index = 0; index < count; ++index) {
                    String child = children[index];
                    String childPath = (new File(source, child)).getPath();
                    this.copyRecursive(childPath, target.getPath());
                }
            } else {
                this.copyFile(source, target);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On API 29+ it inserts a MediaStore image row named filename and writes the bitmap into it as
     * JPEG at quality 100. It does nothing below API 29. Any exception shows an "Image Not Saved"
     * toast and a log line in place of the success toast.
     */
    public final void saveBitmap(Bitmap bitmap, String filename) {
        try {
            int sdk = Build.VERSION.SDK_INT;
            if (sdk >= 29) {
                ContentResolver resolver = this.getContext().getContentResolver();
                ContentValues contentValues = new ContentValues();
                contentValues.put("_display_name", filename);
                contentValues.put("mime_type", "image/*");
                String relativeLocation;
                // API 29 stores under DCIM and later versions under Pictures, each in the same
                // subfolder name.
                if (sdk == 29) {
                    relativeLocation = Environment.DIRECTORY_DCIM + File.separator + "Business Status Saver";
                } else {
                    relativeLocation = Environment.DIRECTORY_PICTURES + File.separator + "Business Status Saver";
                }
                contentValues.put("relative_path", relativeLocation);
                Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                FileOutputStream stream = (FileOutputStream) resolver.openOutputStream(imageUri);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                Objects.requireNonNull(stream);
                stream.close();
                Toast.makeText(this.getContext(), "Successfully Downloaded", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(this.getContext(), "Image Not Saved", Toast.LENGTH_SHORT).show();
            Log.d("onBtnSavePng", e.toString());
        }
    }

    /**
     * Runs the contextual toolbar opened by toggleSelection: it inflates the menu and handles
     * download, share and cancel on the selected positions. When the mode ends it clears the
     * selection, resets actionMode to null and restores fullscreen flags.
     */
    public final class PhotoActionModeCallback implements ActionMode.Callback {

        @Override
        public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
            BSActivity activity = (BSActivity) BusinessPhotosFragment.this.getActivity();
            mode.getMenuInflater().inflate(R.menu.menus_toolbar, menu);
            return true;
        }

        @Override
        public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false reports that the menu was not changed. The invalidate call in
            // toggleSelection leads back here.
            return false;
        }

        @Override
        public final boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            boolean handled;
            int itemId = item.getItemId();
            if (itemId == R.id.toolbar_download) {
                try {
                    // These positions index statusList, so they only make sense while the adapter
                    // shows that same list.
                    ArrayList positions = photoAdapter.getSelectedItems();

                    Log.d("TAG", "downloadImages: " + positions);
                    for (int pos = 0; pos < positions.size(); ++pos) {
                        String filePath = ((MediaFile) statusList.get((Integer) positions.get(pos))).url;

                        // On API 29+ paths are document URIs in which "/" appears percent-encoded
                        // as %2F, so the name is taken from the decoded path.
                        String displayName = new File(Uri.decode(filePath)).getName();

                        if (Build.VERSION.SDK_INT >= 29) {
                            if (!StatusFileUtils.isInBusinessGallery(displayName)) {
                                try {
                                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(
                                            BusinessPhotosFragment.this.getActivity().getContentResolver(), filePath.startsWith("/") ? Uri.fromFile(new File(filePath)) : Uri.parse(filePath));
                                    saveBitmap(bitmap, displayName);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                continue;
                            }
                        } else {
                            // Below API 29 the part after the last "/" is the name checked.
                            // Example: ".../abc.jpg" gives "abc.jpg". Only files not yet
                            // downloaded are copied into StatusFileUtils.saveDir.
                            String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
                            if (!StatusFileUtils.isBusinessFileDownloaded(fileName)) {
                                copyRecursive(filePath, StatusFileUtils.saveDir);
                                continue;
                            }
                        }
                        // Reached once for each already-saved item, so three duplicates show the
                        // toast three times.
                        Toast.makeText(BusinessPhotosFragment.this.getContext(), "Files Already Downloaded", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                AppPrefs.isAdAfterShareAllowed = false;
                mode.finish();
                handled = true;
            } else if (itemId == R.id.toolbar_share) {
                try {
                    ArrayList positions = photoAdapter.getSelectedItems();

                    ArrayList imagesToShare = new ArrayList();

                    // The walk goes from last to first, so imagesToShare holds the URLs in reverse
                    // selection order.
                    for (int pos = positions.size() - 1; pos >= 0; --pos) {

                        String url = ((MediaFile) statusList.get((Integer) positions.get(pos))).url;

                        imagesToShare.add(url);
                    }

                    StatusFileUtils.shareImages(BusinessPhotosFragment.this.getContext(), imagesToShare);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                mode.finish();
                handled = true;
            } else if (itemId == R.id.toolbar_cancel) {
                mode.finish();
                handled = true;
            }
            else {
                handled = false;
            }

            return handled;
        }

        @Override
        public final void onDestroyActionMode(ActionMode mode) {
            // onDestroyActionMode runs however the mode ends (an action, cancel, back, or a zero
            // count), so the selection is always cleared here.
            photoAdapter.selectedItems.clear();
            photoAdapter.notifyDataSetChanged();

            BusinessPhotosFragment fragment = BusinessPhotosFragment.this;
            fragment.actionMode = null;
            // Fullscreen flags are reapplied once the contextual toolbar is gone.
            WindowFlagUtils.applyFullscreenWindowFlags((BSActivity) fragment.getActivity());
        }

    }
}
