// Stand-in for AndroidX core's ContentInfoCompat (a wrapper of its compat source).
package viewsupport;

public class ContentPayload {
    public final ContentSource source;

    public ContentPayload(ContentSource source) {
        this.source = source;
    }
}
