/*
 * Persists one string value, encrypted, under a settable key into up to three stores chosen by
 * flag bits: system settings, a backup store and a private shared-preferences file. setKey must
 * run before a write, because every write uses the current key field. update keeps a non-null
 * history list holding only the latest value and writes to all three stores. WriterHandler turns
 * messages carrying a String in obj and flags in what into writeValue calls, holding its owner
 * weakly. writeValue moves its work to a new thread when called on the main thread and otherwise
 * runs inline.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public final class SettingStore {
    /**
     * File name for the 0x100 store, produced by StringCodec when the class loads.
     */
    public static final String prefsName=StringCodec.decode("SU2hhcmVkUHJlZmVyZW5jZUFkaXU");
    public List<String> history;
    public static SettingStore instance;
    public final Context context;
    public String key;

    public final void update(String value) {
        // history is not assigned in this class and is only touched when already non-null; it then
        // holds just the latest value.
        if(history!=null){
            history.clear();
            history.add(value);
        }
        // 0x1 | 0x10 | 0x100: write to every store
        writeValue(value, 0x111);
    }


    /**
     * Double-checked creation; only the first caller's context is used, and later contexts are
     * ignored.
     */
    public static SettingStore getInstance(Context context){
        if (instance==null){


            synchronized (SettingStore.class){
                if (instance==null)
                    instance = new SettingStore(context);

            }

        }

        return  instance;
    }

    public SettingStore(Context context) {
        // Keeps the application context, so the singleton does not hold an activity.
        this.context=context.getApplicationContext();

        // A Handler built without a looper needs one on the current thread, so threads without a
        // looper fall back to the main looper.
        if (Looper.myLooper()==null)
            new WriterHandler(Looper.getMainLooper(),this);
        else
            new WriterHandler(this);
    }
    /**
     * The key is read when a write actually runs; on the main-thread path that is inside the new
     * thread, so a setKey made in between changes the target.
     */
    public final void setKey(String key){
        this.key=key;
    }


    public static final class WriterHandler extends Handler {

        /**
         * Weak, so a queued message does not keep the store alive; messages arriving after it is
         * collected are dropped.
         */
        public final WeakReference<SettingStore> ownerRef;

        public WriterHandler(SettingStore owner) {
            super();
            this.ownerRef = new WeakReference<>(owner);

        }
        public WriterHandler(Looper looper,SettingStore owner){
            super(looper);
            this.ownerRef=new WeakReference<>(owner);
        }
        @Override
        public final void handleMessage(Message msg) {
            SettingStore owner = ownerRef.get();
            if (owner != null) {
                // Null messages or a null obj write nothing; msg.what supplies the flag bits, such
                // as 0x110 for the backup and preference stores only.
                Object object = msg != null ? msg.obj : null;
                String value = object != null ? (String) object : null;
                if (value != null) {
                    owner.writeValue(value, msg.what);
                }
            }
        }
    }


    /**
     * Encrypts the value and stores it under the current key.
     * Flag bits: 0x1 Settings.System, 0x10 backup store, 0x100 shared preferences.
     * On the main thread the work runs on a new thread.
     */
    public final synchronized void writeValue (String value,int mk){
        // On the main thread the method returns right after starting the thread, so the lock
        // covers only the inline path. An empty encryption result writes nothing. Bits are tested
        // one by one: 0x101 writes system settings and preferences but skips the backup store.
        if (Looper.myLooper() == Looper.getMainLooper()){
            {
                new Thread(){
                    @Override
                    public final void run() {
                        String cryptoValue = CryptoUtils.encryptToString(value);
                        if (!TextUtils.isEmpty(cryptoValue)) {
                            if ((mk & 0x1) > 0) {
                                // Exceptions from the system-settings write, such as a missing
                                // write-settings permission, are swallowed so the other stores are
                                // still written.
                                try {
                                    //noinspection ConstantConditions
                                    if (Build.VERSION.SDK_INT >= 23) {
                                        Settings.System.putString(SettingStore.this.context.getContentResolver(), key, cryptoValue);
                                    } else {
                                        Settings.System.putString(SettingStore.this.context.getContentResolver(), key, cryptoValue);
                                    }
                                } catch (Exception e) {
                                    
                                }
                            }


                            if ((mk & 0x10) > 0) {
                                BackupStore.save(SettingStore.this.context, key, cryptoValue);
                            }


                            if ((mk & 0x100) > 0){
                                SharedPreferences sp = SettingStore.this.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
                                SharedPreferences.Editor edit = sp.edit();
                                edit.putString(key, cryptoValue);
                                // apply writes asynchronously on API 9 and above; commit writes
                                // synchronously on older releases.
                                if (Build.VERSION.SDK_INT >= 9) {
                                    edit.apply();
                                } else {
                                    edit.commit();
                                }
                            }

                        }
                    }
                }.start();
            }
        }else {//就是同步
            // Same three flag checks as the threaded branch, run on the calling thread.
            String cryptoValue = CryptoUtils.encryptToString(value);
            if (!TextUtils.isEmpty(cryptoValue)) {
                if ((mk & 0x1) > 0) {
                    try {
                        //noinspection ConstantConditions
                        if (Build.VERSION.SDK_INT >= 23) {
                            Settings.System.putString(this.context.getContentResolver(), key, cryptoValue);
                        } else {
                            Settings.System.putString(this.context.getContentResolver(), key, cryptoValue);
                        }
                    } catch (Exception e) {
                        
                    }
                }



                if ((mk & 0x10) > 0) {
                    BackupStore.save(context, key, cryptoValue);
                }


                if ((mk & 0x100) > 0){
                    SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = sp.edit();
                    edit.putString(key, cryptoValue);
                    if (Build.VERSION.SDK_INT >= 9) {
                        edit.apply();
                    } else {
                        edit.commit();
                    }
                }
            }
        }

    }
}
