/*
 * Base for binder proxies built with a null binder and a null descriptor.
 */
package ads.binder;

public abstract class AbstractCallbackProxy extends BinderProxy
{
    protected AbstractCallbackProxy()
    {
        super(null, null, 0);
    }
}
