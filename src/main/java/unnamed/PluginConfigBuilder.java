/*
 * Holds RePlugin configuration with defaults set in the constructor, fluent setters and a
 * whitelist of plugin names. Each setter first calls checkNotLocked, which refuses changes once
 * RePlugin.App.sAttached is true, logs an error and returns this unchanged. init fills in the data
 * directory, host client and event callbacks from a Context, and only where they are still null,
 * so values set earlier are kept.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.qihoo360.replugin.RePlugin;
import com.qihoo360.replugin.RePluginEventCallbacks;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class PluginConfigBuilder extends com.qihoo360.replugin.RePluginConfig {

  public PluginHostFactory client;
  public RePluginEventCallbacks eventCallbacks; // RePlugin的事件回调

  public File dataDir;

  /**
   * 控制Debug开关，默认false
   */
  public boolean debugMode;

  /** 默认4 */
  public int threadCount;

  /** 是否是独立运行的插件（默认false） */
  public boolean standalone;

  /** 默认true */
  public boolean useAsync;

  /**
   * skipHook, threadCount and useAsync have getters but no setters here, so they keep their
   * constructor values unless the fields are assigned directly.
   */
  public boolean skipHook;

  /** 白名单，默认空 */
  public List<String> whitelist;

  public PluginConfigBuilder() {
    debugMode = false;
    standalone = false;
    useAsync = true;
    skipHook = false;
    threadCount = 4;
    whitelist = new ArrayList<>();
  }

  public boolean isDebugMode() {
    return debugMode;
  }

  public boolean isStandalone() {
    return standalone;
  }

  public boolean isUseAsync() {
    return useAsync;
  }


  public boolean isSkipHook() {
    return skipHook;
  }

  public int getThreadCount() {
    return threadCount;
  }


  public RePluginEventCallbacks getEventCallbacks() {
    return eventCallbacks;
  }

  public PluginHostFactory getClient() {
    return client;
  }

  public File getDataDir() {
    return dataDir;
  }

  public PluginConfigBuilder setDebugMode(boolean debugMode) {
    // The caller gets no signal of a refused change: the chain continues and the old value stays.
    if (!checkNotLocked()) {
      return this;
    }
    this.debugMode = debugMode;
    return this;
  }

  public PluginConfigBuilder setClient(PluginHostFactory client) {
    if (!checkNotLocked()) {
      return this;
    }
    this.client = client;
    return this;
  }

  public PluginConfigBuilder setEventCallbacks(RePluginEventCallbacks cb) {
    if (!checkNotLocked()) {
      return this;
    }
    this.eventCallbacks = cb;
    return this;
  }

  public boolean inWhitelist(String plugin) {
    if (whitelist.isEmpty()) {
      // 如果白名单为空，则证明该功能并没有参与
      return false;
    }
    // Matching is exact string equality against the stored names.
    return whitelist.contains(plugin);
  }

  /**
   * 设置是否是独立插件（默认false） （独立插件）
   */
  public PluginConfigBuilder setStandalone(boolean standalone) {
    if (!checkNotLocked()) {
      return this;
    }
    this.standalone = standalone;
    return this;
  }

  /**
   * 增加白名单（默认空）
   */
  public PluginConfigBuilder addWhitelist(String plugin) {
    if (!checkNotLocked()) {
      return this;
    }
    // Null or empty names are dropped rather than added.
    if (!TextUtils.isEmpty(plugin)) {
      whitelist.add(plugin);
    }
    return this;
  }

  /**
   * Unlike the setters, init skips the lock check and fills only fields still null. For example, a
   * client set earlier is kept while dataDir and eventCallbacks get defaults, dataDir being the
   * context's files directory.
   */
  public void init(Context context) {
    if (dataDir == null) {
      dataDir = context.getFilesDir();
    }

    if (client == null) {
      client = new PluginHostFactory(context);
    }

    if (eventCallbacks == null) {
      eventCallbacks = new RePluginEventCallbacks(context);
    }
  }

  // 锁定后不允许再修改配置
  public final boolean checkNotLocked() {
    if (RePlugin.App.sAttached) {
      LogUtil4.error("ws001", "rpc.cam: do not modify", new Throwable());
      return false;
    }
    return true;
  }
}
