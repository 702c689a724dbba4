// Stand-in for the library object that app.defaults.Defaults holds as its shared instance.
package app.items;

public class Item {
}
