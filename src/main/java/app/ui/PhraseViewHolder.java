/*
 * Caches a phrase row's text views and buttons in the row's tag so PhraseAdapter finds them
 * without repeated lookups.
 */
package app.ui;

import android.widget.ImageView;
import android.widget.TextView;

public final class PhraseViewHolder {

    public PhraseViewHolder() {
    }

    public TextView primaryText;
    public TextView romanizationText;
    public TextView nativeText;
    public ImageView favoriteButton;
    public ImageView copyButton;
    public ImageView readIndicator;
}
