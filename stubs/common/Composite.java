// Stand-in for two small library holders merged in the code: the datatransport MetadataBackendRegistry_Factory (kind 19) and the emoji2 EmojiEditTextHelper.
package common;

import android.widget.EditText;

public class Composite {
    public final Object first;
    public final int kind;
    public final Object second;

    public Composite(Object first, int kind, Object second) {
        this.first = first;
        this.kind = kind;
        this.second = second;
    }

    public Composite(EditText editText) {
        this(editText, 28, null);
    }
}
