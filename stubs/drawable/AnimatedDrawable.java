// Stand-in for an inlined library animated drawable with its callback list (AnimatorCallbackAdapter kind 10).
package drawable;

import java.util.ArrayList;
import java.util.List;

public class AnimatedDrawable {
    public List callbacks = new ArrayList();
}
