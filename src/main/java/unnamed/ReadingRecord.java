package unnamed;

/**
 * 阅读记录
 *
 */
public class ReadingRecord {
    /**
     * 记录Id
     */
    public Long chapterId;
    /**
     * 阅读持续时间
     */
    public long duration;
    /**
     * 阅读进度
     */
    public long position;
    public int type;


    /**
     * Leaves chapterId null and duration, position and type at 0.
     */
    public ReadingRecord() {
    }

    /**
     * Instantiates a new Reading record.
     *
     * @param chapterId the chapter id
     * @param duration  the duration
     * @param position  the position
     * @param type      the type
     */
    public ReadingRecord(Long chapterId, long duration, long position, int type) {
        // chapterId is a boxed Long and may be null, unlike the three primitive fields.
        this.chapterId = chapterId;
        this.duration = duration;
        this.position = position;
        this.type = type;
    }


    /**
     * Gets chapter id.
     *
     * @return the chapter id
     */
    public Long getChapterId() {
        // Returns null when no chapter id is set. Unboxing that null into a long throws
        // NullPointerException.
        return chapterId;
    }

    /**
     * Sets chapter id.
     *
     * @param chapterId the chapter id
     */
    public void setChapterId(Long chapterId) {
        this.chapterId = chapterId;
    }

    /**
     * Gets duration.
     *
     * @return the duration
     */
    public long getDuration() {
        return duration;
    }

    /**
     * Sets duration.
     *
     * @param duration the duration
     */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Gets position.
     *
     * @return the position
     */
    public long getPosition() {
        return position;
    }

    /**
     * Sets position.
     *
     * @param position the position
     */
    public void setPosition(long position) {
        this.position = position;
    }

    /**
     * Gets type.
     *
     * @return the type
     */
    public int getType() {
        return type;
    }

    /**
     * Sets type.
     *
     * @param type the type
     */
    public void setType(int type) {
        // No range is checked; any int is stored. The fields are public, so the setters are not
        // the only way to change them.
        this.type = type;
    }

}
