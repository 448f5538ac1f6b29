package data;

/** The category row CategoryLoadTask parses; the same datum as model.CategoryItem. */
public class Category extends model.CategoryItem {
}
