/*
 * Static helpers for a status saver: they copy a status file into saveDir and ask the media
 * scanner to index it, test whether a file of a given name already exists in one of several fixed
 * folders under external storage, share lists of images or videos through a chooser, launch
 * WhatsApp variants by package name, trigger a vibration, check installed apps and connectivity,
 * and set the locale. The class keeps no instance state; saveFile depends on a caller setting
 * saveDir before it runs.
 */
package app.media2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import util.FileCopier;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

public final class StatusFileUtils {

    /**
     * Status folders of the three WhatsApp variants under external storage; the leading slash in
     * the first name gives a doubled separator, which File normalizes.
     */
    public static final File whatsAppStatusesDir = new File(Environment
            .getExternalStorageDirectory() + File.separator + "/WhatsApp/Media/.Statuses");
    public static final File businessStatusesDir = new File(Environment
            .getExternalStorageDirectory() + File.separator + "WhatsApp Business/Media/.Statuses");
    public static final File gbWhatsAppStatusesDir = new File(Environment
            .getExternalStorageDirectory() + File.separator + "GBWhatsApp/Media/.Statuses");

    static {
        new File(Environment.getExternalStorageDirectory() + File.separator + AppPrefs.statusesPath);
    }

    /**
     * Target folder for saveFile; it is null until a caller assigns it.
     */
    public static String saveDir;
    public static String statusSaveDir;
    public static String downloadDir;

    /**
     * Copies the status into saveDir, named after the last path segment of its url. For example,
     * url ".../Media/.Statuses/abc.jpg" saves as "<saveDir>/abc.jpg". The media scanner is then
     * asked to index the copy. An IOException is logged and skips the scan. Returns whether the
     * copy was made.
     */
    public static boolean saveFile(MediaFile mediaFile, Context context) {
        File targetFile = null;
        try {
            File dir = saveDir != null ? new File(saveDir) : null;
            if (!dir.exists()) {
                // A failed mkdirs only shows a toast; the copy is still attempted, and if it
                // throws an IOException the method returns false.
                if (!dir.mkdirs()) {
                    Toast.makeText(context, "Something Went Wrong", Toast.LENGTH_LONG).show();
                }
            }
            String fileName = mediaFile.url.substring(mediaFile.url.lastIndexOf("/") + 1);
            targetFile = new File(dir + File.separator + fileName);
            FileCopier.copyFile(mediaFile.file, targetFile);
            // The copy gets the current time as its modification time instead of the source's; the
            // boolean result of setLastModified is ignored.
            targetFile.setLastModified(System.currentTimeMillis());
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        try {
            // A failure to send the scan broadcast is only logged and does not change the true
            // result.
            Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            mediaScanIntent.setData(Uri.fromFile(targetFile));
            context.sendBroadcast(mediaScanIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    //THIS METHOD FOR TO CHECK FILE IS ALREADY DOWNLOADED OR NOT
    public static boolean isWhatsAppFileDownloaded(String url) {

        boolean isFile = false;
        Log.d("img", "FileAlreadyDownloaded: " + "URL= " + url);
        if (url != null) {

            // url is a file name, not a full path: "abc.jpg" is looked up as "<external
            // storage>/Whatsapp Statuses/abc.jpg". A null url returns false without touching the
            // file system.
            String getstringdir = Environment.getExternalStorageDirectory().toString() + File.separator + "Whatsapp Statuses";

            File file = new File(getstringdir + "/" + url);

            if (file.exists()) {
                isFile = true;
                Log.d("img", "FileAlreadyDownloaded: " + "EXIST");
            } else
                Log.d("img", "FileAlreadyDownloaded: " + file.toString());
        }
        return isFile;
    }

    /**
     * Same test as isWhatsAppFileDownloaded in the BusinessWhatsapp subfolder, so "abc.jpg" maps
     * to "<external storage>/Whatsapp Statuses/BusinessWhatsapp/abc.jpg"; a null url returns
     * false.
     */
    public static boolean isBusinessFileDownloaded(String url) {

        boolean isFile = false;
        Log.d("img", "FileAlreadyDownloaded: " + "URL= " + url);
        if (url != null) {
            String getstringdir = Environment.getExternalStorageDirectory().toString() + File.separator + "Whatsapp Statuses/BusinessWhatsapp";
            Log.d("LowQAray", "FileAlreadyDownloadedStuses: " + getstringdir);

            File file = new File(getstringdir + "/" + url);

            if (file.exists()) {
                isFile = true;
                Log.d("img", "FileAlreadyDownloaded: " + "EXIST");
            } else
                Log.d("img", "FileAlreadyDownloaded: " + file.toString());
        }
        return isFile;
    }

    /**
     * Same test in the GBWhatsapp subfolder of "Whatsapp Statuses"; a null url returns false.
     */
    public static boolean isGbFileDownloaded(String url) {

        boolean isFile = false;
        Log.d("img", "FileAlreadyDownloaded: " + "URL= " + url);
        if (url != null) {
            String getstringdir = Environment.getExternalStorageDirectory().toString() + File.separator + "Whatsapp Statuses/GBWhatsapp";
            Log.d("LowQAray", "FileAlreadyDownloadedStuses: " + getstringdir);

            File file = new File(getstringdir + "/" + url);

            if (file.exists()) {
                isFile = true;
                Log.d("img", "FileAlreadyDownloaded: " + "EXIST");
            } else
                Log.d("img", "FileAlreadyDownloaded: " + file.toString());
        }
        return isFile;
    }

    /**
     * Unlike the other checks, url is first handed to MediaScannerConnection.scanFile as a path;
     * that scan runs asynchronously and does not affect the result, which is only whether the file
     * exists.
     */
    public static boolean isInGallery(Context context, String url) {
        MediaScannerConnection.scanFile(context, new String[] {url},null,null);
        boolean isFile = false;
        Log.d("gall", "FileAlreadyDownloaded: " + "URL= " + url);
        if (url != null) {
            String getstringdir = "";
            // Only API 29 exactly uses DCIM; every other level, lower or higher, uses Pictures.
            // For example, on API 30 "abc.jpg" is looked up as "<external
            // storage>/Pictures/Whatsapp Status Saver/abc.jpg".
            if(android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.Q) {
                getstringdir = Environment.getExternalStorageDirectory().toString() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Whatsapp Status Saver";
            }
            else
            {
                getstringdir = Environment.getExternalStorageDirectory().toString() + File.separator + Environment.DIRECTORY_PICTURES + File.separator + "Whatsapp Status Saver";
            }

            File file = new File(getstringdir + "/" + url);
            Log.d("gall", "FileDirectory: " + "URL= " + getstringdir + "/" + url);
            if (file.exists()) {
                isFile = true;
                Log.d("img", "FileAlreadyDownloaded: " + "EXISTsssss");
            } else
                Log.d("img", "FileAlreadyDownloaded: " + file.toString());
        }
        return isFile;
    }

    /**
     * Checks the same folder as isWhatsAppFileDownloaded and gives the same result for the same
     * url; only the logging differs.
     */
    public static boolean isStatusFileDownloaded(String url) {

        boolean isFile = false;
        Log.d("img", "FileAlreadyDownloaded: " + "URL= " + url);
        if (url != null) {
            String getstringdir = Environment.getExternalStorageDirectory().toString() + File.separator + "Whatsapp Statuses";
            Log.d("LowQAray", "FileAlreadyDownloadedStuses: " + getstringdir);

            File file = new File(getstringdir + "/" + url);

            if (file.exists()) {
                isFile = true;
                Log.d("img", "FileAlreadyDownloaded: " + "EXIST");
            } else
                Log.d("img", "FileAlreadyDownloaded: " + file.toString());
        }
        return isFile;
    }

    /**
     * Same folder rule as isInGallery, with a "Business Status Saver" folder, but without the
     * media scan.
     */
    public static boolean isInBusinessGallery(String url) {
        boolean isFile = false;
        Log.d("gall", "FileAlreadyDownloaded: " + "URL= " + url);
        if (url != null) {
            String getstringdir = "";
            if(android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.Q) {
                getstringdir = Environment.getExternalStorageDirectory().toString() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Business Status Saver";
            }
            else
            {
                getstringdir = Environment.getExternalStorageDirectory().toString() + File.separator + Environment.DIRECTORY_PICTURES + File.separator + "Business Status Saver";
            }

            File file = new File(getstringdir + "/" + url);
            Log.d("gall", "FileDirectory: " + "URL= " + getstringdir + "/" + url);
            if (file.exists()) {
                isFile = true;
                Log.d("img", "FileAlreadyDownloaded: " + "EXISTsssss");
            } else
                Log.d("img", "FileAlreadyDownloaded: " + file.toString());
        }
        return isFile;
    }

    //This Method For To Make Vibration
    public static void vibrate(Context context) {
        // Vibrates once for 500 ms. Above API 26 it uses a one-shot VibrationEffect at default
        // amplitude; API 26 and below use the older vibrate(long) call.
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            v.vibrate(500);
        }
    }

    // Checks if App with corresponding package name is installed
    public static boolean isAppInstalled(Context context, String packageName) {
        // getPackageInfo throws NameNotFoundException for a package that is not installed, which
        // is the only path to false.
        PackageManager pm = context.getPackageManager();
        boolean installed;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
            Log.d("check", "checkAppTrytrue");
        } catch (PackageManager.NameNotFoundException e) {
            Log.d("check", "checkAppCatchfalse");
            installed = false;
        }
        Log.d("check", "checkAppInstallorNot:" + installed);
        return installed;
    }

    // Checks Network Connectivity Available
    public static boolean isNetworkAvailable(Context context) {
        // Returns false when there is no active network or the active one is not connected.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        boolean networkAvailable = true;
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
            networkAvailable = false;
        }
        return networkAvailable;
    }

    /**
     * paths must hold Strings, or the cast in the loop throws. On API 29 and above each string is
     * parsed directly as a Uri unless it is a file path. Below 29 each is a file path passed with the authority
     * "<package>.provider".
     */
    public static void shareImages(Context context, ArrayList paths) {
        // This method has no try block, so a failure propagates to the caller. That includes a
        // path outside the FileProvider's configured roots, for which getUriForFile throws
        // IllegalArgumentException. An empty list still opens the chooser, with no streams.
        ArrayList<Uri> imageUri = new ArrayList<>();
        Intent imageShare = new Intent(Intent.ACTION_SEND_MULTIPLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            for (String imagePath : (ArrayList<String>) paths) {
                imageUri.add(imagePath.startsWith("/") ? FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(imagePath)) : Uri.parse(imagePath));
            }
        } else {
            for (String imagePath : (ArrayList<String>) paths) {
                imageUri.add(FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(imagePath)));
            }
        }
        // Read and write grants let the receiving app open the content Uris built by FileProvider
        // or passed in.
        imageShare.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        imageShare.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        imageShare.setType("image/*");
        imageShare.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUri);
        context.startActivity(Intent.createChooser(imageShare, "Share using"));
    }

    /**
     * Same Uri rules as shareImages with type "video/mp4"; any exception, including a non-String
     * element in paths or a path FileProvider cannot map, is caught and logged, and then nothing
     * is shared.
     */
    public static void shareVideos(Context context, ArrayList paths) {
        try {
            ArrayList<Uri> videoUri = new ArrayList<>();
            Intent videoShare = new Intent(Intent.ACTION_SEND_MULTIPLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                for (String videoPath : (ArrayList<String>) paths) {
                    videoUri.add(videoPath.startsWith("/") ? FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(videoPath)) : Uri.parse(videoPath));
                }
            } else {
                for (String videoPath : (ArrayList<String>) paths) {
                    videoUri.add(FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(videoPath)));
                }
            }
            videoShare.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            videoShare.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            videoShare.setType("video/mp4");
            videoShare.putParcelableArrayListExtra(Intent.EXTRA_STREAM, videoUri);
            context.startActivity(Intent.createChooser(videoShare, "Share using"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * getLaunchIntentForPackage returns null when the package is missing or has no launcher
     * activity; the exception startActivity then throws is caught and logged, so nothing opens.
     */
    public static void openWhatsApp(Context context) {
        try {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.whatsapp");
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as openWhatsApp for the WhatsApp Business package.
     */
    public static void openBusinessApp(Context context) {
        try {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.whatsapp.w4b");
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as openWhatsApp for the GBWhatsApp package.
     */
    public static void openGbApp(Context context) {
        try {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.gbwhatsapp");
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the process-wide default Locale and updates this context's Resources, so strings looked
     * up through it afterwards resolve for lang; for example, "fr" selects values-fr resources
     * when they exist. Views already on screen keep the text they already show.
     */
    public static void setLocale(Context context, String lang) {
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        config.locale = locale;
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
