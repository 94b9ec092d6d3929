/*
 * Holds one eagerly created SingletonHolder in the static INSTANCE field, which getInstance
 * returns.
 */
package unnamed;

public class SingletonHolder {
    public static SingletonHolder INSTANCE = new SingletonHolder();

    public static SingletonHolder getInstance(){
        return INSTANCE;
    }

}
