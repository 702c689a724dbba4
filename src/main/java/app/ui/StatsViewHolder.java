package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stats row; clicks are registered but do nothing.
 */
public final class StatsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public StatsViewHolder(View itemView) {
        super(itemView);
        titleText = (TextView) itemView.findViewById(0x7f0a0274);
        amountText = (TextView) itemView.findViewById(0x7f0a026f);
        badgeView = (ImageView) itemView.findViewById(0x7f0a0112);
        progressBar = (LinearProgressIndicator) itemView.findViewById(0x7f0a01bf);
        checkIcon = (ImageView) itemView.findViewById(0x7f0a010d);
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
