// Stand-in for the Google Mobile Ads custom template loaded listener interface (IOnCustomTemplateAdLoadedListener).
package ads.binder;

import android.os.IInterface;

public interface CustomTemplateLoadedListener extends IInterface {
}
