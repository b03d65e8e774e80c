/*
 * Shows one story or saved status full screen and offers actions on it. onCreateView picks the
 * source from the static isSaved flag, which every page shares. A video plays in the VideoView; an
 * image is loaded through Glide into the ImageView, and the decoded bitmap is kept. The download
 * button runs DownloadTask, which copies the story's URL into saveFolder() and records it in the
 * downloads database. The delete button opens a confirm dialog that hands filePath to
 * DeleteClickListener. onSaveInstanceState and onCreate carry filePath and the story's url and
 * mediaType across re-creation.
 */
package app.lorbelix;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import app.data.AppConstants;
import app.stories.Story;

import com.TS.StatusSaverforWhatsapp.LorbeLix.R;
import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.InstaStories.Models.Downloads;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import database.DownloadsDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * One page of the story viewer: a story from the service (storyItem) or, when isSaved, a saved
 * file (filePath). Back, share, and download (a story) or delete (a saved file).
 */
public class StatusPreviewFragment extends Fragment {
    /**
     * Static, so one value governs every page at once. It is not written to the saved instance
     * state, so a re-created page reads whatever the last setter left.
     */
    public static Boolean isSaved = Boolean.FALSE;
    public Story storyItem;
    public String filePath;
    /**
     * Set only by the Glide callback once the image is decoded; imageLoaded stays false for videos
     * and until that moment.
     */
    public Bitmap bitmap;
    public boolean imageLoaded;
    public Context context;
    public DeleteCallback deleteCallback;
    public ImageView imageView;
    public VideoView videoView;

    /** Told when the page's saved file was deleted. */
    public interface DeleteCallback {
        void onDeleted(Boolean deleted);
    }

    public StatusPreviewFragment() {
    }

    // the folder saved stories go to
    public static File saveFolder() {
        return new File(Environment.getExternalStorageDirectory(), "InstaStories");
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept so ShareTask can build a content URI in its background step.
        this.context = context;
        // A host that does not implement DeleteCallback leaves deleteCallback null, so callers
        // must check it before use.
        if (context instanceof DeleteCallback) {
            deleteCallback = (DeleteCallback) context;
        }
    }

    // a page the pager re-creates gets its story back from its saved state
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            filePath = savedInstanceState.getString("filePath");
            // The "url" key is written only when storyItem existed, so its presence decides
            // whether a Story is rebuilt; a saved-file page restores only filePath.
            if (savedInstanceState.containsKey("url")) {
                storyItem = new Story();
                storyItem.url = savedInstanceState.getString("url");
                storyItem.mediaType = savedInstanceState.getInt("mediaType");
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("filePath", filePath);
        if (storyItem != null) {
            outState.putString("url", storyItem.url);
            outState.putInt("mediaType", storyItem.mediaType);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_status_preview, container, false);
        imageView = rootView.findViewById(R.id.iv_story);
        videoView = rootView.findViewById(R.id.vv_story);
        // A saved page needs filePath, and a story page needs storyItem, set before this runs; the
        // other one may be null.
        String url = isSaved ? filePath : storyItem.url;
        // Saved files are told apart by name: "clip.mp4" plays as video and "pic.jpg" loads as an
        // image. A story counts as video for any mediaType other than 0.
        boolean isVideo = isSaved ? filePath.endsWith(".mp4") : storyItem.mediaType != 0;
        if (isVideo) {
            imageView.setVisibility(View.GONE);
            videoView.setVideoURI(Uri.parse(url));
            videoView.start();
        } else {
            videoView.setVisibility(View.GONE);
            // asBitmap with a CustomTarget hands over the decoded Bitmap itself, which is stored
            // in bitmap as well as shown.
            Glide.with(this).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    bitmap = resource;
                    imageLoaded = true;
                    imageView.setImageBitmap(resource);
                }

                // Glide calls this when it releases the bitmap; the view drops it here so it never
                // draws a recycled one.
                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                    imageView.setImageDrawable(placeholder);
                }
            });
        }
        rootView.findViewById(R.id.iv_back).setOnClickListener(new ThemeClickListener(0, this));
        rootView.findViewById(R.id.btn_share).setOnClickListener(new ShareClickListener(0, this));
        View downloadButton = rootView.findViewById(R.id.btn_download);
        View deleteButton = rootView.findViewById(R.id.btn_delete);
        // Exactly one of download and delete is visible: download for a story, delete for a saved
        // file.
        downloadButton.setVisibility(isSaved ? View.GONE : View.VISIBLE);
        deleteButton.setVisibility(isSaved ? View.VISIBLE : View.GONE);
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the raw story URL; the saved file's name is taken from its last path
                // segment.
                new DownloadTask().execute(storyItem.url);
            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_delete_story, null);
                AlertDialog dialog = new AlertDialog.Builder(getContext()).setView(dialogView).create();
                // The File is built from filePath when the button is tapped, not when the view was
                // created.
                dialogView.findViewById(R.id.btn_yes).setOnClickListener(new DeleteClickListener(StatusPreviewFragment.this, new File(filePath), dialog));
                dialogView.findViewById(R.id.btn_no).setOnClickListener(new DismissClickListener(dialog));
                dialog.show();
            }
        });
        return rootView;
    }

    /**
     * Saves the story into saveFolder() and records it in downloads_table; the result is the
     * message shown when it ends.
     */
    public final class DownloadTask extends AsyncTask<String, Void, String> {
        /**
         * Field initializers run when the task is created on the main thread, so the fragment must
         * be attached then. The application context outlives the fragment, so the result toast
         * still shows after the page is gone.
         */
        public final Context appContext = getContext().getApplicationContext();
        /**
         * Read once at creation, so a later change of the selected user does not affect this
         * download.
         */
        public final String username = AppConstants.selectedUsername;

        @Override
        public final String doInBackground(String... urls) {
            // For example, a URL ending in /media/abc123.mp4 is saved as InstaStories/abc123.mp4.
            // Two URLs with the same last segment map to the same file.
            File file = new File(saveFolder(), Uri.parse(urls[0]).getLastPathSegment());
            // An existing file counts as already downloaded, and nothing is fetched or recorded.
            if (file.exists()) {
                return appContext.getString(R.string.txt_already_downloaded);
            }
            try {
                // Creates the folder on first use. Its result is not checked; a failure shows up
                // when the output stream opens.
                file.getParentFile().mkdirs();
                InputStream in = new URL(urls[0]).openStream();
                OutputStream out = new FileOutputStream(file);
                byte[] buffer = new byte[8192];
                // Copies in 8 KB chunks until read returns -1 at the end of the stream.
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
                out.close();
                in.close();
                // The database row is added only after the whole file is written, so a failed copy
                // leaves no entry.
                Downloads item = new Downloads();
                item.username = username;
                item.path = file.getAbsolutePath();
                item.filename = file.getName();
                item.type = 1;
                DownloadsDatabase database = new DownloadsDatabase(appContext);
                database.open();
                database.addItem(item);
                database.close();
                return appContext.getString(R.string.txt_downloaded);
            } catch (Exception e) {
                e.printStackTrace();
                // Removes the partial file so the exists check above does not report a later retry
                // as already downloaded.
                file.delete();
                return appContext.getString(R.string.txt_download_failed);
            }
        }

        @Override
        public final void onPostExecute(String message) {
            Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shares the saved video (filePath) to Instagram through a chooser.
     */
    public final class ShareTask extends AsyncTask<String, Void, Uri> {
        @Override
        public final Uri doInBackground(String... strings) {
            // The authority passed is the package name, so it must match the FileProvider
            // authority declared for the app.
            return FileProvider.getUriForFile(context, context.getPackageName(), new File(filePath));
        }

        @Override
        public final void onPostExecute(Uri uri) {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("video/*");
            intent.putExtra("android.intent.extra.STREAM", uri);
            // Grants the receiving app read access to the content URI for this intent only.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setPackage("com.instagram.android");
            startActivity(Intent.createChooser(intent, "Share via..."));
        }
    }
}
