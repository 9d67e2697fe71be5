/*
 * Spring binds the properties under ipu.s3 to these fields through Lombok setters. This class does
 * no decryption itself, and insecure stays a String here.
 */
package com.ai.ipu.dfs.s3.conf;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * The YAML settings under ipu.s3; keys and deleteToken DES-encrypted.
 */
@Component
@ConfigurationProperties(prefix = "ipu.s3")
@Data
public class IpuS3Yml {
    private String fsName;
    private String dfsUrl;
    private String accessKey;
    private String secretKey;
    private String regionName;
    private String deleteToken;
    private String insecure;
}
