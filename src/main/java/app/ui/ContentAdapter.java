/*
 * RecyclerView adapter with two fixed modes chosen by constructor: kind 0 lists Hangul letters
 * with their English text and reports taps through extra as a HangulListener, and kind 1 lists
 * goals with a coloured badge, progress and a completed check. Java picks the constructor from the
 * argument's static type, so a variable declared as ArrayList gives kind 0 and one declared as
 * List gives kind 1.
 */
package app.ui;

import app.util.AppUtils;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landelor.leanlanguagenew.dto.HangulDTO;
import com.landelor.leanlanguagenew.dto.StaDataDTO;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import com.landelor.leanlanguagenew.R;

public final class ContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ContentAdapter(ArrayList items) {
        // extra stays null here; set it to a HangulListener before rows are created, since
        // onCreateViewHolder casts it.
        kind = 0;
        this.items = items;
    }

    public ContentAdapter(List items) {
        kind = 1;
        // Six badge colours, chosen by position modulo six.
        extra = new int[] {
                0xff0eb5e2, 0xfffe326d, 0xfffba800, 0xff81c910, 0xff01ad94, 0xffad31ca
        };
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        if (kind != 0) {
            if (items == null)
                return 0;
            else
                return items.size();
        }
        if (items == null)
            return 0;
        else
            return items.size();
    }

    /**
     * Each position is its own view type, so holders are only reused for the same position.
     */
    @Override
    public final int getItemViewType(int position) {
        int type = kind;
        return position;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (kind) {
        case 1:
            StaDataDTO item = (StaDataDTO)items.get(position);
            StatsViewHolder holder1 = (StatsViewHolder)holder;
            String title = item.title;
            holder1.titleText.setText(title);
            int color = AppUtils.getColorCompat(
                         ((StatsViewHolder) holder1).itemView.getContext(), item.isComplete ? R.color.goal_complete : R.color.goal_incomplete
            );
            holder1.titleText.setTextColor(color);
            holder1.amountText.setTextColor(color);
            // 0 is VISIBLE and 8 is GONE: a complete goal shows only the check, and an incomplete
            // one shows the progress bar and the amount.
            int visibility = item.isComplete ? 0 : 8;
            holder1.checkIcon.setVisibility(visibility);
            visibility = item.isComplete ? 8 : 0;
            holder1.progressBar.setVisibility(visibility);
            visibility = !item.isComplete ? 0 : 8;
            holder1.amountText.setVisibility(visibility);
            // Shown as current over target, for example 3/10, and the bar's max and progress are
            // set from the same two numbers.
            String amountText = item.curAmount + "/" + item.amount;
            holder1.amountText.setText(amountText);
            holder1.progressBar.setMax(item.amount);
            holder1.progressBar.setProgress(item.curAmount);
            GradientDrawable drawable = (GradientDrawable)holder1.badgeView.getBackground().mutate();
            int colors[] = (int[]) extra;
            // Colour cycles every six rows: position 7 uses colors[1].
            drawable.setColor(colors[position % colors.length]);
            break;

        default:
            HangulDTO hangul = (HangulDTO)items.get(position);
            HangulViewHolder holder2 = (HangulViewHolder)holder;
            holder2.hangul = hangul;
            String korean = hangul.korean;
            holder2.koreanText.setText(korean);
            String english = hangul.english;
            holder2.englishText.setText(english);
            break;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        switch (kind) {
        case 1:
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goal, parent, false);
            return new StatsViewHolder(v);

        default:
            View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hangul, parent, false);
            // For kind 0, extra must be a HangulListener or null, or this cast throws
            // ClassCastException.
            return new HangulViewHolder(v1, (HangulListener)extra);
        }
    }

    public final int kind;
    public final List items;
    // Hangul click listener when kind is 0, badge colour palette when kind is 1
    public Object extra;
}
