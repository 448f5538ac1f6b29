/*
 * Dialog button handler for AdManager that always dismisses the dialog; when finishOnDismiss is
 * true it also finishes the host activity and ends the process with System.exit(0).
 */
package ads;

import android.content.DialogInterface;

public final class ExitDialogListener implements DialogInterface.OnClickListener {
    public final boolean finishOnDismiss;
   public final AdManager owner;

    public ExitDialogListener(  AdManager manager, boolean finishOnDismiss) {
        this.owner = manager;
        this.finishOnDismiss = finishOnDismiss;
    }

   @Override
   public final void onClick(DialogInterface dialogInterface, int which) {
      dialogInterface.dismiss();
      if (this.finishOnDismiss) {
         this.owner.host.activity.finish();
         System.exit(0);
      }

   }
}
