package unnamed;

/**
 * Posted when the signed-in account has changed (for example after signing off): news lists
 * reload their content the next time they are shown.
 */
public class RefreshEvent {
}
