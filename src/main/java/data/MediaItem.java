/*
 * Plain holder filled by DownloadsDatabase.getItems, one per row of downloads_table; fields are
 * set directly, with no checks.
 */
package data;

/**
 * One saved story in the downloads list. path is a "file://" path, thumbnail the plain file path
 * Glide loads, url the link opened in Instagram, type "story" for a saved story.
 */
public class MediaItem {
    public int id;
    public String path;
    public String url;
    public String thumbnail;
    public String name;
    public String type;
}
