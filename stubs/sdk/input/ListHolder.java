// Stands in for a library-internal text-field end-icon type named by ClickActionListener kinds 4-6 (merged library code); only the members called.
package input;

public interface ListHolder {
    void handleClick();
}
