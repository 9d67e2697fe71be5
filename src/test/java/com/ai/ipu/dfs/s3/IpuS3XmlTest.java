/*
 * Checks, without Spring, the entries that IpuS3Util reads from the XML files, including the
 * lookup of a name that is missing.
 */
package com.ai.ipu.dfs.s3;

import static org.junit.jupiter.api.Assertions.*;

import com.ai.ipu.basic.util.IpuException;
import com.ai.ipu.dfs.s3.conf.IpuDfsConfig;
import com.ai.ipu.dfs.s3.util.IpuS3Util;

import org.junit.jupiter.api.Test;

/**
 * A plain Java caller, with ipu-s3.xml and ipu-spring-s3.xml.
 */
class IpuS3XmlTest {
    @Test
    void xmlEntries() throws Exception {
        new IpuS3Util().init();
        assertEquals("default", IpuS3Util.getDfsName());
        assertEquals("S3RVER", IpuS3Util.getSecretKey("minio"));
        assertTrue(IpuS3Util.isInsecure("minio"));
        assertEquals("http://127.0.0.1:9000", IpuS3Util.getDfsUrl("unknown"));
        // This removes the entry from the shared cached map, which makes "default" unknown. It is
        // put back afterwards so that later tests see the map as it was loaded.
        var defaultEntity = IpuDfsConfig.getDFSMap().remove("default");
        assertThrows(IpuException.class, () -> IpuS3Util.getDfsEntity("default"));
        IpuDfsConfig.getDFSMap().put("default", defaultEntity);
    }
}
