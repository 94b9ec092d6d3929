/*
 * Callbacks for choosing, deleting, saving and re-uploading media files, plus a notice when a page
 * finishes loading.
 */
package unnamed;

public interface UploadListener2 {

    //选择图片
    void selectMediaFiles(String path);

    //删除图片
    void deleteUploadFile(String autoid);

    //保存图片信息，准备上传到服务器
    void saveUploadInfo(boolean ispic, String params1);

    //重新上传信息
    void reUploadInfo(String autoid);

    //在排客页面加载完成后回调js
    void onCompletionOfPaiKePageLoading();
}
