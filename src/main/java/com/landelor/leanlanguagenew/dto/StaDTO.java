package com.landelor.leanlanguagenew.dto;

/**
 * Skill scores of one row of table statistic (or their sums).
 */
public class StaDTO {
    /**
     * Fields default to 0, so an unfilled skill reads as no score.
     */
    public int listening;
    public int speaking;
    public int reading;
    public int writing;
    public int mistake;
}
