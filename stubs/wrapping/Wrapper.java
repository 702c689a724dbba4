// The Play services ObjectWrapper (a local binder around an object) under the name the mediation
// listener uses on many lines: the same stand-in as wrapper.RemoteObjectWrapper.
package wrapping;

import wrapper.RemoteObjectWrapper;

public class Wrapper extends RemoteObjectWrapper {
    public Wrapper(Object value) {
        super(value);
    }
}
