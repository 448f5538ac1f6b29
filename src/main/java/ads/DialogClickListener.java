package ads;

import android.app.AlertDialog;
import android.view.View;

import drawer.DrawerAdapter;
import drawer.DrawerItemListener;
import drawer.DrawerViewHolder;

/**
 * Kind 0 expects item to be an AlertDialog to dismiss. Any other kind expects adapter to be a
 * DrawerAdapter and item one of its DrawerViewHolders.
 */
public final class DialogClickListener implements View.OnClickListener {
   public final int kind;
   public final Object item;
   public final Object adapter;

   public DialogClickListener( int kind, Object adapter, Object item) {
      this.kind = kind;
      this.adapter = adapter;
      this.item = item;
   }

   @Override
   public final void onClick(View v) {
      switch (kind) {
         case 0:
            AlertDialog dialog = (AlertDialog)this.item;
            dialog.dismiss();
            break;
         default:
            DrawerAdapter adapter = (DrawerAdapter)this.adapter;
            DrawerItemListener itemListener = adapter.listener;
            // The click is ignored when no item listener is set. The position is read at click
            // time, so it matches the holder's current row.
            if (itemListener != null) {
               DrawerViewHolder viewHolder = (DrawerViewHolder)this.item;
               itemListener.onItemClick(viewHolder.getPosition());
            }
      }

   }
}
