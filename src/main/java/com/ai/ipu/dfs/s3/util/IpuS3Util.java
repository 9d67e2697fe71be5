/*
 * Resolves the S3 connection settings for a named file system: URL, access key, secret key,
 * region, delete token and insecure flag. Spring injects IpuS3Yml, and init publishes this
 * instance through a static field so the static getters can read it. When that YAML has a
 * non-blank fsName and dfsUrl, each dfsName-taking getter reads from it. Otherwise it falls back
 * to the DfsEntity found in IpuDfsConfig's map.
 */
package com.ai.ipu.dfs.s3.util;

import com.ai.ipu.basic.cipher.DES;
import com.ai.ipu.basic.log.ILogger;
import com.ai.ipu.basic.log.IpuLoggerFactory;
import com.ai.ipu.basic.util.IpuException;
import com.ai.ipu.dfs.s3.conf.IpuDfsConfig;
import com.ai.ipu.dfs.s3.conf.IpuS3Yml;
import com.ai.ipu.dfs.s3.entity.DfsEntity;

import javax.annotation.PostConstruct;
import javax.annotation.Resource;

import org.jsoup.helper.StringUtil;
import org.springframework.stereotype.Component;

@Component
public class IpuS3Util {
    private static final ILogger LOGGER = IpuLoggerFactory.createLogger(IpuS3Util.class);

    @Resource
    IpuS3Yml ipuS3Yml;

    public void setIpuS3Yml(IpuS3Yml ipuS3Yml) {
        this.ipuS3Yml = ipuS3Yml;
    }

    /**
     * Assigned by init; while it is null, the static getters take their fallback paths.
     */
    private static IpuS3Util ipuS3Util;

    /**
     * 基于 @PostConstruct 实现初始化注入bean
     */
    @PostConstruct
    public void init() {
        ipuS3Util = this;
        ipuS3Util.ipuS3Yml = ipuS3Yml;
    }

    public static String getDfsName() {
        // A missing or blank fsName yields "default", the one name getDfsEntity refuses to fall
        // back from.
        if (ipuS3Util == null || ipuS3Util.ipuS3Yml == null || StringUtil.isBlank(ipuS3Util.ipuS3Yml.getFsName())) {
            return "default";
        }
        return ipuS3Util.ipuS3Yml.getFsName();
    }

    public static String getDfsUrl(String dfsName)
            throws Exception {
        // Both fsName and dfsUrl must be non-blank for the YAML to be used; a YAML with a name but
        // no URL still goes to the IpuDfsConfig entry, as do the getters below.
        if (ipuS3Util == null || ipuS3Util.ipuS3Yml == null || StringUtil.isBlank(ipuS3Util.ipuS3Yml.getFsName())
                || StringUtil.isBlank(ipuS3Util.ipuS3Yml.getDfsUrl())) {
            return getDfsEntity(dfsName).getDfsUrl();
        }
        return ipuS3Util.ipuS3Yml.getDfsUrl();
    }

    public static String getAccessKey(String dfsName)
            throws Exception {
        if (ipuS3Util == null || ipuS3Util.ipuS3Yml == null || StringUtil.isBlank(ipuS3Util.ipuS3Yml.getFsName())
                || StringUtil.isBlank(ipuS3Util.ipuS3Yml.getDfsUrl())) {
            return getDfsEntity(dfsName).getAccessKey();
        }
        // The YAML access key is stored DES-encrypted and is decrypted on every call.
        return DES.decryptString(ipuS3Util.ipuS3Yml.getAccessKey(), null);
    }

    public static String getSecretKey(String dfsName)
            throws Exception {
        if (ipuS3Util == null || ipuS3Util.ipuS3Yml == null || StringUtil.isBlank(ipuS3Util.ipuS3Yml.getFsName())
                || StringUtil.isBlank(ipuS3Util.ipuS3Yml.getDfsUrl())) {
            return getDfsEntity(dfsName).getSecretKey();
        }
        return DES.decryptString(ipuS3Util.ipuS3Yml.getSecretKey(), null);
    }

    public static String getRegionName(String dfsName)
            throws Exception {
        if (ipuS3Util == null || ipuS3Util.ipuS3Yml == null || StringUtil.isBlank(ipuS3Util.ipuS3Yml.getFsName())
                || StringUtil.isBlank(ipuS3Util.ipuS3Yml.getDfsUrl())) {
            return getDfsEntity(dfsName).getRegionName();
        }

        return ipuS3Util.ipuS3Yml.getRegionName();
    }

    public static String getDeleteToken(String dfsName)
            throws Exception {
        if (ipuS3Util == null || ipuS3Util.ipuS3Yml == null || StringUtil.isBlank(ipuS3Util.ipuS3Yml.getFsName())
                || StringUtil.isBlank(ipuS3Util.ipuS3Yml.getDfsUrl())) {
            return getDfsEntity(dfsName).getDeleteToken();
        }
        return DES.decryptString(ipuS3Util.ipuS3Yml.getDeleteToken(), null);
    }

    public static boolean isInsecure(String dfsName)
            throws Exception {
        if (ipuS3Util == null || ipuS3Util.ipuS3Yml == null || StringUtil.isBlank(ipuS3Util.ipuS3Yml.getFsName())
                || StringUtil.isBlank(ipuS3Util.ipuS3Yml.getDfsUrl())) {
            // The entity is looked up twice, and a null entity yields false.
            return getDfsEntity(dfsName) != null && getDfsEntity(dfsName).isInsecure();
        }
        // Boolean.valueOf is true only for "true" in any case; null or any other text gives false.
        return Boolean.valueOf(ipuS3Util.ipuS3Yml.getInsecure());
    }

    public static DfsEntity getDfsEntity(String dfsName)
            throws Exception {
        // Names are normalized by getFixedDfsName before lookup. For example, an unknown "reports"
        // returns the "default" entry, while an unknown "default" throws IpuException because
        // nothing is left to fall back to.
        if (!IpuDfsConfig.getDFSMap().containsKey(IpuDfsConfig.getFixedDfsName(dfsName))) {
            if ("default".equals(dfsName)) {
                LOGGER.error("没有在ipu-s3.xml或ipu-spring-s3.xml里找到缺省配置");
                throw new IpuException("没有在ipu-s3.xml或ipu-spring-s3.xml里找到缺省配置");
            }
            // Returns null if the map lacks "default" as well.
            return IpuDfsConfig.getDFSMap().get("default");
        }
        return IpuDfsConfig.getDFSMap().get(IpuDfsConfig.getFixedDfsName(dfsName));
    }
}
