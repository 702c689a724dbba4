// Stand-in for the Play services IObjectWrapper as the crash reporter sees it.
package wrappers;

public class WrappedObject {
    public final Object value;

    public WrappedObject(Object value) {
        this.value = value;
    }
}
