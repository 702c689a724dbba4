/*
 * List adapter for phrase rows: each row shows the primary text, an optional romanization line and
 * the native-language translation, with favourite and copy buttons and a read marker. Text size
 * and colours are read from SettingsStore on every bind, while rmlzEnable is fixed at construction
 * and chooses the inflated layout. Setting searchQuery makes highlightMatch mark the first
 * case-insensitive match in red bold, and selectedPosition highlights one row's background.
 */
package app.ui;

import core.SettingsStore;
import app.util.AppUtils;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.landelor.leanlanguagenew.dto.DetailDTO;

import java.util.ArrayList;
import java.util.Locale;
import com.landelor.leanlanguagenew.R;

public final class PhraseAdapter extends ArrayAdapter {

    public PhraseAdapter(FragmentActivity context, ArrayList items) {
        super(context, 0, items);
        selectedPosition = -1;
        searchQuery = null;
        mItem = items;
        // Read once; recycled rows keep the layout chosen from this flag, so a changed setting
        // only takes effect in a new adapter.
        rmlzEnable = SettingsStore.getInstance(context).getBoolean(context.getString(R.string.pref_key_language_korean));
    }

    // Shows the text with the search query marked in red; the match is searched in the native text when highlightEnglish is set
    public final void highlightMatch(TextView targetView, String originalText, DetailDTO record, boolean highlightEnglish) {
        String queryText;
        int startPos;
        int endPos;
        queryText = this.searchQuery;
        // A null or empty query means plain text with no span.
        if (queryText == null || queryText.isEmpty()) {
            targetView.setText(originalText);
            return;
        }

        Locale USlocale = Locale.US;
        String textToMatch = originalText;

        // The match position is taken from the full native text but applied to originalText; if it
        // lies beyond originalText, setSpan throws and the catch falls back to plain text.
        if (highlightEnglish) {
            String nativeColumn = SettingsStore.getInstance(getContext()).getString("language_native");
            String mainText = AppUtils.getFieldValue(nativeColumn, record.english, record);
            textToMatch = mainText;
        }

        // Finds the first case-insensitive occurrence: query "ha" in "Aha!" gives start 1 and end
        // 3.
        startPos = textToMatch.toLowerCase(USlocale).indexOf(this.searchQuery.toLowerCase(USlocale));
        endPos = startPos + this.searchQuery.length();
        if (startPos == -1) {
            targetView.setText(originalText);
            return;
        }

        try {
            SpannableString spannableText = new SpannableString(originalText);

            int[][] states = new int[][]{new int[0]};
            int[] colors = new int[]{0xFFFF0000};
            ColorStateList colorStateList = new ColorStateList(states, colors);

            // Style 1 is bold, size -1 keeps the view's size, and the single empty state set makes
            // red apply in every state.
            TextAppearanceSpan highlightSpan = new TextAppearanceSpan(null, 1, -1, colorStateList, null);
            // 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge is not coloured.
            spannableText.setSpan(highlightSpan, startPos, endPos, 33);
            targetView.setText(spannableText);
        } catch (Exception e) {
            targetView.setText(originalText);
        }
    }

    @Override
    public final int getCount() {
        return mItem.size();
    }

    @Override
    public final Object getItem(int i) {
        // Elements must be DetailDTO or this cast throws ClassCastException.
        return (DetailDTO)mItem.get(i);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        PhraseViewHolder viewHolder;
        if (convertView == null) {
            int layoutRes = rmlzEnable ? R.layout.item_phrase_roman : R.layout.item_phrase;
            convertView = LayoutInflater.from(getContext()).inflate(layoutRes, parent, false);
            viewHolder = new PhraseViewHolder();
            viewHolder.primaryText = convertView.findViewById(R.id.txt_title);
            viewHolder.romanizationText = convertView.findViewById(R.id.txt_roman);
            viewHolder.nativeText = convertView.findViewById(R.id.txt_native);
            viewHolder.favoriteButton = convertView.findViewById(R.id.img_favorite);
            viewHolder.copyButton = convertView.findViewById(R.id.img_copy);
            viewHolder.readIndicator = convertView.findViewById(R.id.img_read);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PhraseViewHolder)convertView.getTag();
        }

        DetailDTO dto = (DetailDTO)mItem.get(position);

        // Rows other than selectedPosition get a transparent background, which also clears a
        // highlight left on a recycled row.
        int backgroundColor = position == this.selectedPosition
                ? AppUtils.getColorCompat(getContext(), R.color.row_selected)
                : 0x00000000;
        convertView.setBackgroundColor(backgroundColor);

        // INVISIBLE keeps the marker's space in the layout when isRead is not 1.
        int readVisibility = dto.isRead == 1 ? View.VISIBLE : View.INVISIBLE;
        viewHolder.readIndicator.setVisibility(readVisibility);

        String currentNativeLang = SettingsStore.getInstance(getContext()).getString("language_native");
        String nativeText = AppUtils.getFieldValue(currentNativeLang, dto.english, dto);
        String primaryText = AppUtils.getFieldValue(getContext().getString(R.string.pref_key_language_korean), dto.english, dto);

        int favoriteIcon = dto.favorite == 1 ? R.drawable.ic_favorite_on : R.drawable.ic_favorite_off;
        viewHolder.favoriteButton.setImageResource(favoriteIcon);
        // Type 0 listener: toggles and saves this DetailDTO's favourite flag.
        viewHolder.favoriteButton.setOnClickListener(new ItemClickListener(this, dto, 0));

        viewHolder.primaryText.setTextSize(SettingsStore.getInstance(getContext()).getFloat("text_size"));
        // Color.parseColor throws IllegalArgumentException if a stored colour string is malformed.
        viewHolder.nativeText.setTextColor(Color.parseColor(SettingsStore.getInstance(getContext()).getString("native_color")));
        viewHolder.romanizationText.setTextColor(Color.parseColor(SettingsStore.getInstance(getContext()).getString("roma_color")));

        if (this.rmlzEnable) {
            viewHolder.romanizationText.setVisibility(View.VISIBLE);
            highlightMatch(viewHolder.romanizationText, dto.pinyin, dto, false);
        } else {
            viewHolder.romanizationText.setVisibility(View.GONE);
        }

        // Type 1 listener: copies the primary text shown in this row.
        viewHolder.copyButton.setOnClickListener(new ItemClickListener(this, primaryText, 1));
        highlightMatch(viewHolder.primaryText, primaryText, dto, false);
        viewHolder.copyButton.setContentDescription("Copy " + primaryText + " position");
        viewHolder.favoriteButton.setContentDescription("Favorite " + primaryText);

        // Native text identical to the primary text is hidden, though its text is still set below.
        if (nativeText.equals(primaryText)) {
            viewHolder.nativeText.setVisibility(View.GONE);
        } else {
            viewHolder.nativeText.setVisibility(View.VISIBLE);
        }

        // Only the part before the first ~ is shown, so "hello~hi" displays "hello", while the
        // match is searched in the full native text.
        highlightMatch(viewHolder.nativeText, nativeText.split("~")[0], dto, true);

        return convertView;
    }

    public int selectedPosition;
    public String searchQuery;
    public final boolean rmlzEnable;
    public ArrayList mItem;
}
