package com.tencent.tinker.loader.shareutil;

/** Stand-in for Tinker's ShareConstants: the one flag SampleApplication passes. */
public class ShareConstants {
    public static final int TINKER_ENABLE_ALL = 0x7;
}
