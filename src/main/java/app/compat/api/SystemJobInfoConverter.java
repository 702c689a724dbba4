/*
 * Holds the component name of SystemJobService, built from the application context, for use when
 * jobs are converted, along with a prefixed logger tag.
 */
package app.compat.api;

import android.content.ComponentName;
import android.content.Context;

import androidx.work.impl.background.systemjob.SystemJobService;

import androidx.work.Logger;

public final class SystemJobInfoConverter {
    public static final String logTag = Logger.tagWithPrefix("SystemJobInfoConverter");
    public final ComponentName serviceComponent;

    public SystemJobInfoConverter(Context context) {
        this.serviceComponent = new ComponentName(context.getApplicationContext(), SystemJobService.class);
    }
}
