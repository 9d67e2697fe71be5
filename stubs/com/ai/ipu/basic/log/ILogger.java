/*
 * Stand-in for the maker's shared library.
 */
package com.ai.ipu.basic.log;

public interface ILogger {
    void error(String message);
}
