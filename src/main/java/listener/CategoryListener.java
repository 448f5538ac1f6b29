package listener;

/** Marker of the category load callback. */
public interface CategoryListener {
}
