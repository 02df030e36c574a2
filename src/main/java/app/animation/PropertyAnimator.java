package app.animation;

import android.os.Handler;
import android.os.Message;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This class provides a simple timing engine for running animations
 * which calculate animated values and hand them to its property holders.
 */
public class PropertyAnimator extends BaseAnimator {

    /**
     * Per-thread handler that drives the animation frames.
     */
    public static ThreadLocal<AnimationHandler> animationHandler = new ThreadLocal<>();

    /**
     * Animations that are currently running.
     */
    public static final ThreadLocal<ArrayList<PropertyAnimator>> activeAnimations =
            new ThreadLocal<ArrayList<PropertyAnimator>>() {
                // Each thread gets its own empty list on its first get(), so animations on
                // different threads never share these lists.
                @Override
                public ArrayList<PropertyAnimator> initialValue() {
                    return new ArrayList<>();
                }
            };

    /**
     * Animations that are waiting to be started.
     */
    public static final ThreadLocal<ArrayList<PropertyAnimator>> pendingAnimations =
            new ThreadLocal<ArrayList<PropertyAnimator>>() {
                @Override
                public ArrayList<PropertyAnimator> initialValue() {
                    return new ArrayList<>();
                }
            };

    /**
     * Animations that are in their delay phase.
     */
    public static final ThreadLocal<ArrayList<PropertyAnimator>> delayedAnimations =
            new ThreadLocal<ArrayList<PropertyAnimator>>() {
                @Override
                public ArrayList<PropertyAnimator> initialValue() {
                    return new ArrayList<>();
                }
            };

    /**
     * Animations that have finished in the current frame.
     */
    public static final ThreadLocal<ArrayList<PropertyAnimator>> endingAnimations =
            new ThreadLocal<ArrayList<PropertyAnimator>>() {
                @Override
                public ArrayList<PropertyAnimator> initialValue() {
                    return new ArrayList<>();
                }
            };

    /**
     * Delayed animations that are ready to start in the current frame.
     */
    public static final ThreadLocal<ArrayList<PropertyAnimator>> readyAnimations =
            new ThreadLocal<ArrayList<PropertyAnimator>>() {
                @Override
                public ArrayList<PropertyAnimator> initialValue() {
                    return new ArrayList<>();
                }
            };

    /**
     * Implementors of this interface can add themselves as update listeners
     * to an {@link PropertyAnimator} instance to receive callbacks on every animation
     * frame, after the current frame's values have been calculated for the
     * that {@link PropertyAnimator}.
     */
    public interface AnimationUpdateListener {

        /**
         * <p>Notifies the occurrence of another frame of the animation.</p>
         *
         * @param animation The animation which was updated.
         */
        void onAnimationUpdate(PropertyAnimator animation);

    }

    /**
     * Length of one run of the animation, in milliseconds.
     */
    public long duration = 300L;

    /**
     * Time at which the current run of the animation started.
     */
    public long startTime;

    /**
     * Time of the first frame seen while the animation was delayed.
     */
    public long delayStartTime;

    /**
     * Pending seek time, applied when the animation leaves the stopped state.
     * A negative value means that no seek is pending.
     */
    public long pendingSeekTime = -1L;

    /**
     * Whether the animation plays backwards.
     */
    public boolean reversing = false;

    // Repeat counter; the animation repeats while it is negative and ends once it is zero or more
    public int repeatCount = 0;

    // The interpolated fraction of the current frame
    public float animatedFraction = 0f;

    // Whether the first frame has been seen while the animation was delayed
    public boolean started = false;

    // The playing state: 0 = stopped, 1 = running, 2 = seeked.
    public int playingState = 0;

    // Whether listeners are notified when the animation ends.
    public boolean startNotified = false;

    // Whether the evaluators of the property holders have been set up.
    public boolean initialized = false;

    // Delay between two animation frames, in milliseconds.
    public static long frameDelay = 10L;

    /**
     * The property/value holder objects animated by this animator.
     */
    public PropertyHolder[] propertyHolders;

    /**
     * A hashmap to help get the holder quickly by a property name.
     */
    public HashMap<String, PropertyHolder> holdersByName;

    /**
     * A static constant for the default interpolator.
     */
    public final static Interpolator defaultInterpolator = new AccelerateDecelerateInterpolator();

    /**
     * The Interpolator applied to the elapsed fraction of this animation.
     */
    public Interpolator interpolator = defaultInterpolator;

    /**
     * Listeners that are called on every frame of the animation.
     */
    public ArrayList<AnimationUpdateListener> updateListeners = null;

    /**
     * Processes one frame of the animation.
     *
     * @return true if the animation has finished
     */
    public boolean doAnimationFrame(long frameTime) {
        // A stopped animation starts on this frame. A pending seek moves startTime back so the run
        // resumes at that offset. For example, a seek of 100 at frame 5000 gives a startTime of
        // 4900.
        if (playingState == 0) {
            playingState = 1;

            if (pendingSeekTime < 0) {
                startTime = frameTime;
            } else {
                startTime = frameTime - pendingSeekTime;
                pendingSeekTime = -1;
            }
        }
        boolean finished = false;
        if (playingState == 1 || playingState == 2) {
            // A zero or negative duration jumps straight to the end value. Example: with a
            // duration of 300 and 450 ms elapsed, the fraction is 1.5.
            float fraction = duration > 0 ?
                    (float) (frameTime - startTime) / duration : 1f;

            if (fraction >= 1f) {
                if (repeatCount >= 0) {
                    // Time to end the animation.
                    finished = true;
                    // Clamping makes an overshooting last frame land exactly on the end value.
                    fraction = Math.min(fraction, 1f);
                } else {
                    if (listeners != null) {
                        int numListeners = listeners.size();
                        for (int i = 0; i < numListeners; ++i) {
                            listeners.get(i).onAnimationRepeat(this);
                        }
                    }
                    // Adds the number of whole runs passed, moving repeatCount toward zero. At a
                    // fraction of 1.5 with repeatCount -2, it becomes -1, the fraction becomes 0.5
                    // and startTime moves on by one duration.
                    repeatCount += (int) fraction;
                    fraction %= 1f;
                    startTime += duration;
                }
            }
            // Reversal is applied after wrapping, so every repeat of a reversed animation also
            // runs from end to start.
            fraction = reversing
                    ? 1f - fraction
                    : fraction;
            // Holders get the interpolated fraction, not raw elapsed time. Update listeners run
            // only after every holder is updated, so they see this frame's values.
            animatedFraction = interpolator.getInterpolation(fraction);
            int numValues = propertyHolders.length;
            for (int i = 0; i < numValues; ++i) {
                propertyHolders[i].calculateValue(animatedFraction);
            }
            if (updateListeners != null) {
                int numListeners = updateListeners.size();
                for (int i = 0; i < numListeners; ++i) {
                    updateListeners.get(i).onAnimationUpdate(this);
                }
            }
        }
        return finished;
    }

    @Override
    public PropertyAnimator clone() {
        final PropertyAnimator anim = (PropertyAnimator) super.clone();
        // The copy gets a new list holding the same listener objects, so later adds or removes on
        // one animator leave the other alone.
        if (updateListeners != null) {
            ArrayList<AnimationUpdateListener> oldListeners = updateListeners;
            anim.updateListeners = new ArrayList<AnimationUpdateListener>();
            int numListeners = oldListeners.size();
            for (int i = 0; i < numListeners; ++i) {
                anim.updateListeners.add(oldListeners.get(i));
            }
        }
        // Runtime state is reset so the copy starts stopped and sets up its evaluators again.
        // Duration and interpolator are not reset here.
        anim.pendingSeekTime = -1L;
        anim.reversing = false;
        anim.repeatCount = 0;

        anim.initialized = false;
        anim.playingState = 0;
        anim.started = false;

        // Holders are copied and indexed by name again. If two share a name, holdersByName keeps
        // the later one.
        if (propertyHolders != null) {
            int count = propertyHolders.length;
            anim.propertyHolders = new PropertyHolder[count];
            anim.holdersByName = new HashMap<String, PropertyHolder>(count);
            for (int i = 0; i < count; i++) {
                PropertyHolder holder = propertyHolders[i].copy();
                anim.propertyHolders[i] = holder;
                anim.holdersByName.put(holder.propertyName, holder);
            }
        }
        return anim;
    }

    /**
     * Runs once per animator and needs propertyHolders to be non-null. Only Integer and Float
     * values get a default evaluator. Other types keep a null evaluator and their keyframes'
     * evaluator is left unchanged.
     */
    public void initializeHolders() {
        if (!initialized) {
            int count = propertyHolders.length;
            for (int i = 0; i < count; i++) {
                PropertyHolder holder = propertyHolders[i];
                if (holder.evaluator == null) {
                    // Pick a default evaluator for int and float values
                    holder.evaluator = holder.valueType == Integer.class ? PropertyHolder.INT_EVALUATOR
                            : holder.valueType == Float.class ? PropertyHolder.FLOAT_EVALUATOR : null;
                }
                if (holder.evaluator != null) {
                    holder.keyframes.evaluator = holder.evaluator;
                }
            }
            initialized = true;
        }
    }

    /**
     * Returns a string containing a concise, human-readable description of this
     * object.
     *
     * @return a printable representation of this object.
     */
    @Override
    public String toString() {
        String returnVal = "ValueAnimator@" + Integer.toHexString(hashCode());
        if (propertyHolders != null) {
            for (int i=0; i < propertyHolders.length; ++i) {
                returnVal += "\n    " + propertyHolders[i].toString();
            }
        }
        return returnVal;
    }

    /**
     * An animation handler class to handle all the animations on the current
     * thread, setting the values on various objects after each frame
     */
    public static class AnimationHandler extends Handler {
        /**
         * Handler() binds to the Looper of the constructing thread, which must have one.
         */
        public AnimationHandler() {
        }

        /**
         * Message 0 moves pending animations into the active list, message 1 runs a frame, and any
         * other value is ignored.
         */
        @Override
        public void handleMessage(Message message) {
            ArrayList<PropertyAnimator> animations = activeAnimations.get();
            ArrayList<PropertyAnimator> delayedAnims = delayedAnimations.get();
            boolean callAgain;
            int what = message.what;
            if (what != 0) {
                if (what != 1) {
                    return;
                }
                callAgain = true;
            } else {
                // When something was already active or delayed, a frame loop is already scheduled.
                // A start message then only adds animations, so that two loops never run.
                ArrayList<PropertyAnimator> pending = pendingAnimations.get();
                // Only schedule further frames if no animation was running yet
                callAgain = animations.size() <= 0 && delayedAnims.size() <= 0;
                // Takes a snapshot, clears, and repeats while the list refills, so anything added
                // to pending during the move is still picked up.
                while (pending.size() > 0) {
                    ArrayList<PropertyAnimator> pendingCopy = (ArrayList<PropertyAnimator>) pending.clone();
                    pending.clear();
                    int count = pendingCopy.size();
                    for (int i = 0; i < count; i++) {
                        PropertyAnimator anim = pendingCopy.get(i);
                        // Moved animations stay in playingState 0, so their first frame sets
                        // startTime.
                        anim.initializeHolders();
                        activeAnimations.get().add(anim);
                    }
                }
            }
            long currentTime = AnimationUtils.currentAnimationTimeMillis();
            ArrayList<PropertyAnimator> readyAnims = readyAnimations.get();
            ArrayList<PropertyAnimator> endingAnims = endingAnimations.get();

            // Check which delayed animations are ready to start
            int numDelayedAnims = delayedAnims.size();
            for (int i = 0; i < numDelayedAnims; i++) {
                PropertyAnimator anim = delayedAnims.get(i);
                boolean ready;
                // The first frame that sees a delayed animation only records its time. It starts
                // on a later frame, with startTime set back to that recorded time. For example,
                // seen at 1000 with the next frame at 1010, startTime is 1000 and it begins 10 ms
                // in.
                if (!anim.started) {
                    anim.started = true;
                    anim.delayStartTime = currentTime;
                    ready = false;
                } else {
                    long delayedTime = currentTime - anim.delayStartTime;
                    if (delayedTime > 0L) {
                        anim.startTime = currentTime - delayedTime;
                        anim.playingState = 1;
                        ready = true;
                    } else {
                        ready = false;
                    }
                }
                if (ready) {
                    readyAnims.add(anim);
                }
            }
            // Ready animations are collected first and removed from delayedAnims afterwards,
            // because removing while indexing would skip entries.
            int numReadyAnims = readyAnims.size();
            if (numReadyAnims > 0) {
                for (int i = 0; i < numReadyAnims; i++) {
                    PropertyAnimator anim = readyAnims.get(i);
                    anim.initializeHolders();
                    activeAnimations.get().add(anim);
                    // startNotified is set here, and onAnimationEnd fires only for animations that
                    // have it set.
                    anim.startNotified = true;
                    delayedAnims.remove(anim);
                }
                readyAnims.clear();
            }

            // Process the active animations; an animation may be removed by client code
            // during its frame, which is detected by a change of the list size
            int numAnims = animations.size();
            int i = 0;
            while (i < numAnims) {
                PropertyAnimator anim = animations.get(i);
                if (anim.doAnimationFrame(currentTime)) {
                    endingAnims.add(anim);
                }
                // On a size change, i is not advanced because the next animation has moved into
                // slot i. The current one leaves endingAnims, so its end is not processed here.
                if (animations.size() == numAnims) {
                    i++;
                    continue;
                }
                numAnims--;
                endingAnims.remove(anim);
            }
            if (endingAnims.size() > 0) {
                // Each ended animation is taken off all three lists and set to stopped, so it can
                // be started again.
                for (int j = 0; j < endingAnims.size(); j++) {
                    PropertyAnimator anim = endingAnims.get(j);
                    activeAnimations.get().remove(anim);
                    pendingAnimations.get().remove(anim);
                    delayedAnimations.get().remove(anim);
                    anim.playingState = 0;
                    if (anim.startNotified) {
                        if (anim.listeners != null) {
                            // Listeners are called from a copy, so they may add or remove
                            // listeners inside onAnimationEnd.
                            ArrayList<BaseAnimator.AnimatorListener> tmpListeners =
                                    (ArrayList<BaseAnimator.AnimatorListener>) anim.listeners.clone();
                            int numListeners = tmpListeners.size();
                            for (int k = 0; k < numListeners; k++) {
                                tmpListeners.get(k).onAnimationEnd(anim);
                            }
                        }
                    }
                    anim.startNotified = false;
                }
                endingAnims.clear();
            }

            // If there are still active or delayed animations, call the handler again
            // after the frameDelay
            if (callAgain && (!animations.isEmpty() || !delayedAnims.isEmpty())) {
                // The next frame comes frameDelay after this one began, less the processing time,
                // and never below zero. With a frameDelay of 10 and 3 ms of work it comes in 7 ms;
                // 15 ms of work gives 0.
                sendEmptyMessageDelayed(1, Math.max(0L, frameDelay -
                        (AnimationUtils.currentAnimationTimeMillis() - currentTime)));
            }
        }
    }
}
