// Stand-in for datatransport's BackendRegistry; no backend is registered here.
package backends;

public class BackendRegistry {
    public TransportBackend get(String name) {
        return null;
    }
}
