package unnamed;

/**
 * The axis a gesture seek bar works along (horizontal for the position, vertical for volume or
 * brightness); NONE before the first move decides it.
 */
public enum SeekBarDirection {
    NONE,
    HORIZONTAL,
    VERTICAL
}
