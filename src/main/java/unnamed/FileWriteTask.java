/*
 * A Runnable that creates the file's directory and then writes the content's bytes to the path. It
 * does both while holding the MineDataLoader lock, so it never runs at the same time as other code
 * synchronized on that lock.
 */
package unnamed;

import com.torbedor.iReader.tools.FILE;

/**
 * 用于写数据到文件
 */
public class FileWriteTask implements Runnable {

    public final String path;
    public final String content;

    public FileWriteTask(MineDataLoader mineDataLoader, String filePath, String content) {
        this.path = filePath;
        this.content = content;
    }

    @Override
    public void run() {
        synchronized (MineDataLoader.getLock()) {
            //存储数据
            FILE.createDirWithFile(this.path);
            FILE.writeFile(content.getBytes(), path);
        }
    }
}
