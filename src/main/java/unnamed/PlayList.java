package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The audio play list of a hot-spot paper (the two-level page): its title and subtitle, its
 * duration and the entries to read out, each group followed by its items.
 */
public class PlayList {
    public String title;
    public String subtitle;
    public int duration;
    public List<Object> items = new ArrayList<>();
}
