// Stand-in for the billing library's shaded ImmutableList of ProductDetailsParams (the list handed
// to the purchase flow).
package collect;

import java.util.ArrayList;

public class ProductParamsList extends ArrayList {
    public ProductParamsList(Object element) {
        add(element);
    }
}
