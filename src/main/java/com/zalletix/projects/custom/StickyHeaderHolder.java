package com.zalletix.projects.custom;

/**
 * 吸顶头部的占位：首页只声明并清空这一类型的字段，没有别的成员被用到
 */
public class StickyHeaderHolder {
}
