/*
 * Implements IFs with one MinioClient per instance. The client is built from the URL, keys, region
 * and insecure flag that IpuS3Util returns for a DFS name. Each IFs method is a single client call
 * on a bucket and an object name.
 */
package com.ai.ipu.dfs.s3.minio;

import com.ai.ipu.dfs.s3.IFs;
import com.ai.ipu.dfs.s3.util.IpuS3Util;

import io.minio.GetObjectArgs;
import io.minio.MinioClient;
import io.minio.PutObjectArgs;
import io.minio.RemoveObjectArgs;

import java.io.InputStream;

import org.jsoup.helper.StringUtil;

/**
 * IFs on the S3 server of a DFS name.
 */
public class MinIOFs implements IFs {
    private final MinioClient client;

    public MinIOFs(String dfsName) throws Exception {
        String regionName = IpuS3Util.getRegionName(dfsName);
        client = MinioClient.builder().endpoint(IpuS3Util.getDfsUrl(dfsName))
                .credentials(IpuS3Util.getAccessKey(dfsName), IpuS3Util.getSecretKey(dfsName))
                .region(StringUtil.isBlank(regionName) ? null : regionName).build();
        // Certificate checks are turned off only for DFS names marked insecure.
        if (IpuS3Util.isInsecure(dfsName)) {
            client.ignoreCertCheck();
        }
    }

    @Override
    public void upload(String bucket, String fileName, InputStream input) throws Exception {
        // A size of -1 means the length is unknown, so the stream is read to its end and sent in
        // multipart chunks of MIN_MULTIPART_SIZE.
        client.putObject(PutObjectArgs.builder().bucket(bucket).object(fileName)
                .stream(input, -1, PutObjectArgs.MIN_MULTIPART_SIZE).build());
    }

    @Override
    public InputStream download(String bucket, String fileName) throws Exception {
        // The caller should close the returned stream, which holds the HTTP response open.
        return client.getObject(GetObjectArgs.builder().bucket(bucket).object(fileName).build());
    }

    @Override
    public void delete(String bucket, String fileName) throws Exception {
        client.removeObject(RemoveObjectArgs.builder().bucket(bucket).object(fileName).build());
    }
}
