/*
 * Handles the HTTP reply to a playback token request. A reply with code 0 and a token posts a
 * TokenSaveTask to the player's handler. Any other reply sends message 412 with the DRM result,
 * or, when the book has no stored play key, posts a RetryTokenTask. Event 0 only shows a failure
 * toast.
 */
package com.torbedor.iReader.voice.media;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.core.serializedEpub.bean.DrmResultInfo;
import com.torbedor.iReader.tools.LOG;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ClubFeeHelper;
import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

public class TokenHttpCallback implements HttpEventListener {
   public final VoicePlayer player;
   public final String playKey;
   public final int quality;

   public TokenHttpCallback(VoicePlayer player, String playKey, int quality) {
      this.player = player;
      this.playKey = playKey;
      this.quality = quality;
   }

   @Override
   public void onHttpEvent(HttpRequest request, int eventType, Object data) {
      if(eventType == 0) {
         APP.showToast(R.string.drm_alubum_requst_token_fail);
      } else if(eventType == 5) {
         // Recorded before parsing, so the key counts as current even when the reply turns out to
         // be a failure.
         VoicePlayer.setCurrentPlayKey(this.player, this.playKey);
         int code = 0;
         String msg = "";
         int vipStatus = 0;
         String token = "";
         String tokenType = "";
         try {
            // A parse failure leaves the defaults in place. A missing body throws at getJSONObject
            // after code and msg are set, so with no token the reply takes the failure branch.
            JSONObject json = new JSONObject((String)data);
            code = json.optInt("code");
            msg = json.optString("msg");
            vipStatus = json.getJSONObject("body").optInt("vipStatus");
            VoicePlayer.setVipCode(this.player, json.optJSONObject("body").optString("vipCode"));
            token = json.optJSONObject("body").optString("token");
            tokenType = json.optJSONObject("body").optString("type");
         } catch (JSONException e) {
            LOG.e(e);
         }

         if(code == 0 && !TextUtils.isEmpty(token)) {
            VoicePlayer.getHandler(this.player).post(new TokenSaveTask(this, token, tokenType));
         } else {
            DrmResultInfo info = new DrmResultInfo(code, msg, VoicePlayer.getBookId(this.player), VoicePlayer.getChapterId(this.player), vipStatus);
            Message message = Message.obtain();
            message.what = 412;
            message.arg1 = info.bookId;
            message.arg2 = info.chapterId;
            Bundle bundle = new Bundle();
            bundle.putString("KEY_TOKEN_INVALID_MSG", info.msg);
            // Code 50000 is flagged as a not-logged-in failure for whoever receives message 412.
            bundle.putBoolean("KEY_TOKEN_UN_LOGIN", code == 50000);
            bundle.putInt("KEY_DRM_STATUS", info.mStatus);
            message.setData(bundle);
            // With a play key the handler gets the failure details; without one, playback is
            // reset.
            if(ClubFeeHelper.getInstance().hasPlayKey(VoicePlayer.getBookId(this.player))) {
               VoicePlayer.getHandler(this.player).sendMessage(message);
            } else {
               VoicePlayer.getHandler(this.player).post(new RetryTokenTask(this));
            }
         }
      }
   }
}
