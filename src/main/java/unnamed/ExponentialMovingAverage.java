/*
 * Keeps a geometric exponential moving average. Each update blends the log of the new value with
 * the log of the running average. Warm-up weights are used until count exceeds window, and
 * getAverage returns the latest result.
 */
package unnamed;

public class ExponentialMovingAverage {
  public final double alpha;
  public final int window;
  public int count;
  public double average = -1.0;

  public ExponentialMovingAverage(double alpha) {
    this.alpha = alpha;

    if (alpha == 0) {
      window = Integer.MAX_VALUE;
    } else {
      // For example, alpha 0.3 gives ceil(3.33) = 4 warm-up updates.
      window = (int) Math.ceil(1.0/alpha);
    }
  }

  public void update(double value) {
    double movingAverage = this.average;
    double beta = 1 - this.alpha;

    if (this.count > window) {
      movingAverage = StrictMath.exp(
          this.alpha * StrictMath.log(value) + beta *  StrictMath.log(movingAverage));
    } else if (this.count > 0) {
      // in case of initial startup, scale things appropriately
      double scaledBeta = (beta * this.count) / (this.count + 1.0);
      double scaledAlpha = 1.0 - scaledBeta;
      movingAverage = StrictMath.exp(
          scaledAlpha * StrictMath.log(value) + scaledBeta * StrictMath.log(movingAverage));
    } else {
      movingAverage = value;
    }

    this.count += 1;
    this.average = movingAverage;
  }

  public double getAverage() {
    return this.average;
  }
}
