/*
 * Turns raw accelerometer samples into jump events. Each sample updates a 50-sample running mean
 * used as the gravity vector; the acceleration along that vector minus gravity is summed over the
 * last 10 samples, and that smoothed value drives a push-off, airborne, landing sequence. Once all
 * three phases are seen the listener is called, and phase tracking then pauses for the cooldown.
 */
package app.jumps;

class JumpDetector {

  private float upperThreshold;
  private float lowerThreshold;
  private float jumpCooldown;
  private float phaseTimeout;
  private int windowSize;
  private int smoothingSize;
  private int sampleCount;
  private float[] xHistory;
  private float[] yHistory;
  private float[] zHistory;
  private float[] deltaHistory;
  private int deltaCount;
  private volatile long lastJumpTime;
  private volatile long lastPhaseTime;
  private volatile boolean pushOffSeen;
  private volatile boolean landingSeen;
  private volatile boolean airborneSeen;
  private JumpCounterService listener;

  JumpDetector(final int sensitivity) {
    this.calibrate(sensitivity);
  }

  private static float dot(final float[] first, final float[] second) {
    return first[0] * second[0] + first[1] * second[1] + first[2] * second[2];
  }

  private static float magnitude(float[] values) {
    float sumOfSquares = 0.0f;
    for (final float value : values) {
      sumOfSquares += value * value;
    }
    return (float) Math.sqrt(sumOfSquares);
  }

  private static float sum(float[] values) {
    float total = 0.0f;
    for (float value : values) {
      total += value;
    }
    return total;
  }

  private void calibrate(final int sensitivity) {
    // Higher sensitivity lowers the acceleration threshold.
    final int threshold = (int) (1.0f + (20.0f - sensitivity * 0.2f));
    // For example, sensitivity 50 gives (int)(1 + 20 - 10) = 11, so push-off needs a smoothed sum
    // of at least 11, landing at least 7.7 and free fall at most -11.
    this.upperThreshold = threshold;
    this.lowerThreshold = this.upperThreshold * -1.0f;
    // Compared with SensorEvent timestamps, which are in nanoseconds, so both windows are 0.1 s.
    this.jumpCooldown = 1.0E8f;
    this.phaseTimeout = 1.0E8f;
    this.windowSize = 50;
    this.smoothingSize = 10;
    // Resetting the histories and phase flags means a sensitivity change discards any jump in
    // progress.
    this.sampleCount = 0;
    this.xHistory = new float[this.windowSize];
    this.yHistory = new float[this.windowSize];
    this.zHistory = new float[this.windowSize];
    this.deltaCount = 0;
    this.deltaHistory = new float[this.smoothingSize];
    this.lastJumpTime = 0L;
    this.lastPhaseTime = 0L;
    this.pushOffSeen = false;
    this.landingSeen = false;
    this.airborneSeen = false;
  }

  public void onSample(final long timestamp, final float x, final float y, final float z) {
    final float[] acc = {x, y, z};
    this.sampleCount += 1;
    // sampleCount is incremented first, so slots fill from index 1 and wrap at 50; until the
    // window is full the sums cover only filled slots, hence the division by min(sampleCount,
    // windowSize).
    this.xHistory[this.sampleCount % this.windowSize] = acc[0];
    this.yHistory[this.sampleCount % this.windowSize] = acc[1];
    this.zHistory[this.sampleCount % this.windowSize] = acc[2];
    // The running mean of recent samples estimates gravity.
    final float[] gravityDirection = {sum(this.xHistory) / Math.min(this.sampleCount, this.windowSize), sum(this.yHistory) / Math.min(this.sampleCount, this.windowSize), sum(this.zHistory) / Math.min(this.sampleCount, this.windowSize)};
    final float gravity = magnitude(gravityDirection);
    gravityDirection[0] /= gravity;
    gravityDirection[1] /= gravity;
    gravityDirection[2] /= gravity;
    // Acceleration along the gravity direction, without gravity itself.
    final float delta = dot(gravityDirection, acc) - gravity;
    ++this.deltaCount;
    this.deltaHistory[this.deltaCount % this.smoothingSize] = delta;
    // A sum, not a mean, of the last 10 deltas: ten deltas of 1.2 give 12, which passes a
    // threshold of 11.
    final float smoothed = sum(this.deltaHistory);
    // Inside the cooldown the histories still update but no phase changes.
    if (timestamp - this.lastJumpTime > this.jumpCooldown) {
      // A landing sample falls through to the check below, so the jump is reported on that same
      // sample.
      if (this.pushOffSeen && this.airborneSeen && smoothed >= this.upperThreshold * 0.7) {
        this.landingSeen = true;
        this.lastPhaseTime = timestamp;
      }
      else if (this.pushOffSeen && !this.airborneSeen && smoothed <= this.lowerThreshold) {
        // Free fall must follow push-off within phaseTimeout; otherwise the push-off is dropped.
        if (timestamp - this.lastPhaseTime > this.phaseTimeout) {
          this.pushOffSeen = false;
        }
        else {
          this.airborneSeen = true;
          this.landingSeen = false;
          this.lastPhaseTime = timestamp;
        }
      }
      else if (smoothed >= this.upperThreshold) {
        this.pushOffSeen = true;
        this.airborneSeen = false;
        this.landingSeen = false;
        this.lastPhaseTime = timestamp;
        return;
      }
      // A jump is push-off, then free fall, then landing.
      if (!this.pushOffSeen || !this.airborneSeen || !this.landingSeen) {
        return;
      }
      this.pushOffSeen = false;
      this.airborneSeen = false;
      this.landingSeen = false;
      this.listener.onJumpDetected();
      this.lastJumpTime = timestamp;
    }
  }

  public void setListener(final JumpCounterService listener) {
    this.listener = listener;
  }

  public void setSensitivity(final int sensitivity) {
    this.calibrate(sensitivity);
  }
}
