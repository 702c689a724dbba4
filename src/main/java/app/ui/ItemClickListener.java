/*
 * Click handler for phrase rows with two behaviours chosen by type. Type 0 toggles the favourite
 * flag of a DetailDTO, updates the tapped ImageView's icon and saves the flag through LearnDao.
 * Any other type copies item, which must then be a String, to the clipboard and shows a toast.
 */
package app.ui;

import ads.binder.LearnDao;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.landelor.leanlanguagenew.dto.DetailDTO;
import com.landelor.leanlanguagenew.R;

public final class ItemClickListener implements View.OnClickListener {

    public ItemClickListener(PhraseAdapter adapter, Object obj, int type) {
        this.type = type;
        this.adapter = adapter;
        item = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
        default:
            PhraseAdapter adapter = this.adapter;
            // "clipboard" is the value of Context.CLIPBOARD_SERVICE.
            ClipboardManager clipboard = (ClipboardManager) adapter.getContext().getSystemService("clipboard");
            ClipData data = ClipData.newPlainText("phrase", (String) item);
            if (clipboard != null)
                clipboard.setPrimaryClip(data);
            // The toast is shown even when no clipboard service was returned.
            Toast.makeText(adapter.getContext(), adapter.getContext().getString(R.string.copied_to_clipboard), Toast.LENGTH_SHORT).show();
            break;

        case 0:
            DetailDTO detail = (DetailDTO) item;
            // Any value other than 0 flips to 0, so the flag stays within 0 and 1.
            if (detail.favorite == 0) {
                detail.favorite = 1;
                ((ImageView) view).setImageResource(R.drawable.ic_favorite_on);
            } else {
                detail.favorite = 0;
                ((ImageView) view).setImageResource(R.drawable.ic_favorite_off);
            }
            int favorite = detail.favorite;
            int id = detail.id;
            LearnDao dao = new LearnDao(this.adapter.getContext());
            // Database errors are only printed; the in-memory flag and the icon keep the new state
            // either way.
            try {
                dao.flushHelper();
                dao.openDatabase();
                dao.setFavorite(favorite, id);
                dao.release();
            } catch (Exception exception) {
                exception.printStackTrace();
            } finally {
                try {
                    dao.release();
                } catch (Exception exception1) {
                    exception1.printStackTrace();
                }
            }
            break;
        }
    }

    public final int type;
    public final PhraseAdapter adapter;
    public final Object item;
}
