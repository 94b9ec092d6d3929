/*
 * An event holding a single enabled flag on top of the SDK's base event.
 */
package unnamed;

import com.ximalaya.ting.android.opensdk.model.xdcs.BaseEvent;

public class StatusEvent extends BaseEvent{

    public boolean enabled;

    public boolean getEnabled(){
        return enabled;
    }

    public void setEnabled(boolean enabled){
        this.enabled = enabled;
    }

}
