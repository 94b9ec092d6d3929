package com.torbedor.iReader.Platform.Collection.behavior.repair;

import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * The events of one scene that are not sent yet. A few are held in memory; beyond the scene's
 * cache size (or always, for cache size 0) they go to the scene's file, one JSON line each, so
 * they survive a restart. {@link #takeAll()} hands everything out for an upload and
 * {@link #putBack(List)} returns what could not be sent.
 */
public class EventQueue {

    private static final String FILE_NAME = "events.log";

    private final EventConfig config;
    private final List<String> memory = new ArrayList<>();

    public EventQueue(EventConfig config) {
        this.config = config;
    }

    public EventConfig getConfig() {
        return config;
    }

    public synchronized void addEvent(CommonEvent event) {
        String line = event.toJson();
        if (line.length() == 0) {
            return;
        }
        memory.add(line);
        int cacheSize = config == null ? UploadSettings.memoryCacheSize : config.getCacheSize();
        if (memory.size() > cacheSize) {
            flush();
        }
    }

    /** Writes the events held in memory to the scene's file. */
    public synchronized void flush() {
        File file = file();
        if (file == null || memory.isEmpty()) {
            return;
        }
        FileWriter w = null;
        try {
            FILE.createDirWithFile(file.getAbsolutePath());
            w = new FileWriter(file, true);
            for (String line : memory) {
                w.write(line);
                w.write('\n');
            }
            memory.clear();
        } catch (Exception e) {
            LOG.e(e);
        } finally {
            FILE.close(w);
        }
    }

    /** All events of the queue (file and memory), which are then removed from it. */
    public synchronized List<String> takeAll() {
        List<String> all = new ArrayList<>();
        File file = file();
        if (file != null && file.exists()) {
            String text = FILE.read(file.getAbsolutePath());
            if (text != null) {
                for (String line : text.split("\n")) {
                    if (line.length() > 0) {
                        all.add(line);
                    }
                }
            }
            file.delete();
        }
        all.addAll(memory);
        memory.clear();
        return all;
    }

    /** Gives back events that could not be sent, to be tried again. */
    public synchronized void putBack(List<String> events) {
        memory.addAll(0, events);
        flush();
    }

    public synchronized int size() {
        return memory.size();
    }

    public synchronized void clear() {
        memory.clear();
        File file = file();
        if (file != null) {
            file.delete();
        }
    }

    private File file() {
        String dir = config == null ? null : config.getLogPath();
        return dir == null || dir.length() == 0 ? null : new File(dir, FILE_NAME);
    }
}
