/*
 * Lazily created shared holder for session fields. getInstance creates it under a class lock on
 * first use; setters and getters exist only for the user id and the display name.
 */
package unnamed;

public class SessionInfo {
  public static SessionInfo instance;
  public String token;
  public String sessionId;
  public String userId;
  public String displayName;
  public static SessionInfo getInstance() {
    if (instance == null) {
      synchronized (SessionInfo.class) {
        if (instance == null) {
          instance = new SessionInfo();
        }
      }
    }
    return instance;
  }
  public void setUserId(String userId) {
    this.userId = userId;
  }
  public void setDisplayName(String displayName) {
    this.displayName = displayName;
  }
  public String getUserId() {
    return userId;
  }
  public String getDisplayName() {
    return displayName;
  }
}
