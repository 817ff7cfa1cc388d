/*
 * Holds shared constants: three request codes and the string keys used to store and read login
 * state, user identity, token, timestamp, city and other cached values.
 */
package com.selrero.groupbuy.app;

/**
 * 项目的常量
 */
public class AppConstants {
    public static final int REQUEST_CODE_1 = 101;//响应码
    /**
     * Codes are chained from the base, so REQUEST_CODE_2 is 101 + 1 = 102 and REQUEST_CODE_3 is
     * 103; changing the base shifts all three.
     */
    public static final int REQUEST_CODE_2 = REQUEST_CODE_1 + 1;
    public static final int REQUEST_CODE_3 = REQUEST_CODE_2 + 1;
    public static final String KEY_IS_LOGIN = "isLogin";//用户是否登录
    public static final String KEY_USER_PHONE = "userPhone";//用户手机号
    public static final String KEY_USER_ID = "userId";//用户id
    public static final String KEY_USER_TOKEN = "userToken";//token
    public static final String KEY_TIME = "time";//时间戳
    public static final String KEY_CITY = "city";//城市
    public static final String KEY_CHANGE_LOGO = "change_logo";//换LOGO
    public static final String KEY_DAILI_CITY = "daili_city";//哪个城市代理
    public static final String KEY_PHONES = "phones";
    public static final String KEY_CACHE_KINDS = "cache_kinds";//缓存分类标题
    public static final String KEY_RATE= "rate";//评论星级
    public static final String KEY_BUILDING= "building";//购物广场楼层
}
