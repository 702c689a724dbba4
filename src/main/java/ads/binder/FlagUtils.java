/*
 * Static flag helpers: the two write-count limits read by AdsInitializer, list building from
 * string flags, running a supplier with disk access allowed, and sampled exception reporting.
 */
package ads.binder;

import android.content.Context;
import android.os.StrictMode;
import android.text.TextUtils;

import java.util.ArrayList;

public abstract class FlagUtils
{
    /**
     * Both limits default to -1, which AdsInitializer treats as off because it acts only on values
     * above zero.
     */
    public static final TypedFlag crashWithoutWriteCount = new TypedFlag("gads:crash_without_write_reset:count", 2, Long.valueOf(-1L));
    public static final TypedFlag initWithoutWriteCount = new TypedFlag("gads:init_without_write_reset:count", 2, Long.valueOf(-1L));

    /**
     * Null or empty values are skipped.
     */
    public static void addIfNotEmpty(ArrayList arrayList, TypedFlag flag)
    {
        String s = (String)flag.value();
        if (!TextUtils.isEmpty(s))
        {
            arrayList.add(s);
        }
    }

    /**
     * The caller's policy is restored in finally, even if get throws.
     */
    public static Object callPermissively(ValueSupplier supplier)
    {
        StrictMode.ThreadPolicy threadPolicy;
        threadPolicy = StrictMode.getThreadPolicy();
        try
        {
            StrictMode.setThreadPolicy((new android.os.StrictMode.ThreadPolicy.Builder(threadPolicy)).permitDiskReads().permitDiskWrites().build());
            return supplier.get();
        } finally
        {
            StrictMode.setThreadPolicy(threadPolicy);
        }
    }

    /**
     * The sample rate flag is read as a Double and passed on as a float.
     */
    public static void reportException(wrapper.RemoteObject wrapped, Throwable throwable, String s)
    {
        ErrorReporter.from((Context)wrapper.RemoteObjectWrapper.unwrap(wrapped)).report(throwable, s, ((Double)ReportingFlags.sampleRate
                .value()).floatValue());
    }
}
