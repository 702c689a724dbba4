// Stand-in for a Play services task OnCompleteListener.
package listeners;

import results.Result;

public interface CompletionListener {
    void onComplete(Result result);
}
