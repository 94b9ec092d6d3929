package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * Opens what a push of type "action" (a push card, "push_common_card_action_key") leads to, once
 * the home screen is up: the card's template, as PushTemplateHelper reads it from the push data.
 */
public final class PushCardHandler {

    private PushCardHandler() {
    }

    public static void handle(Context context, Intent intent) {
        PushTemplateHelper.handleLaunchIntent(context, intent);
    }
}
