package unnamed;

/**
 * Marks a card whose content is audio that the in-app player can play (the audio card of the
 * news list).
 */
public interface AudioPlayable {
}
