/*
 * Tests MainActivity: the category grid and the intents its cards send, the drawer items and which
 * of them show for each purchase state, and Back with the drawer and the exit dialog. startMain
 * builds the activity, settles its background loads and lays out the RecyclerView so the cards
 * exist as children; tapCard then clicks one card and reads the intent Robolectric recorded.
 * Started activities are only recorded, except where a test builds DetailActivity from a recorded
 * intent itself. Premium and eau are written through SettingsStore before startMain, so the screen
 * built next reads them.
 */
package com.landelor.leanlanguagenew;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.Menu;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.lesson.UpgradeDialogFragment;
import app.ui.CategoryViewHolder;
import core.SettingsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's category grid, its drawer, and Back with the exit dialog. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * controller and grid are set by startMain; every helper below needs it to have run first.
     */
    private ActivityController<MainActivity> controller;
    private RecyclerView grid;

    private MainActivity startMain() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        AppStart.settle(app);
        grid = controller.get().findViewById(R.id.recyclerView);
        // measure(0, 0) passes UNSPECIFIED specs; layout then gives the grid 1080 by 1920, so its
        // cards are created as children.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        return controller.get();
    }

    private Intent tapCard(int position) {
        // Returns null when the click starts no activity, as with a locked category opened
        // offline.
        grid.getChildAt(position).performClick();
        return shadowOf(app).getNextStartedActivity();
    }

    /** Robolectric draws no frames, so the drawer's closing slide is stepped by hand, frame by frame. */
    private static void slide(DrawerLayout drawer) {
        // Sixty frames of 16 ms, about 960 ms of clock, with computeScroll called after each one,
        // so the drawer's scroller moves on to fully closed.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    private String cardText(int position, int id) {
        return ((TextView) grid.getChildAt(position).findViewById(id)).getText().toString();
    }

    @Test
    public void gridShowsTheCategoriesAndOpensTheirWordListsAndTheSearch() throws Exception {
        MainActivity main = startMain();
        assertEquals(main.getString(R.string.app_name),
                ((TextView) main.findViewById(R.id.toolbar_title)).getText().toString());
        // Three columns, and three categories in the bundled data.
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals("Food and Drink", cardText(1, R.id.txt_title));
        assertEquals("0%", cardText(1, R.id.txt_percent));
        // Each icon sits on a circle of its own colour.
        assertEquals(0xff0eb5e2, ((GradientDrawable) grid.getChildAt(0).findViewById(R.id.img_icon).getBackground())
                .getColor().getDefaultColor());
        assertEquals(0xfffe326d, ((GradientDrawable) grid.getChildAt(1).findViewById(R.id.img_icon).getBackground())
                .getColor().getDefaultColor());

        // Card 1 is the second category: it sends index 1 for a word list, cateId 2, its title,
        // and wordId -1 rather than a word to pick out.
        Intent list = tapCard(1);
        assertEquals(DetailActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(1, list.getIntExtra("index", 0));
        assertEquals("Food and Drink", list.getStringExtra("title"));
        assertEquals(2, list.getIntExtra("cateId", 0));
        assertEquals(-1, list.getIntExtra("wordId", 0));

        // The search item opens DetailActivity with index 3.
        shadowOf(main).clickMenuItem(R.id.search_option_1);
        Intent search = shadowOf(app).getNextStartedActivity();
        assertEquals(3, search.getIntExtra("index", 0));
    }

    @Test
    public void readingAWordRefreshesThatCardsProgressOnReturn() throws Exception {
        // One second of media per source lets the row tap below play its phrase, which counts it
        // as read.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        startMain();
        Intent list = tapCard(0);
        // Main is paused and stopped as when the list covers it, so the restart below runs the
        // path that reloads the progress.
        controller.pause().stop();

        ActivityController<DetailActivity> detail = Robolectric.buildActivity(DetailActivity.class, list).setup();
        AppStart.settle(app);
        ListView rows = detail.get().findViewById(R.id.listview);
        // getView builds a row without laying out the list; clicking item 0 plays the first
        // phrase.
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        detail.pause().stop().destroy();

        // restart, start and resume replay the return to main, and settle lets the reload post the
        // new percentages.
        controller.restart().start().resume();
        AppStart.settle(app);
        // One of the eight phrases read: 1 * 100 / 8, truncated.
        assertEquals("12%", cardText(0, R.id.txt_percent));
        assertEquals("0%", cardText(1, R.id.txt_percent));
    }

    @Test
    public void aLockedCategoryOpensOfflineOnlyForPremium() throws Exception {
        startMain();
        ((CategoryViewHolder) grid.getChildViewHolder(grid.getChildAt(2))).category.cateId = 40;
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);

        assertNull(tapCard(2));
        assertEquals(app.getString(R.string.need_network_category), ShadowToast.getTextOfLatestToast());

        // Premium removes that need, and the same card now opens with cateId 40.
        SettingsStore.getInstance(app).putBoolean("com.landelor.learngerman:premium", true);
        assertEquals(40, tapCard(2).getIntExtra("cateId", 0));
    }

    @Test
    public void drawerItemsOpenTheirScreensAndCloseTheDrawer() throws Exception {
        MainActivity main = startMain();
        DrawerLayout drawer = main.findViewById(R.id.drawerLayout);
        Menu menu = main.navigationView.getMenu();
        // Each pair is a drawer item and the DetailActivity index it must send; the title sent
        // must equal the item's menu title.
        int[][] items = {{R.id.pronunciation_item, 2}, {R.id.favorites_item, 4}, {R.id.statistics_item, 5},
                {R.id.settings_item, 6}};
        for (int[] item : items) {
            // The drawer opens without animation every round, and slide plays its closing, so each
            // round starts closed.
            drawer.openDrawer(GravityCompat.START, false);
            menu.performIdentifierAction(item[0], 0);
            Intent screen = shadowOf(app).getNextStartedActivity();
            assertEquals(DetailActivity.class.getName(), screen.getComponent().getClassName());
            assertEquals(item[1], screen.getIntExtra("index", 0));
            assertEquals(menu.findItem(item[0]).getTitle().toString(), screen.getStringExtra("title"));
            slide(drawer);
            assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        }

        menu.performIdentifierAction(R.id.upgrade_item, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("dialog") instanceof UpgradeDialogFragment);
        // main.dialog is the fragment the activity keeps, and it is the one added under the tag.
        assertTrue(main.dialog.isAdded());

        // Restore sets billing up again to query the purchases; there is no billing service, so it ends unavailable.
        main.billingManager.connectionState = -1;
        menu.performIdentifierAction(R.id.restore_item, 0);
        assertEquals(3, main.billingManager.connectionState);
    }

    @Test
    public void drawerOffersUpgradeAndRestoreByPurchaseState() throws Exception {
        // Default state: upgrade is offered and restore is hidden.
        Menu menu = startMain().navigationView.getMenu();
        assertTrue(menu.findItem(R.id.upgrade_item).isVisible());
        assertFalse(menu.findItem(R.id.restore_item).isVisible());
        assertTrue(menu.findItem(R.id.pronunciation_item).isVisible());

        // eau 1 adds restore, and premium then hides both upgrade and restore.
        SettingsStore.getInstance(app).putInt("com.landelor.learngerman:eau", 1);
        menu = startMain().navigationView.getMenu();
        assertTrue(menu.findItem(R.id.restore_item).isVisible());

        SettingsStore.getInstance(app).putBoolean("com.landelor.learngerman:premium", true);
        menu = startMain().navigationView.getMenu();
        assertFalse(menu.findItem(R.id.upgrade_item).isVisible());
        assertFalse(menu.findItem(R.id.restore_item).isVisible());
    }

    @Test
    public void backClosesTheDrawerThenAsksBeforeLeaving() throws Exception {
        MainActivity main = startMain();
        DrawerLayout drawer = main.findViewById(R.id.drawerLayout);
        drawer.openDrawer(GravityCompat.START, false);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // The first Back only closes the open drawer, so no dialog appears yet.
        main.onBackPressed();
        slide(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertNull(ShadowDialog.getLatestDialog());

        // With the drawer closed, Back shows the exit dialog, whose message joins exit_message and
        // review_app with a period and a space.
        main.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        assertEquals(main.getString(R.string.exit_message) + ". " + main.getString(R.string.review_app),
                ((TextView) exit.findViewById(android.R.id.message)).getText().toString());
        // Negative dismisses the dialog and keeps the activity; the positive button below finishes
        // it.
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(exit.isShowing());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void premiumBackLeavesAtOnce() throws Exception {
        // A premium user's Back finishes the activity at once, with no exit dialog.
        SettingsStore.getInstance(app).putBoolean("com.landelor.learngerman:premium", true);
        MainActivity main = startMain();
        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
