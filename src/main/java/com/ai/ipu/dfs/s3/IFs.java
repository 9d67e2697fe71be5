package com.ai.ipu.dfs.s3;

import java.io.InputStream;

/**
 * Files in the buckets of a DFS.
 */
public interface IFs {
    void upload(String bucket, String fileName, InputStream input) throws Exception;

    InputStream download(String bucket, String fileName) throws Exception;

    void delete(String bucket, String fileName) throws Exception;
}
