// Stand-in for the emoji2 EmojiCompat.MetadataRepoLoaderCallback (under the name the code gives it).
package com.google.android.gms.internal.play_billing;

public class B_2 {
}
