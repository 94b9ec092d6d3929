package unnamed;

/**
 * Hook of the chameleon layout parser: each registered listener (Chameleon's listeners, after the
 * parser's default one) sees every parsed node before views are built from it.
 */
public interface ChameleonListener {

    void preprocess(DataOwner node);
}
