/*
 * Handles a tile tap by emptying the tile, making it unclickable and blanking its text. It then
 * reports the former text and the tile's position to the adapter's listener, if one is set.
 */
package app.ui;

import androidx.core.content.ContextCompat;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;
import com.landelor.leanlanguagenew.R;

public final class ChoiceClickListener implements View.OnClickListener {

    public ChoiceClickListener(ChoiceAdapter adapter, int position) {
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        ChoiceAdapter adapter = this.adapter;
        TextView textView = (TextView)view;
        // Read before the text is cleared below; the listener receives this captured value.
        String text = textView.getText().toString();
        Drawable emptyBackground = ContextCompat.getDrawable(adapter.getContext(), R.drawable.tile_empty);
        textView.setBackground(emptyBackground);
        textView.setClickable(false);
        textView.setText("");
        ChoiceListener listener = adapter.listener;
        if (listener != null)
            listener.onChoiceSelected(text, position);
    }

    public final int position;
    public final ChoiceAdapter adapter;
}
