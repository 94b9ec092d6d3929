/*
 * Turns TCP speed samples into a stream of connection quality states: recordTcpSpeed keeps the
 * last three positive samples, maps their average through BandwidthQualityMapper and pushes a
 * NetQualityState into a one-item ReplaySubject. observeQuality exposes that subject, so a new
 * subscriber first gets the latest state and then only states whose quality differs from the one
 * before. recordTcpSpeed is synchronized, so samples from several threads update the queue one at
 * a time.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

import com.facebook.network.connectionclass.ConnectionQuality;
import com.wellatro.signal.SampleType;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiPredicate;
import io.reactivex.subjects.ReplaySubject;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;

public class NetworkQualityMonitor implements NetQualityListenerSource {

    /**
     * Replays the latest state to new subscribers. observeQuality then drops repeats.
     */
    public final ReplaySubject<NetQualityState> resultSubject;
    /**
     * Holds at most three samples, oldest first, as long as they are added through offer.
     */
    public final BoundedQueue<Long> recentSamples;

    public NetworkQualityMonitor() {
        resultSubject = ReplaySubject.createWithSize(1);
        recentSamples = new BoundedQueue<>(3);
    }

    /**
     * The context argument is not read. BackpressureStrategy.LATEST keeps only the newest state
     * when the consumer falls behind, and consecutive states are compared by quality alone.
     */
    public Observable<NetQualityState> observeQuality(Context context) {
        return resultSubject.toFlowable(BackpressureStrategy.LATEST)
                .doOnCancel(new Action() {
                    @Override
                    public void run() {
                    }
                }).toObservable()
                .distinctUntilChanged(new BiPredicate<NetQualityState, NetQualityState>() {
                    @Override
                    public boolean test(NetQualityState t1, NetQualityState t2) {
                        return t1.quality == t2.quality;
                    }
                });
    }

    public synchronized void recordTcpSpeed(long tcpSpeed) {
        LogUtils3.verbose("RxNetQuality", "sampleTcpSpeed = " + tcpSpeed);

        // Zero or negative speeds are logged but leave the queue and the stream untouched.
        if (tcpSpeed > 0) {
            // offer() keeps only the latest samples
            recentSamples.offer(tcpSpeed);

            ConnectionQuality connectionQuality;
            // With a single sample its own value goes to the mapper, divided by 1000.
            if (recentSamples.size() == 1) {
                connectionQuality = BandwidthQualityMapper.toQuality(tcpSpeed / 1000D);
                resultSubject.onNext(NetQualityState.create(SampleType.VIDEO, connectionQuality, connectionQuality.ordinal()));
            } else {
                // Averages whatever is queued, up to three samples: for 2000, 4000 and 9000 the
                // total is 15000, the average 5000.0, and the mapper receives 5.0. A fourth sample
                // pushes out 2000 first.
                long totalSpeed = 0;
                for (Long speed : recentSamples) {
                    totalSpeed += speed;
                }

                int size = recentSamples.size();
                double averageSpeed = (double) totalSpeed / (double) size;
                connectionQuality = BandwidthQualityMapper.toQuality(averageSpeed / 1000D);
                resultSubject.onNext(NetQualityState.create(SampleType.VIDEO, connectionQuality, connectionQuality.ordinal()));
            }
        }
    }

    /**
     * A Queue whose capacity is enforced only in offer; add and addAll pass straight to the
     * LinkedList and can grow it past capacity.
     */
    public static class BoundedQueue<E> implements Queue<E> {

        public final int capacity;
        public Queue<E> delegate = new LinkedList<>();

        public BoundedQueue(int capacity) {
            this.capacity = capacity;
        }

        @Override
        public int size() {
            return delegate.size();
        }

        @Override
        public boolean isEmpty() {
            return delegate.isEmpty();
        }

        @Override
        public boolean contains(Object o) {
            return delegate.contains(o);
        }

        @NonNull
        @Override
        public Iterator<E> iterator() {
            return delegate.iterator();
        }

        @NonNull
        @Override
        public Object[] toArray() {
            return delegate.toArray();
        }

        @NonNull
        @Override
        public <T> T[] toArray(@NonNull T[] ts) {
            return delegate.toArray(ts);
        }

        @Override
        public boolean add(E e) {
            return delegate.add(e);
        }

        @Override
        public boolean remove(Object o) {
            return delegate.remove(o);
        }

        @Override
        public boolean containsAll(@NonNull Collection<?> collection) {
            return delegate.containsAll(collection);
        }

        @Override
        public boolean addAll(@NonNull Collection<? extends E> collection) {
            return delegate.addAll(collection);
        }

        @Override
        public boolean removeAll(@NonNull Collection<?> collection) {
            return delegate.removeAll(collection);
        }

        @Override
        public boolean retainAll(@NonNull Collection<?> collection) {
            return delegate.retainAll(collection);
        }

        @Override
        public void clear() {
            delegate.clear();
        }

        @Override
        public boolean offer(E e) {
            // When full, the head, which is the oldest element, is dropped first: with capacity 3
            // holding a, b, c, offering d leaves b, c, d.
            if (delegate.size() >= capacity) {
                delegate.poll();
            }
            return delegate.offer(e);
        }

        @Override
        public E remove() {
            return delegate.remove();
        }

        @Override
        public E poll() {
            return delegate.poll();
        }

        @Override
        public E element() {
            return delegate.element();
        }

        @Override
        public E peek() {
            return delegate.peek();
        }
    }
}
