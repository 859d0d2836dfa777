package com.torremex.Bean;

/**
 * <p>Describe: 请求 基类</p>
 */

public class BaseBean {
}
