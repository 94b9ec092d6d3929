/*
 * Forwards TagLogger messages to the java.util.logging Logger named by the tag, at FINE level, so
 * they appear only when that level is enabled.
 */
package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

public class JulLogger extends TagLogger {
    public Logger logger;

    public JulLogger(String tag) {
        logger = Logger.getLogger(tag);
    }

    @Override
    public void log(String message) {
        logger.log(Level.FINE, message);
    }
}
