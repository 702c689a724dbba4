/*
 * Handles a dialog button over a SentenceQuizFragment, and the kind chooses the action: kind 0
 * restarts the sentences from the first one with score and delta cleared, and any other kind
 * leaves the screen as if Back were pressed.
 */
package app.lesson;

import android.content.DialogInterface;

import app.util.AppUtils;

public final class ResetDialogListener implements DialogInterface.OnClickListener {
    public final SentenceQuizFragment owner;
    public final int kind;

    public ResetDialogListener(SentenceQuizFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0: {
                // start the sentences over
                SentenceQuizFragment owner = this.owner;
                // Resetting the index must happen before renderQuestionMode, which displays the
                // sentence at currentQuestionIndex.
                owner.currentQuestionIndex = 0;
                owner.score = 0;
                owner.delta = 0;
                owner.scoreTxt.setText("0");
                owner.deltaTxt.setText("0");
                owner.renderQuestionMode();
                // The counter is one-based: with 12 sentences it becomes pairKey(1, 12).
                owner.txtProgress.setText(AppUtils.pairKey(owner.currentQuestionIndex + 1, owner.currentDetails.size()));
                return;
            }
            default:
                this.owner.requireActivity().onBackPressed();
                return;
        }
    }

}
