/*
 * Request options built from a set, an enabled switch, a level, a boolean and a list of strings.
 * The constructor splits the list into named boolean flags and plain entries.
 */
package ads.binder;

import adapters.AdRequestOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class MediationConfig implements AdRequestOptions {
  public final Set verbose;
  public final boolean enabled;
  public final int level;
  public final RequestOptions config;
  public final boolean ids;
  public final ArrayList entries;
  public final HashMap customFlags;

  public MediationConfig(HashSet verbose, boolean enabled, int level, RequestOptions config, ArrayList list, boolean ids) {
    this.verbose = verbose;
    this.enabled = enabled;
    this.level = level;
    this.config = config;
    this.ids = ids;
    this.entries = new ArrayList();
    this.customFlags = new HashMap();
    if (list != null) {
      for (String entry : (ArrayList<String>) list) {
        // "custom:<name>:<true|false>" entries become flags; others are kept as plain entries.
        if (entry.startsWith("custom:")) {
          // The limit of 3 keeps extra colons in the value. "custom:a:b:true" gives name "a" and
          // value "b:true", which is neither true nor false and is dropped. "custom:x" has two
          // parts and is dropped too. A repeated name keeps its last valid value.
          String[] parts = entry.split(":", 3);
          if (parts.length == 3) {
            if ("true".equals(parts[2])) {
              this.customFlags.put(parts[1], true);
            } else if ("false".equals(parts[2])) {
              this.customFlags.put(parts[1], false);
            }
          }
        } else {
          this.entries.add(entry);
        }
      }
    }
  }

  /**
   * Returns the ids constructor argument, while getIds returns the set passed as verbose.
   */
  @Override
  public final boolean isVerbose() {
    return ids;
  }

  @Override
  public final boolean isEnabled() {
    return enabled;
  }

  @Override
  public final Set getIds() {
    return verbose;
  }

  @Override
  public final int getLevel() {
    return level;
  }
}
