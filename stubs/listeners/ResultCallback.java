// Stand-in for a Play services result callback interface the compat wrapper is declared with.
package listeners;

public interface ResultCallback {
}
