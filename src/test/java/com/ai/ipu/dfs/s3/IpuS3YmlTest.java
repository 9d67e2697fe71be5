/*
 * Starts a Spring context and checks the decrypted YAML values through IpuS3Util. It also runs an
 * upload, download and delete round trip through the injected IFs bean.
 */
package com.ai.ipu.dfs.s3;

import static org.junit.jupiter.api.Assertions.*;

import com.ai.ipu.dfs.s3.util.IpuS3Util;

import java.io.ByteArrayInputStream;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.test.context.SpringBootTest;

@SpringBootTest
class IpuS3YmlTest {
    /**
     * The nested application gives SpringBootTest its configuration and a component scan rooted at
     * this package, which reaches conf.IpuS3Yml.
     */
    @SpringBootApplication
    static class App {
    }

    @Autowired
    IFs iFs;

    @Test
    void yamlSettingsAreDecrypted() throws Exception {
        assertEquals("minio", IpuS3Util.getDfsName());
        assertEquals("S3RVER", IpuS3Util.getAccessKey("other"));
        assertTrue(IpuS3Util.isInsecure("other"));
    }

    @Test
    void fileStoreRoundTrip() throws Exception {
        iFs.upload("test", "a.txt", new ByteArrayInputStream(new byte[] {1, 2}));
        assertArrayEquals(new byte[] {1, 2}, iFs.download("test", "a.txt").readAllBytes());
        iFs.delete("test", "a.txt");
        // Once the object is deleted, downloading it is expected to throw.
        assertThrows(Exception.class, () -> iFs.download("test", "a.txt"));
    }
}
