/*
 * A plain holder of public fields with no constructor, filled one field at a time, as
 * FavoriteStore does when it reads a row; Serializable lets it travel in an Intent.
 */
package model;

import java.io.Serializable;

/**
 * One picture or message row of the content server. Strings are never null; "null" means absent.
 */
public class WallpaperItem implements Serializable {
    public String category;
    public String imageName;
    public int premium;
    public String autoText;
    public String message;
    public String meaning;
    public String author;
    public int bgColor;
    public String type;
}
