/*
 * Loads web.whatsapp.com in a WebView with JavaScript and DOM storage turned on and a desktop
 * browser user agent. Links on whatsapp.com subdomains stay inside the view, and other links are
 * handed to outside apps. The back key walks the WebView history before it leaves the activity. On
 * destroy, most of the app's data directory is deleted.
 */
package com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.TS.StatusSaverforWhatsapp.LorbeLix.R;

import java.io.File;
import java.util.Arrays;

public class ThemesWappWebActivity extends androidx.appcompat.app.AppCompatActivity {
    public WebView webView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wapp_web);
        this.webView = findViewById(R.id.webview);

        ImageView goBack = findViewById(R.id.wappGoBack);

        goBack.setOnClickListener(v -> onBackPressed());

        this.webView.loadUrl("https://web.whatsapp.com");
        this.webView.getSettings().setUseWideViewPort(true);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setDomStorageEnabled(true);

        // Sends a desktop browser user agent in place of the WebView's default one.
        this.webView.getSettings().setUserAgentString("Mozilla/5.0 (Windows NT 6.1) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/89.0.4389.86 Safari/537.36");
        this.webView.setWebViewClient(new WappWebViewClient());

        this.webView.getSettings().setTextSize(WebSettings.TextSize.SMALLER);
        this.webView.getSettings().setDefaultFontSize(10);
        this.webView.setHorizontalScrollBarEnabled(false);
    }

    // Clears the app's data directory, the web session included, except native libraries and the
    // app's own settings, databases and files
    @Override
    public final void onDestroy() {
        super.onDestroy();

        File cacheDirectory = getCacheDir();
        // The parent of the cache directory is the app's data directory.
        File applicationDirectory = new File(cacheDirectory.getParent());
        if (applicationDirectory.exists()) {
            String[] fileNames = applicationDirectory.list();
            // Every entry beside the cache directory is removed except those four.
            for (String fileName : fileNames) {
                // The cache directory itself is not in the kept list, so it is deleted along with
                // every other unlisted entry.
                if (!Arrays.asList("lib", "shared_prefs", "databases", "files").contains(fileName)) {
                    deleteRecursively(new File(applicationDirectory, fileName));
                }
            }
        }
    }

    /**
     * Deletes depth-first, children before their directory, because File.delete fails on a
     * non-empty directory. The first failure stops the walk and returns false, leaving any
     * remaining entries in place.
     */
    public static boolean deleteRecursively(File file) {
        if (file.isDirectory())
            for (String child : file.list())
                if (!deleteRecursively(new File(file, child))) return false;
        return file.delete();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key so the activity stays open; with no history left, the
        // default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && this.webView.canGoBack()) {
            this.webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public final class WappWebViewClient extends WebViewClient {
        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            String host = Uri.parse(url).getHost();

            // Hosts containing ".whatsapp.com" stay in this WebView. Every other link is opened
            // externally with a VIEW intent, but a URL without a host, such as about:blank, stays.
            if (host == null || host.contains(".whatsapp.com")) {
                return false;
            }
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            return true;
        }
    }
}
