/*
 * Keeps editor drafts as JSON files in the draft directory, named '<editType>_<contentId>', plus a
 * pause form named '<editType>_onPause_<contentId>'. saveDraft writes only the pause form.
 * loadDraft promotes a pause file to the plain name, deleting the older plain file first, and then
 * reads it. As a result, the draft saved last replaces the earlier one. deleteDraft removes both
 * forms.
 */
package com.torbedor.iReader.ui.view.widget.editor;

import com.alibaba.fastjson.JSON;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.StringUtils2;
import com.torbedor.iReader.ui.view.widget.editor.bean.ParserResultInfo;

import java.io.File;

/**
 * 草稿箱管理
 */
public class DraftStorage {

    public static final String ON_PAUSE_TAG = "onPause";

    /**
     * Keeps one draft per edit type, and the contentId check decides whether it is returned.
     * Example: for editType 2 with files '2_onPause_15' and '2_9', the file '2_9' is deleted and
     * '2_onPause_15' becomes '2_15'. The draft is returned only for contentId '15'. When several
     * files of one kind match, the last one listed wins.
     */
    public static ParserResultInfo loadDraft(int editType, String contentId) {
        FILE.createDir(PATH.getEditorDraftDir());

        // 以 "editType_" 开头
        String prefix = editType + "_";
        final PrefixFilenameFilter prefixFilenameFilter = new PrefixFilenameFilter(prefix);
        // 找到这些文件
        File[] files = new File(PATH.getEditorDraftDir()).listFiles(prefixFilenameFilter);

        if (files != null && files.length > 0) {
            File draftFile = null;
            File pauseFile = null;
            for (File f : files) {
                if (f.getName().startsWith(prefix + ON_PAUSE_TAG)) {
                    pauseFile = f;
                } else {
                    draftFile = f;
                }
            }

            if (pauseFile != null) {
                // 若存在 onPause 标识的草稿，则删除非标识文件
                FILE.deleteFileSafe(draftFile);
                // 重命名
                String oldPath = pauseFile.getAbsolutePath();
                // Drops the prefix, the tag and the '_' after it. For example, '2_onPause_15' with
                // prefix '2_' loses 2+7+1 = 10 characters, leaving '15'.
                String GUID = pauseFile.getName().substring(prefix.length() + ON_PAUSE_TAG.length() + 1);
                String newPath = PATH.getEditorDraftDir() + prefix + GUID;
                FILE.rename(oldPath, newPath);
                draftFile = new File(newPath);
            }

            // A draft stored under another contentId stays on disk, and null is returned.
            if (draftFile != null && draftFile.getName().equals(prefix + contentId)) {
                // 判断这些文件里有没有 contentId 对应的文件
                // 有，读
                return JSON.parseObject(FILE.read(draftFile.getAbsolutePath()), ParserResultInfo.class);
            } else {
                // 没有，返回 null
                return null;
            }
        }
        return null;
    }

    public static void deleteDraft(final int editType, final String contentId) {
        FILE.deleteFileSafe(getPauseDraftPath(editType, contentId));
        FILE.deleteFileSafe(getDraftPath(editType, contentId));
    }

    public static String getDraftPath(final int editType, final String contentId) {
        return PATH.getEditorDraftDir() + editType + "_" + contentId;
    }

    public static String getPauseDraftPath(final int editType, final String contentId) {
        return PATH.getEditorDraftDir() + editType + "_" + ON_PAUSE_TAG + "_" + contentId;
    }

    public static void saveDraft(int editType, String contentId, ParserResultInfo resultInfo) {
        // contentId 为空或没有内容时，不保存草稿
        if(StringUtils2.isEmpty(contentId) || resultInfo == null) {
            return;
        }
        String path = getPauseDraftPath(editType, contentId);
        // Removes any earlier pause file for this id before the new JSON is written.
        FILE.deleteFileSafe(path);
        FILE.writeFile(JSON.toJSONString(resultInfo).getBytes(), path);
    }
}
