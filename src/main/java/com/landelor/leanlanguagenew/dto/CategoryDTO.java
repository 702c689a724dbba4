package com.landelor.leanlanguagenew.dto;

/**
 * One row of table cate. Every public field is a column of that table: the title in each
 * language (english, german, korean), words read (percent) and the number of words (total).
 */
public class CategoryDTO extends BaseData {
    /**
     * Field names must equal the column names, or the field keeps its default.
     */
    public int cateId;
    public int percent;
    public int total;
    public String english;
    public String german;
    public String korean;
}
