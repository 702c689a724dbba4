/*
 * Typed configuration flags that each carry a release and a debug default, and that add themselves
 * to a shared registry when built. The kind code picks the value type: 0 boolean, 1 int, 2 long, 3
 * float, anything else string. currentValue picks the default from the build info. The three
 * readers look the key up in JSON, a Bundle or SharedPreferences, and fall back to that default
 * when the key is absent.
 */
package ads.binder;

import adclient.ClientRegistry;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.ArrayList;

import org.json.JSONObject;

public final class ConfigFlag {
  /**
   * Drives every reader switch. The factories here only ever set 0, 1, 2 and 4, so kind 3 (float)
   * comes only through the public constructor.
   */
  public final int kind;
  public final int source;
  public final String key;
  public final Object releaseValue;
  public final Object debugValue;

  public ConfigFlag(int source, String key, Object releaseValue, Object debugValue, int type) {
    this.kind = type;
    this.source = source;
    this.key = key;
    this.releaseValue = releaseValue;
    this.debugValue = debugValue;
    // Registration happens in the constructor, so every instance is listed, including the one
    // ofLong does not return. Building the same key twice adds two entries.
    ArrayList all = (ArrayList) ClientRegistry.instance.flagRegistry.registered;
    all.add(this);
  }

  public static ConfigFlag ofInt(String key, int releaseValue, int debugValue) {
    return new ConfigFlag(1, key, releaseValue, debugValue, 1);
  }

  public static void ofLong(String key, long releaseValue, long debugValue) {
    new ConfigFlag(1, key, releaseValue, debugValue, 2);
  }

  public static ConfigFlag ofBoolean(int source, String key, Boolean releaseValue, Boolean debugValue) {
    return new ConfigFlag(source, key, releaseValue, debugValue, 0);
  }

  public static ConfigFlag ofString(String key, String releaseValue, String debugValue) {
    return new ConfigFlag(1, key, releaseValue, debugValue, 4);
  }

  public static void registerCoreConstants() {
    // Both defaults are null, so the string reader falls back to null until a source supplies the
    // key. This flag ends up in both the general list and the core-constants list.
    ConfigFlag experiment = ofString("gads:sdk_core_constants:experiment_id", null, null);
    ArrayList allCore = (ArrayList) ClientRegistry.instance.flagRegistry.coreConstants;
    allCore.add(experiment);
  }

  public final Object readFromJson(JSONObject json) {
    // For kinds 0 to 3 the default is unboxed before the lookup, so a null default throws
    // NullPointerException even when the key is present.
    switch (this.kind) {
      case 0:
        boolean currentBool = (Boolean) this.currentValue();
        return json.optBoolean(this.key, currentBool);
      case 1:
        int currentInt = (Integer) this.currentValue();
        return json.optInt(this.key, currentInt);
      case 2:
        long currentLong = (Long) this.currentValue();
        return json.optLong(this.key, currentLong);
      case 3:
        float currentFloat = ((Float) this.currentValue()).floatValue();
        // optDouble returns a double that is narrowed back to float, so a stored 0.1 comes back as
        // 0.1f.
        return (float) json.optDouble(this.key, currentFloat);
      default:
        String currentString = (String) this.currentValue();
        return json.optString(this.key, currentString);
    }
  }

  public final Object readFromBundle(Bundle bundle) {
    switch (this.kind) {
      case 0:
        // Bundle keys carry the prefix, so key "foo" is looked up as
        // "com.google.android.gms.ads.flag.foo". Checking containsKey first returns the flag
        // default instead of the Bundle's own zero or false.
        if (bundle.containsKey("com.google.android.gms.ads.flag.".concat(this.key))) {
          boolean b = bundle.getBoolean("com.google.android.gms.ads.flag.".concat(this.key));
          return Boolean.valueOf(b);
        }
        return (Boolean) this.currentValue();
      case 1:
        if (bundle.containsKey("com.google.android.gms.ads.flag.".concat(this.key))) {
          int i = bundle.getInt("com.google.android.gms.ads.flag.".concat(this.key));
          return Integer.valueOf(i);
        }
        return (Integer) this.currentValue();
      case 2:
        if (bundle.containsKey("com.google.android.gms.ads.flag.".concat(this.key))) {
          long l = bundle.getLong("com.google.android.gms.ads.flag.".concat(this.key));
          return Long.valueOf(l);
        }
        return (Long) this.currentValue();
      case 3:
        if (bundle.containsKey("com.google.android.gms.ads.flag.".concat(this.key))) {
          float f2 = bundle.getFloat("com.google.android.gms.ads.flag.".concat(this.key));
          return Float.valueOf(f2);
        }
        return (Float) this.currentValue();
      default:
        if (bundle.containsKey("com.google.android.gms.ads.flag.".concat(this.key))) {
          String s = bundle.getString("com.google.android.gms.ads.flag.".concat(this.key));
          return s;
        }
        return (String) this.currentValue();
    }
  }

  /**
   * Unlike the Bundle reader, this one uses the key without a prefix.
   */
  public final Object readFromPreferences(SharedPreferences pref) {
    switch (this.kind) {
      case 0:
        boolean currentBool = (Boolean) this.currentValue();
        return pref.getBoolean(this.key, currentBool);
      case 1:
        int currentInt = (Integer) this.currentValue();
        return pref.getInt(this.key, currentInt);
      case 2:
        long currentLong = (Long) this.currentValue();
        return pref.getLong(this.key, currentLong);
      case 3:
        float currentFloat = (Float) this.currentValue();
        return pref.getFloat(this.key, currentFloat);
      default:
        String currentString = (String) this.currentValue();
        return pref.getString(this.key, currentString);
    }
  }

  /**
   * The build info is read on each call, so the choice follows its state at lookup time, not at
   * construction.
   */
  public final Object currentValue() {
    boolean isDebug = ClientRegistry.instance.buildInfo.isDebug;
    if (isDebug) {
      return this.debugValue;
    } else {
      return this.releaseValue;
    }
  }
}
