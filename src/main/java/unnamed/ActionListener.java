/*
 * Handles an ARouter Postcard event and reports the outcome through ResultCallback6.
 */
package unnamed;

import com.alibaba.android.arouter.facade.Postcard;

public interface ActionListener extends Initializable {

    void onEvent(Postcard postcard, ResultCallback6 callback);
}
