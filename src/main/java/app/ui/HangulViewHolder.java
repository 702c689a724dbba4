/*
 * Holds a Hangul row's letter and English text and sizes the letter from the screen width. On a
 * tap it highlights the row and passes the bound HangulDTO to the listener. The adapter sets
 * hangul on every bind.
 */
package app.ui;

import app.util.AppUtils;

import android.view.View;
import android.widget.TextView;

import com.landelor.leanlanguagenew.dto.HangulDTO;

import androidx.recyclerview.widget.RecyclerView;
import com.landelor.leanlanguagenew.R;

public final class HangulViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public HangulViewHolder(View itemView, HangulListener listener) {
        super(itemView);
        this.listener = listener;
        koreanText = itemView.findViewById(R.id.txt_letter);
        englishText = itemView.findViewById(R.id.txt_native);
        // setTextSize takes sp units, so a 1080-pixel-wide screen gives 32.4 sp.
        float textSize = (float) (AppUtils.getDisplayMetrics(itemView.getContext()).widthPixels * 0.03);
        this.koreanText.setTextSize(textSize);
        itemView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        // Nothing in this class clears the highlight.
        view.setBackgroundColor(
                AppUtils.getColorCompat(view.getContext(), R.color.hangul_selected)
        );
        HangulListener listener = this.listener;
        if (listener != null) {
            listener.onHangulSelected(this.hangul);
        }
    }

    public final TextView koreanText;
    public final TextView englishText;
    public HangulDTO hangul;
    public final HangulListener listener;
}
