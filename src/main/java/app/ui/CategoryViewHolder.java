/*
 * Holds one category row's views and opens that category when the row is tapped. The tap goes
 * through the listener, which is cast to MainActivity, so the listener passed in must be that
 * activity. The adapter sets the category field on each bind.
 */
package app.ui;

import core.SettingsStore;
import app.util.AppUtils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.landelor.leanlanguagenew.MainActivity;
import com.landelor.leanlanguagenew.dto.CategoryDTO;

import androidx.recyclerview.widget.RecyclerView;
import app.util.DataListener;
import com.landelor.leanlanguagenew.R;

public final class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public CategoryViewHolder(View itemView, DataListener listener) {
        super(itemView);
        this.listener = listener;
        titleText = itemView.findViewById(R.id.txt_title);
        countText = itemView.findViewById(R.id.txt_percent);
        iconView = itemView.findViewById(R.id.img_icon);
        progressIndicator = itemView.findViewById(R.id.progress_category);
        itemView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        if (listener != null)
        {
            DataListener dataListener = listener;
            CategoryDTO category = this.category;
            // The name passed on is the title as currently displayed, not a field of the category.
            String catName = titleText.getText()
                    .toString();
            MainActivity mainActivity = (MainActivity) dataListener;
            // Opens the detail screen when the premium flag in SettingsStore is on, the category
            // id is below 40, or the network is connected; for example, id 45 offline without
            // premium shows the network toast instead.
            if (SettingsStore.getInstance(mainActivity).getBoolean("com.landelor.learngerman:premium") || category.cateId < 40
                    || AppUtils.isNetworkConnected(mainActivity))
            {
                mainActivity.openDetailActivity(catName, 1, category.cateId, -1);
            } else
            {
                Toast.makeText(mainActivity, mainActivity.getString(R.string.need_network_category), Toast.LENGTH_SHORT).show();
            }
        }
    }

    public final DataListener listener;
    public CategoryDTO category;
    public final TextView titleText;
    public final TextView countText;
    public final ImageView iconView;
    public final CircularProgressIndicator progressIndicator;
}
