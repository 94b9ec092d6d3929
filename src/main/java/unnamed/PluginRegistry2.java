/*
 * A process-wide cache of StringConverter instances keyed by class. Each converter is created by
 * reflection on first request and reused afterwards.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class PluginRegistry2 {
  public static class SingletonHolder{
    public static PluginRegistry2 instance = new PluginRegistry2();
    public static PluginRegistry2 getInstance(){
      return instance;
    }
  }
  public static PluginRegistry2 getInstance(){
    return SingletonHolder.getInstance();
  }
  public PluginRegistry2(){}
  public Map<Class<?>,StringConverter> instances = new HashMap<>();
  
  /**
   * The class needs an accessible no-argument constructor. If newInstance throws, the stack trace
   * is printed and null is returned because nothing was stored, so the next call tries again.
   */
  public StringConverter getOrCreate(Class<? extends StringConverter> cls){
    if(!instances.containsKey(cls)){
      try {
        instances.put(cls,cls.newInstance());
      } catch (InstantiationException e) {
        e.printStackTrace();
      } catch (IllegalAccessException e) {
        e.printStackTrace();
      }
    }
    return instances.get(cls);
  }
}
