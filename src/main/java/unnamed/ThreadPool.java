/*
 * Runs tasks on one static fixed pool of three threads that every ThreadPool instance shares.
 * initExecutor creates the pool only while it is still null, and SingletonHolder creates the
 * instance on the first getInstance call.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 普通线程池
 */
public class ThreadPool {
	
	public static class SingletonHolder {  
		public static final ThreadPool instance = new ThreadPool();  
	}  

	public static ExecutorService executor;
	
	public static ThreadPool getInstance() {
		return SingletonHolder.instance;
	}
	
	public static void initExecutor() {
		if (executor != null) return;
		executor = Executors.newFixedThreadPool(3);
	}
	
	public ThreadPool() {
	}
	
	// initExecutor() has to be called before tasks are executed
	public void execute(Runnable task) {
		executor.execute(task);
	}
}
