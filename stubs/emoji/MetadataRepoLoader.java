// Stand-in for the emoji2 EmojiCompat.MetadataRepoLoader.
package emoji;

public interface MetadataRepoLoader {
    void load(MetadataRepoLoaderCallback callback);
}
