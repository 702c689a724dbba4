// Stand-in for the emoji2 EmojiCompatInitializer background loader runnable.
package helpers;

import ads.binder.AdsInitializer;
import emoji.MetadataRepoLoaderCallback;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Shuts down the executor; unlike emoji2, never calls the callback.
 */
public class LoaderRunnable implements Runnable {
    public final AdsInitializer loader;
    public final MetadataRepoLoaderCallback callback;
    public final ThreadPoolExecutor executor;
    public final int kind;

    public LoaderRunnable(AdsInitializer loader, MetadataRepoLoaderCallback callback, ThreadPoolExecutor executor, int kind) {
        this.loader = loader;
        this.callback = callback;
        this.executor = executor;
        this.kind = kind;
    }

    @Override
    public void run() {
        executor.shutdown();
    }
}
