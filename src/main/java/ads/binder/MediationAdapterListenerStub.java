/*
 * A Binder stub decodes adapter event transactions and relays some of them to an outgoing callback
 * proxy. Every relayed request starts with a wrapper around the local NetworkAdapter. Opened,
 * left-application, failed-to-load, closed and clicked events, plus codes 13, 16 and 18, are sent
 * on with their own outgoing codes. The other known codes only read their arguments. Nothing is
 * sent when the proxy is null, and unknown codes return false without a reply.
 */
package ads.binder;

import adapters.NetworkAdapter;
import adclient.AdMetadataParcel;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import wrapping.Wrapper;

// IMediationAdapterListener.Stub
public final class MediationAdapterListenerStub extends BinderStubBase implements MediationAdapterListener {
  /**
   * Wrapped and written first into every outgoing request.
   */
  public final NetworkAdapter callback;
  public final AdapterCallbackProxy proxy;

  public MediationAdapterListenerStub(NetworkAdapter callback, AdapterCallbackProxy proxy) {
    super("com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
    this.callback = callback;
    this.proxy = proxy;
  }

  // Returns the local listener when the binder lives in this process, else a proxy to it.
  public static MediationAdapterListener asInterface(IBinder binder) {
    // A null binder yields null rather than a proxy.
    if (binder == null) {
      return null;
    }
    IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
    if (iInterface instanceof MediationAdapterListener) {
      return (MediationAdapterListener) iInterface;
    }
    return new MediationAdapterListenerProxy(binder);
  }

  @Override
  public final boolean onTransact(int code, Parcel data, Parcel reply) throws RemoteException {
    NetworkAdapter callback = this.callback;
    BinderProxy proxy = this.proxy;
    switch (code) {
      case 1:
        onAdOpened();
        break;
      case 2:
        onAdLeftApplication();
        break;
      case 3: {
        // The error code is read before reading ends and is sent on unchanged as the int after the
        // wrapper.
        int i_onAdFailedToLoad = data.readInt();
        ParcelHelper.finishReading(data);
        onAdFailedToLoad(i_onAdFailedToLoad);
        break;
      }
      // These codes are acknowledged without reading data or sending anything.
      case 4:
      case 8:
      case 11:
      case 15:
      case 20:
        break;
      case 5:
        onAdClosed();
        break;
      case 6:
        onAdClicked();
        break;
      case 7: {
        // The binder is read and queried, but the result is discarded, so this case only consumes
        // its argument.
        IBinder binder = data.readStrongBinder();
        if (binder == null) {
          ParcelHelper.finishReading(data);
          break;
        }
        binder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationResponseMetadata");
        ParcelHelper.finishReading(data);
        break;
      }
      // Two strings are read and dropped, in the order they were written.
      case 9: {
        data.readString();
        data.readString();
        ParcelHelper.finishReading(data);
        break;
      }
      case 10: {
        IBinder binder = data.readStrongBinder();
        if (binder == null) {
          data.readString();
          ParcelHelper.finishReading(data);
          break;
        }
        // The type check is not used further. The trailing string is read on both paths so the
        // parcel is consumed the same way.
        boolean isTemplateAd = binder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeCustomTemplateAd") instanceof NativeTemplateAdWrapper;
        data.readString();
        ParcelHelper.finishReading(data);
        break;
      }
      case 12:
      case 21: {
        data.readString();
        ParcelHelper.finishReading(data);
        break;
      }
      // Sent on as outgoing code 5, with the wrapper as the only argument.
      case 13:
        if (proxy != null) {
          Wrapper obj = new Wrapper(callback);
          Parcel request = proxy.createRequest();
          ParcelHelper.writeInterface(request, obj);
          proxy.send(request, 5);
          break;
        }
        break;
      case 14: {
        // The typed pair is read only to consume the parcel.
        StringIntPair pair = (StringIntPair) ParcelHelper.readTyped(data, StringIntPair.CREATOR);
        ParcelHelper.finishReading(data);
        break;
      }
      case 16: {
        IBinder binder = data.readStrongBinder();
        ProxyBinderOne proxyOne;
        if (binder == null) {
          proxyOne = null;
        } else {
          // A local implementation is used directly; otherwise a new proxy wraps the remote
          // binder.
          IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.rewarded.client.IRewardItem");
          if (iInterface instanceof ProxyBinderOne) {
            proxyOne = (ProxyBinderOne) iInterface;
          } else {
            proxyOne = new ProxyBinderOne(binder, "com.google.android.gms.ads.internal.rewarded.client.IRewardItem", 0);
          }
        }
        // Reading ends before any outgoing call, so the incoming parcel is fully consumed even
        // when nothing is sent on.
        ParcelHelper.finishReading(data);
        // Forwarded only when both the outgoing proxy and a reward item are there.
        if (proxy != null && proxyOne != null) {
          Wrapper obj = new Wrapper(callback);
          // Reads the reward type and amount from the remote reward item.
          Parcel typeReply = proxyOne.sendForReply(proxyOne.createRequest(), 1);
          String type = typeReply.readString();
          // Each reply parcel is recycled once its value is read.
          typeReply.recycle();
          Parcel amountReply = proxyOne.sendForReply(proxyOne.createRequest(), 2);
          int amount = amountReply.readInt();
          amountReply.recycle();
          // For example, type "coins" and amount 10 become a pair written after the wrapper and
          // sent as code 7.
          StringIntPair reward = new StringIntPair(type, amount);
          Parcel request = proxy.createRequest();
          ParcelHelper.writeInterface(request, obj);
          ParcelHelper.writeTyped(request, reward);
          proxy.send(request, 7);
        }
        break;
      }
      case 17: {
        data.readInt();
        ParcelHelper.finishReading(data);
        break;
      }
      // Sent on as outgoing code 11 with only the wrapper.
      case 18:
        if (proxy != null) {
          Wrapper obj = new Wrapper(callback);
          Parcel request = proxy.createRequest();
          ParcelHelper.writeInterface(request, obj);
          proxy.send(request, 11);
        }
        break;
      case 19: {
        Bundle bundle = (Bundle) ParcelHelper.readTyped(data, Bundle.CREATOR);
        ParcelHelper.finishReading(data);
        break;
      }
      case 22: {
        data.readInt();
        data.readString();
        ParcelHelper.finishReading(data);
        break;
      }
      // Both codes read an AdMetadataParcel and drop it.
      case 23:
      case 24: {
        AdMetadataParcel metadata = (AdMetadataParcel) ParcelHelper.readTyped(data, AdMetadataParcel.CREATOR);
        ParcelHelper.finishReading(data);
        break;
      }
      default:
        return false;
    }
    // Every handled code, whether sent on or not, reaches this point and reports success.
    reply.writeNoException();
    return true;
  }

  /**
   * Each event method follows the same pattern: do nothing without a proxy, otherwise write the
   * wrapped adapter and send with a per-event code, here 8.
   */
  @Override
  public final void onAdOpened() throws RemoteException {
    AdapterCallbackProxy adapterCallback = this.proxy;
    if (adapterCallback != null) {
      Wrapper wrapped = new Wrapper(callback);
      Parcel request = adapterCallback.createRequest();
      ParcelHelper.writeInterface(request, wrapped);
      adapterCallback.send(request, 8);
    }
  }

  /**
   * Sent with outgoing code 6.
   */
  @Override
  public final void onAdLeftApplication() throws RemoteException {
    AdapterCallbackProxy adapterCallback = this.proxy;
    if (adapterCallback != null) {
      Wrapper wrapped = new Wrapper(callback);
      Parcel request = adapterCallback.createRequest();
      ParcelHelper.writeInterface(request, wrapped);
      adapterCallback.send(request, 6);
    }
  }

  /**
   * The error code follows the wrapper, and the request goes out with code 9.
   */
  @Override
  public final void onAdFailedToLoad(int errorCode) throws RemoteException {
    AdapterCallbackProxy adapterCallback = this.proxy;
    if (adapterCallback != null) {
      Wrapper obj = new Wrapper(callback);
      Parcel request = adapterCallback.createRequest();
      ParcelHelper.writeInterface(request, obj);
      request.writeInt(errorCode);
      adapterCallback.send(request, 9);
    }
  }

  /**
   * Sent with outgoing code 3.
   */
  @Override
  public final void onAdClicked() throws RemoteException {
    AdapterCallbackProxy adapterCallback = this.proxy;
    if (adapterCallback != null) {
      Wrapper wrapped = new Wrapper(callback);
      Parcel request = adapterCallback.createRequest();
      ParcelHelper.writeInterface(request, wrapped);
      adapterCallback.send(request, 3);
    }
  }

  /**
   * Empty body. Rewards reach the proxy only through transaction 16, which does not call this
   * method.
   */
  @Override
  public final void onRewarded(String type, int amount) {
  }

  @Override
  public final void onAdLoaded(NativeTemplateAdWrapper wrapper, String message) {
  }

  @Override
  public final void onVideoEnd() {
  }

  @Override
  public final void onAdMetadata(AdMetadataParcel metadata) {
  }

  @Override
  public final void onAppEvent(String name, String info) {
  }

  /**
   * Sent with outgoing code 4.
   */
  @Override
  public final void onAdClosed() throws RemoteException {
    AdapterCallbackProxy adapterCallback = this.proxy;
    if (adapterCallback != null) {
      Wrapper wrapped = new Wrapper(callback);
      Parcel request = adapterCallback.createRequest();
      ParcelHelper.writeInterface(request, wrapped);
      adapterCallback.send(request, 4);
    }
  }
}
