// Stand-in for AndroidX core's InputContentInfoCompat base implementation (content URI, description, link URI).
package common;

import android.content.ClipDescription;
import android.net.Uri;

public class InputContentData {
    public final Uri contentUri;
    public final ClipDescription description;
    public final Uri linkUri;

    public InputContentData(Uri contentUri, ClipDescription description, Uri linkUri, int kind) {
        this.contentUri = contentUri;
        this.description = description;
        this.linkUri = linkUri;
    }
}
