package unnamed;

/**
 * Told when the report ("accuse") entry of a share sheet is tapped, with the entry's index.
 */
public interface OnAccuseClickListener {
    void onAccuseClick(int index);
}
