/*
 * Receives WeChat SDK callbacks. Each launch or new intent is passed to WxHelper.api with this
 * activity as the handler, and then the activity finishes at once. Authorization results go to
 * listeners held by WxHelper, and message send results show a toast chosen by the error code.
 */
package com.wellatro.news.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

import unnamed.ErrorToast;
import unnamed.WxHelper;

public class WXEntryActivity
  extends Activity
  implements IWXAPIEventHandler
{
  private String pendingCode = null;
  
  public void onReq(BaseReq req) {}
  
  public void onResp(BaseResp resp)
  {
    switch (resp.getType())
    {
    // authorization response
    case 1: 
      switch (resp.errCode)
      {
      // user cancelled
      case -2: 
        ErrorToast.show(2131231307, false);
        if (WxHelper.getLoginListener() != null) {
          WxHelper.getLoginListener().onCancel();
        }
        break;
      case 0: 
      {
        // The cast relies on type 1 being an authorization response. The code goes to the share
        // listener, and the return skips the failure path below.
        String code = ((SendAuth.Resp)resp).code;
        if (WxHelper.getShareListener() != null) {
          WxHelper.getShareListener().onSuccess(code);
        }
        return;
      }
      default: 
        break;
      }
      // This is reached both for a cancel (-2) and for any other nonzero code. After a cancel, the
      // login listener's onCancel and then the share listener's onFailure(-2) both run.
      if (WxHelper.getShareListener() != null) {
        WxHelper.getShareListener().onFailure(resp.errCode);
      }
      break;
    // message send response
    case 2: 
      switch (resp.errCode)
      {
      case -2: 
        ErrorToast.show(2131231262, false);
        return;
      case 0: 
        ErrorToast.show(2131231280, true);
        return;
      default: 
        ErrorToast.show(2131231167, false);
        return;
      }
    default: 
      break;
    }
  }
  
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(2130903043);
    WxHelper.api.handleIntent(getIntent(), this);
    finish();
  }
  
  protected void onNewIntent(Intent intent)
  {
    super.onNewIntent(intent);
    // setIntent makes getIntent return the new intent, so the SDK handles it rather than the
    // original launch intent.
    setIntent(intent);
    WxHelper.api.handleIntent(getIntent(), this);
    finish();
  }
}
