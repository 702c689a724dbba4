// Stand-in for a Play services task completion forwarder (TaskCompletionSource-like).
package helpers;

import results.Result;

public class ResultForwarder {
    public Result result;

    public void forward(Result result) {
        this.result = result;
    }
}
