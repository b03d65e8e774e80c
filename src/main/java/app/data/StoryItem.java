/*
 * Plain data holder with public fields and no behaviour; Gson reads and fills these fields
 * directly when favourites are stored or loaded.
 */
package app.data;

/**
 * One followed user with stories: a row of the stories list, also stored with Gson in the
 * favourites ("addToFav").
 */
public class StoryItem {
    public boolean isFavourite;
    public String extra;
    public String iconUrl;
    public String realName;
    public String username;
    public String userId;
}
