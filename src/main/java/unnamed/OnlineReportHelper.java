/*
 * Builds user-action log events of kind 3 and sends them through ActionLogger. reportWidgetAction
 * attaches an entity of kind 9 and records the widget name. reportPageStatus sends a page code and
 * an on or off status with no entity.
 */
package unnamed;

import wellatro.data.rawlog.online.nano.OnlineEntity;
import wellatro.data.rawlog.online.nano.OnlineUserActionReport;

public class OnlineReportHelper {

    public static void reportWidgetAction(String widgetName) {
        ActionLogger.EntityBuilder entityBuilder = new ActionLogger.EntityBuilder();
        entityBuilder.addEntity(9, "");
        OnlineEntity entity = entityBuilder.build();
        OnlineUserActionReport action = new OnlineUserActionReport();
        action.widgetName = widgetName;
        ActionLogger.ActionEventBuilder builder = new ActionLogger.ActionEventBuilder(3);
        builder.setActionReport(action);
        builder.setEntity(entity);
        builder.send();
    }

    public static void reportPageStatus(boolean popUnlockPage, boolean isOn) {
        OnlineUserActionReport action = new OnlineUserActionReport();
        // True selects page code 24 and false selects 25; isOn becomes the string "on" or "off".
        action.page = popUnlockPage ? 24 : 25;
        action.status = isOn ? "on" : "off";
        ActionLogger.ActionEventBuilder builder = new ActionLogger.ActionEventBuilder(3);
        builder.setActionReport(action);
        builder.send();
    }
}
