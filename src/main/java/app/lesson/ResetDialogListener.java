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
                // Resetting the index must happen before showSentence, which displays the sentence
                // at currentIndex.
                owner.currentIndex = 0;
                owner.score = 0;
                owner.pointGain = 0;
                owner.scoreText.setText("0");
                owner.pointGainText.setText("0");
                owner.showSentence();
                // The progress counter is 1-based, so a restart shows position 1 of the total
                // sentence count.
                owner.progressText.setText(AppUtils.formatProgress(owner.currentIndex + 1, owner.sentences.size()));
                return;
            }
            // Every kind other than 0 leaves the quiz by triggering the activity's back action.
            default:
                this.owner.T().onBackPressed();
                return;
        }
    }

}
