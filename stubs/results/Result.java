// Stand-in for a Play services task result.
package results;

public class Result {
}
