/*
 * Holds four public string fields, all null until set; there is no constructor, so callers fill
 * them one at a time.
 */
package model;

/** One category of the category list. */
public class CategoryItem {
    public String id, name, image, type;
}
