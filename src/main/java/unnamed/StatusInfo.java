package unnamed;

import android.content.Context;

/**
 * Mutable holder passed along with a status code. All fields are public, so values can change
 * without going through the setters.
 */
public final class StatusInfo
{

    public Context context;

    public int status;

    public boolean forceClearTotalTime;

    /**
     * Starts as the empty string and is null only if setPosition is given null.
     */
    public String position = "";

    /**
     * <p>
     * Construct a new one instance.
     * </p>
     *
     * @param status The status.
     */
    public StatusInfo(int status)
    {
        this.status = status;
        this.forceClearTotalTime = false;
        this.position = "";
        // context stays null until setContext is called, so callers of getContext must allow for a
        // null result.
        this.context = null;
    }

    /**
     * <p>
     * Set whether the total time should be cleared.
     * </p>
     *
     * @param forceClearTotalTime The flag for clear total time.
     */
    public final void setForceClearTotalTime(boolean forceClearTotalTime)
    {
        this.forceClearTotalTime = forceClearTotalTime;
    }

    /**
     * <p>
     * Returns whether a flag for clear the total time is required.
     * </p>
     *
     * @return True if the total time should be cleared.
     */
    public final boolean isForceClearTotalTime()
    {
        return forceClearTotalTime;
    }

    /**
     * <p>
     * Get the position of the status.
     * </p>
     *
     * @return The position of the status.
     */
    public final String getPosition()
    {
        return position;
    }

    /**
     * <p>
     * Returns the status.
     * </p>
     *
     * @return The status.
     */
    public final int getStatus()
    {
        return this.status;
    }

    /**
     * <p>
     * Overrides {@link Object#toString()} for debugging.
     * </p>
     *
     * @return {@inheritDoc}
     */
    @Override
    public String toString()
    {

        StringBuilder sb = new StringBuilder();
        sb.append("status=" + status);
        sb.append("forceClearTotalTime=" + forceClearTotalTime);
        sb.append("position=" + position);
        // Uses the Context's own string form, which is the text "null" when no context was set.
        sb.append("context=" + context);
        return sb.toString();
    }

    /**
     * <p>
     * Set the position of the status.
     * </p>
     *
     * @param position The position of the status.
     */
    public final void setPosition(String position)
    {
        this.position = position;
    }

    /**
     * <p>
     * Get the context instance.
     * </p>
     *
     * @return The context instance.
     */
    public final Context getContext()
    {
        return context;
    }

    /**
     * <p>
     * Set the context instance.
     * </p>
     *
     * @param context The context instance.
     */
    public final void setContext(Context context)
    {
        this.context = context;
    }
}
