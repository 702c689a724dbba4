/*
 * Receives the text of a tapped choice tile and the tile's position.
 */
package app.ui;

public interface ChoiceListener {

    public abstract void onChoiceSelected(String chosenText, int position);
}
