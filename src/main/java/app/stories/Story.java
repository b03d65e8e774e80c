/*
 * Plain holder, filled by StoryLoader.fetch and by a preview page restoring its state.
 */
package app.stories;

/**
 * One story or highlight: its media URL and type (0 = image, 1 = video).
 */
public class Story {
    public int mediaType;
    public String url;
}
