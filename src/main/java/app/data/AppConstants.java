/*
 * Holds only mutable static fields with no initial values, so a reader sees null or 0 until some
 * screen assigns them.
 */
package app.data;

/**
 * The saved story being viewed, shared between the downloads list and the player and thumbnail
 * screens: mediaPath is its "file://" path, postUrl the link opened in Instagram,
 * currentItem its downloads_table id. selectedUsername is the user whose stories were opened last.
 */
public final class AppConstants {
    public static String mediaPath;
    public static String postUrl;
    public static int currentItem;
    public static String selectedUsername;
}
