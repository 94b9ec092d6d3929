/*
 * Mutable holder of a mode, an index and a ratio. Both constructors start index and ratio at zero,
 * and the mode at zero unless one is given.
 */
package unnamed;

public final class ViewState2 {

  public int mode;
  public int index;
  public float ratio;

  public ViewState2(int currentMode) {
    this.mode = currentMode;
    ratio = 0F;
    index = 0;
  }

  public ViewState2() {
    mode = 0;
    index = 0;
    ratio = 0.0F;
  }
}
