package com.landelor.leanlanguagenew.dto;

/**
 * One goal of the statistics screen: its title, target amount, amount reached, kind and state.
 */
public class StaDataDTO {
    public String title;
    public int amount;
    /**
     * Stays 0 until the screen fills it after loadGoals. isComplete starts false.
     */
    public int curAmount;
    public int type;
    public boolean isComplete;
}
