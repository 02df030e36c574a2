package app.animation;

import android.animation.FloatEvaluator;
import android.animation.IntEvaluator;
import android.animation.TypeEvaluator;

import java.util.Arrays;

/**
 * One animated property: its name, the values it passes through (evenly spaced over the run) and
 * the evaluator that blends two neighbouring values. calculateValue keeps the value for a fraction.
 */
public class PropertyHolder {
    public static final TypeEvaluator INT_EVALUATOR = new IntEvaluator();
    public static final TypeEvaluator FLOAT_EVALUATOR = new FloatEvaluator();

    /**
     * The values of one property, evenly spaced over the fraction 0..1.
     */
    public static class Keyframes {
        public final Object[] values;
        public TypeEvaluator evaluator;

        public Keyframes(Object[] values) {
            this.values = values;
        }

        @SuppressWarnings("unchecked")
        public Object getValue(float fraction) {
            if (values.length == 1) return values[0];
            float position = Math.max(0f, Math.min(1f, fraction)) * (values.length - 1);
            int index = Math.min((int) position, values.length - 2);
            return evaluator.evaluate(position - index, values[index], values[index + 1]);
        }
    }

    public final String propertyName;
    public final Class<?> valueType;
    public final Keyframes keyframes;
    public TypeEvaluator evaluator;
    public Object animatedValue;

    public PropertyHolder(String propertyName, Object... values) {
        this.propertyName = propertyName;
        this.valueType = values[0].getClass();
        this.keyframes = new Keyframes(values);
    }

    public void calculateValue(float fraction) {
        animatedValue = keyframes.getValue(fraction);
    }

    public PropertyHolder copy() {
        PropertyHolder holder = new PropertyHolder(propertyName, keyframes.values.clone());
        holder.evaluator = evaluator;
        holder.keyframes.evaluator = keyframes.evaluator;
        return holder;
    }

    @Override
    public String toString() {
        return propertyName + ": " + Arrays.toString(keyframes.values);
    }
}
