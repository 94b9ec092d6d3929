/*
 * Collects classes that register themselves and, on notifyRegistered, runs the follow-up action
 * tied to each known class once, then empties the list. The shared instance is created lazily
 * inside a class-level lock.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ClassRegistry {
    public final List<Class> registeredClasses;
    public static ClassRegistry instance;

    public ClassRegistry(){
        // register skips duplicates, so each class appears at most once.
        registeredClasses = new ArrayList<>(2);
    }

    public static ClassRegistry getInstance(){
        if(instance == null){
            synchronized (ClassRegistry.class){
                if(instance == null){
                    instance = new ClassRegistry();
                }
            }
        }
        return instance;
    }

    public void register(Class clazz){
        if(registeredClasses.contains(clazz)){
            return;
        }
        registeredClasses.add(clazz);
    }

    public void clear(){
        registeredClasses.clear();
    }

    public void notifyRegistered(){
        if(registeredClasses.isEmpty()){
            return;
        }
        // WifiLocationUpload triggers a channel reload with false, and BindingLocationTask
        // triggers a Wi-Fi report. Other registered classes are only cleared.
        if(registeredClasses.contains(WifiLocationUpload.class)){
            NewsApiRequests.reloadChannelsIfNeeded(false);
        }
        if(registeredClasses.contains(BindingLocationTask.class)){
            WifiReporter.reportCurrentWifi();
        }
        // Clearing means a later call does nothing until classes register again.
        clear();
    }
}
