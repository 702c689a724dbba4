// Stand-in for an inlined library animation session (AnimatorCallbackAdapter kind 9).
package anim;

public class AnimationSession {
    public void finish() {
    }
}
