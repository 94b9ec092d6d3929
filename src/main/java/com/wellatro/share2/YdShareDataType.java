/*
 * Two constants naming the kind of content a share carries.
 */
package com.wellatro.share2;

/**
 * 分享的数据类型
 */

public enum  YdShareDataType {
    DEFAULT, IMAGE, // 带一张图片
}
