package ui.common;

import android.view.animation.Interpolator;

/**
 * This class is responsible for returning the values for an Elastic interpolation curve.
 * @see android.view.animation.Interpolator
 */
public class ElasticInterpolator implements Interpolator {

    private double decay;
    private double frequency;

    /**
     * Class constructor for an elastic interpolation.
     * @param decay This is the rate at which the movement will fade out.
     * @param frequency This is the rate at which the movement will bounce.
     */
    public ElasticInterpolator(double decay, double frequency) {
        this.decay = decay;
        this.frequency = frequency;
    }

    /**
     * Computes 1 - e^(-input / decay) * cos(frequency * input).
     * @param input This is the x-value based on a range 0-1.
     * @return The y-value
     */
    @Override
    public float getInterpolation(float input) {
        // Starts at 0 and oscillates around 1, overshooting it. For example, decay 0.2, frequency
        // 10, input 1 gives 1 - e^-5 * cos(10) ≈ 1.0057. A decay of 0 yields NaN at input 0.
        double value = -1 * Math.pow(Math.E, -input / decay) * Math.cos(frequency * input) + 1;
        return (float) value;
    }

}
