/*
 * Stand-in for the maker's shared library.
 */
package com.ai.ipu.basic.util;

public class IpuException extends Exception {
    public IpuException(String message) {
        super(message);
    }
}
