/*
 * Stand-in for the maker's shared library: hands on to SLF4J.
 */
package com.ai.ipu.basic.log;

import org.slf4j.LoggerFactory;

public class IpuLoggerFactory {
    public static ILogger createLogger(Class<?> clazz) {
        return LoggerFactory.getLogger(clazz)::error;
    }
}
