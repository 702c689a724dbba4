/*
 * Handles the OK buttons of PracticeFragment's two dialogs, selected by the code given at
 * construction. Code 0, from the completion dialog, adds one star to the SkillRatingFragment bar
 * that matches the practice mode and refreshes its daily goal count before going back. Any other
 * code, such as 1 from the no-data dialog, only goes back.
 */
package app.lesson;

import android.content.DialogInterface;
import android.widget.RatingBar;
import android.widget.TextView;

import app.util.AppUtils;

public final class RatingDialogListener implements DialogInterface.OnClickListener {
    public final int which;
    public final PracticeFragment practiceFragment;

    public RatingDialogListener(PracticeFragment practiceFragment, int i) {
        this.which = i;
        this.practiceFragment = practiceFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which2) {
        switch (this.which) {
            case 0:
                SkillRatingFragment skillRatingFragment = this.practiceFragment.resultFragment;
                if (skillRatingFragment != null) {
                    int mode = practiceFragment.practiceMode;
                    // Mode 1 maps to listening, 2 to speaking, 3 to reading and anything else to
                    // writing, matching PracticeFragment's mode values.
                    RatingBar bar = mode == 1 ? skillRatingFragment.listeningBar : mode == 2 ? skillRatingFragment.speakingBar : mode == 3 ? skillRatingFragment.readingBar : skillRatingFragment.writingBar;
                    bar.setRating(bar.getRating() + 1.0f);
                    System.out.println("textview " + skillRatingFragment.goalView);
                    TextView textView = skillRatingFragment.goalView;
                    if (textView != null) {
                        // Uses the same per-date key that PracticeFragment raised just before this
                        // dialog appeared.
                        textView.setText(String.valueOf(skillRatingFragment.preferences.getInt("com.landelor.learngerman:goal_count_" + AppUtils.getDateStamp())));
                    }
                }
                practiceFragment.requireActivity().onBackPressed();
                return;
            default:
                this.practiceFragment.requireActivity().onBackPressed();
                return;
        }
    }
}
