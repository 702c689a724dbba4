package app.stats;

import androidx.fragment.app.FragmentActivity;

import com.landelor.leanlanguagenew.R;
import com.landelor.leanlanguagenew.dto.StaDataDTO;

import core.SettingsStore;

import java.util.ArrayList;

/**
 * The goals of the statistics screen, built anew on each call (the caller fills in curAmount):
 * stars to earn in each skill (type 1 listening, 2 speaking, 3 reading, 4 writing), practices
 * finished without a mistake (type 5) and days on which the daily goal of goal_target practices
 * was reached (type 6, counted from the completed-goal days).
 */
public class StatsRepository {

    public static ArrayList loadGoals(FragmentActivity activity) {
        ArrayList goals = new ArrayList();
        int[] skillTitles = {R.string.goal_listening, R.string.goal_speaking, R.string.goal_reading, R.string.goal_writing};
        // List order is all four skills at 5 stars, then all four at 20. type is i + 1, so
        // skillTitles must keep the order listening, speaking, reading, writing.
        for (int amount : new int[]{5, 20}) {
            for (int i = 0; i < skillTitles.length; i++) {
                goals.add(newGoal(i + 1, amount, activity.getString(skillTitles[i], amount)));
            }
        }
        for (int amount : new int[]{3, 10}) {
            goals.add(newGoal(5, amount, activity.getString(R.string.goal_no_mistake, amount)));
        }
        String target = SettingsStore.getInstance(activity).getString("goal_target");
        // An unset target shows the default text. It only fills the titles and is never parsed.
        if (target == null) {
            target = activity.getString(R.string.goal_target_default);
        }
        for (int days : new int[]{1, 7, 30}) {
            goals.add(newGoal(6, days, activity.getString(R.string.goal_days, target, days)));
        }
        // Always 13 goals: 8 skill goals, 2 no-mistake goals and 3 day goals.
        return goals;
    }

    private static StaDataDTO newGoal(int type, int amount, String title) {
        StaDataDTO goal = new StaDataDTO();
        goal.type = type;
        goal.amount = amount;
        goal.title = title;
        return goal;
    }
}
