// Stand-in for AndroidX core's WindowInsetsCompat.
package viewsupport;

public class InsetsData {
}
