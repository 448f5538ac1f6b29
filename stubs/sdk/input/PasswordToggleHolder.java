// Stands in for a library-internal text-field end-icon type named by ClickActionListener kinds 4-6 (merged library code); only the members called.
package input;

import android.widget.EditText;

public abstract class PasswordToggleHolder {
    public EditText passwordField;

    public abstract void onToggled();
}
