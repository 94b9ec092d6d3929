/*
 * Keeps a most-recently-used stack of CardListManager entries keyed by Integer, reached through
 * one lazily created shared instance. push moves an existing key to the top instead of adding a
 * duplicate. current reads the top entry, or a NullCardManager when the stack is empty. getRecent
 * copies listeners starting from the top. remove drops the topmost entry with the given key.
 */
package unnamed;

import java.util.Stack;

/**
 * 维护一个栈，重复的key会被移到栈顶
 * <p>
 * Holder of current active card's callback
 */
public class ListenerStack {

    public final Stack<StackEntry> entries = new Stack<>();

    public final CardListManager defaultListener = new NullCardManager();

    public static int maxDepth = 2;

    /**
     * volatile lets the double-checked locking in getInstance hand a fully built instance to other
     * threads.
     */
    public static volatile ListenerStack instance;

    public static ListenerStack getInstance() {
        if (instance == null) {
            synchronized (ListenerStack.class) {
                if (instance == null) {
                    instance = new ListenerStack();
                }
            }
        }
        return instance;
    }

    public class StackEntry {
        public Integer key;
        public CardListManager listener;

        public StackEntry(Integer key, CardListManager listener) {
            this.key = key;
            this.listener = listener;
        }
    }
    public void push(Integer key, CardListManager listener) {
        StackEntry entry = null;
        for (int i = entries.size() - 1; i >= 0; i--) {
            StackEntry candidate = entries.elementAt(i);
            // When the key is already present, its old entry is moved up and reused, so the
            // listener passed in is dropped. For example, push(1,a) then push(1,b) leaves a on
            // top.
            if (candidate.key.equals(key)) {
                entries.remove(candidate);
                entry = candidate;
                break;
            }
        }
        if (entry == null) {
            entry = new StackEntry(key, listener);
        }
        entries.push(entry);
    }

    public CardListManager current() {
        return entries.isEmpty()? defaultListener : entries.peek().listener;
    }

    public CardListManager[] getRecent(int count) {
        if (count <= 0 || entries.isEmpty()) {
            return new CardListManager[0];
        }
        int size = entries.size();
        count = (count>size)?size:count;
        int index = 0;
        CardListManager[] recentResult = new CardListManager[count];
        // Walks down from the top, so element 0 of the result is the current listener. With 3
        // entries and a count of 5, count is clamped to 3 and all three are returned, newest
        // first.
        for( int i= size -1; i>= size - count ; i--) {
            recentResult[index++]=entries.elementAt(i).listener;
        }
        return recentResult;
    }

    public void remove(Integer key) {
        for (int i = entries.size() - 1; i >= 0; i--) {
            StackEntry entry = entries.elementAt(i);
            if (entry.key.equals(key)) {
                entries.remove(entry);
                break;
            }
        }
    }

}
