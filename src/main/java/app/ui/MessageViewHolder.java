/*
 * Holds the four views of one message page. They are looked up once when the holder is built, so
 * MessageAdapter can bind each page without repeating findViewById.
 */
package app.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.emma.chinese.GoodMorning.WishesMessage_Quotes.R;

public final class MessageViewHolder extends RecyclerView.ViewHolder {
    public final LinearLayout bgView;
    public final TextView messageView;
    public final TextView meaningView;
    public final TextView authorView;

    public MessageViewHolder(View view) {
        super(view);
        bgView = view.findViewById(R.id.txt_bg);
        messageView = view.findViewById(R.id.txt_mesg);
        meaningView = view.findViewById(R.id.txt_mean);
        authorView = view.findViewById(R.id.txt_author);
    }
}
