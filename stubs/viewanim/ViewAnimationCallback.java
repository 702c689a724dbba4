// Stand-in for the view-animation callback of an inlined library helper (AnimatorCallbackAdapter kind 1).
package viewanim;

public interface ViewAnimationCallback {
    void onStart();

    void onEnd();

    void onCancel();
}
