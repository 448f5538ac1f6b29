/*
 * Stores both strings as given; ActionHandler builds one from the home screen's current type and
 * key.
 */
package model;

/** A picture unlocked by a reward: category folder and image file. */
public class HistoryItem {
    public String category, imageName;

    public HistoryItem(String category, String imageName) {
        this.category = category;
        this.imageName = imageName;
    }
}
