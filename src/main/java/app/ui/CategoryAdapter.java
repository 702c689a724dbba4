/*
 * RecyclerView adapter for the category grid: each row shows a category's title, its completion
 * percentage as text and as a circular progress, and an icon on a coloured badge. Holders are
 * created with the current listener, and query picks the title field at bind time, so both should
 * be set before the list binds. Colours cycle by position, while icons are looked up by exact
 * position.
 */
package app.ui;

import app.util.AppUtils;
import androidx.core.content.res.ResourcesCompat;
import app.util.DataListener;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.landelor.leanlanguagenew.dto.CategoryDTO;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import com.landelor.leanlanguagenew.R;

public final class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public CategoryAdapter(ArrayList categories) {
        // Badge palette of nine colours; onBindViewHolder picks one by position modulo the array
        // length.
        colors = new int[] {
            0xff0eb5e2, 0xfffe326d, 0xfffba800, 0xff81c910, 0xff01ad94, 0xff745133, 0xffad31ca, 0xff3f7695, 0xff285268
        };
        // Icon drawable ids indexed directly by adapter position with no wrap-around, so the
        // category list may hold at most as many entries as this array (92).
        iconIds = new int[] {
                    0x7f080135, 0x7f080149, 0x7f08012c, 0x7f0800d1, 0x7f080156, 0x7f080139, 0x7f080132, 0x7f080145, 0x7f080157, 0x7f08013e,
                    0x7f0800e2, 0x7f08013f, 0x7f080110, 0x7f080110, 0x7f080143, 0x7f08012e, 0x7f08014f, 0x7f080154, 0x7f080130, 0x7f08011c,
                    0x7f080129, 0x7f080152, 0x7f080117, 0x7f0800e1, 0x7f080164, 0x7f0800fb, 0x7f080151, 0x7f0800d2, 0x7f080141, 0x7f08015c,
                    0x7f080123, 0x7f080165, 0x7f080148, 0x7f080161, 0x7f080131, 0x7f08014e, 0x7f080162, 0x7f080127, 0x7f080120, 0x7f080138,
                    0x7f08011a, 0x7f080121, 0x7f080164, 0x7f08015e, 0x7f08012d, 0x7f080144, 0x7f080131, 0x7f080136, 0x7f08012f, 0x7f080122,
                    0x7f08013e, 0x7f080125, 0x7f08013c, 0x7f080147, 0x7f080128, 0x7f08014d, 0x7f080126, 0x7f08015d, 0x7f08015b, 0x7f080159,
                    0x7f080155, 0x7f080163, 0x7f080132, 0x7f08014a, 0x7f080124, 0x7f080146, 0x7f080140, 0x7f08011f, 0x7f080133, 0x7f080118,
                    0x7f08013a, 0x7f08014b, 0x7f08011e, 0x7f080142, 0x7f08015c, 0x7f080129, 0x7f08012a, 0x7f08011d, 0x7f080153, 0x7f08011d,
                    0x7f0800d5, 0x7f08011e, 0x7f08011e, 0x7f080136, 0x7f080134, 0x7f080149, 0x7f08014b, 0x7f0800d2, 0x7f08012f, 0x7f080134,
                    0x7f0800c1, 0x7f080136
        };
        mItem = categories;
    }

    @Override
    public final int getItemCount() {
        return mItem != null ? mItem.size() : 0;
    }

    /**
     * Every position is its own view type, so RecyclerView only reuses a holder at the same
     * position it was created for.
     */
    @Override
    public final int getItemViewType(int position) {
        return position;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryDTO category = (CategoryDTO)mItem.get(position);
        CategoryViewHolder viewHolder = (CategoryViewHolder)holder;
        viewHolder.category = category;
        // The title comes from AppUtils.getFieldValue keyed by query, given the English name and
        // the category.
        String title = AppUtils.getFieldValue(query, category.english, category);
        viewHolder.titleText.setText(title);
        // Integer percentage, truncated: percent 3 of total 7 gives 300 / 7 = 42; total must be
        // nonzero or this division throws ArithmeticException.
        int percent = (category.percent * 100) / category.total;
        viewHolder.progressIndicator.setProgress(percent);
        String countText = ((category.percent * 100) / category.total) + "%";
        viewHolder.countText.setText(countText);
        ImageView iconView = viewHolder.iconView;
        // mutate() gives this view its own drawable state, so recolouring does not bleed into
        // other views sharing the same background.
        GradientDrawable drawable = (GradientDrawable) iconView.getBackground().mutate();
        int colors[] = this.colors;
        // Colour cycles: position 10 uses colors[10 % 9], the second entry.
        drawable.setColor(colors[position % colors.length]);
        Context context = iconView.getContext();
        int iconId = iconIds[position];
        Resources resources = context.getResources();
        iconView.setImageDrawable(ResourcesCompat.getDrawable(resources, iconId, null));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false);
        return new CategoryViewHolder(view, listener);
    }

    public final int colors[];
    public final int iconIds[];
    public ArrayList mItem;
    public String query;
    public DataListener listener;
}
