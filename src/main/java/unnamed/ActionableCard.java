package unnamed;

/**
 * Marks a card that carries its own action (the quiz/testing card: its action name labels the
 * button that opens the test page).
 */
public interface ActionableCard {
}
