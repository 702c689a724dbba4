// Stand-in for the emoji2 EmojiCompat.MetadataRepoLoaderCallback.
package emoji;

public class MetadataRepoLoaderCallback {
}
