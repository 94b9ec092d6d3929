package unnamed;

import java.io.File;

/**
 * Every callback names its task by task_id, so one listener can follow several transfers.
 * already_trans and file_size are data amounts, and progress is a ratio.
 */
public interface TransferListener {

    /**
     * 可以被调起的时候开始调用
     *
     * @param task_id 任务id
     */
    public void onStart(String task_id);


    /**
     * 任务停止回调callback
     *
     * @param task_id 任务id
     */
    public void onStop(String task_id);


    /**
     * 任务进度回调callback
     *
     * @param task_id       任务id
     * @param already_trans 已经传输的数据量
     * @param file_size     源文件大小
     * @param progress      传输进度比例
     */
    public void onProgress(String task_id, long already_trans, long file_size, float progress);

    /**
     * 额外消息回调callback
     *
     * @param task_id 任务id
     * @param msg     额外的消息
     */
    public void onMessage(String task_id, String msg);


    /**
     * 文件就绪回调
     *
     * @param task_id 任务id
     * @param src_file 传入的源文件句柄
     */
    public void onFileReady(String task_id, File src_file);

    /**
     * 传输速度实时回调
     * @param task_id        任务id
     * @param already_trans  已下载文件大小：
     * @param file_size      文件总大小
     * @param transfer_speed 拉取速度
     */
    public void onSpeedUpdate(String task_id, long already_trans, long file_size, float transfer_speed);

    /**
     * 任务完成回调
     * @param task_id        任务id
     * @param already_trans  已下载文件大小：
     * @param file_size      文件总大小
     * @param transfer_speed 拉取速度
     */
    public void onComplete(String task_id, long already_trans, long file_size, float transfer_speed);
}
