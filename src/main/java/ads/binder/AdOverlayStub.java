/*
 * Base for service-side ad overlay implementations; it passes null to BinderStubBase and adds no
 * methods.
 */
package ads.binder;

public abstract class AdOverlayStub extends BinderStubBase implements AdOverlay {
    public static final int DEFAULT_FLAGS = 0;

    protected AdOverlayStub() {
        super(null);
    }
}
