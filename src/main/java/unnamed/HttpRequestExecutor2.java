package unnamed;

import cz.msebera.android.httpclient.HttpException;

import java.io.IOException;

/**
 * 请求执行器
 *
 */
public interface HttpRequestExecutor2<T extends HttpRequestInfo> {

    /**
     * 执行网络请求
     *
     * @return HttpRequestInfo 执行结果
     */
    T execute() throws IOException, HttpException;
}
