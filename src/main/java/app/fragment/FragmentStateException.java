/*
 * Final concrete fragment exception that only forwards its fragment and message to the base class.
 */
package app.fragment;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

public final class FragmentStateException extends FragmentException {
    public FragmentStateException(
            @NonNull Fragment fragment,
            @NonNull String message) {
        super(fragment, message);
    }
}
