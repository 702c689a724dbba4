package com.landelor.leanlanguagenew.dto;

import java.io.Serializable;

/**
 * One letter of the alphabet: the letter, its romanization and its raw audio name.
 */
public class HangulDTO implements Serializable {
    public int id;
    /**
     * Its first character decides whether splitHangul puts the letter on the consonant page or the
     * vowel page.
     */
    public String korean;
    public String english;
    public String audio;

    public HangulDTO(int id, String korean, String english, String audio) {
        this.id = id;
        this.korean = korean;
        this.english = english;
        this.audio = audio;
    }
}
