package app.animation;

import java.util.ArrayList;

/**
 * Base of the animators: the listeners told when a run repeats or ends. A clone gets its own list
 * holding the same listeners.
 */
public abstract class BaseAnimator implements Cloneable {

    public interface AnimatorListener {
        void onAnimationRepeat(BaseAnimator animation);

        void onAnimationEnd(BaseAnimator animation);
    }

    public ArrayList<AnimatorListener> listeners = null;

    @Override
    public BaseAnimator clone() {
        try {
            BaseAnimator anim = (BaseAnimator) super.clone();
            if (listeners != null) {
                anim.listeners = new ArrayList<>(listeners);
            }
            return anim;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
