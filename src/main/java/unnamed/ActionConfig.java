/*
 * Holds four display settings for an action (label, title, subtitle and an enabled flag) as final
 * fields. They are filled in one step from a mutable Builder whose setters chain and whose build
 * call passes the builder to the constructor.
 */
package unnamed;

public class ActionConfig {
  public final String label;
  public final String title;
  public final String subtitle;
  public final boolean enabled;

  /**
   * Copies the builder's current values, so later changes to the builder leave this object
   * unchanged; unset strings stay null and enabled stays false.
   */
  public ActionConfig(Builder builder) {
    label = builder.label;
    title = builder.title;
    subtitle = builder.subtitle;
    enabled = builder.enabled;
  }

  public String getSubtitle() {
    return subtitle;
  }

  public String getTitle() {
    return title;
  }

  public String getLabel() {
    return label;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public static final class Builder {
    public String label;
    public String title;
    public String subtitle;
    public boolean enabled;

    public Builder setSubtitle(String subtitle) {
      this.subtitle = subtitle;
      return this;
    }

    public Builder setTitle(String title) {
      this.title = title;
      return this;
    }

    public Builder setLabel(String label) {
      this.label = label;
      return this;
    }

    public Builder setEnabled(boolean enabled) {
      this.enabled = enabled;
      return this;
    }

    public ActionConfig build() {
      return new ActionConfig(this);
    }
  }
}
