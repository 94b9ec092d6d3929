/*
 * Defines numeric task error codes and a SparseArray from code to display message, all set up once
 * in the static initializer. Keys 0 to 11 get fixed entries. The named constants are numbered in
 * order from nextCode, starting at 10, so the first two named codes share keys with fixed entries,
 * and their later puts replace those messages.
 */
package unnamed;

import android.util.SparseArray;

public class TaskErrorMessages {
	/**
	 * Looking up a code that was never put gives null from SparseArray.get.
	 */
	public static SparseArray<String> messages = new SparseArray<String>();

	/**
	 * Declared above the static block, so it is 10 when the block starts; after class
	 * initialization it holds 29, the next unused value.
	 */
	public static int nextCode = 10;

	public static final int ERR_ASYNC_TASK_OVER_POOL;
	public static final int ERR_ZERO_THREAD;
	public static final int ERR_REJECTED_EXECUTION;
	public static final int ERR_QUEUE_REMOVE;
	public static final int ERR_CHILD_NOT_FINISHED;
	public static final int ERR_CHILD_LIST_MISSING;
	public static final int ERR_CHILD_NOT_IN_LIST;
	public static final int ERR_REMOVE_CHILD_LIST;
	public static final int ERR_CHILD;
	public static final int ERR_WORKFLOW;

	public static final int ERR_CREATE_CHILD;
	public static final int ERR_WRITE_POST_CONTENT_UNIMPLEMENTED;
	public static final int ERR_READ_RESPONSE;
	public static final int ERR_JSON_PARSE;
	public static final int ERR_URL_FORMAT;
	public static final int ERR_JSON;
	public static final int ERR_POST_LENGTH_UNSET;
	public static final int ERR_RESPONSE_JSON_FORMAT;

	static {
		// Assignment order sets the numbers: ERR_ASYNC_TASK_OVER_POOL is 10, ERR_ZERO_THREAD 11,
		// and so on up to ERR_WORKFLOW at 19.
		ERR_ASYNC_TASK_OVER_POOL = nextCode++;
		ERR_ZERO_THREAD = nextCode++;
		ERR_REJECTED_EXECUTION = nextCode++;
		ERR_QUEUE_REMOVE = nextCode++;
		ERR_CHILD_NOT_FINISHED = nextCode++;
		ERR_CHILD_LIST_MISSING = nextCode++;
		ERR_CHILD_NOT_IN_LIST = nextCode++;
		ERR_REMOVE_CHILD_LIST = nextCode++;
		ERR_CHILD = nextCode++;
		ERR_WORKFLOW = nextCode++;

		ERR_CREATE_CHILD = nextCode++;
		// one code is skipped here
		nextCode++;
		// After the skipped value, ERR_CREATE_CHILD is 20, 21 is unassigned, and this one is 22;
		// the rest run up to ERR_RESPONSE_JSON_FORMAT at 28.
		ERR_WRITE_POST_CONTENT_UNIMPLEMENTED = nextCode++;
		ERR_READ_RESPONSE = nextCode++;
		ERR_JSON_PARSE = nextCode++;
		ERR_URL_FORMAT = nextCode++;
		ERR_JSON = nextCode++;
		ERR_POST_LENGTH_UNSET = nextCode++;
		ERR_RESPONSE_JSON_FORMAT = nextCode++;

		messages.put(0, "任务成功执行");
		messages.put(1, "任务取消");
		messages.put(2, "任务失败");
		messages.put(3, "网络不可用");
		messages.put(4, "网络读写错误");
		messages.put(7, "网络连接超时");
		messages.put(6, "服务器返回结果为空");

		// Keys 10 and 11 are put here, before the puts for ERR_ASYNC_TASK_OVER_POOL and
		// ERR_ZERO_THREAD. SparseArray.put replaces an existing key, so the later, specific
		// messages win.
		messages.put(8, "操作失败，请稍后再试");
		messages.put(9, "操作失败，请稍后再试");
		messages.put(10, "操作失败，请稍后再试");
		messages.put(11, "操作失败，请稍后再试");

		messages.put(ERR_WORKFLOW, "工作流错误");
		messages.put(ERR_ASYNC_TASK_OVER_POOL,
				"异步任务大于线程池线程数");
		messages.put(ERR_CHILD_LIST_MISSING, "子列表不存在");
		messages.put(ERR_CHILD_NOT_IN_LIST,
				"child should be in the child list");
		messages.put(ERR_CHILD_NOT_FINISHED,
				"child should be finished");
		messages.put(ERR_REMOVE_CHILD_LIST,
				"remove the child list error");
		messages.put(ERR_CHILD, "child error");

		messages.put(ERR_CREATE_CHILD,
				"create a new child error");
		messages.put(ERR_WRITE_POST_CONTENT_UNIMPLEMENTED,
				"API未实现writePostContent方法");

		messages.put(ERR_REJECTED_EXECUTION, "拒绝执行异常");
		messages.put(ERR_ZERO_THREAD, "运行线程数为0");
		messages.put(ERR_QUEUE_REMOVE, "从队列删除发生错误");

		messages.put(ERR_READ_RESPONSE, "读取响应数据错误");
		messages.put(ERR_JSON_PARSE, "json解析错误");
		messages.put(ERR_URL_FORMAT, "Url格式错误");
		messages.put(ERR_JSON, "json错误");
		messages.put(ERR_POST_LENGTH_UNSET, "未在头部设置post内容长度");
		messages.put(ERR_RESPONSE_JSON_FORMAT, "响应数据json格式数据解析错误");
	}
}
