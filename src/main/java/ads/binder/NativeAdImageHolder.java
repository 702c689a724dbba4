/*
 * Takes a one-time snapshot of a remote native ad image. The constructor reads each property over
 * the binder exactly once, unwraps the drawable into a local Drawable, and stores every result in
 * a final field. Each read has its own try block. A RemoteException on one property is logged and
 * replaced by a default, and the remaining properties are still read.
 */
package ads.binder;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.RemoteException;

import logging.AppLogger;

import wrapper.RemoteObject;
import wrapper.RemoteObjectWrapper;

public final class NativeAdImageHolder {
    public final NativeAdImage image;

    public final int sampling;

    public final Drawable drawable;

    public final Uri uri;

    public final double scale;

    public final int orientation;

    public NativeAdImageHolder(NativeAdImage image) {
        this.image = image;

        Drawable drawable;
        try {
            RemoteObject drawable1 = this.image.getDrawable();
            // A null remote object gives a null drawable without unwrapping. A non-Drawable result
            // would throw ClassCastException, which this catch does not handle.
            drawable = (drawable1 != null ? (Drawable) RemoteObjectWrapper.unwrap(drawable1) : null);
        }
        catch (RemoteException x) {
            AppLogger.debug("", x);
            drawable = null;
        }
        this.drawable = drawable;

        Uri uri;
        try {
            uri = this.image.getUri();
        }
        catch (RemoteException x) {
            AppLogger.debug("", x);
            uri = null;
        }
        this.uri = uri;

        // The failure defaults are null for the drawable and uri, 1.0 for scale, and -1 for
        // orientation and sampling.
        double scale = 1.0D;
        try {
            scale = this.image.getScale();
        }
        catch (RemoteException x) {
            AppLogger.debug("", x);
        }
        this.scale = scale;

        int orientation = -1;
        try {
            orientation = this.image.getOrientation();
        }
        catch (RemoteException x) {
            AppLogger.debug("", x);
        }
        this.orientation = orientation;

        int sampling = -1;
        try {
            sampling = this.image.getSampling();
        }
        catch (RemoteException x) {
            AppLogger.debug("", x);
        }
        this.sampling = sampling;
    }
}
