package com.dralelin.android.reply;

//不包含data数据的可以使用该基类，常用于post请求接口
public class PostReply extends BaseReply {
}
