/*
 * Plain data holder for a user-info reply, with public fields for account, profile, phone-binding
 * and subscribed channel groups on top of BaseResponse. Nothing here parses or checks values, and
 * @Keep marks the class to be kept through code shrinking.
 */
package com.wellatro.apidatasource.api.channel.response;

import android.support.annotation.Keep;

import com.wellatro.news.data.Group;

import java.util.List;

import unnamed.BaseResponse;

@Keep
public class GetInfoResponse extends BaseResponse {

  public int userid;
  public String username;
  public String nickname;
  public String fontsize;
  public String usertype;
  public String appid;
  public String version;
  public String utk;
  public String current_city;
  public String current_fromid;
  public String profile_url;
  public boolean needrealname;
  public boolean freshuser;
  public String maskmobile;
  public boolean isbindmobile;
  public List<Group> user_channels;
  public String trdaccountinfo;

  public GetInfoResponse() {
  }
}
