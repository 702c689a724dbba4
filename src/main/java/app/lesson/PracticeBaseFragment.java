/*
 * Base for quiz screens that shows right-or-wrong feedback below a question. bindViews must run
 * first, since the other methods use the cached views without null checks. showResult colors the
 * panel green for a right answer and orange otherwise, fills in the message and button text, then
 * reveals the panel through setContentVisible. setNextEnabled switches the submit button between
 * its active and disabled look.
 */
package app.lesson;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landelor.leanlanguagenew.R;

import app.util.AppUtils;

import java.util.Random;

public class PracticeBaseFragment extends BaseFragment {
    public LinearLayout feedbackLayout;
    public TextView nextButton;
    public int previousAnswer = 0;
    public ImageView statusIcon;
    public TextView retryButton;
    public TextView resultMessage;
    public TextView resultIcon;

    public final void bindViews(View view) {
        this.feedbackLayout = view.findViewById(R.id.reedbackLayout);
        this.statusIcon = view.findViewById(R.id.ic_result_icon);
        this.nextButton = view.findViewById(R.id.txtNext);
        this.retryButton = view.findViewById(R.id.txtMsgReedback);
        this.resultMessage = view.findViewById(R.id.resultMessage);
        TextView textView = view.findViewById(R.id.txtStatus);
        this.resultIcon = textView;
        textView.setTextColor(Color.WHITE);
    }

    public final void showResult(boolean correct) {
        ((GradientDrawable) this.statusIcon.getBackground()).setColor(AppUtils.getColorCompat(getActivity(), correct ? R.color.dark_green_color : R.color.orange_color));
        this.feedbackLayout.setBackgroundColor(AppUtils.getColorCompat(getActivity(), correct ? R.color.reedback_right_color : R.color.reedback_wrong_color));
        this.retryButton.setTextColor(AppUtils.getColorCompat(getActivity(), correct ? R.color.reedback_right_font_color : R.color.reedback_wrong_color));
        this.retryButton.setBackgroundResource(correct ? R.drawable.bg_eedback_right_btn : R.drawable.bg_eedback_wrong_btn);
        this.resultMessage.setTextColor(AppUtils.getColorCompat(getActivity(), correct ? R.color.dark_green_color : R.color.orange_color));
        String[] praises = {"Well Done!", "Nice Job!", "Excellent!", "Fantastic!", "Amazing!", "Awesome!", "Splendid!", "Unbelievable!", "Wonderful!"};
        // nextInt(9) gives 0 to 8, one index for each of the nine praises; a wrong answer always
        // gets the same message.
        int nextInt = new Random().nextInt(9);
        this.resultMessage.setText(correct ? praises[nextInt] : "You are wrong!");
        this.retryButton.setText(correct ? "Continue" : "Try Again");
        setContentVisible(true);
    }

    public final void setContentVisible(boolean visible) {
        // 0 and 8 are View.VISIBLE and View.GONE, so hidden parts take no layout space.
        int visibility = visible ? 0 : 8;
        this.feedbackLayout.setVisibility(visibility);
        this.statusIcon.setVisibility(visibility);
        this.retryButton.setVisibility(visibility);
        this.resultMessage.setVisibility(visibility);
        this.resultIcon.setVisibility(visibility);
    }

    public final void setNextEnabled(boolean enabled) {
        // The enabled state, text color and background change together, so the button's look
        // matches whether it accepts clicks.
        int background = enabled ? R.drawable.bg_submit_btn : R.drawable.bg_submit_btn_disabled;
        int textColor = enabled ? R.color.white : R.color.submit_disabled_tx_color;
        this.nextButton.setEnabled(enabled);
        this.nextButton.setTextColor(AppUtils.getColorCompat(getActivity(), textColor));
        this.nextButton.setBackgroundResource(background);
    }
}
