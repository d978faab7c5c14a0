/*
 * Only the modes Small and Full are defined.
 */
package com.aliyun.vodplayerview.widget;

/**
 * Stand-in for the screen mode of Aliyun's player view module, which no registry serves.
 */
public enum AliyunScreenMode {
    Small, Full
}
