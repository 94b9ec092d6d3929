/*
 * Wraps ARouter so routes can be built and started before its background initialization finishes.
 * A navigation asked for too early is stored as a RouteRequest in pendingRoutes. Once the init
 * result arrives, flushPending replays every stored request and empties the map. The singleton
 * holds the shared initialized flag and pending map, while debugMode is static and set by each
 * init call. Callers get a RouteRequest from build, add extras through the with methods, then call
 * one of the navigate methods.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class RouterHelper {

  /**
   * Volatile so the double-checked locking in getInstance never hands out a partly built object.
   */
  public static volatile RouterHelper instance = null;

  public volatile boolean initialized;

  public static boolean debugMode = false;

  public static RouterHelper getInstance() {
    if (instance == null) {
      synchronized (RouterHelper.class) {
        if (instance == null) {
          instance = new RouterHelper();
        }
      }
    }
    return instance;
  }

  public void init(final Application application, Boolean mDebugLogEnabled) {
    debugMode = mDebugLogEnabled;
    // The outer check avoids starting background work once ready; the inner check repeats it on
    // the worker thread.
    if (!initialized) {
      ThreadUtil.executeInBackground(new ThreadUtil.Provider<Boolean>() {
        @Nullable
        @Override
        public Boolean provide() {
          if (!initialized) {
            if (isDebug()) {
              ARouter.openDebug();
            }
            try {
              ARouter.init(application);
              return true;
            } catch (Exception e) {
            }
          }
          return false;
        }
      }, new ThreadUtil.Consumer2<Boolean>() {
        @Override
        public void consume(@Nullable Boolean success) {
          // The result is stored and pending routes are replayed in this callback whether or not
          // initialization succeeded.
          initialized = success.booleanValue();
          flushPending();
        }
      });
    }
  }

  // Requests built before the router finished initializing, keyed by path
  public final Map<String, RouteRequest> pendingRoutes = new HashMap<>();

  /**
   * Keyed by path, so a second early request to the same path replaces the first: two navigate
   * calls to one path before init replay only the later one. Requests without a postcard are
   * ignored.
   */
  public final void addPending(RouteRequest request) {
    if (request != null && request.getPostcard() != null) {
      pendingRoutes.put(request.getPostcard().getPath(), request);
    }
  }

  public final boolean checkInitialized() {
    return initialized;
  }

  public final void flushPending() {
    if (!pendingRoutes.isEmpty()) {
      for (RouteRequest pendingRoute : pendingRoutes.values()) {
        navigateRoute(pendingRoute);
      }
      pendingRoutes.clear();
    }
  }


  public final void navigateRoute(RouteRequest request) {
    if (request != null && request.getPostcard() != null) {
      try {
        // A fresh postcard is built through ARouter because an early one was made with the bare
        // Postcard constructor; only the path and extras carry over.
        Postcard postcard = ARouter.getInstance().build(request.getPostcard().getPath());
        postcard.with(request.getPostcard().getExtras());
        switch (request.getType()) {
          case RouteRequest.TYPE_CONTEXT_ONLY:
            postcard.navigation();
            break;
          case RouteRequest.TYPE_CONTEXT_AND_REQ_CODE:
            if (request.getContext() != null) {
              Context context = request.getContext().get();
              // Falls back to navigation without a result code when the context was collected, is
              // not an Activity or is finishing.
              if (context instanceof Activity && !((Activity) context).isFinishing()) {
                postcard.navigation((Activity) context, request.getRequestCode());
              } else {
                postcard.navigation();
              }
            }
            break;
          case RouteRequest.TYPE_CONTEXT_ONLY_WITH_REF:
            if (request.getContext() != null) {
              postcard.navigation(request.getContext().get());
            }
            break;
          default:
            break;
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * In debug mode each build is logged and the UI thread is asserted. After init the postcard
   * comes from ARouter; before it, a plain Postcard holds the path and collects extras until
   * replay.
   */
  public RouteRequest build(String path) {
    if (debugMode) {
      LogUtil2.log("ARouterWrapper", "build path = " + path + " hasInit = " + initialized);
      ThreadUtil.assertUiThread("ARouter must be build in ui thread......");
    }
    Postcard postcard;
    if (initialized) {
      postcard = ARouter.getInstance().build(path);
    } else {
      postcard = new Postcard(path, null);
    }
    return new RouteRequest(this, postcard);
  }

  public static boolean isDebug() {
    return debugMode;
  }

  public static class RouteRequest {
    public static final int TYPE_CONTEXT_ONLY = 1;
    public static final int TYPE_CONTEXT_ONLY_WITH_REF = 2;
    public static final int TYPE_CONTEXT_AND_REQ_CODE = 3;
    public int navigationType;
    public final RouterHelper owner;
    public final Postcard postcard;
    /**
     * Weak so a queued request does not keep an Activity alive while it waits for init.
     */
    public WeakReference<Context> context;
    public int requestCode;

    public RouteRequest(RouterHelper owner, Postcard postcard) {
      this.owner = owner;
      this.postcard = postcard;
    }

    public int getType() {
      return this.navigationType;
    }

    private WeakReference<Context> getContext() {
      return context;
    }

    private int getRequestCode() {
      return requestCode;
    }

    public Postcard getPostcard() {
      return postcard;
    }

    public RouteRequest withString(@Nullable String key, @Nullable String value) {
      postcard.withString(key, value);
      return this;
    }

    public RouteRequest withBoolean(@Nullable String key, boolean value) {
      this.postcard.withBoolean(key, value);
      return this;
    }

    public RouteRequest withInt(@Nullable String key, int value) {
      this.postcard.withInt(key, value);
      return this;
    }

    public RouteRequest withLong(@Nullable String key, long value) {
      this.postcard.withLong(key, value);
      return this;
    }

    public RouteRequest withSerializable(@Nullable String key, @Nullable Serializable value) {
      postcard.withSerializable(key, value);
      return this;
    }

    /**
     * Navigates at once when ready and returns ARouter's result. Otherwise it records the
     * navigation type, queues the request and returns null.
     */
    @Nullable
    public Object navigate() {
      if (owner.checkInitialized()) {
        return postcard.navigation();
      } else {
        navigationType = TYPE_CONTEXT_ONLY;
        owner.addPending(this);
        return null;
      }
    }

    @Nullable
    public Object navigate(Context context) {
      if (owner.checkInitialized()) {
        return postcard.navigation(context);
      } else {
        navigationType = TYPE_CONTEXT_ONLY_WITH_REF;
        this.context = new WeakReference<>(context);
        owner.addPending(this);
        return null;
      }
    }

    /**
     * A null activity navigates without a result code. Any exception, from navigation or queuing,
     * is logged and not rethrown.
     */
    public void navigate(Activity activity, int requestCode) {
      try {
        if (owner.checkInitialized()) {
          if (activity == null) {
            postcard.navigation();
          } else {
            postcard.navigation(activity, requestCode);
          }
        } else {
          navigationType = TYPE_CONTEXT_AND_REQ_CODE;
          context = new WeakReference<Context>(activity);
          this.requestCode = requestCode;
          owner.addPending(this);
        }
      } catch (Exception e) {
        LogUtils3.logException(e);
      }
    }

  }
}
