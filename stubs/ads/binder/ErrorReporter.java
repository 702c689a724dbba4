// Stand-in for the Google Mobile Ads error reporter; there is no crash reporting here, so a report is dropped.
package ads.binder;

import android.content.Context;

public class ErrorReporter {
    public static ErrorReporter from(Context context) {
        return new ErrorReporter();
    }

    public void report(Throwable throwable, String tag, float sampleRate) {
    }
}
