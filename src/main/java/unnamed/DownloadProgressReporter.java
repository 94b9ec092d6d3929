package unnamed;

import okhttp3.ResponseBody;

public class DownloadProgressReporter {

    /**
     * Only a ProgressResponseBody reports progress. Any other body is ignored.
     */
    public static void reportProgress(ResponseBody body,int id){
        if(body instanceof ProgressResponseBody){
            ProgressResponseBody progressResponseBody = (ProgressResponseBody) body;
            DownloadProgressManager.getInstance().update(progressResponseBody.url,progressResponseBody.fileName,progressResponseBody.urlString,progressResponseBody.tempPath,id,progressResponseBody.contentLength(),progressResponseBody.bytesRead,0);
        }
    }
}
