package com.zalletix.projects.util;

/**
 * 网络状态: the same check as AppUtils.isNetworkAvailable, under the name the search screen calls.
 */
public class NetworkUtil extends AppUtils {
}
