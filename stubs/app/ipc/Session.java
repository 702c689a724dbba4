// Stand-in for Play services' DynamiteModule.VersionPolicy.SelectionResult (what a module load picks).
package app.ipc;

public class Session {
}
