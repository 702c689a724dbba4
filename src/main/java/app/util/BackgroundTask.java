package app.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ads.binder.LearnDao;
import com.landelor.leanlanguagenew.R;
import com.landelor.leanlanguagenew.dto.HangulDTO;
import core.SettingsStore;

import java.util.ArrayList;

/**
 * Loads one kind of content from the database off the main thread and hands it to the listener
 * on the main thread. contentKey picks what is loaded; extra is the category id where needed.
 */
public class BackgroundTask implements Runnable {
    public final Context context;
    public int contentKey;
    public int extra;
    public DataListener listener;

    public BackgroundTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        LearnDao learnDao = new LearnDao(this.context);
        learnDao.flushHelper();
        learnDao.openDatabase();
        // An unknown contentKey hands the listener an empty list and a null name, so the listener
        // is still called.
        ArrayList items = new ArrayList();
        String name = null;
        switch (this.contentKey) {
            case 1:
                items = learnDao.getCategories();
                break;
            case 3:
                items = learnDao.getLanguages(-1);
                break;
            case 4:
                items = learnDao.getFavorites();
                break;
            case 5:
                String language = this.context.getString(R.string.language);
                items = learnDao.getAlphabet(language);
                if ("korean".equals(language)) {
                    // For Korean the items become a two-element list of lists (consonants, then
                    // vowels), not rows. Listeners must expect this shape.
                    items = splitHangul(items);
                }
                break;
            case 6:
                items = learnDao.getLanguages(this.extra);
                name = learnDao.getCategoryName(SettingsStore.getInstance(this.context).getString("language_native"), this.extra);
                break;
            case 9:
                items = learnDao.getStatistics(this.extra);
                break;
            case 10:
                items = learnDao.getStatisticsSummary();
                break;
        }
        // The database is released on the worker thread before the result is handed over.
        learnDao.release();
        final ArrayList result = items;
        final String extraText = name;
        // listener is read when the post runs, not now. It must be set before run, and a null
        // listener throws on the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onItemsLoaded(result, extraText);
            }
        });
    }

    /**
     * The Korean alphabet is shown on two pages: the result holds the consonants' list, then the
     * vowels' list (Hangul compatibility jamo from U+314F on are vowels).
     */
    public static ArrayList splitHangul(ArrayList letters) {
        ArrayList consonants = new ArrayList();
        ArrayList vowels = new ArrayList();
        for (Object letter : letters) {
            // Only the first character decides the page. An empty korean string throws at
            // charAt(0).
            if (((HangulDTO) letter).korean.charAt(0) >= '\u314F') {
                vowels.add(letter);
            } else {
                consonants.add(letter);
            }
        }
        ArrayList pages = new ArrayList();
        pages.add(consonants);
        pages.add(vowels);
        return pages;
    }
}
