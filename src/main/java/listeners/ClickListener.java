/*
 * Declares a single method that takes the selected position, so an implementer can be written as a
 * lambda.
 */
package listeners;

public interface ClickListener {
    void onItemSelected(int position);
}
