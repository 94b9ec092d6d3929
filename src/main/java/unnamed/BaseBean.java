package unnamed;

import java.io.Serializable;

/**
 * Base of the beans that Gson (or fastjson) fills from a server answer (lock screen config, Xima
 * album and rank lists). It is serializable so the beans can be stored and passed in intents.
 */
public class BaseBean implements Serializable {
    public static final long serialVersionUID = 1L;
}
