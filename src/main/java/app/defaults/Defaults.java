/*
 * Holds one shared Item and a one-element array containing it.
 */
package app.defaults;

public abstract class Defaults {


    public static final app.items.Item instance = new app.items.Item();
    public static final app.items.Item[] instances = new app.items.Item[]{instance};

}
