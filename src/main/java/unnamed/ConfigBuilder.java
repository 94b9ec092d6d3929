/*
 * Holds a title, description, footer and enabled flag; each setter returns the same instance so
 * calls can be chained, and each getter returns its field unchanged.
 */
package unnamed;

public class ConfigBuilder {

    public String title;
    public String description;
    public String footer;
    /**
     * Stays false until setEnabled is called, and the text fields stay null until set.
     */
    public boolean enabled;

    
      public ConfigBuilder setEnabled(boolean enabled) {
	     this.enabled = enabled;
	     return this;
	   }
    public boolean isEnabled()
    {
      return enabled;
    }
	  public String getTitle() {
	     return title;
	   }

	  public String getFooter() {
	     return footer;
	   }

	  public String getDescription() {
	     return description;
	   }
	  public ConfigBuilder setTitle(String title) {
		     this.title = title;
		     return this;
		   }

		
		  public ConfigBuilder setFooter(String footer) {
		     this.footer = footer;
		     return this;
		   }

		
		  public ConfigBuilder setDescription(String description) {
		     this.description = description;
		     return this;
		   }


}
