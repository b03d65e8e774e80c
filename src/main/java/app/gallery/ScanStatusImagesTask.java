/*
 * Lists the entries of a storage-access tree URI on the calling thread and appends one MediaFile
 * to the fragment's mediaList for each .jpg, .png or .jpeg entry. It then posts the grid setup to
 * the fragment's handler. The posted block builds a fresh adapter and shares the list through
 * AppPrefs.selectedPaths. It then either shows the open-app helper for an empty list or attaches
 * the adapter and hides the helper card. Taps toggle selection while any item is selected and
 * otherwise open the full-screen viewer.
 */
package app.gallery;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.documentfile.provider.DocumentFile;
import androidx.recyclerview.widget.GridLayoutManager;

import app.gallery.adapter.ImageStatusAdapter;
import app.media2.AppPrefs;
import app.media2.MediaFile;

import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.BigScreenPhotoActivity;

import java.io.File;

public final class ScanStatusImagesTask implements Runnable {
    public final StatusPhotoFragment fragment;
    public final Uri fileUri;

    public ScanStatusImagesTask(StatusPhotoFragment fragment, Uri fileUri) {
        this.fragment = fragment;
        this.fileUri = fileUri;
    }

    @Override
    public final void run() {
        for (DocumentFile documentFile : DocumentFile.fromTreeUri(this.fragment.requireContext(), this.fileUri).listFiles()) {
            // The match is on the end of the whole URI string and is case-sensitive, so for
            // example an entry ending in ".JPG" is not added.
            if (documentFile.getUri().toString().endsWith(".jpg") || documentFile.getUri().toString().endsWith(".png") || documentFile.getUri().toString().endsWith(".jpeg")) {
                // mainUri ends up holding the last matching entry's URI; each MediaFile keeps that
                // URI string both as its File path and as its url.
                this.fragment.mainUri = documentFile.getUri().toString();
                Log.d("lolo", "MainUri: " + this.fragment.mainUri);
                MediaFile mediaFile = new MediaFile(new File(fragment.mainUri), documentFile.getName(), fragment.mainUri);
                fragment.mediaList.add(mediaFile);
            }
        }
        // View work is posted to the handler because run() executes on the background thread
        // started in onResume.
        this.fragment.handler.post(new Runnable() {
            @Override
            public void run() {
                ScanStatusImagesTask.this.fragment.photoAdapter = new ImageStatusAdapter(ScanStatusImagesTask.this.fragment.mediaList);
                // AppPrefs.selectedPaths receives the same list object, not a copy, so later
                // changes to mediaList show through it.
                AppPrefs.selectedPaths = ScanStatusImagesTask.this.fragment.mediaList;
                ScanStatusImagesTask.this.fragment.recyclerView.setLayoutManager(new GridLayoutManager(ScanStatusImagesTask.this.fragment.getActivity(), 3));
                if (ScanStatusImagesTask.this.fragment.mediaList == null || ScanStatusImagesTask.this.fragment.mediaList.size() <= 0) {
                    StatusPhotoFragment.showOpenWhatsAppButton(ScanStatusImagesTask.this.fragment);
                } else {
                    // For an empty list no adapter is attached here, yet the listener below is
                    // still set on the new adapter.
                    ScanStatusImagesTask.this.fragment.recyclerView.setAdapter(ScanStatusImagesTask.this.fragment.photoAdapter);
                    ScanStatusImagesTask.this.fragment.helperCard.setVisibility(View.GONE);
                }
                ScanStatusImagesTask.this.fragment.photoAdapter.selectionListener = new ImageStatusAdapter.ImageSelectionListener() {
                    @Override
                    public void onItemClick(int position) {
                        if (ScanStatusImagesTask.this.fragment.photoAdapter.getSelectedCount() > 0) {
                            StatusPhotoFragment.toggleItemSelection(ScanStatusImagesTask.this.fragment, position);
                            return;
                        }
                        Intent intent = new Intent(ScanStatusImagesTask.this.fragment.getContext(), BigScreenPhotoActivity.class);
                        intent.putExtra("My_Image", position);
                        intent.putExtra("ISNEWFROM", AppPrefs.waPrefix);
                        ScanStatusImagesTask.this.fragment.startActivity(intent);
                    }

                    @Override
                    public void onItemLongClick(int position) {
                        StatusPhotoFragment.toggleItemSelection(ScanStatusImagesTask.this.fragment, position);
                    }
                };
            }
        });
    }
}
