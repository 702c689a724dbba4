// Stand-in for an AndroidX core Consumer of a handle.
package support;

import providers.Handle;

public interface ValueConsumer {
    void accept(Handle handle);
}
