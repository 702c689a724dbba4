// Stand-in for a Play services task callback interface (OnCompleteListener-like) the compat wrapper is declared with.
package callbacks;

public interface TaskCallback {
}
