package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

/**
 * Base action with a no-op execution that is always enabled.
 */
public abstract class AbstractAdAction extends ActionBase implements ActionHandler {
    
    @Override
    public void execute(@NonNull Context context, @NonNull ActionData adCard) {}
    
    public boolean isEnabled() {
        // Default implementation: enabled
        // Subclasses can override this to add custom enable/disable logic
        return true;
    }
}
