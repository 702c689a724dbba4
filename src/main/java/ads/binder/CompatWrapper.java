/*
 * Bundles many unrelated small adapters into one class: the final type field picks the behaviour,
 * and target holds the object that role acts on. A method therefore works only when type and
 * target match that method's cast. Roles include supplying the stored flag JSON to FlagStore,
 * forwarding ad failures over binder, and dismissing swiped views or closing drawers. Others adapt
 * ContentInfo and its builder or feed chosen answers into lesson screens. Constructors fix the
 * type, several build the target themselves, some according to platform version, and a wrong
 * pairing shows up as a ClassCastException at the first cast.
 */
package ads.binder;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.ContentInfo;
import android.view.View;
import android.view.WindowInsetsController;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.util.Consumer;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.behavior.SwipeDismissBehavior;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import app.lesson.PracticeFragment;
import app.lesson.SentenceQuizFragment;
import app.util.AppUtils;
import com.landelor.leanlanguagenew.R;

public class CompatWrapper implements ValueSupplier, mediation.FailureCallback, results.ResultListener, providers.ValueProvider, listeners.CompletionListener, listeners.ResultCallback, Consumer<providers.Handle>, viewsupport.ContentSource, viewsupport.ContentBuilder, OnApplyWindowInsetsListener, accessibility.ViewCommand, callbacks.TaskCallback
{
    /**
     * Picks the branch in switching methods and is fixed at construction; the typed constructors
     * set 1, 16, 17, 20, 23, 28 or 29.
     */
    public final int type;

    /**
     * Wrapped object; its runtime class must match the cast in whichever method is called.
     */
    public Object target;

    /**
     * Type 0 reads the flag_configuration string, defaulting to empty-object JSON text so that
     * parsing in FlagStore.loadFlagJson succeeds; every other type wraps the target's next chain
     * node in a ChainView.
     */
    @Override
    public Object get()
    {
        switch (type)
        {
            case 0:
                return ((SharedPreferences) target).getString("flag_configuration", "{}");
            default:
                return new providers.ChainView((providers.ChainNode) ((providers.ChainNode) target).next);
        }
    }

    /**
     * The ContentInfo accessors expect the type 17 target, and the builder setters further down
     * expect the type 16 ContentInfo.Builder target.
     */
    @Override
    public ClipData getClip()
    {
        return ((ContentInfo) target).getClip();
    }

    /**
     * Type 22 hides a swipe-dismissable view by moving it a full width sideways and making it
     * transparent, returning true only when the behavior allows the dismissal; every other type
     * closes the drawer that holds the view.
     */
    @Override
    public boolean perform(View view)
    {
        boolean result = false;
        switch (type)
        {
            case 22:
            {
                SwipeDismissBehavior behavior = (SwipeDismissBehavior) this.target;
                if (behavior.canSwipeDismissView(view))
                {
                    // Layout direction 1 is View.LAYOUT_DIRECTION_RTL; result briefly records
                    // right-to-left before being set to true below.
                    if (view.getLayoutDirection() == 1)
                    {
                        result = true;
                    }
                    // With SWIPE_DIRECTION_ANY, neither the start-to-end (0) nor the end-to-start
                    // (1) test matches, so the view moves by plus its width in either layout
                    // direction.
                    int direction = SwipeDismissBehavior.SWIPE_DIRECTION_ANY; // swipeDirection is not public; its default
                    // Slide the view out towards the side it is dismissed to.
                    viewsupport.ViewSupport.offsetHorizontally(view, direction == 0 && result || direction == 1 && !result ? -view.getWidth() : view.getWidth());
                    view.setAlpha(0.0F);
                    result = true;
                }
                return result;
            }
            default:
            {
                DrawerLayout drawer = (DrawerLayout) this.target;
                // Lock mode 2 is DrawerLayout.LOCK_MODE_LOCKED_OPEN, so a drawer locked open stays
                // open and false is returned.
                if (drawer.isDrawerOpen(view) && drawer.getDrawerLockMode(view) != 2)
                {
                    // Passing true animates the close.
                    drawer.closeDrawer(view, true);
                    result = true;
                }
                return result;
            }
        }
    }

    /**
     * Builds the platform ContentInfo from the type 16 builder and wraps it in a new type 17
     * wrapper through the ContentInfo constructor.
     */
    @Override
    public viewsupport.ContentPayload build()
    {
        return new viewsupport.ContentPayload(new CompatWrapper(((ContentInfo.Builder) target).build()));
    }

    @Override
    public int getFlags()
    {
        return ((ContentInfo) target).getFlags();
    }

    @Override
    public void onResult(results.Result result, ArrayList arrayList)
    {
        ((results.ResultListener) target).onResult(result, arrayList);
    }

    @Override
    public ContentInfo toContentInfo()
    {
        return (ContentInfo) target;
    }

    @Override
    public void setExtras(Bundle bundle)
    {
        contentapi.ContentInfoCalls.setExtras((ContentInfo.Builder) target, bundle);
    }

    @Override
    public void setLinkUri(Uri uri)
    {
        contentapi.ContentInfoCalls.setLinkUri((ContentInfo.Builder) target, uri);
    }

    @Override
    public int getSource()
    {
        return ((ContentInfo) target).getSource();
    }

    @Override
    public void onComplete(results.Result result)
    {
        ((helpers.ResultForwarder) target).forward(result);
    }

    /**
     * Stores the latest handle, replacing any earlier one.
     */
    @Override
    public void accept(providers.Handle handle)
    {
        ((AtomicReference) target).set(handle);
    }

    /**
     * Type 3 expects an RtbProxy, type 4 an RtbCallbackProxy and any other type a
     * RewardedCallbackProxy. Each sends the parcelable failure with transaction code 4 and logs a
     * RemoteException instead of throwing it.
     */
    @Override
    public void onFailure(errors.AdFailure failure)
    {
        switch (type)
        {
            case 3:
                try
                {
                    RtbProxy proxy = (RtbProxy) this.target;
                    client.ParcelableFailure parcelable = failure.toParcel();
                    Parcel parcel = proxy.obtainData();
                    ParcelHelper.writeParcelable(parcel, parcelable);
                    proxy.transact(parcel, 4);
                } catch (RemoteException e)
                {
                    logging.AdLogger.error("", e);
                }
                return;
            case 4:
                try
                {
                    RtbCallbackProxy proxy = (RtbCallbackProxy) this.target;
                    client.ParcelableFailure parcelable = failure.toParcel();
                    Parcel parcel = proxy.obtainData();
                    ParcelHelper.writeParcelable(parcel, parcelable);
                    proxy.transact(parcel, 4);
                } catch (RemoteException e)
                {
                    logging.AdLogger.error("", e);
                }
                return;
            default:
                try
                {
                    RewardedCallbackProxy proxy = (RewardedCallbackProxy) this.target;
                    client.ParcelableFailure parcelable = failure.toParcel();
                    Parcel parcel = proxy.obtainData();
                    ParcelHelper.writeParcelable(parcel, parcelable);
                    proxy.transact(parcel, 4);
                } catch (RemoteException e)
                {
                    logging.AdLogger.error("", e);
                }
        }
    }

    /**
     * The incoming insets are returned unchanged, so nothing is consumed here.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets)
    {
        AppBarLayout appBar = (AppBarLayout) this.target;
        WindowInsetsCompat newInsets;
        if (appBar.getFitsSystemWindows())
        {
            newInsets = insets;
        } else
        {
            newInsets = null;
        }
        // The stored insets and the status bar foreground check live in AppBarLayout's private
        // members; the real AppBarLayout installs this listener itself.
        return insets;
    }

    @Override
    public void setFlags(int i)
    {
        contentapi.ContentInfoCalls.setFlags((ContentInfo.Builder) target, i);
    }

    public void onValueChosen(String s)
    {
        switch (type)
        {
            // Type 12 only records the value; other types also mark the question answered and
            // enable its Next button.
            case 12:
                ((PracticeFragment) target).recognizedSpeech = s;
                return;
            default:
                SentenceQuizFragment screen = (SentenceQuizFragment) target;
                screen.currentAnswer = s;
                screen.answered = true;
                screen.setNextEnabled(true);
        }
    }

    /**
     * Takes a list of recognised or chosen values and uses only its first entry.
     */
    public void onValuesChosen(ArrayList arrayList)
    {
        switch (type)
        {
            case 12:
                // A null or empty list leaves the practice screen untouched.
                if (arrayList != null && arrayList.size() > 0)
                {
                    String s = (String)arrayList.get(0);
                    PracticeFragment screen = (PracticeFragment) target;
                    screen.recognizedSpeech = s;
                    // isSimilar compares the practice sentence with what was heard, and its result
                    // goes to onAnswerChecked. The heard text is shown through the you_said format
                    // string.
                    boolean unchanged = AppUtils.isSimilar(screen.practiceText, screen.recognizedSpeech);
                    screen.recognizedText.setText(String.format(screen.getString(R.string.you_said), new Object[] {
                        screen.recognizedSpeech
                    }));
                    screen.recognizedText.setVisibility(View.VISIBLE);
                    screen.onAnswerChecked(unchanged);
                    return;
                } else
                {
                    return;
                }
            default:
                SentenceQuizFragment screen = (SentenceQuizFragment) target;
                // The question counts as answered even when no value was chosen.
                if (arrayList != null && arrayList.size() > 0)
                {
                    screen.currentAnswer = (String)arrayList.get(0);
                }
                screen.answered = true;
                screen.setNextEnabled(true);
                return;
        }
    }

    /**
     * Finds a view to post ViewTask 1 to. If the target is in edit mode or is a text editor, it
     * requests focus and is used itself. Otherwise the focused view in its window is used, then
     * the root content view. Nothing is posted when the target is null or the chosen view's window
     * lacks focus.
     */
    public void postToFocusedView()
    {
        View h = (View) this.target;
        if (h == null)
        {
            return;
        }
        View view;
        if (h.isInEditMode() || h.onCheckIsTextEditor())
        {
            h.requestFocus();
            view = h;
        } else
        {
            view = h.getRootView().findFocus();
        }
        if (view == null)
        {
            view = h.getRootView().findViewById(android.R.id.content);
        }
        if (view == null || !view.hasWindowFocus())
        {
            return;
        } else
        {
            view.post(new common.ViewTask(1, view));
            return;
        }
    }

    /**
     * Only type 17 describes its ContentInfo; other types fall back to Object.toString.
     */
    @Override
    public String toString()
    {
        switch (type) {
        default:
            return super.toString();

        case 17:
            return (new StringBuilder()).append("ContentInfoCompat{").append((ContentInfo)target).append("}").toString();
        }
    }

    public static CompatWrapper instance;


    /**
     * Every type except 8 starts with an AtomicBoolean(false) target; type 8 leaves target null.
     */
    public CompatWrapper(int r) {
        this.type = r;
        if (r != 8) {
            this.target = new AtomicBoolean(false);
        }
    }

    /**
     * General form: the caller supplies both type and target and must pair them the way the
     * methods expect.
     */
    public CompatWrapper(int r, Object obj) {
        this.type = r;
        this.target = obj;
    }

    /**
     * Builds a type 1 list of images from a native ad binder, and the reply string of transaction
     * 2 is read and dropped. Transaction 3 returns a list whose IBinder entries become AdImage
     * objects: an in-process AdImageInterface when queryLocalInterface finds one, else a remote
     * AdImageProxy. Other entries are skipped. A RemoteException in either call is logged, and the
     * list keeps whatever was already added.
     */
    public CompatWrapper(NativeAdBinder nativeAd) {
        this.type = 1;
        this.target = new ArrayList();
        try {
            Parcel reply = nativeAd.transactForReply(nativeAd.obtainData(), 2);
            reply.readString();
            reply.recycle();
        } catch (RemoteException e) {
            logging.AdLogger.error("", e);
        }
        try {
            Parcel reply = nativeAd.transactForReply(nativeAd.obtainData(), 3);
            List images = reply.readArrayList(ParcelHelper.classLoader);
            // The list is fully read before the reply parcel is recycled, so the loop below does
            // not touch the parcel.
            reply.recycle();
            Iterator it = images.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                AdImageInterface image = null;
                if (next instanceof IBinder) {
                    IBinder binder = (IBinder) next;
                    if (binder != null) {
                        IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeAdImage");
                        if (local instanceof AdImageInterface) {
                            image = (AdImageInterface) local;
                        } else {
                            image = new AdImageProxy(binder);
                        }
                    }
                }
                if (image != null) {
                    ((ArrayList) this.target).add(new AdImage(image));
                }
            }
        } catch (RemoteException e2) {
            logging.AdLogger.error("", e2);
        }
    }

    /**
     * The type 16 target is a ContentInfo.Builder made from the clip and the source, used by build
     * and the setters.
     */
    public CompatWrapper(ClipData clipData, int i) {
        this.type = 16;
        this.target = contentapi.ContentInfoCalls.createBuilder(clipData, i);
    }

    public CompatWrapper(Uri uri, ClipDescription clipDescription, Uri uri2) {
        this.type = 23;
        // API 25 and up use the platform input content class; older versions keep the three values
        // in a plain holder.
        if (Build.VERSION.SDK_INT >= 25) {
            this.target = new inputcontent.PlatformInputContent(uri, clipDescription, uri2);
        } else {
            this.target = new common.InputContentData(uri, clipDescription, uri2, 15);
        }
    }

    public CompatWrapper(ContentInfo contentInfo) {
        this.type = 17;
        // getClass() throws NullPointerException for a null contentInfo, so null never becomes the
        // target.
        contentInfo.getClass();
        this.target = contentInfo;
    }

    public CompatWrapper(View view) {
        this.type = 20;
        CompatWrapper wrapper;
        // API 30 and up wrap the view's insets controller; older versions fall back to a type 19
        // wrapper around the view.
        if (Build.VERSION.SDK_INT >= 30) {
            wrapper = new viewsupport.InsetsControllerWrapper(19, view);
            ((viewsupport.InsetsControllerWrapper) wrapper).view = view;
        } else {
            wrapper = new CompatWrapper(19, view);
        }
        this.target = wrapper;
    }

    /**
     * Wraps an existing controller directly, with no view attached.
     */
    public CompatWrapper(WindowInsetsController windowInsetsController) {
        this.type = 20;
        viewsupport.InsetsControllerWrapper controllerWrapper = new viewsupport.InsetsControllerWrapper(19, (Object) null);
        controllerWrapper.controller = windowInsetsController;
        this.target = controllerWrapper;
    }

    public CompatWrapper(EditText editText) {
        this.type = 28;
        // A null editText throws NullPointerException with this message before any target is
        // built.
        androidx.core.util.Preconditions.checkNotNull(editText, "editText cannot be null");
        this.target = new common.Composite(editText);
    }

    public CompatWrapper(TextView textView) {
        this.type = 29;
        // Same null check as the EditText form, for a TextView.
        androidx.core.util.Preconditions.checkNotNull(textView, "textView cannot be null");
        this.target = new text.TextViewHelper(textView);
    }
}
