package unnamed;

/**
 * Posted when an audio (FM) item of a card was opened, so the other FM cards update their
 * playing state.
 */
public class FMContentClickEvent {
}
