package unnamed;

/**
 * Marks a card that belongs to the audio part of the app (audio and FM cards), so audio pages
 * and reports can tell it apart from plain news.
 */
public interface AudioRelated {
}
