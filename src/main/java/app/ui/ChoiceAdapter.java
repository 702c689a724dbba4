/*
 * List adapter for answer tiles: each row shows one string from items and gets a
 * ChoiceClickListener bound to its position. select() records a value and an index and re-binds
 * that view at once. The next getView for a row whose text and position both match restores the
 * normal, clickable tile, may pulse it, and clears selectedValue so the restore happens only once.
 */
package app.ui;

import app.util.AppUtils;
import androidx.core.content.ContextCompat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;
import com.landelor.leanlanguagenew.R;

public final class ChoiceAdapter extends ArrayAdapter {

    public ChoiceAdapter(Context context, List items) {
        super(context, 0, items);
        selectedPosition = -1;
        this.items = items;
    }

    public final void select(String value, int index, TextView textView) {
        this.selectedValue = value;
        selectedPosition = index;
        // Re-binds in place; the passed view must carry the LabelHolder tag that getView sets,
        // since getView reads its holder from the view's tag.
        getView(index, textView, (ViewGroup)textView.getParent());
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int i) {
        // Returned when the index is out of range or the element is not a String.
        String item = "Sample";
        try {
            item = (String)items.get(i);
        } catch (Exception exception) { }
        return item;
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        LabelHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_choice, parent, false);
            holder = new LabelHolder();
            holder.label = convertView.findViewById(R.id.txt_choice);
            convertView.setTag(holder);
        } else {
            holder = (LabelHolder)convertView.getTag();
        }
        // The normal background is reapplied on every bind because a recycled view may still show
        // the empty tile left by a click.
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.tile_normal);
        holder.label.setBackground(drawable);
        try {
            String dev = (String)items.get(position);
            TextView labelView = holder.label;
            labelView.setText(dev);
            holder.label.setContentDescription(dev + "_" + position);
            // Both text and position must match, so the same string at another position is not
            // restored.
            if (dev.equals(selectedValue) && position == selectedPosition) {
                selectedValue = null;
                labelView = holder.label;
                labelView.setBackground(drawable);
                // Undoes the setClickable(false) done by ChoiceClickListener.
                holder.label.setClickable(true);
                // The pulse is one-shot and is re-armed only by setting pendingAnimation again.
                if (pendingAnimation) {
                    pendingAnimation = false;
                    AppUtils.pulseView(holder.label, 16F);
                }
            }
            holder.label.setOnClickListener(new ChoiceClickListener(this, position));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return convertView;
    }

    public boolean pendingAnimation;
    public int selectedPosition;
    public ChoiceListener listener;
    public List items;
    public String selectedValue;
}
