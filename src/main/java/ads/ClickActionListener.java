/*
 * One click handler shared by unrelated views, where kind picks how the untyped target is cast and
 * used. Kind 0 leaves the app from an Activity, 1 cancels a Dialog, 4 clears an input field and 5
 * forwards to a ListHolder. Any value not matched by a case toggles password masking, and kinds 2
 * and 3 call into library classes. Each kind must be paired with a target of the matching type, or
 * the cast throws ClassCastException.
 */
package ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.app.wallpaper.greetings.Activity.MyApplication;
import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.google.android.material.datepicker.p_2;

import input.InputHolder;
import input.ListHolder;
import input.PasswordToggleHolder;
import tasks.ClearCacheTask;
import tasks.ExitAppTask;

public final class ClickActionListener implements View.OnClickListener {
   public final int kind;
   public final Object target;

   public ClickActionListener(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onClick(View v) {
      int value;
      switch (this.kind) {
         case 0:
            Context context = (Context)this.target;
            // A Context that is not an Activity makes the click do nothing.
            if (context instanceof Activity) {
               Activity activity = (Activity)context;
               MyApplication application = (MyApplication)activity.getApplication();
               // getCacheSize is divided by 1048576 (2^20) so the comparison is in MiB. A 300 MiB
               // cache gives 300.0 > 200.0, and the clear runs on a new thread with this
               // ExitAppTask. A 150 MiB cache finishes the activity and exits at once.
               ExitAppTask callback = new ExitAppTask(activity);
               // clear the cache once it grows beyond 200 MB, otherwise close the app
               if (application.getCacheSize() / 1048576.0D > 200.0D) {
                  (new Thread(new ClearCacheTask(0, application, callback))).start();
               } else {
                  activity.finish();
                  System.exit(0);
               }
            }
            break;
         case 1:
            Dialog dialog = (Dialog)this.target;
            dialog.cancel();
            break;
         case 2:
            MaxNativeAdView.b((MaxNativeAd)this.target, v);
            break;
         case 3:
            p_2 datePicker = (p_2)this.target;
            value = p_2.A;
            datePicker.d();
            throw null;
         case 4:
            InputHolder holder1 = (InputHolder)this.target;
            EditText editText1 = holder1.editText;
            // A null field skips both steps, while a null Editable still gets onTextCleared.
            if (editText1 != null) {
               Editable text = editText1.getText();
               if (text != null) {
                  text.clear();
               }

               holder1.onTextCleared();
            }
            break;
         case 5:
            ((ListHolder)this.target).handleClick();
            break;
         default:
            PasswordToggleHolder holder = (PasswordToggleHolder)this.target;
            EditText editText = holder.passwordField;
            if (editText != null) {
               // The cursor end is saved before the switch and set again after it; a value of -1,
               // meaning no selection, is skipped.
               value = editText.getSelectionEnd();
               boolean masked = false;
               EditText field = holder.passwordField;
               // Any method other than PasswordTransformationMethod, including null, counts as
               // shown, so this click masks the field.
               if (field != null && field.getTransformationMethod() instanceof PasswordTransformationMethod) {
                  masked = true;
               }

               if (masked) {
                  holder.passwordField.setTransformationMethod(null);
               } else {
                  holder.passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
               }

               if (value >= 0) {
                  holder.passwordField.setSelection(value);
               }

               holder.onToggled();
            }
      }

   }
}
