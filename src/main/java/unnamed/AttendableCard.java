package unnamed;

/**
 * Marks a card that users take part in (the quiz/testing card shows how many have done it).
 */
public interface AttendableCard {
}
