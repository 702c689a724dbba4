// Stand-in for the datatransport dagger Provider.
package provision;

public interface Source {
}
