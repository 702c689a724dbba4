package com.landelor.leanlanguagenew.dto;

/**
 * One phrase of table language. The language fields are declared here (not in BaseData),
 * because they are looked up with getDeclaredField by column name.
 */
public class DetailDTO extends BaseData {
    /**
     * Renaming a field breaks its lookup by column name.
     */
    public int id;
    public int cateId;
    public int favorite;
    public int isRead;
    public int folder;
    public String audio;
    public String pinyin;
    public String english;
    public String german;
    public String korean;
}
