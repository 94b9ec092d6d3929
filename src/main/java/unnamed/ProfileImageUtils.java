/*
 * Helpers for the signed-in user's avatar and for source labels on video cards. setProfileImage
 * shows a default drawable for guests; otherwise it decodes the cached avatar file, and when no
 * usable file exists it starts downloadProfileImage, which posts a StateChangeEvent once the file
 * is ready. cacheProfileImage and copyFile move a locally stored avatar into the cache path keyed
 * by a new image URL. Account state is read from UserDataStore on each call rather than held here.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.BaseVideoLiveCard;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.greenrobot.eventbus.EventBus;

public class ProfileImageUtils {
    public static String TAG = "AccountUtils";

    /**
     * Takes the source name and avatar from the UGC info first, then the we-media channel, then
     * the card's own source fields. A null view is skipped; an empty name hides the text view, and
     * an empty URL leaves the image untouched.
     */
    public static void bindSourceInfo(YdNetworkImageView imageView, TextView tvSource, BaseVideoLiveCard card) {
        if (card == null) return;
        String originName;
        String originImageUrl;

        if (card.getUgcInfo() != null) {
            originName = card.getUgcInfo().nikeName;
            originImageUrl = card.getUgcInfo().profile;
        } else if (card.getWeMediaChannel() != null) {
            originName = card.getWeMediaChannel().name;
            originImageUrl = card.getWeMediaChannel().image;
        } else {
            originName = card.sourceName;
            originImageUrl = card.sourcePic;
            // Only the card-field branch falls back to card.source when sourceName is empty.
            if (TextUtils.isEmpty(originName)) {
                originName = card.source;
            }
        }
        if (tvSource != null) {
            if (!TextUtils.isEmpty(originName)) {
                tvSource.setText(originName);
                tvSource.setVisibility(View.VISIBLE);
            } else {
                tvSource.setVisibility(View.GONE);
            }
        }
        if (!TextUtils.isEmpty(originImageUrl)) {
			if (imageView != null) {
                // The last argument is true only for URLs starting with "http".
                imageView.setImageUrl(originImageUrl, 4, originImageUrl.startsWith("http"));
            }
        }
    }

    /**
     * Downloads the current account's avatar to the same cache path that setProfileImage checks;
     * of the listener overrides, only onFileReady adds behaviour.
     */
    public static void downloadProfileImage() {
        String imageUrl = UserDataStore.getInstance().getAccount().profileImage;
        LogUtil2.log(TAG, "downloadProfileImage url = " + imageUrl);
        String path = FileCacheUtil.buildImagePath(imageUrl, 0, null);
        ResourceDownloader.download(imageUrl, path, new EmptyTransferListener() {
            @Override
            public void onFileReady(String url, File localFile) {
                super.onFileReady(url, localFile);
                // Subscribers learn here that the avatar is now on disk.
                EventBus.getDefault().post(new StateChangeEvent());
            }

            @Override
            public void onProgress(String url, long progress, long range, float percentage) {
                super.onProgress(url, progress, range, percentage);
            }

            @Override
            public void onSpeedUpdate(String url, long speed, long accSpeed, float kbs) {
                super.onSpeedUpdate(url, speed, accSpeed, kbs);
            }

            @Override
            public void onStop(String url) {
                super.onStop(url);
            }

            @Override
            public void onMessage(String url, String msg) {
                super.onMessage(url, msg);
            }

            @Override
            public void onStart(String url) {
                super.onStart(url);
            }
        });
    }

    /**
     * With no signed-in account this compares against "", so an empty uid matches and a null uid
     * does not.
     */
    public static boolean isCurrentUser(String uid) {
        return TextUtils.equals(uid, getCurrentUserId());
    }

    /**
     * An account with a user id of 0 or less counts as no user and yields an empty string.
     */
    public static String getCurrentUserId() {
        HipuAccount account = UserDataStore.getInstance().getAccount();
        if (account != null && account.userId > 0) {
            return String.valueOf(account.userId);
        }
        return "";
    }

    /**
     * A user counts as a guest when there is no account, the account name starts with "HG_", or no
     * profile image URL is set.
     */
    public static boolean isGuestAccount() {
        HipuAccount user = UserDataStore.getInstance().getAccount();

        if (user == null) {
            return true;
        }

        String accountKey = user.accountName;
        if (accountKey != null) {
            if (accountKey.startsWith("HG_")) {
                return true;
            }
        }
        return TextUtils.isEmpty(user.profileImage);
    }

    /**
     * Uses the external cache when storage is mounted or not removable, else the internal cache; a
     * null directory or context ends in the NullPointerException branch, which returns "".
     */
    public static String getCacheFolder() {
        Context context = ContextHolder4.getCurrentContext();
        File cacheDir;
        String state = Environment.getExternalStorageState();
        try {
            if (Environment.MEDIA_MOUNTED.equals(state)
                    || !Environment.isExternalStorageRemovable()) {
                cacheDir = context.getExternalCacheDir();
            } else {
                cacheDir = context.getCacheDir();
            }
            return cacheDir.getPath();
        } catch (NullPointerException e) {
            return "";
        }
    }

    /**
     * When the cache folder is "", this yields "/avatar.jpg".
     */
    public static String getAvatarPath() {
        return getCacheFolder() +  "/avatar.jpg";
    }

    public static String getCacheFolderPath() {
        return getCacheFolder();
    }

    /**
     * BitmapFactory returns null for a file it cannot decode; the file is deleted only when
     * decoding throws, and null is returned in both cases.
     */
    public static Bitmap decodeBitmapFile(String imagePath) {
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeFile(imagePath);
        } catch (Exception e) {
            new File(imagePath).delete();
        }
        return bitmap;
    }

    public static void setProfileBitmap(ImageView imageView, Bitmap bitmap) {
        if (imageView == null || bitmap == null) {
            return;
        }
        imageView.setImageBitmap(BitmapProcessor.transform(bitmap));
    }

    /**
     * When the cached file is missing or does not decode, the view is left unchanged and a
     * download starts instead.
     */
    public static void setProfileImage(ImageView imageView) {
        Bitmap src = null;
        if (imageView == null) {
            return;
        }

        if (isGuestAccount()) {
            if (AppConstants.FEATURE_ENABLED) {
                imageView.setImageResource(R.drawable.profile_xiaomi_default);
            } else {
                imageView.setImageResource(R.drawable.profile_default);
            }
        } else {
            HipuAccount account = UserDataStore.getInstance().getAccount();
            if (account == null) {
                return;
            }
            String url = account.profileImage;
            String imagePath = FileCacheUtil.buildImagePath(url, 0, null);
            if (new File(imagePath).exists()) {
                src = decodeBitmapFile(imagePath);
            }
            if (src == null) {
                downloadProfileImage();
            } else {
                LogUtil2.log(TAG, "setProfileImage has cache");
                setProfileBitmap(imageView, src);
            }
        }
    }

    /**
     * Skips empty URLs and the URL already on the account; otherwise copies the file at
     * getAvatarPath into the cache path for url, so a later lookup by that URL finds it on disk.
     * Failures are only printed.
     */
    public static void cacheProfileImage(String url) {
        HipuAccount account = UserDataStore.getInstance().getAccount();
        if (TextUtils.isEmpty(url) || url.equals(account.profileImage)) {
            return;
        }
        try {
            copyFile(getAvatarPath(), FileCacheUtil.buildImagePath(url, 0, null));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns without copying when either path is empty or the source is not a readable regular
     * file; missing parent folders of dest are created first.
     */
    public static void copyFile(String source, String dest) throws IOException {
        if (TextUtils.isEmpty(source) || TextUtils.isEmpty(dest)) {
            return;
        }
        File srcFile = new File(source);
        File destFile = new File(dest);
        if (!srcFile.exists() || !srcFile.isFile() || !srcFile.canRead()) {
            return;
        }
        if (destFile.getParentFile() != null && !destFile.getParentFile().exists()) {
            destFile.getParentFile().mkdirs();
        }
        InputStream in = new FileInputStream(source);
        OutputStream out = new FileOutputStream(dest);
        // A failed copy deletes the partial destination before the error is rethrown; copyStream
        // closes both streams.
        try {
            copyStream(in, out, srcFile.length());
        } catch (IOException e) {
            if (destFile.exists()) destFile.delete();
            throw e;
        }
    }

    /**
     * Copies in 4096-byte blocks and closes both streams in every case. A positive size must equal
     * the bytes copied: for size 10000, reads of 4096, 4096 and 1808 total 10000 and pass; a size
     * of 0 or less skips the check.
     */
    public static void copyStream(InputStream input, OutputStream output, long size) throws IOException {
        if (input == null || output == null) {
            return;
        }
        BufferedInputStream in = new BufferedInputStream(input);
        BufferedOutputStream out = new BufferedOutputStream(output);
        try {
            byte[] bytes = new byte[4096];
            int count = 0;
            int readBytes;
            while ((readBytes = in.read(bytes)) != -1) {
                out.write(bytes, 0, readBytes);
                count += readBytes;
            }
            out.flush();
            if (size > 0 && count != size) {
                throw new IOException("copy is not completed");
            }
        } finally {
            in.close();
            out.close();
        }
    }
}
