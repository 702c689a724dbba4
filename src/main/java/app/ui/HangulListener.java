/*
 * Receives the Hangul entry whose row was tapped.
 */
package app.ui;

import com.landelor.leanlanguagenew.dto.HangulDTO;

public interface HangulListener {

    public abstract void onHangulSelected(HangulDTO hangul);
}
