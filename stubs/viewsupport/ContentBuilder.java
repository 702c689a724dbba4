// Stand-in for AndroidX core's ContentInfoCompat.BuilderCompat.
package viewsupport;

import android.net.Uri;
import android.os.Bundle;

public interface ContentBuilder {
    ContentPayload build();

    void setExtras(Bundle extras);

    void setLinkUri(Uri uri);

    void setFlags(int flags);
}
