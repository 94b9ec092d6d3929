package com.oppo.statistics;

import android.content.Context;

import com.oppo.statistics.agent.OnBaseEventAgent;
import com.oppo.statistics.event.BaseEvent;
import com.oppo.statistics.event.CustomEvent;
import com.oppo.statistics.event.FacetEvent;
import com.oppo.statistics.event.GeneralEvent;
import com.oppo.statistics.storage.PreferenceHandler;

/**
 * Entry of the statistics SDK: records an event (by its kind) and sets the account the records
 * are made under.
 */
public final class NearMeStatistics {

    private NearMeStatistics() {
    }

    /** Records a fired event; a plain BaseEvent is recorded as a general event. */
    public static void onBaseEvent(Context context, BaseEvent event) {
        if (event instanceof FacetEvent) {
            OnBaseEventAgent.onBaseEvent(context, (FacetEvent) event);
        } else if (event instanceof CustomEvent) {
            OnBaseEventAgent.onBaseEvent(context, (CustomEvent) event);
        } else if (event instanceof GeneralEvent) {
            OnBaseEventAgent.onBaseEvent(context, (GeneralEvent) event);
        } else if (event != null) {
            OnBaseEventAgent.onGeneralEvent(context, event.getCategory(), event.getName(), event.getCount(),
                    event.getDuration());
        }
    }

    public static void setSsoID(Context context, String ssoid) {
        PreferenceHandler.setSsoID(context, ssoid == null ? "0" : ssoid);
    }
}
