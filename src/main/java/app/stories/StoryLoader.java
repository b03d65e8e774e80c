/*
 * Each public call builds a path or form, sends it through request against baseUrl and parses the
 * JSON answer with org.json. setUp must run before any call, because request prefixes every path
 * with baseUrl. Stories and highlights share fetch, which reads an "items" array; the following
 * list reads a "users" array; login reads a single object.
 */
package app.stories;

import android.content.Context;
import android.preference.PreferenceManager;

import app.data.StoryItem;

import com.TS.StatusSaverforWhatsapp.LorbeLix.R;
import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.InstaStories.Models.Logins;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Talks to the story service: sign-in, the followed users with stories, a user's stories and
 * highlights. The service's address is the "story_server_url" setting (default preferences,
 * R.string.story_server_url when unset); setUp reads it. Every call blocks: run it off the main
 * thread.
 */
public final class StoryLoader {
    public static String baseUrl;

    public static void setUp(Context context) {
        // Read once; a later change to the setting takes effect only at the next setUp.
        baseUrl = PreferenceManager.getDefaultSharedPreferences(context).getString("story_server_url", context.getString(R.string.story_server_url));
    }

    // signs in; a refused sign-in throws with the service's message
    public static Logins login(String username, String password) throws Exception {
        // Both values are URL-encoded, so a & or = inside a password cannot split the form.
        String form = "username=" + URLEncoder.encode(username, "UTF-8") + "&password=" + URLEncoder.encode(password, "UTF-8");
        JSONObject json = new JSONObject(request("login", form));
        Logins login = new Logins();
        // Fields read with getString are required and throw JSONException when absent. The
        // optString and optInt fields fall back to "" and 0.
        login.userId = json.getString("user_id");
        login.userName = json.getString("username");
        login.fullName = json.optString("full_name");
        login.profilePic = json.optString("profile_pic");
        login.bio = json.optString("bio");
        login.media = json.optInt("media");
        login.followedBy = json.optInt("followed_by");
        login.follows = json.optInt("follows");
        login.sessionId = json.getString("session_id");
        login.cooki = json.getString("cookie");
        login.csrf = json.getString("csrf");
        return login;
    }

    // the signed-in user's followed users that have stories
    public static ArrayList<StoryItem> fetchFollowing(String sessionId) throws Exception {
        // The session id is encoded as a query value. A missing "users" key, or a user lacking any
        // of the four fields, throws and aborts the whole list.
        JSONArray users = new JSONObject(request("following?session_id=" + URLEncoder.encode(sessionId, "UTF-8"), null)).getJSONArray("users");
        ArrayList<StoryItem> items = new ArrayList<>();
        for (int i = 0; i < users.length(); i++) {
            JSONObject user = users.getJSONObject(i);
            StoryItem item = new StoryItem();
            item.userId = user.getString("user_id");
            item.username = user.getString("username");
            item.realName = user.getString("full_name");
            item.iconUrl = user.getString("profile_pic");
            items.add(item);
        }
        return items;
    }

    // a user's story URLs; an image's URL gets ".jpg" appended, the mark the story grid reads
    public static ArrayList<String> fetchStories(String userId) throws Exception {
        ArrayList<String> urls = new ArrayList<>();
        // Any mediaType other than 0 keeps its URL unchanged.
        for (Story story : fetch("stories/" + URLEncoder.encode(userId, "UTF-8"))) {
            urls.add(story.mediaType == 0 ? story.url + ".jpg" : story.url);
        }
        return urls;
    }

    /**
     * Returns the Story objects themselves, with no suffix added to image URLs.
     */
    public static ArrayList<Story> fetchHighlights(String userId) throws Exception {
        return fetch("highlights/" + URLEncoder.encode(userId, "UTF-8"));
    }

    public static ArrayList<Story> fetch(String path) throws Exception {
        JSONArray array = new JSONObject(request(path, null)).getJSONArray("items");
        ArrayList<Story> items = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            Story story = new Story();
            // Each entry needs both "url" and an integer "media_type"; one bad entry throws, and
            // no partial list is returned.
            story.url = array.getJSONObject(i).getString("url");
            story.mediaType = array.getJSONObject(i).getInt("media_type");
            items.add(story);
        }
        return items;
    }

    // GET, or POST of a form when there is one; the body of the answer, or an IOException
    public static String request(String path, String form) throws IOException {
        // The path is appended to baseUrl as plain text, so baseUrl must already end in the
        // separator, and callers must encode any query values themselves.
        HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + path).openConnection();
        try {
            if (form != null) {
                // Enabling output makes the connection send a POST carrying the form body.
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = connection.getOutputStream();
                out.write(form.getBytes("UTF-8"));
                out.close();
            }
            int code = connection.getResponseCode();
            // Statuses of 400 and above carry their body on the error stream, which may be null;
            // the loop then reads nothing.
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; in != null && (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            if (code >= 400) {
                // For example, a 401 whose body is {"error":"bad password"} throws an IOException
                // with exactly that text as its message.
                throw new IOException(body.toString("UTF-8"));
            }
            return body.toString("UTF-8");
        } finally {
            // Runs on success and on every throw, releasing the connection.
            connection.disconnect();
        }
    }
}
