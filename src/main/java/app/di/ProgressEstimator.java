/*
 * Stores estimator bounds and computes the initial currentValue with interpolate, which scales the
 * gap from endValue to stepSize by (valueMaxTime - time) / (startValue - time).
 */
package app.di;

public final class ProgressEstimator {

  public long endValue;
  public long stepSize;
  public final long duration;
  public final long minValue;
  public final long maxValue;
  public long startValue;
  public long elapsed;

  public long currentValue;

  public ProgressEstimator(long minValue, long maxValue, long startValue, long endValue, long stepSize, long duration) {
    this.minValue = minValue;
    this.maxValue = maxValue;
    this.elapsed = 0;
    this.startValue = startValue;
    this.endValue = endValue;
    this.stepSize = stepSize;
    this.duration = duration;
    this.currentValue =
      interpolate(maxValue, 0, startValue, endValue, stepSize, duration);
  }

  public static long interpolate(long valueMaxTime, long time, long startValue, long endValue, long stepSize, long duration) {
    // Past this return, startValue - time is at least 2, so the division never divides by zero,
    // and stepSize - 1 exceeds endValue.
    if (endValue + 1 >= stepSize || time + 1 >= startValue) {
      return endValue;
    }

    // Estimate proportionally between the bounds, then clamp into [endValue, stepSize - 1].
    long factor = (long) (((float) (stepSize - endValue)) / (startValue - time) * (valueMaxTime - time));

    long newValueTest = endValue + factor;
    // Example: valueMaxTime 50, time 0, startValue 100, endValue 0, stepSize 1000, duration 10
    // give factor 500, then 500 - 10 - 25 = 465, already between 0 and 999.
    long timestamp = newValueTest - duration - factor / 20;

    long newValueTest2 = MathUtils.constrain(timestamp, endValue, -1 + stepSize);

    return newValueTest2;
  }

}
