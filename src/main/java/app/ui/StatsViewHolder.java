/*
 * Holds a goal row's title, amount, badge, progress bar and check icon, looked up once at creation
 * so ContentAdapter's kind-1 binding can set them directly. The row is registered as its own click
 * listener.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import androidx.recyclerview.widget.RecyclerView;
import com.landelor.leanlanguagenew.R;

public final class StatsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public StatsViewHolder(View itemView) {
        super(itemView);
        titleText = itemView.findViewById(R.id.txt_title);
        amountText = itemView.findViewById(R.id.txt_amount);
        badgeView = itemView.findViewById(R.id.img_badge);
        progressBar = itemView.findViewById(R.id.progress_goal);
        checkIcon = itemView.findViewById(R.id.img_check);
        itemView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
    }

    public final TextView titleText;
    public final TextView amountText;
    public final ImageView badgeView;
    public final LinearProgressIndicator progressBar;
    public final ImageView checkIcon;
}
