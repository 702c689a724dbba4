/*
 * Exercises DetailActivity as the lesson screen: its toolbar and transitions, the banner
 * container, and the WordListFragment it shows for a category, along with that list's rows,
 * sounds, stored flags and menu actions. open builds and resumes the activity from its intent
 * extras and keeps the controller, so that later lifecycle steps such as pause act on the last
 * activity opened. The stored and percent helpers read the shipped database through a fresh
 * LearnDao each time, so they see what the screen wrote rather than what the adapter holds. The
 * playing helper and the raw helper give the actual and the expected player data source to
 * compare.
 */
package com.landelor.leanlanguagenew;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;

import ads.binder.LearnDao;
import app.lesson.LessonAudioFragment;
import app.lesson.SentenceQuizFragment;
import app.lesson.SkillRatingFragment;
import app.lesson.WordListFragment;
import app.ui.PhraseAdapter;
import com.landelor.leanlanguagenew.dto.CategoryDTO;
import com.landelor.leanlanguagenew.dto.DetailDTO;
import core.ConfigHolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The lesson screen (DetailActivity with its banner) and a category's word list. */
@RunWith(RobolectricTestRunner.class)
public class WordListTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<DetailActivity> controller;

    @Before
    public void setUp() {
        // The host has no codecs: every data source plays for one second.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    private DetailActivity open(int index, int cateId, int wordId) throws Exception {
        Intent intent = new Intent(app, DetailActivity.class).putExtra("index", index)
                .putExtra("cateId", cateId).putExtra("wordId", wordId).putExtra("title", "Greetings");
        // Each call replaces controller, so pause and resume in a test apply to the activity
        // opened last.
        controller = Robolectric.buildActivity(DetailActivity.class, intent).setup();
        AppStart.settle(app);
        return controller.get();
    }

    private static ListView list(DetailActivity activity) {
        // A ListView makes child views only after layout. A 4000-pixel height lets all eight rows
        // exist from position 0, so child n is row n.
        ListView list = activity.findViewById(R.id.listview);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private static WordListFragment words(DetailActivity activity) {
        return (WordListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_content);
    }

    private ArrayList<DetailDTO> stored(int cateId) {
        LearnDao dao = new LearnDao(app);
        dao.flushHelper();
        dao.openDatabase();
        // The rows come back as an untyped ArrayList and are returned as DetailDTO items, with no
        // conversion.
        ArrayList rows = dao.getLanguages(cateId);
        dao.release();
        return rows;
    }

    private int percent(int cateId) {
        LearnDao dao = new LearnDao(app);
        dao.flushHelper();
        dao.openDatabase();
        ArrayList categories = dao.getCategories();
        dao.release();
        // The category with id N is read at index N - 1, which requires the categories to come
        // back in id order from 1.
        return ((CategoryDTO) categories.get(cateId - 1)).percent;
    }

    private static int resId(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static DataSource playing(WordListFragment fragment) {
        return shadowOf(fragment.mediaPlayer).getDataSource();
    }

    private DataSource raw(String name) {
        // Builds the android.resource URI from the package name and the numeric id of the named
        // raw file, the form compared against the player's source.
        return DataSource.toDataSource("android.resource://" + app.getPackageName() + "/raw/" + app.getResources().getIdentifier(name, "raw", app.getPackageName()));
    }

    @Test
    public void lessonScreenSlidesInWithTitledToolbarWordListAndHidesTheFailedBanner() throws Exception {
        // Clearing the shared banner makes the activity create a new one, which then lands in the
        // container.
        ConfigHolder.getInstance().bannerView = null;
        DetailActivity activity = open(1, 1, 0);
        assertEquals(R.anim.slide_right_in, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        assertEquals("Greetings", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(app.getColor(R.color.white), ((ColorDrawable) activity.findViewById(R.id.toolbar).getBackground()).getColor());
        ActionBar bar = activity.getSupportActionBar();
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertTrue(words(activity) instanceof WordListFragment);
        // The ad stand-in's load fails: the shared banner sits in the container, which ends hidden.
        LinearLayout container = activity.findViewById(R.id.bannerContainer);
        assertSame(ConfigHolder.getInstance().bannerView, container.getChildAt(0));
        assertEquals(View.GONE, container.getVisibility());

        // The home (up) item finishes the activity with the slide-out transition.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
        assertEquals(R.anim.slide_left_out, shadowOf(activity).getPendingTransitionExitAnimationResourceId());

        // Settings (index 6) gets no banner.
        DetailActivity settings = open(6, 0, 0);
        assertEquals(0, ((LinearLayout) settings.findViewById(R.id.bannerContainer)).getChildCount());
    }

    @Test
    public void wordListShowsRowsAtTheSettingsAndHighlightsTheGivenWord() throws Exception {
        // Turning on the Korean preference shows the romanization line, and text_size 20 means 20
        // sp, compared as pixels below.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(app.getString(R.string.pref_key_language_korean), true).putInt("text_size", 20).commit();
        DetailActivity activity = open(1, 1, 3);
        ListView list = list(activity);
        assertEquals(8, list.getAdapter().getCount());
        assertEquals(View.GONE, activity.findViewById(R.id.progressBarWord).getVisibility());
        View row = list.getChildAt(0);
        TextView korean = row.findViewById(R.id.txt_title);
        assertEquals("안녕하세요, 여러분", korean.getText().toString());
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, app.getResources().getDisplayMetrics()), korean.getTextSize(), 0.01f);
        TextView roman = row.findViewById(R.id.txt_roman);
        assertEquals(View.VISIBLE, roman.getVisibility());
        assertEquals("annyeonghaseyo, yeoreobun", roman.getText().toString());
        assertEquals("Hello, everyone", ((TextView) row.findViewById(R.id.txt_native)).getText().toString());
        // The read mark stays invisible for a row not read yet.
        assertEquals(View.INVISIBLE, row.findViewById(R.id.img_read).getVisibility());
        // wordId 3 is the third row: selected and tinted.
        assertEquals(2, ((PhraseAdapter) list.getAdapter()).selectedPosition);
        assertEquals(app.getColor(R.color.row_selected), ((ColorDrawable) list.getChildAt(2).getBackground()).getColor());

        // A category without phrases shows no_data.
        DetailActivity empty = open(1, 99, 0);
        TextView emptyView = empty.findViewById(R.id.empty_view);
        assertEquals(View.VISIBLE, emptyView.getVisibility());
        assertEquals(app.getString(R.string.no_data), emptyView.getText().toString());
    }

    @Test
    public void rowTapPlaysItsSoundMarksItReadAndLeavingAddsTheNewlyReadCountToTheCategory() throws Exception {
        DetailActivity activity = open(1, 1, 0);
        ListView list = list(activity);
        WordListFragment fragment = words(activity);
        // Arguments are view, position and id. Position 1 is the second row, whose sound is
        // auc1_02.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals(raw("auc1_02"), playing(fragment));
        assertTrue(fragment.mediaPlayer.isPlaying());
        // Laying out again rebinds the rows so the new read mark shows.
        list(activity);
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.img_read).getVisibility());
        assertEquals(1, stored(1).get(1).isRead);
        // A second unread row counts, a row read already does not.
        list.performItemClick(list.getChildAt(2), 2, 3);
        list.performItemClick(list.getChildAt(1), 1, 2);

        // Pausing adds the rows newly read in this visit (positions 1 and 2) to the category: 2.
        // It also sets update_main.
        controller.pause();
        assertEquals(2, percent(1));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("com.landelor.learngerman:update_main", false));
        // Resuming and pausing again adds nothing for rows already counted, so the total stays at
        // 2.
        controller.resume();
        controller.pause();
        assertEquals(2, percent(1));
    }

    @Test
    public void starTogglesTheStoredFavouriteAndCopyPutsTheTextOnTheClipboard() throws Exception {
        DetailActivity activity = open(1, 1, 0);
        ImageView star = list(activity).getChildAt(0).findViewById(R.id.img_favorite);
        star.performClick();
        assertEquals(1, stored(1).get(0).favorite);
        // Read back: a new word list shows the star on.
        DetailActivity again = open(1, 1, 0);
        ImageView shown = list(again).getChildAt(0).findViewById(R.id.img_favorite);
        assertEquals(resId(star), resId(shown));
        shown.performClick();
        assertEquals(0, stored(1).get(0).favorite);

        // Copy puts the row's Korean text on the system clipboard and confirms with a toast.
        list(again).getChildAt(0).findViewById(R.id.img_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("안녕하세요, 여러분", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(app.getString(R.string.copied_to_clipboard), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void playAllWalksTheRowsAndWrapsToTheFirst() throws Exception {
        DetailActivity activity = open(1, 1, 0);
        WordListFragment fragment = words(activity);
        ImageView playAll = activity.findViewById(R.id.btnpause);
        playAll.performClick();
        // Play all switches its icon to pause and starts at the first row.
        assertEquals(R.drawable.bt_pause, resId(playAll));
        assertEquals(raw("auc1_01"), playing(fragment));
        for (int row = 1; row < 8; row++) {
            // Each source lasts 1000 ms, so each second of idling finishes one row and selects the
            // next, up to row 7, the last of eight.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
            assertEquals(row, fragment.adapter.selectedPosition);
        }
        // One more second after the last row wraps back to row 0 and its sound.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(0, fragment.currentIndex);
        assertEquals(raw("auc1_01"), playing(fragment));
        // A second click stops playback, releases the player (mediaPlayer is null) and restores
        // the play icon.
        playAll.performClick();
        assertNull(fragment.mediaPlayer);
        assertEquals(R.drawable.play_all, resId(playAll));
    }

    /** The host's player keeps no playback parameters (a native call); this one does, as a device's does. */
    @Implements(MediaPlayer.class)
    public static class ShadowPlayerWithParams extends ShadowMediaPlayer {
        /**
         * Starts from default parameters. The getter returns whatever setPlaybackParams stored
         * last, so the speed set for slow playback can be read back.
         */
        private PlaybackParams params = new PlaybackParams();

        @Implementation
        protected PlaybackParams getPlaybackParams() {
            return params;
        }

        @Implementation
        protected void setPlaybackParams(PlaybackParams params) {
            this.params = params;
        }
    }

    @Test
    @Config(shadows = ShadowPlayerWithParams.class)
    public void slowAndRestartReplayTheRowAndRestartFallsBackToTheRawSound() throws Exception {
        DetailActivity activity = open(1, 1, 0);
        WordListFragment fragment = words(activity);
        activity.findViewById(R.id.slow).performClick();
        assertEquals(raw("auc1_01"), playing(fragment));
        // Slow replays the current row at 0.7 times normal speed.
        assertEquals(0.7f, fragment.mediaPlayer.getPlaybackParams().getSpeed(), 0.001f);

        // No own recording: the toast, then the raw sound.
        String recording = activity.getFilesDir().getPath() + "/c1_01.3gp";
        // Setting this path as a data source throws an IOException, so restart shows the not-found
        // toast and falls back to the raw sound.
        ShadowMediaPlayer.addException(DataSource.toDataSource(recording), new IOException("absent"));
        ImageView restart = activity.findViewById(R.id.restart);
        restart.performClick();
        assertEquals(app.getString(R.string.media_file_not_found), ShadowToast.getTextOfLatestToast());
        assertEquals(raw("auc1_01"), playing(fragment));
        assertEquals(R.drawable.bt_pause, resId(restart));

        // With an own recording, restart plays it.
        ShadowMediaPlayer.resetStaticState();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Once the file exists, restart plays the recording instead of the raw sound.
        new File(recording).createNewFile();
        restart.performClick();
        assertEquals(DataSource.toDataSource(recording), playing(fragment));
    }

    @Test
    public void infoOpensThePhraseScreenOnTheBackStackAndTheMenuOpensRatingAndQuiz() throws Exception {
        DetailActivity activity = open(1, 1, 0);
        activity.findViewById(R.id.info).performClick();
        AppStart.settle(app);
        Fragment top = activity.getSupportFragmentManager().findFragmentById(R.id.main_content);
        assertTrue(top instanceof LessonAudioFragment);
        // The phrase screen is added on the back stack, so back returns to the word list.
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
        activity.onBackPressed();
        AppStart.settle(app);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_content) instanceof WordListFragment);

        shadowOf(activity).clickMenuItem(R.id.action_rating);
        AppStart.settle(app);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_content) instanceof SkillRatingFragment);
        // Back pops the rating screen before the quiz is opened from the menu.
        activity.onBackPressed();
        AppStart.settle(app);
        shadowOf(activity).clickMenuItem(R.id.action_test);
        AppStart.settle(app);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_content) instanceof SentenceQuizFragment);
    }
}
