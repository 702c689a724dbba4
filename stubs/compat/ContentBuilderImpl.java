// Stand-in for AndroidX core's ContentInfoCompat.BuilderCompatImpl (the builder below API 31); the
// built content reads its values back from this builder.
package compat;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

import viewsupport.ContentBuilder;
import viewsupport.ContentPayload;
import viewsupport.ContentSource;

public class ContentBuilderImpl implements ContentBuilder, ContentSource {
    public ClipData clip;
    public int source;
    public int flags;
    public Uri linkUri;
    public Bundle extras;

    @Override
    public ContentPayload build() {
        return new ContentPayload(this);
    }

    @Override
    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    @Override
    public void setLinkUri(Uri uri) {
        this.linkUri = uri;
    }

    @Override
    public void setFlags(int flags) {
        this.flags = flags;
    }

    @Override
    public ClipData getClip() {
        return clip;
    }

    @Override
    public int getFlags() {
        return flags;
    }

    @Override
    public ContentInfo toContentInfo() {
        return null;
    }

    @Override
    public int getSource() {
        return source;
    }
}
