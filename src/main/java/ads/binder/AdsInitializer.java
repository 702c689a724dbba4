/*
 * Serves several roles around one Context. Its get method runs the one-time setup of the shared
 * FlagStore under the store's lock. That setup records the application context and manifest
 * metadata, and picks which package's SharedPreferences hold the flag file. It then either falls
 * back to default values or loads the stored JSON and listens for changes. The store's latch is
 * opened at the end, so threads blocked in FlagStore.getFlag can go on. The same object also
 * starts an emoji metadata load on a short-lived thread, assembles a runtime component graph, and
 * creates database open helpers that use the no-backup directory.
 */
package ads.binder;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.StrictMode;
import android.text.TextUtils;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdsInitializer implements ValueSupplier, emoji.MetadataRepoLoader, database.HelperFactory {
    /**
     * Context shared by every role; createComponent and create reject null, while get dereferences
     * it without a check.
     */
    public Context context;

    public AdsInitializer(Context context, boolean z) {
        this.context = context;
    }

    /**
     * Double-checked setup: reading the volatile initialized flag without the lock lets later
     * calls return at once, and the second check under store.lock stops two threads from both
     * running the setup. The only value returned is null, so callers use it for its effect on
     * FlagStore. If setup ends without setting initialized, because no flags context was found,
     * the next call runs it again.
     */
    @Override
    public Object get() {
        ConfigFlag baseFlag = FlagDefaults.baseFlag;
        FlagStore store = client.ClientSingletons.instance.flagStore;
        Context appContext = context;
        if (!store.initialized) {
            synchronized (store.lock) {
                if (!store.initialized) {
                    if (!store.initializing) {
                        // Marks setup as in progress, so a getFlag whose five-second wait expires
                        // goes on instead of throwing that initialization was never called.
                        store.initializing = true;
                    }
                    // Records whether the running app is the services package itself; both
                    // write-count checks below are skipped in that case.
                    store.isGmsApp = TextUtils.equals(appContext.getPackageName(), "com.google.android.gms");
                    // Prefers the application context, so the stored context does not hold on to a
                    // shorter-lived one such as an Activity.
                    if (appContext.getApplicationContext() != null) {
                        appContext = appContext.getApplicationContext();
                    }
                    store.context = appContext;
                    try {
                        AdsInitializer wrapper = util.ContextWrappers.wrap(appContext);
                        String packageName = store.context.getPackageName();
                        // Flag 128 is PackageManager.GET_META_DATA, which is needed for metaData
                        // to be filled. If the lookup throws, the exception is ignored and
                        // metaData keeps the empty Bundle set by FlagStore's initializer.
                        store.metaData = wrapper.context.getPackageManager().getApplicationInfo(packageName, 128).metaData;
                    } catch (PackageManager.NameNotFoundException | NullPointerException e) {
                    }
                    // Labeled block: break checks skips the rest of the setup, and the finally
                    // below still runs and releases waiters.
                    checks: {
                        try {
                            Context flagsContext = store.context;
                            int versionCode = services.ServicesInfo.versionCode;
                            Context gmsContext = null;
                            try {
                                // Flags 3 combine CONTEXT_INCLUDE_CODE and
                                // CONTEXT_IGNORE_SECURITY; a missing package leaves gmsContext
                                // null.
                                gmsContext = flagsContext.createPackageContext("com.google.android.gms", 3);
                            } catch (PackageManager.NameNotFoundException e) {
                            }
                            // Chooses the flags context: the services package context if it
                            // exists, otherwise the application context of the app's own context,
                            // and the app's own context only when that is null. Example: package
                            // missing and getApplicationContext non-null gives the application
                            // context.
                            if (gmsContext != null || flagsContext == null || (gmsContext = flagsContext.getApplicationContext()) != null) {
                                flagsContext = gmsContext;
                            }
                            SharedPreferences sharedPreferences;
                            if (flagsContext != null) {
                                time.TimeSource timeSource = client.ClientSingletons.instance.clock;
                                try {
                                    // getSharedPreferences can throw IllegalStateException, for
                                    // example while credential-encrypted storage is locked; that
                                    // case is logged and treated as having no preferences.
                                    sharedPreferences = flagsContext.getSharedPreferences("google_ads_flags", 0);
                                } catch (IllegalStateException e) {
                                    logging.AdLogger.warn("", e);
                                    sharedPreferences = null;
                                }
                            } else {
                                sharedPreferences = null;
                            }
                            if (sharedPreferences != null) {
                                // Publishes the flag preferences through FlagPreferences.holder
                                // before the count checks, so this happens even when a check below
                                // ends setup early.
                                SharedPrefsHolder holder = new SharedPrefsHolder(sharedPreferences);
                                FlagPreferences.holder.set(holder);
                            }
                            // Too many crashes or inits without a completed write: keep the default flag values.
                            if (!store.isGmsApp) {
                                TypedFlag crashLimit = FlagUtils.crashWithoutWriteCount;
                                // A limit of zero or less turns this check off; FlagUtils gives it
                                // a default of -1.
                                if ((Long) crashLimit.value() > 0L) {
                                    SharedPreferences admobPrefs = store.context.getSharedPreferences("admob", 0);
                                    int count;
                                    if (admobPrefs != null) {
                                        try {
                                            // A stored value that is not an int counts as zero.
                                            count = admobPrefs.getInt("crash_without_write", 0);
                                        } catch (ClassCastException e) {
                                            count = 0;
                                        }
                                    } else {
                                        count = 0;
                                    }
                                    // Example: limit 3 with a stored count of 3 sets localOnly, so
                                    // getFlag serves each flag's current value and never reads the
                                    // flag preferences.
                                    if (count >= (Long) crashLimit.value()) {
                                        store.localOnly = true;
                                        // Setting initialized here keeps later get calls from
                                        // repeating the setup.
                                        store.initialized = true;
                                        break checks;
                                    }
                                }
                            }
                            // Same rule as the crash check, using the init_without_write count and
                            // its own limit.
                            if (!store.isGmsApp) {
                                TypedFlag initLimit = FlagUtils.initWithoutWriteCount;
                                if ((Long) initLimit.value() > 0L) {
                                    SharedPreferences admobPrefs = store.context.getSharedPreferences("admob", 0);
                                    int count;
                                    if (admobPrefs != null) {
                                        try {
                                            count = admobPrefs.getInt("init_without_write", 0);
                                        } catch (ClassCastException e) {
                                            count = 0;
                                        }
                                    } else {
                                        count = 0;
                                    }
                                    if (count >= (Long) initLimit.value()) {
                                        store.localOnly = true;
                                        store.initialized = true;
                                        break checks;
                                    }
                                }
                            }
                            Context settingsContext = store.context;
                            // Decides whether flags come from the app's own preferences instead of
                            // the context chosen above. That happens when useAppContext forces it,
                            // or when checkLocalSettings is on and local_flags_enabled is true in
                            // the app_settings_json string.
                            local: {
                                if (!(Boolean) StorageFlags.useAppContext.value()) {
                                    if ((Boolean) StorageFlags.checkLocalSettings.value()) {
                                        SharedPreferences admobPrefs = settingsContext.getSharedPreferences("admob", 0);
                                        if (admobPrefs != null) {
                                            StrictMode.ThreadPolicy threadPolicy = StrictMode.getThreadPolicy();
                                            String settings;
                                            try {
                                                // Disk reads are allowed only for this read, and the
                                                // caller's policy is restored in finally, so a
                                                // thread whose policy forbids disk access raises no
                                                // StrictMode violation here.
                                                StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(threadPolicy)
                                                        .permitDiskReads().permitDiskWrites().build());
                                                settings = admobPrefs.getString("app_settings_json", "{}");
                                            } finally {
                                                StrictMode.setThreadPolicy(threadPolicy);
                                            }
                                            try {
                                                // The default {} and a missing or non-boolean key
                                                // both give false, which leaves flagsContext as
                                                // chosen above; malformed JSON does the same.
                                                if (!new JSONObject(settings).optBoolean("local_flags_enabled")) {
                                                    break local;
                                                }
                                            } catch (JSONException e) {
                                                break local;
                                            }
                                            flagsContext = store.context;
                                        }
                                    }
                                } else {
                                    flagsContext = store.context;
                                }
                            }
                            // With no context, initialized stays false while the latch still
                            // opens, so getFlag returns current values and a later get retries the
                            // setup.
                            if (flagsContext != null) {
                                time.TimeSource timeSource = client.ClientSingletons.instance.clock;
                                SharedPreferences flagPrefs;
                                try {
                                    flagPrefs = flagsContext.getSharedPreferences("google_ads_flags", 0);
                                } catch (IllegalStateException e) {
                                    logging.AdLogger.warn("", e);
                                    flagPrefs = null;
                                }
                                store.sharedPrefs = flagPrefs;
                                // Unless disabled, the store listens so that a rewrite of
                                // flag_configuration reloads the JSON.
                                if (!(Boolean) StorageFlags.disableChangeListener.value()) {
                                    SharedPreferences prefs = store.sharedPrefs;
                                    if (prefs != null) {
                                        prefs.registerOnSharedPreferenceChangeListener(store);
                                    }
                                }
                                // loadFlagJson returns at once on null preferences, yet
                                // initialized is still set; getFlag then serves current values
                                // because sharedPrefs is null.
                                store.loadFlagJson(store.sharedPrefs);
                                store.initialized = true;
                            }
                        } finally {
                            // Runs on every exit, including early breaks and exceptions, so
                            // threads waiting in getFlag are released rather than left to time
                            // out.
                            store.initializing = false;
                            store.initLatch.open();
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Runs the loader on a pool with no core threads and at most one thread, which ends after 15
     * idle seconds. Tasks queue in an unbounded LinkedBlockingDeque. The executor is handed to the
     * runnable together with this initializer and the callback.
     */
    @Override
    public void load(emoji.MetadataRepoLoaderCallback callback) {
        String str = "EmojiCompatInitializer";
        emoji.LoaderThreadFactory threadFactory = new emoji.LoaderThreadFactory(str);
        ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 15, TimeUnit.SECONDS, new LinkedBlockingDeque(), threadFactory);
        executor.allowCoreThreadTimeOut(true);
        executor.execute(new helpers.LoaderRunnable(this, callback, executor, 1));
    }

    /**
     * Wires the runtime graph in dependency order: the context holder first, then the backend and
     * schema factories built on it, then the store, planner, scheduler and parts that consume
     * those sources. Throws IllegalStateException when context is null.
     */
    public runtime.RuntimeComponent createComponent() {
        Context appContext = context;
        if (appContext == null) {
            throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
        }
        runtime.RuntimeComponent component = new runtime.RuntimeComponent();
        // Sources wrapped in scoping.Cached.of are handed to several consumers below, so one
        // source object serves many of them.
        component.executorProvider = scoping.Cached.of(runtime.ExecutorModule.instance);
        providers.ContextHolder contextHolder = new providers.ContextHolder(appContext);
        component.contextHolder = contextHolder;
        backends.ContextFactory creationFactory = new backends.ContextFactory(contextHolder, 0);
        component.backendProvider = scoping.Cached.of(new common.Composite(contextHolder, 19, creationFactory));
        providers.ContextHolder holder = component.contextHolder;
        component.schemaFactory = new backends.ContextFactory(holder, 1);
        provision.Source packageNameSource = scoping.Cached.of(new scheduling.ModuleFactory(holder));
        backends.ContextFactory schemaFactory = component.schemaFactory;
        // storeSource is the single source later passed as store, synchronization and metrics
        // provider, and given twice to both the scheduler and the work starter.
        provision.Source storeSource = scoping.Cached.of(new runtime.ComponentFactory(schemaFactory, packageNameSource));
        component.storeProvider = storeSource;
        scheduling.ModuleFactory moduleFactory = new scheduling.ModuleFactory();
        providers.ContextHolder holder2 = component.contextHolder;
        client.WorkPlanner planner = new client.WorkPlanner(holder2, storeSource, moduleFactory);
        provision.Source executorSource = component.executorProvider;
        provision.Source backendSource = component.backendProvider;
        // The scheduler takes the planner built from the same context holder and store source.
        runtime.ComponentFactory scheduler = new runtime.ComponentFactory(executorSource, backendSource, planner, storeSource, storeSource);
        time.TimeSource wallClock = timing.Clocks.wallClock;
        time.TimeSource uptimeClock = timing.Clocks.uptimeClock;
        // parts gathers the same sources plus the wall and uptime clocks; together with the
        // scheduler and the starter it forms the cached runtime provider.
        providers.ComponentParts parts = new providers.ComponentParts();
        parts.context = holder2;
        parts.backendProvider = backendSource;
        parts.storeProvider = storeSource;
        parts.scheduler = planner;
        parts.executorProvider = executorSource;
        parts.synchronizationProvider = storeSource;
        parts.wallClock = wallClock;
        parts.uptimeClock = uptimeClock;
        parts.metricsProvider = storeSource;
        workers.WorkStarter starter = new workers.WorkStarter(executorSource, storeSource, planner, storeSource);
        component.runtimeProvider = scoping.Cached.of(new runtime.ComponentFactory(scheduler, parts, starter));
        return component;
    }

    /**
     * Checks the callback, then the context, then the name, throwing IllegalArgumentException on
     * the first one missing; an empty name fails like a null one. The incoming config's own
     * context is not used. The rebuilt config always selects the no-backup directory, and its
     * fields are then handed to PlatformOpenHelper.
     */
    @Override
    public database.OpenHelper create(database.HelperConfig config) {
        TypedFlag callback = config.callback;
        if (callback == null) {
            throw new IllegalArgumentException("Must set a callback to create the configuration.");
        }
        Context appContext = context;
        if (appContext == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        String name = config.name;
        if (TextUtils.isEmpty(name)) {
            throw new IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.");
        }
        // The final true sets useNoBackupDirectory, which is read back on the following lines.
        database.HelperConfig noBackupConfig = new database.HelperConfig(appContext, name, callback, true);
        Context configContext = noBackupConfig.context;
        TypedFlag configCallback = noBackupConfig.callback;
        String configName = noBackupConfig.name;
        boolean useNoBackup = noBackupConfig.useNoBackupDirectory;
        return new databaseimpl.PlatformOpenHelper(configContext, configName, configCallback, useNoBackup);
    }

    public AdsInitializer() {}
}
