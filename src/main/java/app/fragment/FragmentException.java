/*
 * Abstract unchecked exception base that keeps the fragment it concerns, as a public final field,
 * next to its message.
 */
package app.fragment;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

public abstract class FragmentException extends RuntimeException {
    @NonNull
    public final Fragment fragment;

    public FragmentException(@NonNull Fragment fragment, @NonNull String message)
    {
        super(message);

        this.fragment = fragment;
    }
}
