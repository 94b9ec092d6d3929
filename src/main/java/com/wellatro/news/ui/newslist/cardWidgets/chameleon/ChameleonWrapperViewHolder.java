/*
 * Hosts a template-rendered view inside a list card: on bind it picks a template view by id,
 * renders the item's JSON into it and resizes the wrapper container to match. The constructor
 * creates the renderer and, when the context is a LifecycleOwner, registers the holder so
 * ON_DESTROY releases the renderer. Bind and recycle also release it. Attach, detach and recycle
 * are forwarded down the hosted view tree through dispatchLifecycle, each mapped to a different
 * EventCallback method. The current template id and view persist across binds, so an unchanged
 * template reuses its view.
 */
package com.wellatro.news.ui.newslist.cardWidgets.chameleon;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.data.chameleon.ChameleonWrapperData;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdvertisementCardDelegate;
import unnamed.ChameleonActionHelper;
import unnamed.ChameleonInit;
import unnamed.EventCallback;

public class ChameleonWrapperViewHolder extends BaseItemViewHolderWithExtraData<ChameleonWrapperData, ChameleonActionHelper> implements LifecycleObserver {
    /**
     * Created once per holder in initRenderer. Release is called on every bind, on recycle and on
     * destroy, and later createView and render calls go to this same instance.
     */
    public ChameleonInit chameleonRenderer;
    public View chameleonView;
    /**
     * Template id that chameleonView was built from. Bind compares it with the new item's id to
     * decide whether the view can be reused.
     */
    public String currentTemplateId;

    public ChameleonWrapperViewHolder(ViewGroup parent) {
        this(parent, R.layout.card_chameleon_wrapper, ChameleonActionHelper.create());
    }

    // The layout argument is not used; this card always inflates its own wrapper layout.
    public ChameleonWrapperViewHolder(ViewGroup parent, int layoutResId, @Nullable ChameleonActionHelper actionHelper) {
        super(parent, R.layout.card_chameleon_wrapper, actionHelper);
        initRenderer(parent.getContext());
    }

    @Override
    public void onRecycled() {
        super.onRecycled();
        releaseRenderer();
        // Code 0 reaches each EventCallback in the hosted tree as onSecondEvent.
        dispatchLifecycle(chameleonView, 0);
    }

    public final void initRenderer(Context context) {
        this.chameleonRenderer = new ChameleonInit(context);

        // Only a LifecycleOwner context gets the ON_DESTROY hook. Otherwise release happens only
        // through bind and recycle.
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver(this);
        }
    }

    public final void releaseRenderer() {
        this.chameleonRenderer.release();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        releaseRenderer();
    }

    public final void loadTemplate(String templateId) {
        // If the container is missing from the layout, nothing is swapped and chameleonView keeps
        // its previous value.
        ViewGroup container = itemView.findViewById(R.id.chameleon_wrapper_container);
        if (container == null) {
            return;
        }

        // The old view is removed before a new one is created, so views from earlier templates do
        // not pile up in the container.
        if (chameleonView != null) {
            container.removeView(chameleonView);
        }

        // createView may return null. chameleonView is then null, bind skips rendering, and the
        // next bind calls loadTemplate again even for the same id.
        chameleonView = chameleonRenderer.createView(templateId);
        if (chameleonView != null) {
            container.addView(chameleonView);
        }
    }

    public final void renderJson(JSONObject json, @Nullable AdvertisementCardDelegate cardDelegate) {
        // The delegate is set again on each render, so actions use the helper's current delegate,
        // which bind has just given the new item data.
        this.chameleonRenderer.setActionDelegate(actionHelper.getActionDelegate());
        this.chameleonRenderer.render(this.chameleonView, json, cardDelegate);
        syncContainerLayout();
    }

    /**
     * Copies the template view's width and height onto the container, so the wrapper takes the
     * size the template asked for. chameleonView must be non-null here, which bind checks before
     * renderJson runs. Missing params on either side leave the container unchanged.
     */
    public final void syncContainerLayout() {
        ViewGroup container = itemView.findViewById(R.id.chameleon_wrapper_container);
        if (container == null) {
            return;
        }
        ViewGroup.LayoutParams bodyLayoutParams = chameleonView.getLayoutParams();
        ViewGroup.LayoutParams containerLayoutParams = container.getLayoutParams();
        if (bodyLayoutParams == null || containerLayoutParams == null) {
            return;
        }
        containerLayoutParams.height = bodyLayoutParams.height;
        containerLayoutParams.width = bodyLayoutParams.width;
        container.setLayoutParams(containerLayoutParams);
    }

    @Override
    public void onAttach() {
        super.onAttach();
        dispatchLifecycle(chameleonView, -1);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        dispatchLifecycle(chameleonView, 1);
    }

    /**
     * Walks the tree depth first, notifying children before their parent; a null view does
     * nothing. Below 0 maps to onThirdEvent, 0 to onSecondEvent and above 0 to onFirstEvent, so
     * attach (-1), recycle (0) and detach (1) each reach a different callback.
     */
    public final void dispatchLifecycle(View view, int event) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                dispatchLifecycle(viewGroup.getChildAt(i), event);
            }
        }

        if (view instanceof EventCallback) {
            EventCallback eventCallback = (EventCallback) view;
            if (event < 0) {
                eventCallback.onThirdEvent();
            } else if (event == 0) {
                eventCallback.onSecondEvent();
            } else {
                eventCallback.onFirstEvent();
            }
        }
    }

    @Override
    public void bind(ChameleonWrapperData data, @Nullable AdvertisementCardDelegate cardDelegate) {
        super.bind(data, cardDelegate);

        // Released before every bind, even when the existing template view is kept.
        releaseRenderer();

        // Example: binding id a after a with a live view skips loadTemplate. Binding b, or binding
        // a after createView returned null, builds a new view.
        if (!TextUtils.equals(currentTemplateId, data.templateId) || chameleonView == null) {
            currentTemplateId = data.templateId;
            loadTemplate(currentTemplateId);
        }

        if (chameleonView != null) {
            // The helper gets the data before rendering, so actions fired from the rendered view
            // refer to this item.
            actionHelper.setData(data);
            try {
                // Malformed JSON only prints a stack trace; nothing is rendered for this item and
                // the container is not resized.
                renderJson(new JSONObject(data.originalJsonStr), cardDelegate);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
