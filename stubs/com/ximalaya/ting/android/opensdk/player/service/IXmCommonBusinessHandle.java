package com.ximalaya.ting.android.opensdk.player.service;

/*
 * Stand-in for the Ximalaya open SDK's IXmCommonBusinessHandle: the hook through which the app
 * answers the player service's business questions. The app's handle implements none of its
 * methods (the shrinker removed them), so this stand-in declares none.
 */
public interface IXmCommonBusinessHandle {
}
