package unnamed;

/**
 * Plain holder; name, size and path stay at their defaults until set.
 */
public class FileInfo {
    public String name;
    public long size;
    public String path;

    // The argument is ignored.
    public FileInfo(String s) {
    }
}
