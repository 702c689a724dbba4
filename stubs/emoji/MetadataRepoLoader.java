// Stand-in for the emoji2 EmojiCompat.MetadataRepoLoader; b(callback) is load(callback).
package emoji;

import com.google.android.gms.internal.play_billing.B_2;

public interface MetadataRepoLoader {
    void b(B_2 callback);
}
