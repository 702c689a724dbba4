/*
 * Tests the favourites screen, DetailActivity opened with index 4, and the sentence quiz it
 * starts, against the bundled phrase data. Favourites are made either by tapping the stars of rows
 * in a word list or by writing them through LearnDao before any screen reads them. Each screen is
 * opened with open, which waits in AppStart.settle for the background loads. list lays the
 * ListView out by hand, because Robolectric draws no frames and the rows exist only after layout.
 */
package com.landelor.leanlanguagenew;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import ads.binder.LearnDao;
import app.lesson.PracticeFragment2;
import app.lesson.SentenceQuizFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The favourites (DetailActivity index 4) and the sentence quiz on them. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {
    private Application app;

    @Before
    public void setUp() {
        // Every media source reports one second, so tapping a row can start playback on the host.
        ShadowMediaPlayer.setMediaInfoProvider(s -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void starredPhrasesAreListedWithTheGivenWordHighlightedAndQuizzed() throws Exception {
        // the star of the first four rows of "Greetings" (ids 1..4)
        ListView words = list(open(1, 1, 0));
        for (int i = 0; i < 4; i++) {
            words.getChildAt(i).findViewById(R.id.img_favorite).performClick();
        }

        // Favourites with cateId 0 and wordId 3 as the phrase to pick out, after the four stars
        // tapped above.
        DetailActivity activity = open(4, 0, 3);
        PracticeFragment2 favourites = (PracticeFragment2) activity.getSupportFragmentManager().findFragmentById(R.id.main_content);
        ListView rows = list(activity);
        assertEquals(4, rows.getAdapter().getCount());
        assertEquals("안녕하세요, 여러분", ((TextView) rows.getChildAt(0).findViewById(R.id.txt_title)).getText().toString());
        // selectedPosition is the row of wordId 3: ids 1, 2, 3 and 4 sit at positions 0 to 3, so
        // it is 2.
        assertEquals(2, favourites.adapter.selectedPosition);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llFooter).getVisibility());
        // a row plays its phrase, as in the word list
        rows.performItemClick(rows.getChildAt(1), 1, 2);
        assertTrue(favourites.mediaPlayer.isPlaying());

        menu(activity, R.id.menu_quiz);
        AppStart.settle(app);
        SentenceQuizFragment quiz = (SentenceQuizFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_content);
        // The quiz counts its questions as 1/12 with only four phrases starred; the first question
        // is the English of the first favourite.
        assertEquals("1/12", quiz.txtProgress.getText().toString());
        assertEquals("Hello, everyone", quiz.questionText.getText().toString());
    }

    @Test
    public void noFavouritesShowsTheMessageAndHidesTheFooter() throws Exception {
        // With nothing starred the list is empty, the empty view shows lable_no_fit_items and the
        // footer is hidden.
        DetailActivity activity = open(4, 0, 0);
        TextView empty = activity.findViewById(R.id.empty_view);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(app.getString(R.string.lable_no_fit_items), empty.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.llFooter).getVisibility());
    }

    @Test
    public void theQuizNeedsFourFavourites() throws Exception {
        // Stars three phrases straight in the database, in the order flushHelper, openDatabase,
        // setFavorite for category 1 ids 9 to 11, then release, all before a screen reads them.
        LearnDao dao = new LearnDao(app);
        dao.flushHelper();
        dao.openDatabase();
        for (int id = 9; id <= 11; id++) {
            dao.setFavorite(1, id);
        }
        dao.release();

        DetailActivity activity = open(4, 0, 0);
        assertEquals(3, list(activity).getAdapter().getCount());
        // Three favourites are one short of the four the quiz needs: a toast shows
        // lable_not_enough_fit_items and the list fragment stays in main_content.
        menu(activity, R.id.menu_quiz);
        AppStart.settle(app);
        assertEquals(app.getString(R.string.lable_not_enough_fit_items), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_content) instanceof PracticeFragment2);
    }

    private DetailActivity open(int index, int cateId, int wordId) throws Exception {
        Intent intent = new Intent(app, DetailActivity.class).putExtra("index", index)
                .putExtra("cateId", cateId).putExtra("wordId", wordId).putExtra("title", "Greetings");
        // Settling after setup lets the screen's loaders post their rows before the caller looks
        // at the list.
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        AppStart.settle(app);
        return activity;
    }

    /** The phrase list, laid out so that its rows exist. */
    private static ListView list(DetailActivity activity) {
        // Measured and laid out at exactly 1080 by 1920 so getChildAt returns rows; without this
        // the list has no children.
        ListView list = activity.findViewById(R.id.listview);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** Picks a menu item from the toolbar's real menu, as a user does. */
    private static void menu(DetailActivity activity, int id) {
        // Idling first lets the toolbar menu be inflated and its visibility set; the item has to
        // be visible, since a user can only pick a visible item.
        shadowOf(Looper.getMainLooper()).idle();
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        assertTrue(menu.findItem(id).isVisible());
        menu.performIdentifierAction(id, 0);
    }
}
