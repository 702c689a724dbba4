/*
 * Dispatches several unrelated callbacks through one class: each callback casts `target` to the
 * one type it serves, and `mode` picks the branch in `execute()` and `onQueryPurchasesResponse()`.
 * `target` may be a lesson fragment for the recording permission and hangul taps, a settings
 * fragment for preference changes, a string array for tab titles, an upgrade dialog for product
 * details, or a billing manager or list for purchase queries. `execute()` runs event-store
 * database work: reading dropped-event counts, deleting old events, clearing dropped-event rows,
 * or scheduling every transport context that still has events. Purchase queries chain: mode 0
 * checks subscription support, may start a subscription query with a new mode 1 instance that
 * appends into the same list, then hands the in-app results to the manager.
 */
package app.billing;

import ads.binder.CompatWrapper;

import core.SettingsStore;
import shared.ConfigHolder;

import app.lesson.KoreanAlphabetFragment;
import app.lesson.LessonAudioFragment;
import app.lesson.SettingsFragment;
import app.lesson.UpgradeDialogFragment;

import app.util.AppUtils;

import billingcore.BillingClientImpl;
import billingcore.BillingResponseCode;
import billingcore.BillingResult;
import billingcore.BillingResultFactory;
import billingcore.PurchasesResponseListener;
import billingcore.SkuDetailsListener;

import callbacks.Callback;

import viewsupport.ContentBuilder;
import compat.ContentBuilderImpl;
import compat.ContentCompat;

import dispatch.StoreWrapper;
import dispatch.DispatchHolder;

import eventstore.CleanUpFunction;
import eventstore.EventStore;
import eventstore.StoreRef;
import eventstore.StoreSource;

import inputcontent.ContentInfo;

import app.ui.HangulListener;

import metrics.DroppedEvents;

import requests.ConsumeParams;

import scheduling.ActionTask;

import synchronization.TaskSupplier;

import transport.TransportContext;

import types.Priority;

import android.content.ClipData;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentActivity;
import androidx.work.WorkManager;
import androidx.preference.ListPreference;
import androidx.preference.Preference;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import com.google.android.gms.internal.play_billing.A0_2;
import com.google.android.gms.internal.play_billing.D0_2;
import com.google.android.gms.internal.play_billing.D_2;
import com.google.android.gms.internal.play_billing.F0_2;
import com.google.android.gms.internal.play_billing.N0_2;
import com.landelor.leanlanguagenew.R;
import com.landelor.leanlanguagenew.dto.HangulDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class PagerTitleProvider implements HangulListener, SkuDetailsListener, ActivityResultCallback<Boolean>, TaskSupplier,
        Preference.OnPreferenceChangeListener, TabLayoutMediator.TabConfigurationStrategy, PurchasesResponseListener {
    /**
     * Selects the branch in `execute()` and `onQueryPurchasesResponse()`; every other callback
     * ignores it.
     */
    public final int mode;
    /**
     * Each callback casts this to its own expected type, so pairing a callback with the wrong
     * target fails with `ClassCastException`.
     */
    public final Object target;

    public PagerTitleProvider(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * Handles the microphone permission result as a toggle. When granted and not recording, it
     * starts a 3GP/AMR-NB recording and swaps the record icon. When already recording, it stops
     * and restores the speaker and record icons. A denied permission only logs.
     */
    @Override
    public void onActivityResult(Boolean isGranted) {
        LessonAudioFragment fragment = (LessonAudioFragment) target;
        if (isGranted) {
            AnimationDrawable speakerAnimation = (AnimationDrawable) fragment.speakerIcon.getBackground();
            if (!fragment.isRecording) {
                speakerAnimation.start();
                fragment.isRecording = true;
                String fileName = fragment.audioUrl;
                try {
                    // The output path is `<filesDir>/<audioUrl>.3gp`, built from the fragment's
                    // `audioUrl` field.
                    String recordingDir = fragment.requireActivity().getFilesDir().getPath() + "/";
                    fragment.recorder = new MediaRecorder();
                    // MediaRecorder needs this order: source, then format, then output file and
                    // encoder, then prepare() before start().
                    fragment.recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                    fragment.recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
                    fragment.recorder.setOutputFile(recordingDir + fileName + ".3gp");
                    fragment.recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                    fragment.recorder.prepare();
                    fragment.recorder.start();
                    fragment.isRecording = true;
                } catch (Exception exception) {
                    // A recorder that did not start is released, and the screen is not left recording.
                    fragment.stopRecording();
                    // `isRecording` was set true just before the try block, so it is reset here to
                    // match the stopped recorder.
                    fragment.isRecording = false;
                    speakerAnimation.stop();
                    Toast.makeText(fragment.requireContext(), fragment.getString(R.string.path_error_message), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Reached only after `prepare()` and `start()` both succeeded.
                fragment.recordIcon.setImageResource(R.drawable.icon_audio_record_off);
            } else {
                speakerAnimation.stop();
                // The background is reset to the box drawable after the animation stops.
                fragment.speakerIcon.setBackgroundResource(R.drawable.drawable_speaker_box);
                fragment.isRecording = false;
                fragment.stopRecording();
                fragment.recordIcon.setImageResource(R.drawable.icon_audio_record_on);
            }
        } else {
            Log.e("ActivityResultLauncher", "onActivityResult: PERMISSION DENIED");
        }
    }

    /**
     * Runs one event-store job chosen by `mode`. Modes 8 and 10 and the default branch open their
     * own transaction, while mode 9 goes through `store.inTransaction`.
     */
    @Override
    public Object execute() {
        Object source = target;
        switch (mode) {
            case 8: {
                // Mode 8 reads every row of `log_event_dropped` inside one transaction. The result
                // is built by the `ActionTask` cursor callback, which is given the store, an empty
                // map and a `Callback`.
                EventStore store = (EventStore) (StoreSource) source;
                store.getClass();
                // Reads the static field, which initializes the class first.
                int initFlag = DroppedEvents.INIT_FLAG;
                Callback callback = new Callback(2);
                HashMap hashMap = new HashMap();
                SQLiteDatabase database = store.getDatabase();
                database.beginTransaction();
                try {
                    DroppedEvents droppedEvents = (DroppedEvents) EventStore.tryWithCursor(
                      database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", new String[0]),
                      new ActionTask(store, hashMap, callback, 3));
                    // Success is marked before returning, so the `endTransaction` in `finally`
                    // commits; an exception skips this line and the transaction rolls back.
                    database.setTransactionSuccessful();
                    return droppedEvents;
                } finally {
                    database.endTransaction();
                }
            }
            case 9: {
                EventStore store = (EventStore) (StoreRef) source;
                // Mode 9 computes the cutoff as the current time minus `eventCleanUpAge`; e.g.
                // time 1,000,000 ms and age 600,000 ms gives cutoff 400,000, which is passed to
                // `CleanUpFunction`.
                long cutoff = store.clock.getTime() - store.config.eventCleanUpAge;
                Integer deletedCount = (Integer) store.inTransaction(new CleanUpFunction(store, cutoff));
                // Calling `getClass()` on a null count throws `NullPointerException`, so a null
                // result never reaches the caller.
                deletedCount.getClass();
                return deletedCount;
            }
            case 10: {
                EventStore store = (EventStore) ((StoreWrapper) source).store;
                SQLiteDatabase database = store.getDatabase();
                database.beginTransaction();
                try {
                    // Mode 10 runs the delete and the timestamp update in one transaction, so the
                    // dropped-event rows are cleared only together with recording the upload time.
                    // It returns null.
                    database.compileStatement("DELETE FROM log_event_dropped").execute();
                    database.compileStatement(
                      "UPDATE global_log_event_state SET last_metrics_upload_ms="
                        + store.clock.getTime()).execute();
                    database.setTransactionSuccessful();
                    return null;
                } finally {
                    database.endTransaction();
                }
            }
            default: {
                // The default branch collects every distinct transport context that has at least
                // one event, then schedules each one after the transaction has ended.
                DispatchHolder holder = (DispatchHolder) source;
                SQLiteDatabase database = ((EventStore) holder.eventStore).getDatabase();
                database.beginTransaction();
                ArrayList arrayList;
                try {
                    // The join with `events` keeps only contexts referenced by some event, and
                    // `distinct` drops repeats when a context has several events.
                    Cursor cursor = database.rawQuery(
                      "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                      new String[0]);
                    try {
                        arrayList = new ArrayList();
                        while (cursor.moveToNext()) {
                            ConfigHolder contextBuilder = TransportContext.builder();
                            contextBuilder.setBackendName(cursor.getString(1));
                            contextBuilder.priority = Priority.valueOf(cursor.getInt(2));
                            String string = cursor.getString(3);
                            // Extras are stored as Base64 text and decoded with flag 0
                            // (`Base64.DEFAULT`); a null column leaves `extras` null instead of
                            // decoding.
                            contextBuilder.extras = string == null ? null : Base64.decode(string, 0);
                            arrayList.add(contextBuilder.build());
                        }
                    } finally {
                        // The cursor is closed even if building a context throws, and this happens
                        // before the transaction ends.
                        cursor.close();
                    }
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }

                // Scheduling runs outside the transaction, once per collected context, with
                // arguments 1 and false.
                for (TransportContext context : (ArrayList<TransportContext>) arrayList) {
                    holder.scheduler.schedule(context, 1, false);
                }
                return null;
            }
        }
    }

    /**
     * Plays the tapped letter's audio through the alphabet fragment held in `target`.
     */
    @Override
    public void onHangulSelected(HangulDTO hangul) {
        KoreanAlphabetFragment fragment = (KoreanAlphabetFragment) target;
        fragment.playRawAudio(hangul.audio, fragment);
    }

    /**
     * Turns an input-method content commit into a receive-content call on the target view. On API
     * 25+ with flag bit 1 set, it requests permission and adds the input content info to a copy of
     * the bundle. It then wraps the content URI in `ClipData` with source 2 and returns true only
     * when `performReceiveContent` returns null.
     */
    public boolean commitContent(CompatWrapper compatWrapper, int flags, Bundle bundle) {
        if (Build.VERSION.SDK_INT >= 25 && (flags & 1) != 0) {
            try {
                ((ContentInfo) compatWrapper.target).requestPermission();
            } catch (Exception exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", exception);
                // A failed permission request ends the commit with false, before the view is
                // touched.
                return false;
            }
            Parcelable inputContentInfo = (Parcelable) ((ContentInfo) compatWrapper.target).getInputContentInfo();
            // The caller's bundle is copied rather than changed before the extra is added; a null
            // bundle becomes a new empty one.
            bundle = bundle == null ? new Bundle() : new Bundle(bundle);
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo);
        }
        ContentInfo contentInfo = (ContentInfo) compatWrapper.target;
        ClipData clipData = new ClipData(
          contentInfo.getDescription(), new ClipData.Item(((ContentInfo) compatWrapper.target).getContentUri()));
        ContentBuilder builder;
        // API 31+ builds through `CompatWrapper`, while older levels fill `ContentBuilderImpl`
        // fields directly. Both use the same clip and source 2, and then get the same link URI and
        // extras.
        if (Build.VERSION.SDK_INT >= 31) {
            builder = new CompatWrapper(clipData, 2);
        } else {
            ContentBuilderImpl impl = new ContentBuilderImpl();
            builder = impl;
            impl.clip = clipData;
            impl.source = 2;
        }
        builder.setLinkUri(contentInfo.getLinkUri());
        builder.setExtras(bundle);
        return ContentCompat.performReceiveContent((View) target, builder.build()) == null;
    }

    /**
     * The change is always accepted (returns true), after side effects and the summary have been
     * applied.
     */
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        handlePreferenceChange(preference, newValue);
        return true;
    }

    /**
     * Each tab is titled with the string at the same position in `target`; a position past the
     * array end throws `ArrayIndexOutOfBoundsException`.
     */
    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        tab.setText(((String[]) target)[position]);
    }

    /**
     * Applies a settings change. A changed `notification_time` replaces the reminder work, and a
     * changed `language_native` stores the language code and restarts the app. The summary becomes
     * the chosen entry's label for list preferences and the raw value otherwise.
     */
    public void handlePreferenceChange(Preference preference, Object newValue) {
        SettingsFragment fragment = (SettingsFragment) target;
        String str = newValue.toString();
        CharSequence summary = str;
        SettingsStore settingsStore = SettingsStore.getInstance(fragment.requireContext());
        // The new value is compared with the stored one, so choosing the same time again does
        // nothing. Otherwise the unique "Alarm" work is cancelled before any new reminder is
        // scheduled.
        if (preference.getKey().equals("notification_time") && !str.equals(
          settingsStore.getString("notification_time"))) {
            FragmentActivity activity = fragment.requireActivity();
            WorkManager.getInstance(activity).cancelUniqueWork("Alarm");
            // The value "0" leaves reminders cancelled; any other value must parse as an int, or
            // `parseInt` throws `NumberFormatException`.
            if (!"0".equals(summary)) {
                AppUtils.scheduleReminder(fragment.requireContext(), Integer.parseInt(str));
            }
        }
        if (preference instanceof ListPreference) {
            ListPreference listPreference = (ListPreference) preference;
            int index = listPreference.findIndexOfValue(str);
            // A value missing from the list's values returns early, leaving the summary unchanged
            // and skipping the language handling.
            if (index < 0) {
                return;
            }
            if (preference.getKey().equals("language_native") && !str.equals(
              settingsStore.getString("language_native"))) {
                settingsStore.putBoolean("com.landelor.learngerman:language", true);
                // The code is taken from `language_native_texts` at the same index as the chosen
                // value, so that array must be ordered like the preference's values.
                String string = fragment.getResources().getStringArray(
                  R.array.language_native_texts)[index];
                SharedPreferences.Editor editor = (SharedPreferences.Editor) settingsStore.editor;
                editor.putString("language_native_code", string);
                // `commit()` writes synchronously, so the code is stored before the activity is
                // restarted.
                editor.commit();
                Intent intent = fragment.requireActivity().getPackageManager().
                        getLaunchIntentForPackage(fragment.requireActivity().getPackageName());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // setFlags replaces all earlier flags.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // Starts the package's launch activity in a new, cleared task.
                fragment.startActivity(intent);
            }
            // For list preferences, the summary shows the human-readable entry at the chosen index
            // rather than the stored value.
            summary = listPreference.getEntries()[index];
        }
        preference.setSummary(summary);
    }

    /**
     * Stores the first returned product in the upgrade dialog and hides its progress bar if one
     * exists. A non-zero code only logs, and an empty successful list changes nothing.
     */
    @Override
    public void onSkuDetailsResponse(BillingResult result, ArrayList list) {
        UpgradeDialogFragment fragment = (UpgradeDialogFragment) target;
        fragment.getClass();
        if (result.b != 0) {
            Log.w("ProFragment", "Unsuccessful query for type: " + "inapp" + ". Error code: " + result.b);
        } else if (list.size() > 0) {
            Log.i("ProFragment", "skuDetailsList " + list.size() + " sku " + list.get(0));
            fragment.productDetails = (M0.e) list.get(0);
            View view = fragment.progressBar;
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Mode 0 treats `target` as the billing manager and `list` as the in-app purchases; mode 1
     * treats `target` as the list to which subscription purchases are added.
     */
    public void onQueryPurchasesResponse(BillingResult result, List list) {
        Object billingManager = target;
        switch (mode) {
            case 0: {
                BillingManager manager = (BillingManager) billingManager;
                BillingClientImpl client = manager.billingClient;
                BillingResult supportResult = null;
                // For a disconnected client, the support result is `SERVICE_DISCONNECTED`, and it
                // is logged through `g` or `h` depending on its code.
                if (!client.a()) {
                    supportResult = BillingResponseCode.SERVICE_DISCONNECTED;
                    if (supportResult.b != 0) {
                        client.g(BillingResultFactory.failureLog(2, 5, supportResult));
                    } else {
                        client.h(BillingResultFactory.successLog(5));
                    }
                } else {
                    BillingResult defaultResult = BillingResponseCode.DEFAULT_RESULT;
                    // Subscription support is read from the client flag `i`.
                    if (client.i) {
                        supportResult = BillingResponseCode.SUBSCRIPTIONS_SUPPORTED;
                    } else {
                        supportResult = BillingResponseCode.SUBSCRIPTIONS_UNSUPPORTED;
                    }
                    int responseCode = supportResult.b;
                    A0_2 failurePayload = null;
                    D0_2 successPayload = null;
                    // A non-zero support code builds a failure log payload carrying the code, the
                    // message and the constants 9, 5 and 2. If building throws, the error is
                    // logged and `g` receives null.
                    if (responseCode != 0) {
                        int initCode = BillingResultFactory.INIT_CODE;
                        try {
                            D_2 payloadBuilder = A0_2.s();
                            D_2 resultBuilder = F0_2.s();
                            int code = supportResult.b;
                            resultBuilder.c();
                            F0_2.o((F0_2) resultBuilder.b, code);
                            String message = supportResult.c;
                            resultBuilder.c();
                            F0_2.p((F0_2) resultBuilder.b, message);
                            resultBuilder.c();
                            F0_2.r((F0_2) resultBuilder.b, 9);
                            payloadBuilder.c();
                            A0_2.p((A0_2) payloadBuilder.b, (F0_2) resultBuilder.a());
                            payloadBuilder.c();
                            A0_2.r((A0_2) payloadBuilder.b, 5);
                            D_2 detailsBuilder = N0_2.p();
                            detailsBuilder.c();
                            N0_2.o((N0_2) detailsBuilder.b, 2);
                            N0_2 details = (N0_2) detailsBuilder.a();
                            payloadBuilder.c();
                            A0_2.q((A0_2) payloadBuilder.b, details);
                            failurePayload = (A0_2) payloadBuilder.a();
                        } catch (Exception exception) {
                            com.google.android.gms.internal.play_billing.p_2.f("BillingLogger",
                                    "Unable to create logging payload", exception);
                        }
                        client.g(failurePayload);
                    } else {
                        // A zero support code builds a success payload with the constants 5 and 2
                        // and hands it to `h`, which gets null if building failed.
                        int initCode = BillingResultFactory.INIT_CODE;
                        try {
                            D_2 payloadBuilder = D0_2.q();
                            payloadBuilder.c();
                            D0_2.p((D0_2) payloadBuilder.b, 5);
                            D_2 detailsBuilder = N0_2.p();
                            detailsBuilder.c();
                            N0_2.o((N0_2) detailsBuilder.b, 2);
                            N0_2 details = (N0_2) detailsBuilder.a();
                            payloadBuilder.c();
                            D0_2.o((D0_2) payloadBuilder.b, details);
                            successPayload = (D0_2) payloadBuilder.a();
                        } catch (Exception exception) {
                            com.google.android.gms.internal.play_billing.p_2.f("BillingLogger",
                                    "Unable to create logging payload", exception);
                        }
                        client.h(successPayload);
                    }
                }
                int supportCode = supportResult.b;
                if (supportCode != 0) {
                    Log.w("BillingManager", "areSubscriptionsSupported() got an error response: " + supportCode);
                }
                // Only supported subscriptions start a second query of type "subs", answered by a
                // mode 1 instance holding this same list.
                if (supportCode == 0) {
                    BillingClientImpl client2 = manager.billingClient;
                    ConsumeParams params = new ConsumeParams(2);
                    params.productType = "subs";
                    client2.b(new ConsumeParams(params), new PagerTitleProvider(1, list));
                } else if (result.b == 0) {
                    Log.i("BillingManager", "Skipped subscription purchases query since they are not supported");
                } else {
                    Log.w("BillingManager", "queryPurchases() got an error response code: " + result.b);
                }
                // Unsupported subscriptions do not stop the in-app handling; only a null client or
                // a non-zero in-app code returns here.
                if (manager.billingClient == null || result.b != 0) {
                    Log.w("BillingManager", "Billing client was null or result code (" + result.b + ") was bad - quitting");
                    return;
                }
                Log.d("BillingManager", "Query inventory was successful.");
                // `verifiedPurchases` is emptied before `onPurchasesUpdated2` receives the result
                // and list.
                manager.verifiedPurchases.clear();
                manager.onPurchasesUpdated2(result, list);
                return;
            }
            // Mode 1 appends successful subscription results to the list from mode 0; an error
            // code only logs and leaves the list unchanged.
            default: {
                if (result.b != 0) {
                    Log.e("BillingManager", "Got an error response trying to query subscription purchases");
                } else {
                    ((List) billingManager).addAll(list);
                }
                return;
            }
        }
    }
}
