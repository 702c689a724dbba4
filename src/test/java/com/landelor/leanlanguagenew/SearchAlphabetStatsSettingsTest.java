/*
 * Opens DetailActivity on the screen its index extra selects: 3 search, 2 alphabet, 5 statistics,
 * 6 settings and 1 a word list. Each screen is then checked as a user would see it. open builds
 * and settles the activity, screen returns the fragment in main_content, and layout gives a view a
 * fixed 1080x1920 size so its rows exist. changeData edits the database before an activity opens,
 * and choose picks an entry of a list preference through its dialog. The settings tests check
 * summaries, stored preferences, the restart intent, the WorkManager unique work "Alarm", and how
 * colour, text size and the Korean setting change the word list rows.
 */
package com.landelor.leanlanguagenew;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceManager;
import androidx.preference.SeekBarPreference;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.lesson.HangulGridFragment;
import app.lesson.KoreanAlphabetFragment;
import app.lesson.SettingsFragment;
import app.lesson.WordSearchFragment;
import app.stats.StatsRepository;
import data.CacheDatabaseHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test builds a fresh activity through open, after setUp has given every media source a 1000
 * ms duration.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchAlphabetStatsSettingsTest {

    private Application app;

    @Before
    public void setUp() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Every screen is opened with cateId 1 and wordId -1; only the index and title change.
     */
    private DetailActivity open(int index, String title) throws Exception {
        Intent intent = new Intent(app, DetailActivity.class).putExtra("index", index).putExtra("cateId", 1)
                .putExtra("wordId", -1).putExtra("title", title);
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        AppStart.settle(app);
        return activity;
    }

    private static Fragment screen(DetailActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_content);
    }

    /**
     * EXACTLY specs force the full size, so a list or grid lays out its visible rows as children.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    @Test
    public void searchListsEveryPhraseFiltersAsTypedHighlightsAndPlaysTheTappedRow() throws Exception {
        DetailActivity activity = open(3, "Search");
        WordSearchFragment search = (WordSearchFragment) screen(activity);
        ListView list = activity.findViewById(R.id.listview);
        // Without a query, the search lists all 22 phrases.
        assertEquals(22, list.getAdapter().getCount());

        // false sets the text without submitting it, so this checks filtering as the user types.
        search.searchView.setQuery("please", false);
        assertEquals(7, list.getAdapter().getCount());
        layout(list);
        View row = list.getChildAt(0);
        TextView nativeText = row.findViewById(R.id.txt_native);
        Spanned shown = (Spanned) nativeText.getText();
        // The first TextAppearanceSpan in the row marks the matched word in the native text.
        TextAppearanceSpan span = shown.getSpans(0, shown.length(), TextAppearanceSpan.class)[0];
        assertEquals("please", shown.subSequence(shown.getSpanStart(span), shown.getSpanEnd(span)).toString());
        assertEquals(0xFFFF0000, span.getTextColor().getDefaultColor());
        assertEquals(Typeface.BOLD, span.getTextStyle());

        list.performItemClick(row, 0, 0);
        assertTrue(search.mediaPlayer.isPlaying());
    }

    @Test
    public void searchMatchesNativeKoreanAndRomanizedTextAndAnEmptyLoadShowsItsMessage() throws Exception {
        DetailActivity activity = open(3, "Search");
        WordSearchFragment search = (WordSearchFragment) screen(activity);
        ListView list = activity.findViewById(R.id.listview);
        // Each case pairs a query with its expected count. Matching ignores case, covers native,
        // Korean and romanized text, and an empty query brings back all 22.
        String[][] cases = {{"THANK YOU", "1"}, {"\uac10\uc0ac", "1"}, {"gamsa", "1"}, {"han j", "2"}, {"xyz", "0"}, {"", "22"}};
        for (String[] c : cases) {
            search.searchView.setQuery(c[0], false);
            // The query is the assertion message, which names the case that failed.
            assertEquals(c[0], Integer.parseInt(c[1]), list.getAdapter().getCount());
        }

        // An empty load, passed directly, switches the list to the empty view with its message.
        search.onItemsLoaded(new ArrayList(), null);
        TextView empty = activity.findViewById(R.id.empty_view);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(app.getString(R.string.no_listening_words_found), empty.getText().toString());
    }

    @Test
    public void alphabetShowsConsonantAndVowelTabsAndATapHighlightsAndPlaysTheLetter() throws Exception {
        DetailActivity activity = open(2, "Alphabet");
        KoreanAlphabetFragment alphabet = (KoreanAlphabetFragment) screen(activity);
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Consonants", tabs.getTabAt(0).getText().toString());
        assertEquals("Vowels", tabs.getTabAt(1).getText().toString());

        // The consonant and vowel grids are the child fragments tagged f0 and f1.
        HangulGridFragment consonants = (HangulGridFragment) alphabet.getChildFragmentManager().findFragmentByTag("f0");
        RecyclerView grid = consonants.requireView().findViewById(R.id.listview);
        layout(grid);
        assertEquals(19, grid.getAdapter().getItemCount());
        // The second cell of the consonant grid is tapped.
        View letter = grid.getChildAt(1);
        assertEquals("\u3132", ((TextView) letter.findViewById(R.id.txt_letter)).getText().toString());
        letter.performClick();
        // A tapped cell takes the selected colour as a plain ColorDrawable background, and its
        // sound plays.
        assertEquals(app.getColor(R.color.hangul_selected), ((ColorDrawable) letter.getBackground()).getColor());
        assertTrue(alphabet.mediaPlayer.isPlaying());

        tabs.getTabAt(1).select();
        // The vowel grid is read only after the second tab is selected and the work has settled.
        AppStart.settle(app);
        HangulGridFragment vowels = (HangulGridFragment) alphabet.getChildFragmentManager().findFragmentByTag("f1");
        assertEquals(21, ((RecyclerView) vowels.requireView().findViewById(R.id.listview)).getAdapter().getItemCount());
    }

    /** Runs SQL on the app's database, which is built first. */
    private void changeData(String... statements) {
        // createDatabase runs first, so the file at helper.path plus DB_NAME exists before it is
        // opened. Flag 0 is SQLiteDatabase.OPEN_READWRITE.
        CacheDatabaseHelper helper = new CacheDatabaseHelper(app);
        helper.createDatabase();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(helper.path + CacheDatabaseHelper.DB_NAME, null, 0);
        for (String sql : statements) {
            db.execSQL(sql);
        }
        db.close();
    }

    @Test
    public void statisticsShowTheSkillTotalAndListCompletedGoalsFirst() throws Exception {
        // Total 27 = category 1's 3 + 20 plus category 2's 3 + 1. Listening reaches 6 and reading
        // 20, so both listening and reading goals are done. The mistake-free goal is also done,
        // and speaking stays at 0/5. Completed goals come first.
        changeData("UPDATE statistic SET listening = 3, reading = 20 WHERE cateId = 1",
                "UPDATE statistic SET listening = 3, writing = 1, mistake = 4 WHERE cateId = 2");

        DetailActivity activity = open(5, "Statistics");
        assertEquals("27", ((TextView) activity.findViewById(R.id.total_score)).getText().toString());
        RecyclerView goals = activity.findViewById(R.id.list);
        layout(goals);
        String[] titles = {"Earn 5 listening stars", "Earn 5 reading stars", "Earn 20 reading stars",
                "Finish 3 practices without a mistake", "Earn 5 speaking stars"};
        for (int i = 0; i < titles.length; i++) {
            View row = goals.getChildAt(i);
            assertEquals(titles[i], ((TextView) row.findViewById(R.id.txt_title)).getText().toString());
            boolean done = i < 4;
            assertEquals(done ? View.VISIBLE : View.GONE, row.findViewById(R.id.img_check).getVisibility());
            assertEquals(done ? View.GONE : View.VISIBLE, row.findViewById(R.id.progress_goal).getVisibility());
        }
        assertEquals("0/5", ((TextView) goals.getChildAt(4).findViewById(R.id.txt_amount)).getText().toString());
    }

    @Test
    public void statisticsWithNoSkillRecordStillListTheGoals() throws Exception {
        // With no statistic table, the total shows 0, all goals are still listed, and the progress
        // bar is hidden.
        changeData("DROP TABLE statistic");

        DetailActivity activity = open(5, "Statistics");
        assertEquals("0", ((TextView) activity.findViewById(R.id.total_score)).getText().toString());
        RecyclerView goals = activity.findViewById(R.id.list);
        assertEquals(StatsRepository.loadGoals(activity).size(), goals.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.progress_bar).getVisibility());
    }

    /** Picks entry {@code index} in a list preference's dialog, as the user does. */
    private static void choose(SettingsFragment settings, String key, int index) {
        ((ListPreference) settings.findPreference(key)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The item is clicked by position on the dialog's list with no row view, and the main
        // looper runs the resulting change.
        dialog.getListView().performItemClick(null, index, index);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void settingsShowSummariesAndANewNativeLanguageRestartsTheAppInIt() throws Exception {
        DetailActivity activity = open(6, "Settings");
        SettingsFragment settings = (SettingsFragment) screen(activity);
        String[][] summaries = {{"language_native", "English"}, {"notification_time", "Every hour"},
                {"native_color", "Grey"}, {"goal_target", "3 practices a day"}, {"text_size", "14"}, {"roma_color", "Blue"}};
        for (String[] s : summaries) {
            // The key is the assertion message, which names the preference whose summary is wrong.
            assertEquals(s[0], s[1], settings.findPreference(s[0]).getSummary().toString());
        }

        choose(settings, "language_native", 1);
        assertEquals("German", settings.findPreference("language_native").getSummary().toString());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        assertEquals("german", prefs.getString("language_native", null));
        assertEquals("de", prefs.getString("language_native_code", null));
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        // The restart opens the splash activity in a new task that clears the old one.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());

        // The default locale is restored afterwards because building the splash activity may
        // change this JVM-wide default for later tests.
        Locale before = Locale.getDefault();
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, restart).setup().get();
            assertEquals("de", splash.getResources().getConfiguration().locale.getLanguage());
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void reminderTimeOffCancelsTheAlarmAndAnotherTimeSchedulesItAnew() throws Exception {
        SettingsFragment settings = (SettingsFragment) screen(open(6, "Settings"));
        WorkManager workManager = WorkManager.getInstance(app);

        // Entry 0, "Off", leaves the single unique work "Alarm" cancelled.
        choose(settings, "notification_time", 0);
        assertEquals("Off", settings.findPreference("notification_time").getSummary().toString());
        List<WorkInfo> infos = workManager.getWorkInfosForUniqueWork("Alarm").get();
        assertEquals(1, infos.size());
        assertEquals(WorkInfo.State.CANCELLED, infos.get(0).getState());

        // Entry 2 schedules the unique work again, so the one entry is enqueued, not cancelled.
        choose(settings, "notification_time", 2);
        assertEquals("Every 3 hours", settings.findPreference("notification_time").getSummary().toString());
        infos = workManager.getWorkInfosForUniqueWork("Alarm").get();
        assertEquals(1, infos.size());
        assertEquals(WorkInfo.State.ENQUEUED, infos.get(0).getState());
    }

    @Test
    public void colourTextSizeAndRomanizationSettingsChangeTheWordList() throws Exception {
        SettingsFragment settings = (SettingsFragment) screen(open(6, "Settings"));
        choose(settings, "native_color", 3);
        choose(settings, "roma_color", 2);
        SeekBarPreference textSize = settings.findPreference("text_size");
        // setValue runs only if the listener accepts 20, as with a user's drag.
        if (textSize.callChangeListener(20)) {
            textSize.setValue(20);
        }
        assertEquals("20", textSize.getSummary().toString());
        // Taps the Korean language preference, after which the romanization line is visible in the
        // word list.
        settings.findPreference(app.getString(R.string.pref_key_language_korean)).performClick();

        DetailActivity list = open(1, "Greetings");
        ListView rows = list.findViewById(R.id.listview);
        layout(rows);
        View row = rows.getChildAt(0);
        assertEquals(0xFFD32F2F, ((TextView) row.findViewById(R.id.txt_native)).getCurrentTextColor());
        TextView roman = row.findViewById(R.id.txt_roman);
        assertEquals(View.VISIBLE, roman.getVisibility());
        assertEquals(0xFF388E3C, roman.getCurrentTextColor());
        // 20 sp is converted with the list activity's display metrics, so the expected text size
        // is in pixels.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, list.getResources().getDisplayMetrics());
        assertEquals(px, ((TextView) row.findViewById(R.id.txt_title)).getTextSize(), 0.01f);
    }
}
