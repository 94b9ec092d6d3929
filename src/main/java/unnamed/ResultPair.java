/*
 * Immutable holder pairing a TaskContext with a TaskCallable, both set once in the constructor and
 * read through getters.
 */
package unnamed;

@Deprecated
public class ResultPair {
    public final TaskContext first;
    public final TaskCallable second;

    public ResultPair(TaskContext first, TaskCallable second) {
        this.first = first;
        this.second = second;
    }

    public final TaskContext getFirst() {
        return this.first;
    }

    public final TaskCallable getSecond() {
        return this.second;
    }
}
