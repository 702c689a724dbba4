/*
 * Static wrappers that forward to JobInfo.Builder's content-trigger setters, create a
 * TriggerContentUri, fetch the ICU UTC time zone and wrap a collection in a spliterator. Each
 * makes one call and keeps no state.
 */
package app.compat.api;

import android.app.job.JobInfo;
import android.icu.util.TimeZone;
import android.net.Uri;

import java.util.Collection;
import java.util.Spliterator;
import java.util.Spliterators;

public abstract class JobTriggerHelper {
    public static void setTriggerContentUpdateDelay(JobInfo.Builder builder, long delay) {
        builder.setTriggerContentUpdateDelay(delay);
    }

    public static void setTriggerContentMaxDelay(JobInfo.Builder builder, long delay) {
        builder.setTriggerContentMaxDelay(delay);
    }

    public static void addTriggerContentUri(JobInfo.Builder builder, JobInfo.TriggerContentUri triggerContentUri) {
        builder.addTriggerContentUri(triggerContentUri);
    }

    public static JobInfo.TriggerContentUri createTriggerContentUri(Uri uri, int flags) {
        return new JobInfo.TriggerContentUri(uri, flags);
    }

    public static TimeZone getUtcTimeZone() {
        return TimeZone.getTimeZone("UTC");
    }

    public static Spliterator spliteratorOf(Collection collection) {
        // The characteristics value 1296 is passed unchanged, and the collection's size serves as
        // the spliterator's size estimate.
        return Spliterators.spliterator(collection, 1296);
    }

    public static void doNothing() {
    }
}
