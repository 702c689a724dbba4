// Stand-in for AndroidX core's ContentInfoCompat.Compat.
package viewsupport;

import android.content.ClipData;
import android.view.ContentInfo;

public interface ContentSource {
    ClipData getClip();

    int getFlags();

    ContentInfo toContentInfo();

    int getSource();
}
