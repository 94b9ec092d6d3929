package unnamed;

import java.util.Map;

/**
 * A unit of work of the reader's log and upload helpers that listeners are told about
 * (ChangeListener): what to send (the parameters and the file), the message shown about it, and
 * its state. Subclasses say what state they are in and what they free when released.
 */
public abstract class ChangeEvent {
    public Map<String, String> params;
    public String filePath;
    public String message;

    public Map<String, String> getParams() {
        return params;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getMessage() {
        return message;
    }

    public abstract TaskStatus.State getState();

    /** Frees what the event holds (files, streams) once it is done with. */
    public abstract void onRelease();
}
