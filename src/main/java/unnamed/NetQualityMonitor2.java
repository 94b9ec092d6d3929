/*
 * Tracks network quality in a static map keyed by sample type name, filled by a merged stream of
 * four quality monitors once start() runs. API samples are not stored themselves: start() copies
 * their level onto the stored non-video states, re-emits those states and writes them back, while
 * the video state keeps its own level. start, stop, notifyTick and isGoodNetwork do nothing, or
 * return false, until setEnabled(true) is called. notifyTick reaches the monitor that
 * createSources stores, so it records bytes only after createSources has run and until stop clears
 * that monitor.
 */
package unnamed;

import android.content.Context;

import com.wellatro.signal.SampleType;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class NetQualityMonitor2 {

  private static final String TAG = "RxNetQuality";
  /**
   * Starts false, so setEnabled(true) must be called before start() for any monitoring to happen.
   */
  public static boolean enabled = false;

  /**
   * Keyed by SampleType.name(). The start() subscriber writes to it on the main thread because of
   * the observeOn below.
   */
  public static final Map<String, NetQualityState> qualities = new HashMap<>();
  public static Disposable subscription;
  public static NetworkQualityMonitor networkQualityMonitor;

  public static Map getQualities() {
    return qualities;
  }

  public static void start(Context context) {
    if (!enabled) {
      return;
    }

    // Each call replaces the stored subscription and builds fresh monitors through createSources.
    // An error reaching the error consumer is logged and ends the stream.
    subscription = createSources(context)
        .observeOn(AndroidSchedulers.mainThread())
        .flatMap(new Function<NetQualityState, ObservableSource<NetQualityState>>() {
          @Override public ObservableSource<NetQualityState> apply(NetQualityState state) {
            // 把API的网络状态赋值给非Video类型的状态，让video的独立计算
            if (state.type == SampleType.API && !getQualities().isEmpty()) {
              Collection<NetQualityState> collection = new ArrayList<>(getQualities().values());
              if (collection.isEmpty()) {
                return Observable.just(state);
              }
              // Example: stored WIFI level 3 and VIDEO level 1, then an API sample with level 2
              // arrives. WIFI becomes 2 and VIDEO stays 1, and both are emitted so the subscriber
              // puts them back under their own keys.
              for (NetQualityState itemState : collection) {
                if (itemState.type != SampleType.VIDEO) {
                  itemState.level = state.level;
                }
              }
              return Observable.fromIterable(collection);
            }
            return Observable.just(state);
          }
        })
        .subscribe(new Consumer<NetQualityState>() {
          @Override public void accept(NetQualityState netQuality) {
            LogUtils3.verbose(TAG, "accept netQuality = " + netQuality);
            // API samples are skipped here; they reach the map only through the level copy in
            // flatMap.
            if (netQuality.type != SampleType.API) {
              qualities.put(netQuality.type.name(), netQuality);
            }
          }
        }, new Consumer<Throwable>() {
          @Override public void accept(Throwable throwable) {
            LogUtils3.verbose(TAG, "throwable = " + throwable.getMessage());
          }
        });
  }

  public static boolean isEnabled() {
    return enabled;
  }

  public static void stop() {
    if (!enabled) {
      return;
    }

    if (subscription == null) {
      return;
    }

    // A second stop() finds the subscription already disposed, and disposeAll skips it. Clearing
    // the monitor turns later notifyTick calls into no-ops.
    disposeAll(subscription);
    networkQualityMonitor = null;
  }

  public static void setEnabled(boolean enabled) {
    NetQualityMonitor2.enabled = enabled;
  }

  public static void notifyTick(long bytes) {
    if (!enabled) {
      return;
    }

    if (networkQualityMonitor != null) {
      networkQualityMonitor.recordTcpSpeed(bytes);
    }
  }

  public static NetQualityState getVideoQuality() {
    NetQualityState state = qualities.get(SampleType.VIDEO.name());
    if (state == null) {
      // A missing entry yields a new UNKNOWN state with level 0 instead of null, so callers can
      // call isGood() on the result directly.
      state = NetQualityState.create(SampleType.UNKNOWN, 0);
    }
    return state;
  }

  public static NetQualityState getQualityFor(String networkType) {
    NetQualityState state;
    // The match ignores case. "wifi" and "unknown" read the WIFI entry, and any other value, null
    // included, reads the DATA entry.
    if ("wifi".equalsIgnoreCase(networkType) || "unknown".equalsIgnoreCase(networkType)) {
      state = qualities.get(SampleType.WIFI.name());
    } else {
      state = qualities.get(SampleType.DATA.name());
    }
    if (state == null) {
      state = NetQualityState.create(SampleType.UNKNOWN, 0);
    }
    return state;
  }

  public static boolean isGoodNetwork(String networkType) {
    if (!enabled) {
      return false;
    }

    NetQualityState videoState = getVideoQuality();
    NetQualityState netState = getQualityFor(networkType);
    // Both the video state and the state for the current connection must report good. A missing
    // entry is checked as the UNKNOWN level-0 state returned by the getters.
    if (videoState.isGood() && netState.isGood()) {
      return true;
    }
    return false;
  }

  public static Observable<NetQualityState> createSources(final Context context) {

    WifiStrengthMonitor wifiStrengthMonitorRx = new WifiStrengthMonitor();
    Observable<NetQualityState> wifiSignals = wifiStrengthMonitorRx.observeQuality(context);

    PhoneSignalQualityMonitor phoneMonitorRx = new PhoneSignalQualityMonitor();
    Observable<NetQualityState> phoneSignals = phoneMonitorRx.observeQuality(context);

    NetQualityMonitor netQualityMonitorRx = new NetQualityMonitor();
    Observable<NetQualityState> netSignals = netQualityMonitorRx.observeQuality(context);

    // Stored statically so notifyTick can feed it byte counts. Of the four monitors, it is the
    // only one still referenced after this method returns.
    networkQualityMonitor = new NetworkQualityMonitor();
    Observable<NetQualityState> networkSignals = networkQualityMonitor.observeQuality(context);

    // merge interleaves the four streams, so states arrive in whatever order the monitors emit
    // them.
    return Observable.merge(wifiSignals, phoneSignals, netSignals, networkSignals);
  }

  public static void disposeAll(Disposable... disposables) {
    for (Disposable disposable : disposables) {
      if (null != disposable && !disposable.isDisposed()) {
        disposable.dispose();
      }
    }
  }
}
