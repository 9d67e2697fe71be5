package com.ai.ipu.dfs.s3.entity;

import lombok.Data;

/**
 * One named DFS entry, values plain.
 */
@Data
public class DfsEntity {
    private String dfsUrl;
    private String accessKey;
    private String secretKey;
    private String regionName;
    private String deleteToken;
    private boolean insecure;
}
