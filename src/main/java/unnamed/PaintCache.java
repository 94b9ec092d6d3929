/*
 * An in-memory map from book path to chapter index to paint URL, persisted as one text file per
 * book and account user name. load fills memory from that file, and save rewrites the file from
 * memory. removeEntries drops the book and then deletes its file, because the write finds no
 * entries. putEntry keeps the first URL stored for a chapter.
 */
package unnamed;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.StringUtils2;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PaintCache {
	/**
	 * Created lazily by getInstance. The second null check inside the lock stops two threads from
	 * each creating an instance.
	 */
	public static PaintCache instance;

	/**
	 * Each inner LinkedHashMap keeps chapters in insertion order, and writeToFile writes them in
	 * that order.
	 */
	public ConcurrentHashMap<String, LinkedHashMap<Integer, String>> entries = new ConcurrentHashMap<String, LinkedHashMap<Integer, String>>();

	public static PaintCache getInstance() {
		if (instance == null) {
			synchronized (PaintCache.class) {
				if (instance != null) {
					return instance;
				}
				instance = new PaintCache();
			}
		}
		return instance;
	}
	
	public String getEntry(String bookPath,int chapterIndex) {
	    // Returns an empty string for an unknown book, but null for a known book that lacks the
	    // chapter.
	    if (entries.containsKey(bookPath)) {
	        return entries.get(bookPath).get(chapterIndex);
	    } else {
	        return "";
	    }
	}
	
	public void putEntry(String bookPath,int chapterIndex, String paintUrl) {
	    LinkedHashMap<Integer, String> m ;
	    if(StringUtils2.isEmpty(paintUrl)){
	        return;
	    }
	    if (!entries.containsKey(bookPath)) {
            m = new LinkedHashMap<Integer, String>();
            entries.put(bookPath, m);
        }else{
            m = entries.get(bookPath);
        }
	    // A second put for the same chapter is ignored. To change a URL, call removeEntry first.
	    if (!m.containsKey(chapterIndex)){
	        m.put(chapterIndex, paintUrl);
	    }
	}
	
	public void removeEntry(String bookPath,int chapterIndex){
	    LinkedHashMap<Integer, String> m ;
	    if (entries.containsKey(bookPath)) {
            m = entries.get(bookPath);
        }else{
            m = null;
        }
	    if (m!=null){
	        // This changes memory only. The file keeps the chapter until the next save.
	        m.remove(chapterIndex);
	    }
	    
	}
	
	public void removeEntries(String bookPath){
	    entries.remove(bookPath);
	    writeToFile(bookPath);
	}
	

    public void load(String bookPath) {
        readFromFile(bookPath);
    }
    
    public void save(String bookPath){
        writeToFile(bookPath);
    }
    
    /**
     * Reads "chapterIndex###url" lines; chapters whose paint file already exists are skipped.
     */
    public void readFromFile(String bookPath) {
        // The file name joins icu_, the book path and the user name, so book "b1" for user "u"
        // gives icu_b1_u. writeToFile must build the same name.
        String filepath = PATH.getPaintHeadURLDir() + "icu_" + bookPath + "_" + Account.getInstance().getUserName();
        BufferedReader br = null;
        try {
            br = new BufferedReader(new FileReader(filepath));
            String line = null;
            while (true) {
                line = br.readLine();
                if (line == null) {
                    break;
                }
                if(StringUtils2.isEmpty(line)){
                    continue;
                }
                // Lines without exactly one ### separator are skipped. A non-numeric index throws
                // NumberFormatException, which the IOException catch does not handle.
                String[] strs = line.split("###");
                if (strs.length == 2) {
                    int chapterIndex = Integer.parseInt(strs[0]);
                    String url = strs[1];
                    // A chapter whose paint file already exists is not loaded, so it drops out of
                    // the file on the next save.
                    if (FILE.isExist(PATH.getPaintPath(bookPath, String.valueOf(chapterIndex)))) {
                       continue;
                    }
                    putEntry(bookPath, chapterIndex, url);
                }
            }
        } catch (IOException e) {
            return;
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                }
            }
        }
    }

    public void writeToFile(String bookPath) {
        String dir = PATH.getPaintHeadURLDir();
        String filepath = dir + "icu_" + bookPath + "_" + Account.getInstance().getUserName();
        if (!FILE.isDirExist(dir)) {
            FILE.createDir(dir);
        }
        LinkedHashMap<Integer, String> m ;
        m = entries.get(bookPath);
        // If the book has no entries, the file is deleted instead of being written empty.
        if (m!=null && m.size()>0) {
            BufferedWriter bw = null;
            File f = new File(filepath);
            try {
                // FileWriter truncates the file, so a successful write leaves only the in-memory
                // entries.
                bw = new BufferedWriter(new FileWriter(f));
                f.createNewFile();
                Iterator<Map.Entry<Integer, String>> it = m.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<Integer, String> entry = it.next();
                    bw.write(entry.getKey()+"###"+entry.getValue());
                    bw.newLine();
                }
            } catch (IOException e) {
            } finally {
                FILE.close(bw);
            }
        } else {
            FILE.delete(filepath);
        }
    }
}
