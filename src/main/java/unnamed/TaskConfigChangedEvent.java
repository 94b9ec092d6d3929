package unnamed;

/**
 * Sticky EventBus event posted by AppSettings6 after the task activity's settings (code, dates,
 * status, page url, gift flag) were stored; subscribers read them from AppSettings6.
 */
public class TaskConfigChangedEvent {
}
